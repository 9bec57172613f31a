/*
 * Presents the diseases loaded for one crop as a full-height bottom sheet and lets the user
 * confirm one of them. The crop id and the preselected disease id arrive as arguments. The view
 * model loads the list, and selectDisease marks the matching row so the confirm state is enabled.
 * Confirming writes the chosen Disease into the LiveDataRegistry map under the Disease class, then
 * hides the sheet through the behavior captured in onStart.
 */
package cn.garvadex.health.ui.choose.disease

import android.annotation.SuppressLint
import android.app.Dialog
import android.arch.lifecycle.MutableLiveData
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
import cn.garvadex.health.R
import cn.garvadex.health.databinding.FragmentDiseaseListBinding
import cn.garvadex.health.di.SubcomponentMarker
import cn.garvadex.health.livedata.LiveDataRegistry
import cn.garvadex.health.repository.model.Disease
import cn.garvadex.health.util.ActionCallback
import cn.garvadex.health.util.StatusObserver
import cn.garvadex.health.util.BindingDelegates
import cn.garvadex.health.util.disableChangeAnimations
import cn.garvadex.health.util.getScreenHeight
import cn.garvadex.health.util.showToast
import cn.melsalin.statusbar.StatusBarUtils
import javax.inject.Inject

class DiseaseListFragment : BottomSheetDialogFragment(), SubcomponentMarker {

	companion object {
		/**
		 * The ids travel as arguments under "CROP_ID" and "DISEASE_ID" and are read back in
		 * onActivityCreated.
		 */
		fun newInstance(cropId: Int, diseaseId: Int) = DiseaseListFragment().apply {
			arguments = Bundle().apply {
				putInt("CROP_ID", cropId)
				putInt("DISEASE_ID", diseaseId)
			}
		}
	}

	@Inject
	lateinit var factory: ViewModelProvider.Factory
	private var cropId = 0

	private var diseaseId = 0

	/**
	 * Lazy, so the injected factory is read only on first use. Touching viewModel before injection
	 * would throw on the uninitialized lateinit.
	 */
	private val viewModel by lazy {
		ViewModelProviders.of(this, factory)[DiseaseListViewModel::class.java]
	}
	/**
	 * Assigned in onCreateView, so it must not be read before the view exists.
	 */
	var binding: FragmentDiseaseListBinding by BindingDelegates.autoCleared(this)

	private val adapter = DiseaseListAdapter().apply {
		// A tap moves the selection and enables the confirm state whenever the position is not -1.
		setOnItemClickAction { _, position ->
			selectedPosition = position
			binding.setSelected(selectedPosition != -1)
		}
	}

	private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
	private var headerHeight = 0

	/**
	 * Scans the whole list and selects the index whose diss_id equals the given id. With
	 * duplicates the last match wins. With no match, or a null or empty list, the selection and
	 * confirm state stay as they were.
	 */
	private fun selectDisease(list: List<Disease>?, selectedDiseaseId: Int) {
		list?.forEachIndexed { index, disease ->
			if (disease.diss_id == selectedDiseaseId) {
				adapter.selectedPosition = index
				binding.setSelected(adapter.selectedPosition != -1)
			}
		}
	}

	/**
	 * The sheet height is screen height minus status bar height minus headerHeight, e.g. 1920 - 60
	 * - 0 = 1860. Without a context it is 0.
	 */
	private fun getSheetHeight(): Int {
		return context?.let {
			val cSh = it.getScreenHeight()
			val sh = StatusBarUtils.getStatusBarHeight(it)
			cSh - sh - headerHeight
		} ?: 0
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// Missing arguments leave the ids at their default of 0.
		cropId = arguments?.getInt("CROP_ID", cropId) ?: cropId
		diseaseId = arguments?.getInt("DISEASE_ID", diseaseId) ?: diseaseId

		with(binding) {
			toolbar.setNavigationIcon(R.drawable.ic_bottom_sheet_close)
			toolbar.setNavigationOnClickListener {
				// bottomSheetBehavior is set only in onStart, so hiding before then does nothing.
				bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
			}
			setHandler(ActionCallback {
				// Does nothing when the adapter has no item at selectedPosition.
				adapter.getItem(adapter.selectedPosition)?.let { d ->
					// Publish the chosen disease on the shared LiveData, creating it on first use
					val registry = LiveDataRegistry.INSTANCE
					// An existing entry gets postValue, which delivers asynchronously on the main
					// thread. A new entry is created with its value set at once, so observers that
					// register later still receive it.
					if (registry.liveDataMap.containsKey(Disease::class.java)) {
						@Suppress("UNCHECKED_CAST")
						(registry.liveDataMap[Disease::class.java] as MutableLiveData<Disease>?)?.postValue(d)
					} else {
						val liveData = MutableLiveData<Disease>()
						liveData.value = d
						registry.liveDataMap[Disease::class.java] = liveData
					}
					bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
				}
			})
			rvDisease.layoutManager = LinearLayoutManager(context)
			rvDisease.adapter = adapter
			rvDisease.disableChangeAnimations()

			// The confirm state starts disabled until a row is selected, either by a tap or by
			// selectDisease.
			setSelected(false)
		}

		// Keeps the preselected disease id on the view model, where selectDisease reads it back
		// after each load.
		viewModel.selectedIndex = diseaseId

		// The first two callbacks both refill the adapter and reapply the preselection, so every
		// delivered list keeps the chosen row. The third shows its argument as a toast.
		viewModel
			.loadDiseases(cropId)
			.observe(this, StatusObserver<List<Disease>>(
				{ diseases ->
					adapter.setData(diseases)
					selectDisease(diseases, viewModel.selectedIndex)
				},
				{ diseases ->
					adapter.setData(diseases)
					selectDisease(diseases, viewModel.selectedIndex)
				},
				{ showToast(it) })
			)
	}

	@SuppressLint("PrivateResource")
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Uses the custom dialog style when a context is attached, otherwise the default dialog.
		return context?.let {
			BottomSheetDialog(it, R.style.bottom_dialog_style)
		} ?: super.onCreateDialog(savedInstanceState)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disease_list, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onStart() {
		super.onStart()

		// The dialog exists by onStart, so the cast and the lookup of the design library's bottom
		// sheet frame can succeed here.
		val dialog = this.dialog as BottomSheetDialog
		dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
			it.setBackgroundColor(Color.TRANSPARENT)
			val clp = it.layoutParams as CoordinatorLayout.LayoutParams
			// Fixing the height and forcing STATE_EXPANDED makes the sheet open at its full
			// computed height.
			clp.height = getSheetHeight()

			bottomSheetBehavior = BottomSheetBehavior.from(it)
			bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
		}
	}
}
