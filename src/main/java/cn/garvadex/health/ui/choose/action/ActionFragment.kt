/*
 * Shows a bottom sheet of four actions for a plant and broadcasts whichever one the user taps.
 * newInstance packs the plant name and a diagnosed flag into the arguments. onCreateView inflates
 * the binding, onActivityCreated reads the arguments and wires the handlers, and onStart expands
 * the sheet and stores its behavior. Each handler publishes a new event object into
 * LiveDataRegistry.liveDataMap, keyed by the event's class, so any observer of that class receives
 * it. The handler then hides the sheet through the stored behavior.
 */
package cn.garvadex.health.ui.choose.action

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
import cn.garvadex.health.databinding.FragmentActionBinding
import cn.garvadex.health.livedata.LiveDataRegistry
import cn.garvadex.health.repository.model.ActionComment
import cn.garvadex.health.repository.model.ActionDiagnosed
import cn.garvadex.health.repository.model.ActionLike
import cn.garvadex.health.repository.model.ActionOppose
import cn.garvadex.health.util.ActionCallback
import cn.garvadex.health.util.BindingDelegates

class ActionFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; onActivityCreated uses it through binding.apply, so it must
     * already be inflated by then.
     */
    var binding: FragmentActionBinding by BindingDelegates.autoCleared<FragmentActionBinding>(this)

    /**
     * Stays null until onStart finds the sheet container; if the container is not found, the hide
     * step at the end of every handler does nothing.
     */
    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    companion object FACTORY {

        /**
         * The values travel in the arguments Bundle, which the framework restores when it
         * recreates the fragment; plantName may be null.
         */
        fun newInstance(diagnosed: Boolean, plantName: String?): ActionFragment {
            return ActionFragment().apply {
                arguments = Bundle().apply {
                    putString("NAME", plantName)
                    putBoolean("DIAGNOSED", diagnosed)
                }
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without arguments both values are null; a missing DIAGNOSED key reads as false through
        // getBoolean's default.
        val nickname = arguments?.getString("NAME")
        val isDiagnosed = arguments?.getBoolean("DIAGNOSED")

        binding.apply {
            countHandler = ActionCallback {
                // Post to the shared live data of this event type, creating it on first use
                val actionDiagnosed = ActionDiagnosed()
                val liveDataMap = LiveDataRegistry.liveDataMap
                // An existing entry gets postValue, which delivers on the main thread later. A new
                // entry is seeded through the value setter instead, so an observer that subscribes
                // afterwards still receives this event as the current value.
                if (liveDataMap.containsKey(ActionDiagnosed::class.java)) {
                    (liveDataMap[ActionDiagnosed::class.java] as MutableLiveData<Any>?)?.postValue(actionDiagnosed)
                } else {
                    val liveData = MutableLiveData<Any>()
                    liveData.value = actionDiagnosed
                    liveDataMap[ActionDiagnosed::class.java] = liveData
                }
                behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }

            // Same publish-then-hide steps as countHandler, keyed by ActionLike; each tap posts a
            // fresh instance, so observers see every tap as a new value.
            likeHandler = ActionCallback {
                val actionLike = ActionLike()
                val liveDataMap = LiveDataRegistry.liveDataMap
                if (liveDataMap.containsKey(ActionLike::class.java)) {
                    (liveDataMap[ActionLike::class.java] as MutableLiveData<Any>?)?.postValue(actionLike)
                } else {
                    val liveData = MutableLiveData<Any>()
                    liveData.value = actionLike
                    liveDataMap[ActionLike::class.java] = liveData
                }
                behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }

            opposeHandler = ActionCallback {
                val actionOppose = ActionOppose()
                val liveDataMap = LiveDataRegistry.liveDataMap
                if (liveDataMap.containsKey(ActionOppose::class.java)) {
                    (liveDataMap[ActionOppose::class.java] as MutableLiveData<Any>?)?.postValue(actionOppose)
                } else {
                    val liveData = MutableLiveData<Any>()
                    liveData.value = actionOppose
                    liveDataMap[ActionOppose::class.java] = liveData
                }
                behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }

            commentHandler = ActionCallback {
                val actionComment = ActionComment()
                val liveDataMap = LiveDataRegistry.liveDataMap
                if (liveDataMap.containsKey(ActionComment::class.java)) {
                    (liveDataMap[ActionComment::class.java] as MutableLiveData<Any>?)?.postValue(actionComment)
                } else {
                    val liveData = MutableLiveData<Any>()
                    liveData.value = actionComment
                    liveDataMap[ActionComment::class.java] = liveData
                }
                behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }

            // visible receives the nullable flag as is, so it is null when the fragment has no
            // arguments.
            countText = nickname
            visible = isDiagnosed
        }

    }

    /**
     * Uses the bottom sheet style when a context is available and falls back to the base dialog
     * otherwise.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let {
            BottomSheetDialog(it, R.style.bottom_dialog_style)
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_action, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Relies on onCreateDialog having built a BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            // Clearing the container's background leaves the inflated layout to draw the sheet.
            // The behavior is kept so the handlers can hide the sheet, and the expanded state
            // shows the whole sheet at once rather than a peek height.
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            behavior = BottomSheetBehavior.from(bottomSheet)
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
