/*
 * Shows a paged list of comment replies in a bottom sheet, lets the user open an editor to post a
 * comment or reply, and flips agree or oppose votes locally before sending them. Arguments from
 * newInstance are copied into the view model in onActivityCreated. After that,
 * viewModel.commentList feeds the adapter, and the adapter's load-more hook asks for the next
 * page. Editor submissions come back through a LiveData channel in LiveDataRegistry keyed by
 * EditReplyContent, and a successful post resets paging. viewModel.replyTo is shared state: item
 * clicks set it, openCommentEditor clears it, and a failed post reads it.
 */
package cn.garvadex.health.ui.comment

import android.app.Dialog
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.garvadex.health.BaseActivity
import cn.garvadex.health.R
import cn.garvadex.health.databinding.FragmentCommentListBinding
import cn.garvadex.health.di.SubcomponentMarker
import cn.garvadex.health.livedata.LiveDataRegistry
import cn.garvadex.health.repository.model.CommentReply
import cn.garvadex.health.repository.model.EditReplyContent
import cn.garvadex.health.ui.login.LoginActivity
import cn.garvadex.health.util.ActionCallback
import cn.garvadex.health.util.StatusObserver
import cn.garvadex.health.util.animateSelectedScale
import cn.garvadex.health.util.BindingDelegates
import cn.garvadex.health.util.bundleOf
import cn.garvadex.health.util.disableChangeAnimations
import cn.garvadex.health.util.getScreenHeight
import cn.garvadex.health.util.showToast
import cn.garvadex.health.widget.EditFragment
import cn.melsalin.statusbar.StatusBarUtils
import javax.inject.Inject

/**
 * Implements SubcomponentMarker so that factory can be injected; factory must be set before
 * viewModel is first read.
 */
class CommentListFragment : BottomSheetDialogFragment(), SubcomponentMarker {
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Lazy because the provider needs both the injected factory and an attached fragment, which
     * first happen together in onActivityCreated or in later click callbacks.
     */
    private val viewModel: CommentListViewModel by lazy {
        ViewModelProviders
                .of(this, factory)
                .get(CommentListViewModel::class.java)
    }
    /**
     * Lazy because resources are only available once the fragment is attached; the same duration
     * drives both the scale animation and the delayed item refresh.
     */
    private val shortDuration: Long by lazy {
        resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }
    var binding: FragmentCommentListBinding by BindingDelegates.autoCleared<FragmentCommentListBinding>(this)
    private var topOffset = 0
    /**
     * Stays null until onStart finds the sheet frame, so the toolbar close button does nothing
     * before then.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    private val replyAdapter = CommentReplyAdapter().apply {
        // A click with no item at the position is ignored.
        setOnItemClickCallback { view, position ->
            val commentReply = getItem(position) ?: return@setOnItemClickCallback
            // Set for every clicked control, including agree and oppose, before the id is checked;
            // submitComment later reads it to decide what the reopened editor shows.
            viewModel.replyTo = commentReply
            when (view.id) {
                R.id.iv_reply -> {
                    // When viewModel.isListEmpty is true, login is opened instead of the editor,
                    // and the same check guards the agree and oppose branches.
                    if (viewModel.isListEmpty) {
                        navigateToLogin()
                        return@setOnItemClickCallback
                    }
                    EditFragment.newReplyInstance(commentReply.reply_nickname,
                            true, null).show(childFragmentManager, "编辑评论")
                }
                R.id.iv_agree -> {
                    if (viewModel.isListEmpty) {
                        navigateToLogin()
                        return@setOnItemClickCallback
                    }
                    // The scale animation targets the toggled state, while the item itself is
                    // rebound later by toggleAgree or toggleOppose.
                    val selected = !view.isSelected
                    animateSelectedScale(view, shortDuration, selected)
                    // 处理点赞事件
                    toggleAgree(view, commentReply, position)
                }
                R.id.iv_oppose -> {
                    if (viewModel.isListEmpty) {
                        navigateToLogin()
                        return@setOnItemClickCallback
                    }
                    val selected = !view.isSelected
                    animateSelectedScale(view, shortDuration, selected)
                    // 处理点踩事件
                    toggleOppose(view, commentReply, position)
                }
            }
        }
        setLoadMoreListener { viewModel.nextPage() }
    }

    /**
     * Updates the reply's state and counts in place, then refreshes the row and submits. For
     * example, state 1 with agree 5 and oppose 2 becomes state 2 with agree 4 and oppose 3. Any
     * state other than -1, 1 or 2 leaves the counts as they are, but the row is still refreshed
     * and the request still sent.
     */
    private fun toggleOppose(view: View, commentReply: CommentReply, position: Int) {
        val current = commentReply.user_eva_reply

        // 状态：-1 未表态，1 已点赞，2 已点踩
        // 未表态时点踩：状态改为点踩，点踩数量加一
        if (current == -1) {
            commentReply.user_eva_reply = 2

            // 更新数量
            commentReply.reply_opp += 1
        } else if (current == 2) {
            // 重复点踩：取消点踩，状态重置为未表态，数量减一
            commentReply.user_eva_reply = -1

            // 更新数量
            commentReply.reply_opp -= 1
        } else if (current == 1) {
            // 已点赞时点踩：状态改为点踩，点赞数量减一、点踩数量加一
            commentReply.user_eva_reply = 2

            // 更新数量：点踩 +1，点赞 -1
            commentReply.reply_opp += 1
            commentReply.reply_agree -= 1
        }

        // 更新点踩显示状态
        view.postDelayed({ replyAdapter.changeItemSafely(position) },
                shortDuration)

        // 提交点踩
        viewModel.opposeReply()?.observe(this, StatusObserver {

        })
    }

