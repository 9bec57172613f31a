/*
 * Presents a grid of crops in a full-height bottom sheet, lets the user pick at most one, and
 * publishes the choice when confirmed. Crops arrive from the injected CropListViewModel's crops
 * LiveData; each emission refills the adapter and reselects the crop whose id came in the
 * arguments. Taps go through updateSelection, which keeps the adapter's selectedPosition, each
 * Crop's selected flag and viewModel.selectedCrop in step and sets the binding's checked state
 * according to limit. On confirm, the presenter posts the chosen Crop or a ChooseEmptyCrop into
 * LiveDataRegistry.liveDataMap and hides the sheet; onDismiss then notifies the optional listener.
 */
package cn.garvadex.health.ui.choose.crop

import android.app.Dialog
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.garvadex.health.R
import cn.garvadex.health.databinding.FragmentCropListBinding
import cn.garvadex.health.di.SubcomponentMarker
import cn.garvadex.health.livedata.LiveDataRegistry
import cn.garvadex.health.repository.model.ChooseEmptyCrop
import cn.garvadex.health.repository.model.Crop
import cn.garvadex.health.util.ActionCallback
import cn.garvadex.health.util.StatusObserver
import cn.garvadex.health.util.BindingDelegates
import cn.garvadex.health.util.disableChangeAnimations
import cn.garvadex.health.util.getScreenHeight
import cn.garvadex.health.util.showToast
import cn.melsalin.statusbar.StatusBarUtils
import javax.inject.Inject

class CropListFragment : BottomSheetDialogFragment(), SubcomponentMarker {

    companion object FACTORY {

        fun newInstance(cropId: Int, limit: Boolean = true): CropListFragment {
            return CropListFragment().apply {
                arguments = Bundle().apply {
                    putInt("CROP_ID", cropId)
                    putBoolean("LIMIT", limit)
                }
            }
        }

    }

    /**
     * Must be injected before viewModel is first read, because the lazy delegate uses it on first
     * access.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private var onDismissListener: (() -> Unit)? = null

    /**
     * Stays 0 until onActivityCreated reads CROP_ID; a crop whose crop_id matches becomes the
     * initial selection.
     */
    private var cropId: Int = 0

    /**
     * Subtracted from the sheet height in getContentHeight.
     */
    private var extraOffset = 0

    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    private val viewModel: CropListViewModel by lazy {
        ViewModelProviders.of(this, factory).get(CropListViewModel::class.java)
    }

    var binding: FragmentCropListBinding by BindingDelegates.autoCleared(this)

    /**
     * When true, a selection is required and the binding stays unchecked while nothing is
     * selected; when false, it stays checked even after deselecting.
     */
    private var limit: Boolean = true

    /**
     * Created with the fragment, before any view exists; clicks on entries that are not a Crop are
     * ignored.
     */
    private val adapter: CropListAdapter = CropListAdapter().apply {
        setOnItemClickListener { _, pos ->
            val item = getItem(pos)
            if (item is Crop) {
                updateSelection(item, pos)
            }
        }
    }

    /**
     * Tapping the selected item toggles it off. With crop 2 selected, tapping 2 clears its flag,
     * sets selectedPosition to -1 and selectedCrop to null, and checked becomes !limit. Tapping 5
     * instead clears crop 2's flag, marks and stores crop 5, and since selectedCrop is then
     * non-null, checked becomes true.
     */
    private fun updateSelection(crop: Crop, position: Int) {
        (adapter.getItem(adapter.selectedPosition) as? Crop)?.selected = false
        val checked = if (adapter.selectedPosition == position) {
            adapter.selectedPosition = -1
            viewModel.selectedCrop = null
            !limit
        } else {
            adapter.selectedPosition = position
            crop.selected = true
            viewModel.selectedCrop = crop
            !(limit && viewModel.selectedCrop == null)
        }
        binding.setChecked(checked)
    }

    /**
     * The return leaves the whole function because forEachIndexed is inline, so only the first
     * crop with a matching crop_id is selected. A null list or no match leaves the selection as it
     * was.
     */
    private fun selectInitialCrop(crops: List<Crop>?) {
        crops?.forEachIndexed { index, crop ->
            if (crop.crop_id == cropId) {
                updateSelection(crop, index)
                return
            }
        }
    }

    /**
     * Screen height minus status bar height minus extraOffset; for example, 1920 minus 72 minus 0
     * gives 1848 px. Returns 0 without a context.
     */
    private fun getContentHeight(): Int {
        return context?.let {
            it.getScreenHeight() - StatusBarUtils.getStatusBarHeight(it) - extraOffset
        } ?: 0
    }

    /**
     * Invoked after the base class handles the dismissal; a later call replaces the earlier
     * listener.
     */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The current field values serve as defaults, so a missing key or missing arguments keeps
        // 0 and true.
        cropId = arguments?.getInt("CROP_ID", cropId) ?: cropId
        limit = arguments?.getBoolean("LIMIT", limit) ?: limit

        binding.apply {
            toolbar.setNavigationIcon(R.drawable.ic_bottom_sheet_close)
            toolbar.setNavigationOnClickListener {
                // Closing from the toolbar hides the sheet without publishing anything.
                behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
            setPresenter(ActionCallback {
                val crop = viewModel.selectedCrop
                // Post to the shared live data of the value's type, creating it on first use
                if (crop == null) {
                    // With no selection, a new ChooseEmptyCrop is published under its own class,
                    // so observers of Crop receive nothing in that case.
                    val emptyCrop = ChooseEmptyCrop()
                    val liveDataMap = LiveDataRegistry.liveDataMap
                    if (liveDataMap.containsKey(ChooseEmptyCrop::class.java)) {
                        (liveDataMap[ChooseEmptyCrop::class.java] as MutableLiveData<Any>?)?.postValue(emptyCrop)
                    } else {
                        val liveData = MutableLiveData<Any>()
                        liveData.value = emptyCrop
                        liveDataMap[ChooseEmptyCrop::class.java] = liveData
                    }
                } else {
                    val liveDataMap = LiveDataRegistry.liveDataMap
                    if (liveDataMap.containsKey(Crop::class.java)) {
                        (liveDataMap[Crop::class.java] as MutableLiveData<Any>?)?.postValue(crop)
                    } else {
                        val liveData = MutableLiveData<Any>()
                        liveData.value = crop
                        liveDataMap[Crop::class.java] = liveData
                    }
                }
                behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            })
            rvCrop.layoutManager = GridLayoutManager(context, 3)
            rvCrop.adapter = adapter
            rvCrop.disableChangeAnimations()
            // Initial state before any selection: unchecked when a choice is required, checked
            // otherwise.
            setChecked(!limit)
        }
        // The first and second callbacks both refill the grid and reapply the initial selection
        // from cropId; the third shows the message as a toast.
        viewModel.crops.observe(viewLifecycleOwner, StatusObserver(
            { list ->
                adapter.setData(list)
                selectInitialCrop(list)
            },
            { list ->
                adapter.setData(list)
                selectInitialCrop(list)
            },
            { message ->
                showToast(message)
            }))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let {
            BottomSheetDialog(it, R.style.bottom_dialog_style)
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_crop_list, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Relies on onCreateDialog having built a BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).height = getContentHeight()
            behavior = BottomSheetBehavior.from(bottomSheet)
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            // Skipping the collapsed state makes a downward drag go straight to hidden instead of
            // stopping at a peek height.
            behavior?.setSkipCollapsed(true)
        }
    }

}
