/*
 * Shows the user's contributions as a paged list with a filter header. The injected factory yields
 * MyContributionViewModel lazily. The view model's contributions LiveData drives the adapter
 * through StatusObserver's loading, success and error callbacks, while refresh gestures and
 * load-more requests go back to the view model. The app-wide LiveDataRegistry links the screen to
 * its host: a Title is posted for the toolbar, and ContributionType values from the host's menu
 * are consumed to change the filter.
 */
package cn.garvadex.health.ui.mycontribution

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.garvadex.health.BaseFragment
import cn.garvadex.health.R
import cn.garvadex.health.databinding.ContributionBinding
import cn.garvadex.health.databinding.MyContributionBinding
import cn.garvadex.health.di.SubcomponentMarker
import cn.garvadex.health.livedata.LiveDataRegistry
import cn.garvadex.health.repository.model.Contribution
import cn.garvadex.health.repository.model.ContributionType
import cn.garvadex.health.repository.model.Title
import cn.garvadex.health.util.StatusObserver
import cn.garvadex.health.util.disableChangeAnimations
import cn.garvadex.health.util.showToast
import cn.melsalin.adapter.BindingViewHolder
import cn.melsalin.adapter.ItemAdapter
import javax.inject.Inject

/**
 * My contributions with their review state: paged, pulled to refresh, filtered from the menu of
 * CommonActivity (ContributionType in the registry).
 */
class MyContributionFragment : BaseFragment(), SubcomponentMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(MyContributionViewModel::class.java) }

    lateinit var binding: ContributionBinding

    /**
     * The adapter is created with the fragment but touches viewModel only inside its callbacks, so
     * the lazy lookup runs after injection.
     */
    private val adapter = object : ItemAdapter() {
        override fun onItemViewCreated(holder: BindingViewHolder, viewType: Int) {
            // The head row is the filter label of this screen's view model.
            (holder.binding as? MyContributionBinding)?.let {
                it.setViewModel(viewModel)
                it.setLifecycleOwner(this@MyContributionFragment)
            }
        }
    }.apply {
        // Adds the filter header. Its binding receives the view model in onItemViewCreated above,
        // which lets it show the current filter label.
        addHeadLayout(R.layout.item_contribution_filter, true, 1)
        setHeaderEnabled(true)
        // Requests the next page. nextPage does nothing until refresh has set page 1.
        setOnLoadMoreAction { viewModel.nextPage() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_contribution, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.disableChangeAnimations()
        // A pull forces a server reload of page 1, and the first-page branch below then replaces
        // the whole list.
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh(true) }
        adapter.setLoadMoreEnabled(true)

        // A first page replaces the list, later pages are appended; a page under 10 ends paging.
        viewModel.contributions.observe(viewLifecycleOwner, StatusObserver<List<Contribution>>(
                {
                    if (viewModel.isFirstPage()) binding.refreshLayout.isRefreshing = true
                },
                { list ->
                    if (viewModel.isFirstPage()) {
                        binding.refreshLayout.isRefreshing = false
                        if (list.isNullOrEmpty()) adapter.showEmptyState() else adapter.setData(list)
                    } else if (list != null) {
                        adapter.addAllData(list)
                    }
                    // The threshold matches the page size of 10. A full page of 10 keeps load-more
                    // open, while a page of 7, or a null list, ends paging.
                    if (list == null || list.size < 10) adapter.loadCompleted()
                },
                { message ->
                    showToast(message)
                    if (viewModel.isFirstPage()) {
                        binding.refreshLayout.isRefreshing = false
                        adapter.showEmptyState()
                    } else {
                        // When a later page fails, the rows already loaded stay, and only the
                        // footer reports the failure.
                        adapter.loadFailed()
                    }
                }
        ))

        // The title for CommonActivity's toolbar, posted so that it lands after the activity's own.
        LiveDataRegistry.INSTANCE.dataOf<Title?>(Title::class.java).postValue(Title(getString(R.string.title_my_contribution)))

        val typeData = LiveDataRegistry.INSTANCE.dataOf<ContributionType?>(ContributionType::class.java)
        typeData.observe(viewLifecycleOwner, Observer { type ->
            if (type != null) {
                viewModel.setStatus(type.type)
                // Clearing the value consumes the choice, so a recreated view that observes the
                // shared LiveData again does not reapply the filter and reload.
                typeData.value = null
            }
        })
        // After recreation, the view model already holds its page, so only a fresh start triggers
        // the first load.
        if (savedInstanceState == null) {
            viewModel.refresh(true)
        }
    }
}
