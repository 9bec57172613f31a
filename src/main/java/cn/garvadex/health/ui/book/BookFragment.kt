/*
 * Shows the book tab: a toolbar, a search box and a paged image carousel with a page indicator,
 * all bound through FragmentBookBinding to a BookViewModel. A non-blank search key goes first to
 * the view model and then into a new CommonActivity. Other binding actions refresh the view model,
 * clear the key, or open other activities. The carousel adapter is filled from the view model's
 * markets LiveData, and its page count drives the indicator. onCreateView must assign binding
 * before onActivityCreated reads it, and factory must be injected before viewModel is first used.
 */
package cn.garvadex.health.ui.book

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import cn.garvadex.health.BaseFragment
import cn.garvadex.health.R
import cn.garvadex.health.databinding.FragmentBookBinding
import cn.garvadex.health.di.SubcomponentMarker
import cn.garvadex.health.ui.BasisActivity
import cn.garvadex.health.ui.CommonActivity
import cn.garvadex.health.ui.database.DatabaseActivity
import cn.garvadex.health.ui.webview.WebViewActivity
import cn.garvadex.health.util.ActionCallback
import cn.garvadex.health.util.PressListenerHolder
import cn.garvadex.health.util.StatusObserver
import cn.garvadex.health.util.BindingDelegates
import cn.garvadex.health.util.bundleOf
import cn.garvadex.health.util.logDebug
import cn.garvadex.health.util.showToast
import javax.inject.Inject

class BookFragment : BaseFragment(),
        SubcomponentMarker {

    /**
     * Must be set before viewModel is first read, because the lazy block reads it only once, on
     * first access.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Created on first access, in onActivityCreated, and scoped to this fragment.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, factory).get(BookViewModel::class.java) }

    /**
     * Created with the fragment rather than the view, so the adapter and its items outlive a
     * destroyed and recreated view.
     */
    private val adapter = BookPagerAdapter()

    /**
     * Assigned in onCreateView; reading it before that point has no inflated layout behind it.
     */
    var binding: FragmentBookBinding by BindingDelegates.autoCleared(this)

    /**
     * Registered once at construction. Tapping a page opens WebViewActivity with the tapped
     * market's url as a string.
     */
    init {
        adapter.setItemClickListener { market, _ ->
            startActivityWithArgs(WebViewActivity::class.java, bundleOf(
                    "FRAGMENT_KEY" to "FRAGMENT_KEY_WEB_VIEW",
                    "URL" to market.url.toString()
            ))
        }
    }

    /**
     * Hides the keyboard before leaving, then starts CommonActivity with the search fragment key
     * and the keyword under SEARCH_KEY.
     */
    private fun startSearch(key: String) {
        hideKeyboard()
        val bundle = Bundle().apply {
            putString("FRAGMENT_KEY", "FRAGMENT_KEY_SEARCH")
            putString("SEARCH_KEY", key)
        }
        startActivityWithArgs(CommonActivity::class.java, bundle)
    }

    /**
     * A null key does nothing. A key of "  " trims to "" and only shows a toast. A key of " tea "
     * becomes "tea", which is sent to the view model first and then used to open the search
     * screen.
     */
    private fun submitSearch() {
        viewModel.searchKey.value?.let { key ->
            val trimKey = key.trim()
            if (trimKey.isEmpty()) {
                showToast(R.string.empty_key)
            } else {
                viewModel.search(trimKey)
                startSearch(trimKey)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each binding action is mapped to a view-model call or an activity start. The cancel
        // action submits the search, and the back action refreshes the view model.
        binding.run {
            toolbar.run {
                setTitleTextAppearance(this@BookFragment.context, R.style.MaterialTitle)
                setTitle(R.string.nav_book)
            }

            setCancelAction(ActionCallback {
                submitSearch()
            })

            setClearAction(ActionCallback {
                this@BookFragment.viewModel.clearKey()
            })

            setBackAction(ActionCallback {
                this@BookFragment.viewModel.refresh()
            })

            setSearchAction(ActionCallback {
                val bundle = Bundle().apply {
                    putString("FRAGMENT_KEY", "FRAGMENT_KEY_CONTRIBUTION")
                }
                startActivityWithArgs(BasisActivity::class.java, bundle)
            })

            setPrevAction(ActionCallback {
                startActivityWithArgs(DatabaseActivity::class.java, bundleOf(
                        "FRAGMENT_KEY" to "FRAGMENT_KEY_DATABASE"
                ))
            })

            // Only the IME search key submits and returns true to consume the event. Any other
            // action returns false so default handling continues.
            searchInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch()
                    true
                } else false
            }


            // The adapter is attached before the page listener. setPageListener reports the
            // current count at once, so the indicator matches items the adapter kept from an
            // earlier view.
            adContainer.adapter = adapter
            adapter.setPageListener {
                pvAd.setCount(it)
            }
            // Keeps the indicator's selected dot in step with the swiped page.
            adContainer.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    pvAd.setSelection(position)
                }
            })

            // The lifecycle owner lets LiveData expressions in the layout update while this
            // fragment is active.
            setViewModel(this@BookFragment.viewModel)
            setLifecycleOwner(this@BookFragment)

            // 收到关键词回调，开启新的搜索Activity容器
            this@BookFragment.viewModel.setListener(PressListenerHolder {
                it?.let { keyword ->
                    startSearch(keyword)
                }
            })

            // Observed with viewLifecycleOwner so the observer goes away with the view. The first
            // two callbacks both push the list into the adapter; the third only logs.
            this@BookFragment.viewModel.markets.run {
                observe(viewLifecycleOwner, StatusObserver(
                        {
                            adapter.setItems(it)
                        },
                        {
                            adapter.setItems(it)
                        },
                        {
                            logDebug(it.toString())
                        }
                ))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