    /**
     * Mirror of toggleOppose. For example, state 2 with agree 5 and oppose 2 becomes state 1 with
     * agree 6 and oppose 1, and pressing again gives state -1 with agree 5. The view model request
     * is sent whatever the local outcome.
     */
    private fun toggleAgree(view: View, commentReply: CommentReply, position: Int) {
        val current = commentReply.user_eva_reply

        // 状态：-1 未表态，1 已点赞，2 已点踩
        // 未表态时点赞：状态改为点赞，点赞数量加一
        if (current == -1) {
            commentReply.user_eva_reply = 1

            // 更新数量
            commentReply.reply_agree += 1
        } else if (current == 1) {
            // 重复点赞：取消点赞，状态重置为未表态，数量减一
            commentReply.user_eva_reply = -1

            // 更新数量
            commentReply.reply_agree -= 1
        } else if (current == 2) {
            // 已点踩时点赞：状态改为点赞，点赞数量加一、点踩数量减一
            commentReply.user_eva_reply = 1

            // 更新数量：点赞 +1，点踩 -1
            commentReply.reply_opp -= 1
            commentReply.reply_agree += 1

        }

        // 更新点赞显示状态
        view.postDelayed({ replyAdapter.changeItemSafely(position) },
                shortDuration)

        // 提交点赞
        viewModel.likeReply()?.observe(this, StatusObserver {

        })
    }

    /**
     * The first callback shows the loading indicator and the other two hide it again.
     */
    private fun submitComment(content: String) {
        viewModel.postComment(content)?.observe(this, StatusObserver(
                { setLoading() },
                {
                    setLoading(false)
                    // If commentCount is null it stays null; otherwise it goes up by one, and
                    // resetPage reloads from the first page so the new comment appears.
                    binding.commentCount = binding.commentCount?.plus(1)
                    viewModel.resetPage()
                },
                {
                    setLoading(false)
                    showToast(it)
                    val reply: String?
                    val hasInput: Boolean
                    // On failure the editor reopens with the unsent text so nothing typed is lost.
                    // A top-level comment passes draftContent with hasInput false, and a reply
                    // passes the target's nickname with hasInput true.
                    if (viewModel.replyTo == null) {
                        reply = viewModel.draftContent
                        hasInput = false
                    } else {
                        reply = viewModel.replyTo?.reply_nickname
                        hasInput = true
                    }
                    EditFragment.newReplyInstance(reply, hasInput, content)
                            .show(childFragmentManager, "编辑评论")
                }))
    }

    private fun openCommentEditor() {
        if (viewModel.isListEmpty) {
            navigateToLogin()
            return
        }
        // Clearing replyTo marks the next submission as a top-level comment rather than a reply.
        viewModel.replyTo = null
        EditFragment.newReplyInstance(viewModel.draftContent, false, null)
                .show(childFragmentManager, "编辑评论")
    }

