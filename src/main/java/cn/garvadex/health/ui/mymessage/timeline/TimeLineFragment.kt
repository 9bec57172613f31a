/*
 * Shows timeline messages in a paged RecyclerView backed by TimeLineViewModel. Swipe-to-refresh,
 * and the first creation, call refresh, which goes back to page 1; the adapter's load-more hook
 * calls nextPage. One StatusObserver on messages uses isFirstPage to tell the first page from
 * later ones. Page 1 replaces the list or shows the empty state, later pages append, and a page
 * shorter than 10 turns load-more off. Tapping a row opens its topic in DetailsActivity.
 */
package cn.garvadex.health.ui.mymessage.timeline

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
import cn.garvadex.health.databinding.TimelineBinding
import cn.garvadex.health.di.SubcomponentMarker
import cn.garvadex.health.repository.model.Message
import cn.garvadex.health.ui.details.DetailsActivity
import cn.garvadex.health.ui.mymessage.MessageAdapter
import cn.garvadex.health.util.StatusObserver
import cn.garvadex.health.util.bundleOf
import cn.garvadex.health.util.disableChangeAnimations
import cn.garvadex.health.util.showToast
import javax.inject.Inject

/**
 * The timeline list; a row opens the topic it is about.
 */
class TimeLineFragment : BaseFragment(), SubcomponentMarker {

    /**
     * The lazy viewModel lookup reads this, so it must be set before onActivityCreated first
     * touches viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment through ViewModelProviders, so the same view model, with its current
     * page, survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(TimeLineViewModel::class.java) }

    lateinit var binding: TimelineBinding

    private val adapter = MessageAdapter(R.layout.item_message) { holder, message ->
        val notice = message.notice
        // Edited content is preferred over the original, and the title falls back to old; a null
        // notice leaves both null.
        holder.setVariable(53, notice?.newContent ?: notice?.content)
                .setVariable(36, viewModel.isMine(message))
                .setVariable(100, message.nickname)
                .setVariable(102, message.head_pic)
                .setVariable(97, message.ctime)
                .setVariable(50, viewModel.statusText(message))
                .setVariable(56, notice?.title ?: notice?.old)
    }.apply {
        // getItem can return null for a position, and then the tap does nothing.
        setOnItemClickAction { _, position -> getItem(position)?.let { open(it) } }
        setOnLoadMoreAction { viewModel.nextPage() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_timeline, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.disableChangeAnimations()
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        adapter.setLoadMoreEnabled(true)
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed and the
        // binding is not touched afterwards.
        viewModel.messages.observe(viewLifecycleOwner, StatusObserver<List<Message>>(
                {
                    if (viewModel.isFirstPage()) binding.swipeRefreshLayout.isRefreshing = true
                },
                { list ->
                    if (viewModel.isFirstPage()) {
                        binding.swipeRefreshLayout.isRefreshing = false
                        if (list.isNullOrEmpty()) adapter.showEmptyState() else adapter.setData(list)
                    } else if (list != null) {
                        adapter.addAllData(list)
                    }
                    // Example: a page of 7 is below the page size of 10, so load-more ends. A page
                    // of exactly 10 keeps it on, and an empty next page then ends it.
                    if (list == null || list.size < 10) adapter.loadCompleted()
                },
                { message ->
                    showToast(message)
                    if (viewModel.isFirstPage()) {
                        binding.swipeRefreshLayout.isRefreshing = false
                        adapter.showEmptyState()
                    } else {
                        // On later pages the shown rows stay, and only the load-more row reports
                        // the failure.
                        adapter.loadFailed()
                    }
                }
        ))
        // After recreation the view model still holds its page and the observer receives the last
        // result again, so refreshing here would throw away loaded pages.
        if (savedInstanceState == null) {
            viewModel.refresh()
        }
    }

    private fun open(message: Message) {
        // A missing notice or topic id becomes 0, and 0 opens nothing.
        val topicId = message.notice?.topic_id ?: 0
        if (topicId != 0) {
            startActivityWithArgs(DetailsActivity::class.java, bundleOf(
                    "FRAGMENT_KEY" to "FRAGMENT_KEY_DETAILS_ARTICLE",
                    "ARTICLE_ID" to topicId
            ))
        }
    }
}
