/*
 * Lists the user's notifications in pages, with pull-to-refresh and load-more. The injected
 * factory yields NotificationViewModel lazily. Its messages LiveData feeds a MessageAdapter whose
 * binder maps each Message onto the row's binding variables, and StatusObserver's three callbacks
 * handle loading, data and errors. Tapping a row goes through open, which prefers a web link over
 * an article id.
 */
package cn.garvadex.health.ui.mymessage.notification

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
import cn.garvadex.health.databinding.NotificationListBinding
import cn.garvadex.health.di.SubcomponentMarker
import cn.garvadex.health.repository.model.Message
import cn.garvadex.health.ui.details.DetailsActivity
import cn.garvadex.health.ui.mymessage.MessageAdapter
import cn.garvadex.health.ui.webview.WebViewActivity
import cn.garvadex.health.util.StatusObserver
import cn.garvadex.health.util.bundleOf
import cn.garvadex.health.util.disableChangeAnimations
import cn.garvadex.health.util.showToast
import javax.inject.Inject

/**
 * The notification list; a row opens its link, or the topic it names.
 */
class NotificationFragment : BaseFragment(), SubcomponentMarker {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel by lazy { ViewModelProviders.of(this, factory).get(NotificationViewModel::class.java) }

    lateinit var binding: NotificationListBinding

    private val adapter = MessageAdapter(R.layout.item_notification) { holder, message ->
        val notice = message.notice
        // The title falls back to the sender's nickname when the message has no notice. The body
        // takes the first non-null of content, state and reason, and is null when there is no
        // notice.
        holder.setVariable(102, message.head_pic)
                .setVariable(98, notice?.title ?: message.nickname)
                .setVariable(97, message.ctime)
                .setVariable(50, notice?.content ?: notice?.state ?: notice?.reason)
    }.apply {
        // getItem can return null for a position that holds no data, and the tap is then ignored.
        setOnItemClickAction { _, position -> getItem(position)?.let { open(it) } }
        setOnLoadMoreAction { viewModel.nextPage() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.notificationList.layoutManager = LinearLayoutManager(context)
        binding.notificationList.adapter = adapter
        binding.notificationList.disableChangeAnimations()
        // A pull reloads from page 1, so the first-page branch below replaces the list.
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        adapter.setLoadMoreEnabled(true)
        viewModel.messages.observe(viewLifecycleOwner, StatusObserver<List<Message>>(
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
                    // Fewer than 10 items, or none at all, ends paging, so 10 is treated as the
                    // page size. A full page keeps load-more active.
                    if (list == null || list.size < 10) adapter.loadCompleted()
                },
                { message ->
                    showToast(message)
                    if (viewModel.isFirstPage()) {
                        binding.refreshLayout.isRefreshing = false
                        adapter.showEmptyState()
                    } else {
                        // A failed later page keeps the rows already shown and only marks the
                        // load-more footer as failed.
                        adapter.loadFailed()
                    }
                }
        ))
        // Only a fresh start loads. After recreation, the retained view model's LiveData delivers
        // its last result to the new observer.
        if (savedInstanceState == null) {
            viewModel.refresh()
        }
    }

    private fun open(message: Message) {
        // A message without a notice opens nothing. A link wins over a topic, and a topic_id of 0
        // opens no article, so such a row does nothing when tapped.
        val notice = message.notice ?: return
        val link = notice.link
        if (!link.isNullOrEmpty()) {
            startActivityWithArgs(WebViewActivity::class.java, bundleOf(
                    "FRAGMENT_KEY" to "FRAGMENT_KEY_WEB_VIEW",
                    "URL" to link
            ))
        } else if (notice.topic_id != 0) {
            startActivityWithArgs(DetailsActivity::class.java, bundleOf(
                    "FRAGMENT_KEY" to "FRAGMENT_KEY_DETAILS_ARTICLE",
                    "ARTICLE_ID" to notice.topic_id
            ))
        }
    }
}