    /**
     * Returns 0 without a context. For example, a 1920 screen with a 72 status bar and topOffset 0
     * gives 1848.
     */
    private fun computeSheetHeight(): Int {
        context ?: return 0
        // 屏幕高度减去状态栏高度与顶部偏移
        return context!!.getScreenHeight() - StatusBarUtils.getStatusBarHeight(context!!) - topOffset
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Missing arguments fall back to 0 for the ids and null for the draft text.
        viewModel.commentType = arguments?.getInt("COMMENT_ID", 0) ?: 0
        viewModel.articleId = arguments?.getInt("ARTICLE_ID", 0) ?: 0
        viewModel.draftContent = arguments?.getString("NAME")

        with(binding) {
            toolbar.setNavigationIcon(R.drawable.ic_bottom_sheet_close)
            // Hiding the sheet makes BottomSheetDialog cancel itself, so this closes the dialog
            // with the slide-out animation.
            toolbar.setNavigationOnClickListener { _ ->
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
            clickAction = ActionCallback { openCommentEditor() }
            commentCount = arguments?.getInt("COUNT", 0) ?: 0

            rvReply.layoutManager = LinearLayoutManager(context)
            rvReply.adapter = replyAdapter
            rvReply.disableChangeAnimations()
            replyAdapter.setPositionListener { rvReply.smoothScrollToPosition(it) }
        }

        // Pages are treated as 10 items, so any page shorter than that marks loading complete.
        viewModel.commentList.observe(this, StatusObserver (
                { },
                { list ->
                    // 首页与后续分页分开处理
                    if (viewModel.isFirstPage) {
                        replyAdapter.setData(list)
                        if (list == null || list.size < 10) {
                            replyAdapter.loadCompleted()
                        }
                        // Posted with a 32 ms delay so the RecyclerView can lay out the new data
                        // before it scrolls to the target reply.
                        binding.rvReply.postDelayed({
                            replyAdapter.scrollToTargetReply()
                        }, 32)
                    } else {
                        // On later pages a null list means there is nothing more to load.
                        if (list == null) {
                            replyAdapter.loadCompleted()
                        } else {
                            replyAdapter.addAllData(list)
                            if (list.size < 10) {
                                replyAdapter.loadCompleted()
                            }
                            replyAdapter.scrollToTargetReply()
                        }
                    }
                },
                {
                    showToast(it)
                    // A failure on the first page shows the empty state, while a failure on a
                    // later page only marks load-more as failed.
                    if (viewModel.isFirstPage) replyAdapter.showEmptyState()
                    else replyAdapter.loadFailed()
                }))
        // 初始化加载
        viewModel.resetPage()

        // 订阅编辑框提交的内容
        val owner = viewLifecycleOwner
        // Null values are skipped. After submitting, the channel is reset to null so a later
        // observer, such as one attached for a new view lifecycle, does not receive the same
        // content again and post it twice.
        val contentObserver = Observer<EditReplyContent> { content ->
            if (content != null) {
                submitComment(content.content)
                // 处理后清空该事件
                if (LiveDataRegistry.channels.containsKey(EditReplyContent::class.java)) {
                    (LiveDataRegistry.channels[EditReplyContent::class.java] as MutableLiveData<EditReplyContent>?)
                            ?.postValue(null)
                } else {
                    val liveData = MutableLiveData<EditReplyContent>()
                    liveData.value = null
                    LiveDataRegistry.channels[EditReplyContent::class.java] = liveData
                }
            }
        }
        // The channel is shared through the registry map and created on first use. It is observed
        // with viewLifecycleOwner so the observer goes away with this fragment's view.
        if (LiveDataRegistry.channels.containsKey(EditReplyContent::class.java)) {
            (LiveDataRegistry.channels[EditReplyContent::class.java] as MutableLiveData<EditReplyContent>?)
                    ?.observe(owner, contentObserver)
        } else {
            val liveData = MutableLiveData<EditReplyContent>()
            liveData.observe(owner, contentObserver)
            LiveDataRegistry.channels[EditReplyContent::class.java] = liveData
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The custom bottom dialog style is applied only when a context exists; otherwise the
        // default dialog is built.
        return if (context == null) {
            super.onCreateDialog(savedInstanceState)
        } else {
            return BottomSheetDialog(context!!, R.style.bottom_dialog_style)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_list,
                container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // 设置Sheet高度
        val behavior = dialog as BottomSheetDialog
        // Here behavior holds the dialog and dialog holds the sheet's frame; if the frame is not
        // found, sizing is skipped.
        val dialog = behavior.delegate
                .findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        dialog.setBackgroundColor(Color.TRANSPARENT)
        val layoutParams = dialog.layoutParams as CoordinatorLayout.LayoutParams
        // Height and peekHeight get the same value, so the collapsed sheet already shows its full
        // height.
        layoutParams.height = computeSheetHeight()
        bottomSheetBehavior = BottomSheetBehavior.from(dialog)
        bottomSheetBehavior?.peekHeight = computeSheetHeight()
    }

    /**
     * Does nothing unless the host activity is a BaseActivity; setLoading follows the same rule.
     */
    private fun navigateToLogin() {
        val activity = activity
        if (activity is BaseActivity) {
            activity.startActivityWithArgs(LoginActivity::class.java, bundleOf("FRAGMENT_KEY" to "FRAGMENT_KEY_LOGIN"))
        }
    }

    fun setLoading(isLoading: Boolean = true) {
        val activity = activity
        if (activity is BaseActivity) {
            activity.showLoading(isLoading)
        }
    }

    companion object {
        /**
         * Each key stored here is read back under the same name in onActivityCreated, apart from
         * REPLY_ID; replyId defaults to 0.
         */
        fun newInstance(commentCount: Int,
                        commentId: Int,
                        articleId: Int,
                        name: String?,
                        replyId: Int = 0): CommentListFragment {
            val fragment = CommentListFragment()
            val arguments = Bundle()
            arguments.putInt("COUNT", commentCount)
            arguments.putString("NAME", name)
            arguments.putInt("COMMENT_ID", commentId)
            arguments.putInt("ARTICLE_ID", articleId)
            arguments.putInt("REPLY_ID", replyId)
            fragment.arguments = arguments
            return fragment
        }
    }
}
