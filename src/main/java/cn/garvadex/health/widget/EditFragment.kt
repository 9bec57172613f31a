/*
 * Shows a bottom-sheet dialog where the user types a comment or a reply, then publishes the text
 * for other screens to observe. The two factory methods store the mode, name, reply flag and
 * prefilled text in the arguments. onCreateView inflates the binding, onActivityCreated reads the
 * arguments and wires the editor, and onStart finds the sheet container and expands it. The text
 * listener keeps the content field current, and the send handler reads it. The handler wraps the
 * text in EditArticleContent or EditReplyContent, stores it in LiveDataRegistry.liveDataMap under
 * that class, then hides the keyboard and the sheet.
 */
package cn.garvadex.health.widget

import android.app.Dialog
import android.arch.lifecycle.MutableLiveData
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.garvadex.health.R
import cn.garvadex.health.databinding.FragmentEditBinding
import cn.garvadex.health.livedata.LiveDataRegistry
import cn.garvadex.health.repository.model.EditArticleContent
import cn.garvadex.health.repository.model.EditReplyContent
import cn.garvadex.health.util.ActionCallback
import cn.garvadex.health.util.BindingDelegates
import cn.garvadex.health.util.hideKeyboard
import cn.garvadex.health.util.showKeyboard

class EditFragment : BottomSheetDialogFragment() {
    private val bindingDelegate = BindingDelegates.autoCleared<FragmentEditBinding>(this)
    var binding by bindingDelegate
    /**
     * Mode from the FROM argument. The send handler treats 0 as an article comment and any other
     * value as a reply.
     */
    private var from: Int = 0
    /**
     * Latest text reported by the change listener and read by the send handler. It stays null
     * until the listener fires.
     */
    private var content: CharSequence? = null

    companion object {
        /**
         * Comment mode stores FROM 0 and no IS_REPLY, so the header falls back to format_comment.
         */
        fun newCommentInstance(name: String?, content: String?): EditFragment = EditFragment().apply {
            arguments = Bundle().apply {
                putInt("FROM", 0)
                putString("NAME", name)
                putString("CONTENT", content)
            }
        }

        /**
         * Reply mode stores FROM 1, and isReply picks format_reply or format_comment for the
         * header.
         */
        fun newReplyInstance(name: String?, isReply: Boolean, content: String?): EditFragment = EditFragment().apply {
            arguments = Bundle().apply {
                putInt("FROM", 1)
                putString("NAME", name)
                putBoolean("IS_REPLY", isReply)
                putString("CONTENT", content)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val name = arguments?.getString("NAME")
        // Missing arguments give mode 0, the comment path.
        from = arguments?.getInt("FROM", 0) ?: 0
        val isReply = arguments?.getBoolean("IS_REPLY", false) ?: false
        val content = arguments?.getString("CONTENT")
        with(binding) {
            // Hides the sheet through behavior, which stays null until onStart has run, so an
            // earlier event does nothing.
            etContent.setOnUpListener {
                behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
            etContent.setText(content)
            // Puts the cursor after prefilled text; for example, "abc" sets the selection to 3.
            // Null or empty content leaves the selection alone.
            content?.apply {
                if (isNotEmpty()) etContent.setSelection(length)
            }
            etContent.setOnTextChangedListener {
                this@EditFragment.content = it
                // Send is enabled for 1 to 300 characters. With 300 it is enabled, while 301 or an
                // empty text disables it.
                ibSend.isEnabled = !it.isNullOrEmpty() && it.length <= 300
            }
            handler = ActionCallback {
                // Publish the edited text; the LiveData for the type is created on first use
                if (from == 0) {
                    val value = EditArticleContent(this@EditFragment.content.toString())
                    if (!LiveDataRegistry.liveDataMap.containsKey(EditArticleContent::class.java)) {
                        val liveData = MutableLiveData<Any>()
                        // The first send sets the value synchronously before the LiveData is
                        // registered. Later sends use postValue, which delivers on the main thread
                        // asynchronously.
                        liveData.value = value
                        LiveDataRegistry.liveDataMap[EditArticleContent::class.java] = liveData
                    } else {
                        (LiveDataRegistry.liveDataMap[EditArticleContent::class.java] as MutableLiveData<Any>?)?.postValue(value)
                    }
                } else {
                    // Same path under the EditReplyContent key, so observers of each class receive
                    // only their own mode's text.
                    val value = EditReplyContent(this@EditFragment.content.toString())
                    if (!LiveDataRegistry.liveDataMap.containsKey(EditReplyContent::class.java)) {
                        val liveData = MutableLiveData<Any>()
                        liveData.value = value
                        LiveDataRegistry.liveDataMap[EditReplyContent::class.java] = liveData
                    } else {
                        (LiveDataRegistry.liveDataMap[EditReplyContent::class.java] as MutableLiveData<Any>?)?.postValue(value)
                    }
                }
                activity?.hideKeyboard()
                behavior?.state =BottomSheetBehavior.STATE_HIDDEN
            }
            // Fills the header from a format string with the name as its argument.
            setText(resources.getString(if (isReply) R.string.format_reply else R.string.format_comment, name))
            // Posted with a 16 ms delay, so the keyboard request runs after the current setup
            // pass.
            etContent.postDelayed({
                etContent.showKeyboard()
            }, 16)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the styled BottomSheetDialog when a context is available.
        return context?.let { BottomSheetDialog(it, R.style.bottom_dialog_style) } ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * Assigned in onStart and read by the listeners when their events happen.
     */
    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog adds the returned root itself.
        val dataBinding = DataBindingUtil.inflate<FragmentEditBinding>(inflater, R.layout.fragment_edit, container, false)
        binding = dataBinding
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog
        // Looks up the dialog's sheet container. Its background is cleared so the layout's own
        // background shows, then the sheet opens fully expanded.
        val bottomSheet = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            behavior = BottomSheetBehavior.from(bottomSheet)
            behavior?.apply { state = BottomSheetBehavior.STATE_EXPANDED }

        }
    }
}
