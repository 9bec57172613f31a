/*
 * Builds the expert-question form as one grid list: OnlinePictureAdapter shows form rows bound to
 * OnlineViewModel, picture cells and an add cell. onActivityCreated reads the arguments and wires
 * the adapter's bind and click listeners. It also observes the view model's picture list, an
 * optional crop lookup, and the crop and disease choices that arrive through LiveDataRegistry.
 * Tapping the crop or disease row opens a chooser. The add cell asks for storage and camera
 * permission before launching the multi-picture picker, whose result comes back through
 * onActivityResult. submit observes the view model's request and leaves the screen on success.
 */
package cn.garvadex.health.ui.online;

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
import cn.garvadex.health.databinding.InputFormBinding;
import cn.garvadex.health.databinding.OnlineBinding;
import cn.garvadex.health.databinding.OnlineItemBinding;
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


import kotlin.Unit;

/**
 * Ask the experts: a topic with a title, a description, the crop (and maybe the disease) and up to
 * 8 pictures besides the record's own picture. Reads CROP_ID, IMAGE_KEY and distinguish_id.
 */
public final class OnlineFragment extends BaseFragment implements SubcomponentMarker {

    /**
     * 图片选择请求码
     */
    private static final int REQUEST_PICTURES = 1029;

    /**
     * Set by OnlineFragmentBinder before the view model is first read.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Created lazily by getViewModel from viewModelFactory and cached for the fragment's lifetime.
     */
    private OnlineViewModel viewModel;

    private OnlineBinding binding;

    /**
     * Created with the fragment, so it exists before onActivityCreated sets its head image and
     * listeners.
     */
    private final OnlinePictureAdapter adapter = new OnlinePictureAdapter();

    private OnlineViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(OnlineViewModel.class);
        }
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; only the binding's root is returned, and the fragment
        // manager adds it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_online, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // Each argument has a fallback when the Bundle is missing: 0 for the ids and null for the
        // image, which the adapter receives as an empty string.
        int cropId = arguments != null ? arguments.getInt("CROP_ID", 0) : 0;
        String image = arguments != null ? arguments.getString("IMAGE_KEY") : null;
        getViewModel().setSource(arguments != null ? arguments.getInt("distinguish_id", 0) : 0);
        adapter.setHeadImage(image != null ? image : "");

        binding.toolbar.setTitle(R.string.title_online);
        binding.toolbar.setNavigationOnClickListener(view -> goBack());
        adapter.setOnBindListener(new ItemBindListener() {
            @Override
            public void onBind(BindingViewHolder holder, int viewType) {
                ViewDataBinding rowBinding = holder.getBinding();
                // The head (title, text) and foot (crop, disease) rows bind this screen's view model.
                if (rowBinding instanceof InputFormBinding) {
                    ((InputFormBinding) rowBinding).setViewModel(getViewModel());
                } else if (rowBinding instanceof OnlineItemBinding) {
                    ((OnlineItemBinding) rowBinding).setViewModel(getViewModel());
                } else {
                    // Picture and add cells have neither form binding, so they get no view model
                    // and no lifecycle owner.
                    return;
                }
                // The lifecycle owner lets the LiveData-backed fields in these rows update while
                // the screen is shown.
                rowBinding.setLifecycleOwner(OnlineFragment.this);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onPictureItemClick(view, position);
            }
        });
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.recyclerView.setAdapter(adapter);
        // Turning off change animations avoids a fade on rows that are rebound when the picture
        // list changes.
        CommonUtilKt.disableChangeAnimations(binding.recyclerView);
        binding.setCallback(new ActionCallback(() -> {
            submit();
            return Unit.INSTANCE;
        }));
        binding.setViewModel(getViewModel());
        binding.setLifecycleOwner(this);

        // Observed with the view's lifecycle, so a re-created view does not stack observers; each
        // change passes the whole list to the adapter.
        getViewModel().getPictures().observe(getViewLifecycleOwner(), pictures -> adapter.updatePictures(pictures));
        // A crop id of 0 means the arguments named no crop, so nothing is loaded.
        if (cropId != 0) {
            getViewModel().loadCrop(cropId).observe(this, crop -> {
                // The record's crop is only a default: a crop chosen meanwhile is kept.
                if (crop != null && getViewModel().getCrop() == null) {
                    getViewModel().setCrop(crop);
                }
            });
        }
        // Observed with the view lifecycle; any value that is not a Crop, including the null
        // posted after a choice is consumed, is ignored.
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
        LiveDataRegistry.INSTANCE.dataOf(Disease.class).observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object disease) {
                if (disease instanceof Disease) {
                    getViewModel().setDisease((Disease) disease);
                    // The resulting null reaches this observer again and is skipped by the type
                    // check.
                    LiveDataRegistry.INSTANCE.dataOf(Disease.class).postValue(null);
                }
            }
        });
    }

    private void onPictureItemClick(View view, int position) {
        OnlineViewModel model = getViewModel();
        int id = view.getId();
        // The crop and disease rows are matched by view id before the position is used, so they
        // never reach the picture branches.
        if (id == R.id.tv_crop_type) {
            Crop crop = model.getCrop();
            // The current crop id, or 0 when none is chosen, is passed to the crop list.
            CropListFragment.FACTORY.newInstance(crop != null ? crop.getCrop_id() : 0, true)
                    .show(getChildFragmentManager(), "选择作物");
            return;
        }
        if (id == R.id.tv_disease_type) {
            Crop crop = model.getCrop();
            // The disease list needs a crop id, so without a crop the user is asked to choose one
            // first.
            if (crop == null) {
                CommonUtilKt.showToast(R.string.hint_crop_type);
                return;
            }
            Disease disease = model.getDisease();
            DiseaseListFragment.Companion.newInstance(crop.getCrop_id(), disease != null ? disease.getDiss_id() : 0)
                    .show(getChildFragmentManager(), "选择病害");
            return;
        }
        Item item = adapter.getItem(position);
        if (item instanceof ItemPicture) {
            // Only the close icon removes a picture; taps elsewhere on a picture cell do nothing.
            if (id == R.id.iv_close) {
                model.removePicture(((ItemPicture) item).getUrl());
            }
        } else if (item instanceof ItemAddPicture) {
            // The picker opens only when the permission result is exactly true; a denial or null
            // does nothing.
            requestPermission(R.string.write_permission_tips,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})
                    .observe(this, granted -> {
                        if (Boolean.TRUE.equals(granted)) {
                            // At most 8 minus the current picture count may be picked; for
                            // example, with 3 pictures already added, 5 more are allowed.
                            ImagePickerLauncher.startMultiFromFragment(this, REQUEST_PICTURES,
                                    8 - adapter.getPictures().size());
                        }
                    });
        }
    }

    private void submit() {
        LiveData<Resource<Boolean>> result = getViewModel().submit();
        // A null result means the view model started no request, so there is nothing to observe.
        if (result == null) {
            return;
        }
        result.observe(this, new StatusObserver<Boolean>(loading -> {
            // Each state updates the view model's loading flag together with the fragment's
            // indicator, so the two stay in step.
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
        // -1 is Activity.RESULT_OK, so a cancelled pick or a missing Intent adds nothing.
        if (requestCode == REQUEST_PICTURES && resultCode == -1 && data != null) {
            // The chosen images arrive as a string list under MORE_RESULT and are appended by the
            // view model, whose picture LiveData then refreshes the adapter.
            getViewModel().addPictures(data.getStringArrayListExtra("MORE_RESULT"));
        }
    }
}
