/*
 * Offers three disease type choices in a bottom sheet and publishes the picked one. Each handler
 * builds a ChooseDiseaseType from a fixed index and stores it in the LiveDataRegistry map under
 * the ChooseDiseaseType class. It then hides the sheet. Hiding dismisses the dialog, at which
 * point the optional dismiss listener runs.
 */
package cn.garvadex.health.ui.choose.diseasetype

import android.annotation.SuppressLint
import android.app.Dialog
import android.arch.lifecycle.MutableLiveData
import android.content.DialogInterface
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
import cn.garvadex.health.databinding.FragmentDiseaseTypeBinding
import cn.garvadex.health.livedata.LiveDataRegistry
import cn.garvadex.health.repository.model.ChooseDiseaseType
import cn.garvadex.health.util.ActionCallback
import cn.garvadex.health.util.BindingDelegates

class DiseaseTypeFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() = DiseaseTypeFragment()
    }

    var binding: FragmentDiseaseTypeBinding by BindingDelegates.autoCleared(this)
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Set by the caller, and invoked on every onDismiss.
     */
    private var dismissListener: (() -> Unit)? = null

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    /**
     * An existing entry receives the value through postValue, asynchronously. On first use, a new
     * LiveData is stored with its value already set, so observers that register later still see
     * it.
     */
    private fun selectType(typeIndex: Int) {
        val type = ChooseDiseaseType(typeIndex)
        // Publish the chosen type on the shared LiveData, creating it on first use
        val registry = LiveDataRegistry.INSTANCE
        if (registry.liveDataMap.containsKey(ChooseDiseaseType::class.java)) {
            @Suppress("UNCHECKED_CAST")
            (registry.liveDataMap[ChooseDiseaseType::class.java] as MutableLiveData<ChooseDiseaseType>?)?.postValue(type)
        } else {
            val liveData = MutableLiveData<ChooseDiseaseType>()
            liveData.value = type
            registry.liveDataMap[ChooseDiseaseType::class.java] = liveData
        }
        // The behavior is null before onStart, in which case the sheet is not hidden here.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(binding) {
            // The handlers map to indexes as follows: the first gives 1, the second 0 and the
            // third -1.
            ActionCallback { selectType(0) }.let {
                setSecondHandler(it)
            }
            ActionCallback { selectType(-1) }.let {
                setThirdHandler(it)
            }
            ActionCallback { selectType(1) }.let {
                setFirstHandler(it)
            }
        }
    }

    @SuppressLint("PrivateResource")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let {
            BottomSheetDialog(it, R.style.bottom_dialog_style)
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disease_type, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs the listener after the base dismissal, whether the sheet was hidden by a choice or
     * closed another way.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()

        // Finds the design library's bottom sheet frame, clears its background and opens it fully
        // expanded. It also keeps the frame's behavior so selectType can hide it.
        val dialog = this.dialog as BottomSheetDialog
        dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            it.setBackgroundColor(Color.TRANSPARENT)
            bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
