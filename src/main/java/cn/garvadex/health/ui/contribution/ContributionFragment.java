/*
 * Screen for contributing disease pictures. It shows the pictures held by ContributionViewModel in
 * a three-column grid, and grid taps open the crop or disease sheet, remove a picture or start the
 * image picker. Crop and disease choices come back through LiveDataRegistry and picked paths come
 * back through onActivityResult; both are handed to the view model. submit sends the contribution
 * and drives the loading state from the status of the result. The view model is created lazily, so
 * viewModelFactory must be set before onActivityCreated runs.
 */
package cn.garvadex.health.ui.contribution;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.ContributionBinding2;
import cn.garvadex.health.databinding.ContributionBinding3;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.Crop;
import cn.garvadex.health.repository.model.Disease;
import cn.garvadex.health.repository.model.ItemAddPicture;
import cn.garvadex.health.repository.model.ItemPicture;
import cn.garvadex.health.ui.choose.crop.CropListFragment;
import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.ItemBindListener;
import cn.garvadex.health.util.StatusObserver;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.Item;
import cn.melsalin.adapter.OnItemClickListener;
import cn.melsalin.resource.Resource;

import com.alvatec.imagepicker.ImagePickerLauncher;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Contribute pictures of a disease: choose the crop and the disease, add up to 9 pictures and
 * submit them for review.
 */
public final class ContributionFragment extends BaseFragment implements SubcomponentMarker {

    /**
     * 图片选择请求码
     */
    private static final int REQUEST_PICTURES = 1028;

    /**
     * Set by ContributionFragmentInjector before the view model is first read.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Stays null until getViewModel first runs, so read it only through that method.
     */
    private ContributionViewModel viewModel;

    private ContributionBinding3 binding;

    private final ContributionPictureAdapter adapter = new ContributionPictureAdapter();

    /**
     * ViewModelProviders keeps one ContributionViewModel per fragment across configuration
     * changes; the field only avoids repeating the lookup.
     */
    private ContributionViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContributionViewModel.class);
        }
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contribution, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.toolbar.setTitle(R.string.title_contribution);
        binding.toolbar.setNavigationOnClickListener(view -> goBack());
        // Registered before the list gets the adapter, so rows created when the grid first lays
        // out already pass through it.
        adapter.setOnBindListener(new ItemBindListener() {
            @Override
            public void onBind(BindingViewHolder holder, int viewType) {
                ViewDataBinding rowBinding = holder.getBinding();
                // The foot row shows the chosen crop and disease of this screen's view model.
                if (rowBinding instanceof ContributionBinding2) {
                    ((ContributionBinding2) rowBinding).setViewModel(getViewModel());
                    rowBinding.setLifecycleOwner(ContributionFragment.this);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onPictureItemClick(view, position);
            }
        });
        binding.pictureList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.pictureList.setAdapter(adapter);
        CommonUtilKt.disableChangeAnimations(binding.pictureList);
        // The submit action runs submit(); Unit is returned only to satisfy the Kotlin function
        // type.
        binding.setClickAction(new ActionCallback(() -> {
            submit();
            return Unit.INSTANCE;
        }));
        binding.setViewModel(getViewModel());
        binding.setLifecycleOwner(this);

        // Observed with the view lifecycle, so the observer goes away with the view and is added
        // again when the view is recreated.
        getViewModel().getPictures().observe(getViewLifecycleOwner(), pictures -> adapter.setPhotos(pictures));
        // The crop sheet delivers its choice here, keyed by the Crop class; any value that is not
        // a Crop, including the null posted below, is ignored.
        LiveDataRegistry.INSTANCE.dataOf(Crop.class).observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object crop) {
                if (crop instanceof Crop) {
                    getViewModel().setCrop((Crop) crop);
                    // consumed: a later screen must not receive the same choice
                    LiveDataRegistry.INSTANCE.dataOf(Crop.class).postValue(null);
                }
            }
        });
        // Same hand-off for the disease sheet. postValue delivers the null later on the main
        // thread, and it then fails the instanceof check.
        LiveDataRegistry.INSTANCE.dataOf(Disease.class).observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object disease) {
                if (disease instanceof Disease) {
                    getViewModel().setDisease((Disease) disease);
                    LiveDataRegistry.INSTANCE.dataOf(Disease.class).postValue(null);
                }
            }
        });
    }

    private void onPictureItemClick(View view, int position) {
        ContributionViewModel model = getViewModel();
        int id = view.getId();
        // View ids are checked before the position is used, so taps on the crop and disease fields
        // never reach getItem.
        if (id == R.id.tv_crop_type) {
            Crop crop = model.getCrop();
            // Passes the current crop id, or 0 when no crop is chosen, so the sheet can start from
            // the existing choice.
            CropListFragment.FACTORY.newInstance(crop != null ? crop.getCrop_id() : 0, true)
                    .show(getChildFragmentManager(), "选择作物");
            return;
        }
        if (id == R.id.tv_disease_type) {
            Crop crop = model.getCrop();
            // Diseases are listed per crop, so with no crop chosen only a toast appears.
            if (crop == null) {
                CommonUtilKt.showToast(R.string.error_crop_id);
                return;
            }
            Disease disease = model.getDisease();
            DiseaseListFragment.Companion.newInstance(crop.getCrop_id(), disease != null ? disease.getDiss_id() : 0)
                    .show(getChildFragmentManager(), "选择病害");
            return;
        }
        // Other taps use the item at position. A picture is removed only when its close icon is
        // hit, and the add item opens the picker.
        Item item = adapter.getItem(position);
        if (item instanceof ItemPicture) {
            if (id == R.id.iv_close) {
                model.removePicture(((ItemPicture) item).getUrl());
            }
        } else if (item instanceof ItemAddPicture) {
            // Both storage and camera permission are requested; the picker opens only when the
            // result is exactly TRUE.
            requestPermission(R.string.write_permission_tips,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})
                    .observe(this, granted -> {
                        if (Boolean.TRUE.equals(granted)) {
                            // The picker may return only the free slots: with 4 pictures already
                            // shown it allows 5, keeping the total at 9.
                            ImagePickerLauncher.startMultiFromFragment(this, REQUEST_PICTURES,
                                    9 - adapter.getPhotoPaths().size());
                        }
                    });
        }
    }

    private void submit() {
        LiveData<Resource<Boolean>> result = getViewModel().submit();
        // A null result means the view model sent nothing, so no loading state is entered.
        if (result == null) {
            return;
        }
        // Loading sets the view model's flag and shows the dialog. Success and failure both clear
        // them; success then closes the screen and failure shows the message.
        result.observe(this, new StatusObserver<Boolean>(loading -> {
            getViewModel().setLoading(true);
            showLoading(true);
            return Unit.INSTANCE;
        }, success -> {
            getViewModel().setLoading(false);
            showLoading(false);
            CommonUtilKt.showToast(R.string.publish_success);
            goBack();
            return Unit.INSTANCE;
        }, message -> {
            getViewModel().setLoading(false);
            showLoading(false);
            CommonUtilKt.showToast(message);
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled picker or another request code leaves the pictures
        // unchanged.
        if (requestCode == REQUEST_PICTURES && resultCode == -1 && data != null) {
            // getStringArrayListExtra returns null when the extra is missing, and that null is
            // passed on to addPictures as is.
            ArrayList<String> paths = data.getStringArrayListExtra("MORE_RESULT");
            getViewModel().addPictures(paths);
        }
    }
}
