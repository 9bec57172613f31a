/*
 * Shows a chosen image, lets the user pick one crop from a three-column grid, and uploads the
 * image with that crop for classification. Crop taps update the adapter's selection and the
 * ClassifyViewModel's selected crop. The image click handler calls uploadImage, which hands the
 * view model's LiveData to a StatusObserver. Its three callbacks toggle the loading state and, on
 * success with an id, open DiagnosisActivity and close this screen. The factory field must be
 * injected before the lazy view model is first read, which happens in onCreate.
 */
package cn.garvadex.health.ui.classify;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cn.garvadex.health.BaseActivity;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.ActivityClassifyBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.repository.model.Crop;
import cn.garvadex.health.ui.diagnosis.DiagnosisActivity;
import cn.garvadex.health.ui.picture.PictureActivity;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.ActivityBindingProperty;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.StatusObserver;
import cn.melsalin.adapter.Item;
import cn.melsalin.resource.Resource;
import cn.melsalin.statusbar.StatusBarUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ClassifyActivity extends BaseActivity implements SubcomponentMarker {

    // Property handle passed to the binding delegate
    static final KProperty<?> BINDING_PROPERTY = Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(ClassifyActivity.class), "binding",
            "getBinding()Lcn/garvadex/health/databinding/ActivityClassifyBinding;"));

    public static final Companion Companion = new Companion();

    @Inject
    public ViewModelProvider.Factory factory;

    private HashMap<Integer, View> viewCache;

    /**
     * Created on the first getValue from the injected factory, so factory must already be set by
     * then; later calls reuse the same instance.
     */
    private final Lazy<ClassifyViewModel> viewModel;

    private final ActivityBindingProperty binding;

    private final ClassifyAdapter cropAdapter;

    /**
     * Loading callback: marks the view model as loading, which disables classification and
     * switches the status text, then shows the progress UI.
     */
    private final Function1<Integer, Unit> uploadingObserver = id -> {
        CommonUtilKt.logDebug("正在上传中...");
        getViewModel().setLoading(true);
        showLoading();
        return Unit.INSTANCE;
    };

    /**
     * Success callback: clears loading and hides progress. Only a non-null id opens
     * DiagnosisActivity, passed under "distinguish_id", and finishes this screen. A null id leaves
     * the user here with loading hidden.
     */
    private final Function1<Integer, Unit> successObserver = id -> {
        CommonUtilKt.logDebug("上传成功：" + id);
        getViewModel().setLoading(false);
        showLoading(false);
        if (id != null) {
            Bundle args = new Bundle();
            args.putInt("distinguish_id", id);
            startActivityWithArgs(DiagnosisActivity.class, args);

            // Finishing removes this screen from the back stack, so going back from the diagnosis
            // does not return here.
            finish();
        }
        return Unit.INSTANCE;
    };

    /**
     * Error callback: clears loading, logs the message, hides progress and shows the message as a
     * toast.
     */
    private final Function1<String, Unit> errorObserver = message -> {
        getViewModel().setLoading(false);
        CommonUtilKt.logDebug(String.valueOf(message));
        showLoading(false);
        CommonUtilKt.showToast(message);
        return Unit.INSTANCE;
    };

    public ClassifyActivity() {
        viewModel = LazyKt.lazy(() ->
                ViewModelProviders.of(this, getFactory()).get(ClassifyViewModel.class));
        binding = BindingDelegates.autoCleared(this);
        ClassifyAdapter adapter = new ClassifyAdapter();
        // Example: with the crop at position 2 selected and position 5 tapped, item 2 is
        // deselected, 5 becomes the selected position and is marked selected, and the view model
        // receives that crop. Taps on non-Crop items change nothing.
        adapter.setOnItemClickAction((view, position) -> {
            Item newItem = adapter.getItem(position);
            Item oldItem = adapter.getItem(adapter.getSelectedPosition());
            if (newItem instanceof Crop) {
                if (oldItem instanceof Crop) {
                    ((Crop) oldItem).setSelected(false);
                }
                adapter.setSelectedPosition(position);
                Crop crop = (Crop) newItem;
                crop.setSelected(true);
                getViewModel().setSelectedCrop(crop);
            }
            return Unit.INSTANCE;
        });
        cropAdapter = adapter;
    }

    /**
     * A null return means the view model already rejected the request for a missing path or crop
     * and showed a toast, so no observer is attached. Otherwise the observer is tied to this
     * activity's lifecycle.
     */
    private void uploadImage(String path) {
        LiveData<Resource<Integer>> data = getViewModel().uploadImage(path);
        if (data != null) {
            data.observe(this, new StatusObserver<>(uploadingObserver, successObserver, errorObserver));
        }
    }

    private ClassifyViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public View findCachedViewById(int id) {
        // Builds the cache on first use. A lookup that found no view stores null, and because get
        // also yields null for that key, the lookup is retried on the next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void setBinding(ActivityClassifyBinding value) {
        binding.setValue(this, BINDING_PROPERTY, value);
    }

    public final ViewModelProvider.Factory getFactory() {
        return factory;
    }

    public final ActivityClassifyBinding getBinding() {
        return (ActivityClassifyBinding) binding.getValue(this, BINDING_PROPERTY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be stored through the delegate here, before any getBinding call in the
        // rest of onCreate.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_classify);
        setBinding((ActivityClassifyBinding) contentView);

        StatusBarUtils.setLightStatusBar(this, true);

        ActivityClassifyBinding binding = getBinding();
        // The submit button (its listener calls onImageClick) starts the upload of the image path.
        binding.setOnImageClick(new ActionCallback(() -> {
            // Reads the bound image URL at click time. A null URL ends in the error_path toast
            // raised by the view model.
            uploadImage(binding.getImageUrl());
            return Unit.INSTANCE;
        }));
        binding.setOnSelectClick(new ActionCallback(() -> {
            String imageUrl = binding.getImageUrl();
            if (imageUrl != null) {
                PictureActivity.Companion.start(this, "file://" + imageUrl);
            }
            return Unit.INSTANCE;
        }));
        binding.setOnCameraClick(new ActionCallback(() -> {
            // Leaves this screen through the normal back navigation.
            onBackPressed();
            return Unit.INSTANCE;
        }));
        // This handler returns without doing anything.
        binding.setOnSubmitClick(new ActionCallback(() -> Unit.INSTANCE));
        Bundle args = getArgs();
        // The image path comes from the launch arguments under "IMAGE_KEY"; with no arguments it
        // is null.
        binding.setImageUrl(args != null ? args.getString("IMAGE_KEY") : null);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(cropAdapter);
        CommonUtilKt.disableChangeAnimations(binding.recyclerView);

        StatusBarUtils.transparent(binding.backView);
        // The layout binds to the view model's LiveData, and setLifecycleOwner lets the binding
        // observe those values.
        binding.setViewModel(getViewModel());
        binding.setLifecycleOwner(this);

        Function1<List<Crop>, Unit> cropsObserver = list -> {
            cropAdapter.addAllData(list);
            return Unit.INSTANCE;
        };
        // Only a success callback is supplied; each emitted crop list is passed to addAllData.
        getViewModel().getCrops().observe(this, new StatusObserver<>(cropsObserver));
    }

    /**
     * Empty holder with a private constructor; it has no members.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
