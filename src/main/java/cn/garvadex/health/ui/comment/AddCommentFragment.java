/*
 * Screen for writing a comment: the fragment inflates its data-bound layout, sets up a
 * three-column picture grid and passes the article and crop ids from its arguments to a lazily
 * created AddCommentViewModel, which holds all form state. The adapter's head and foot rows bind
 * to that same view model, and PictureItemClickListener handles taps on its items. Tapping submit
 * asks the view model for a request LiveData and reacts to its progress, success and error
 * callbacks. A process-wide LiveDataRegistry map, keyed by class, carries the screen title and the
 * publish result out and the chosen Disease in. The factory field must be set before the view
 * model is first read.
 */
package cn.garvadex.health.ui.comment;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.FragmentAddCommentBinding;
import cn.garvadex.health.databinding.ItemAddCommentFootBinding;
import cn.garvadex.health.databinding.ItemAddCommentHeadBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.Disease;
import cn.garvadex.health.repository.model.PublishSuccess;
import cn.garvadex.health.repository.model.Title;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.ItemBindListener;
import cn.garvadex.health.util.StatusObserver;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.resource.Resource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public final class AddCommentFragment extends BaseFragment implements SubcomponentMarker {
    /**
     * Property descriptors handed to the delegates; index 1 describes binding and is the one
     * setBinding and getBinding pass to bindingDelegate.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddCommentFragment.class),
                    "viewModel", "getViewModel()Lcn/garvadex/health/ui/comment/AddCommentViewModel;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddCommentFragment.class),
                    "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentAddCommentBinding;"))};
    public static final Companion Companion = new Companion();
    /**
     * Assigned from outside the class; getFactory throws UninitializedPropertyAccessException if
     * it is still null when the view model is first built.
     */
    public ViewModelProvider.Factory factory;
    /**
     * Built on the first getViewModel call rather than at construction, so the factory only has to
     * be set by then. ViewModelProviders scopes the instance to this fragment, so later calls
     * return the same view model and it survives configuration changes.
     */
    private final Lazy<AddCommentViewModel> viewModelDelegate = LazyKt.lazy(new ViewModelInitializer());
    private final BindingProperty bindingDelegate = BindingDelegates.autoCleared(this);
    /**
     * Created in the constructor, so it already has its click and bind listeners before any view
     * exists.
     */
    private final CommentPictureAdapter adapter;
    private HashMap findViewCache;

    public AddCommentFragment() {
        CommentPictureAdapter pictureAdapter = new CommentPictureAdapter();
        pictureAdapter.setOnItemClickAction(new PictureItemClickListener(pictureAdapter, this));
        // Gives head and foot rows the fragment's view model and this fragment as lifecycle owner,
        // so LiveData bound in those rows updates their views. Any other view type, or a holder
        // whose binding is not the expected class, is left untouched.
        pictureAdapter.setOnBindListener(new ItemBindListener() {
            @Override
            public void onBind(BindingViewHolder holder, int viewType) {
                ViewDataBinding binding;
                if (viewType == R.layout.item_add_comment_head) {
                    binding = holder.getBinding();
                    if (!(binding instanceof ItemAddCommentHeadBinding)) {
                        return;
                    }
                    ((ItemAddCommentHeadBinding) binding).setViewModel(getViewModel());
                } else {
                    if (viewType != R.layout.item_add_comment_foot) {
                        return;
                    }
                    binding = holder.getBinding();
                    if (!(binding instanceof ItemAddCommentFootBinding)) {
                        return;
                    }
                    ((ItemAddCommentFootBinding) binding).setViewModel(getViewModel());
                }
                // Reached only for a matched head or foot binding, because every other path
                // returns first.
                binding.setLifecycleOwner(AddCommentFragment.this);
            }
        });
        this.adapter = pictureAdapter;
    }

    /**
     * Resolves the factory through getFactory, so a missing factory fails here on first access.
     */
    private final class ViewModelInitializer implements Function0<AddCommentViewModel> {
        @Override
        public AddCommentViewModel invoke() {
            return ViewModelProviders.of((Fragment) AddCommentFragment.this, getFactory()).get(AddCommentViewModel.class);
        }
    }

    /**
     * Empty holder with a private constructor; its only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * These static accessors let PictureItemClickListener and the anonymous observers reach the
     * private adapter and view model.
     */
    public static final CommentPictureAdapter getAdapter(AddCommentFragment fragment) {
        return fragment.adapter;
    }

    public static final AddCommentViewModel getViewModelFor(AddCommentFragment fragment) {
        return fragment.getViewModel();
    }

    private final AddCommentViewModel getViewModel() {
        return this.viewModelDelegate.getValue();
    }

    /**
     * Does nothing when submit returns null, which happens while loading or when the text is empty
     * or longer than 300 characters; in those cases the view model has already shown a toast. Each
     * tap observes a new request LiveData, with the fragment as owner.
     */
    private final void observeSubmitResult() {
        LiveData<Resource<Boolean>> result = getViewModel().submit();
        if (result != null) {
            // StatusObserver takes three callbacks. The first marks the view model as loading,
            // which also sets canSubmit to false. The second handles success. The third receives
            // an error message.
            result.observe(this, new StatusObserver(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean data) {
                    getViewModel().setLoading(true);
                    showLoading();
                    return Unit.INSTANCE;
                }
            }, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean data) {
                    // Clearing loading reruns updateSubmitState, so canSubmit follows the text
                    // again.
                    getViewModel().setLoading(false);
                    showLoading(false);
                    CommonUtilKt.showToast(R.string.publish_success);
                    PublishSuccess success = new PublishSuccess();
                    // notify other screens through the shared LiveData registry
                    LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
                    // If the PublishSuccess entry already exists, postValue delivers the value to
                    // its observers later on the main thread. Otherwise a new LiveData holding the
                    // value is stored, and any observer that attaches afterwards receives it.
                    if (registry.getLiveDataMap().containsKey(PublishSuccess.class)) {
                        MutableLiveData successData = (MutableLiveData) registry.getLiveDataMap().get(PublishSuccess.class);
                        if (successData != null) {
                            successData.postValue(success);
                        }
                    } else {
                        MutableLiveData successData = new MutableLiveData();
                        successData.setValue(success);
                        registry.getLiveDataMap().put(PublishSuccess.class, successData);
                    }
                    // goBack runs only after the result has been placed in the registry.
                    AddCommentFragment.this.goBack();
                    return Unit.INSTANCE;
                }
            }, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String message) {
                    // On error the form stays open and submit is enabled again by the text rule;
                    // String.valueOf turns a null message into the text null for the log.
                    getViewModel().setLoading(false);
                    showLoading(false);
                    CommonUtilKt.logDebug(String.valueOf(message));
                    CommonUtilKt.showToast(message);
                    return Unit.INSTANCE;
                }
            }));
        }
    }

    /**
     * Must run before getBinding is used; onCreateView calls it right after inflating.
     */
    public final void setBinding(@NotNull FragmentAddCommentBinding binding) {
        this.bindingDelegate.setValue((Fragment) this, delegatedProperties[1], binding);
    }

    @Override
    public void clearCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }
    }

    public final ViewModelProvider.Factory getFactory() {
        // Reads the field once, so the null check and the return see the same value.
        ViewModelProvider.Factory current = this.factory;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        return current;
    }

    public final FragmentAddCommentBinding getBinding() {
        return (FragmentAddCommentBinding) this.bindingDelegate.getValue((Fragment) this, delegatedProperties[1]);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // A missing argument bundle or a missing key yields 0 for either id.
        int articleId = arguments != null ? arguments.getInt("ARTICLE_ID", 0) : 0;
        arguments = getArguments();
        int cropId = arguments != null ? arguments.getInt("CROP_ID", 0) : 0;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("articleId：");
        stringBuilder.append(articleId);
        CommonUtilKt.logDebug(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append("cropId：");
        stringBuilder.append(cropId);
        CommonUtilKt.logDebug(stringBuilder.toString());
        // Both ids are stored on the view model before the bindings are set up; the disease
        // chooser later reads cropId, and submit sends articleId.
        getViewModel().setArticleId(articleId);
        getViewModel().setCropId(cropId);
        FragmentAddCommentBinding binding = getBinding();
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddCommentFragment.this.goBack();
            }
        });
        RecyclerView recyclerView = binding.rvAddComment;
        // Three pictures per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView = binding.rvAddComment;
        recyclerView.setAdapter(this.adapter);
        recyclerView = binding.rvAddComment;
        CommonUtilKt.disableChangeAnimations(recyclerView);
        // The layout's handler runs observeSubmitResult, so every submit tap starts a new request
        // attempt.
        binding.setHandler(new ActionCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                observeSubmitResult();
                return Unit.INSTANCE;
            }
        }));
        binding.setViewModel(getViewModel());
        // With the fragment as lifecycle owner, LiveData values bound in the layout update the
        // views.
        binding.setLifecycleOwner(this);
        String str = getString(R.string.title_add_comment);
        Title title = new Title(str);
        // publish the screen title through the shared LiveData registry
        LiveDataRegistry titleRegistry = LiveDataRegistry.INSTANCE;
        // Same get-or-create pattern as for PublishSuccess: an existing entry gets postValue,
        // while a new one is created with setValue so an observer attaching later still receives
        // the title.
        if (titleRegistry.getLiveDataMap().containsKey(Title.class)) {
            MutableLiveData titleData = (MutableLiveData) titleRegistry.getLiveDataMap().get(Title.class);
            if (titleData != null) {
                titleData.postValue(title);
            }
        } else {
            MutableLiveData titleData = new MutableLiveData();
            titleData.setValue(title);
            titleRegistry.getLiveDataMap().put(Title.class, titleData);
        }
        // Observed with the view lifecycle owner, so the observer goes away with the view. Every
        // list change is passed to the adapter, including the initial empty list, which arrives on
        // the first observe.
        getViewModel().getPictures().observe(getViewLifecycleOwner(), new Observer<ArrayList<String>>() {
            @Override
            public final void onChanged(@Nullable ArrayList<String> pictures) {
                AddCommentFragment.getAdapter(AddCommentFragment.this).updatePictures(pictures);
            }
        });
        LiveDataRegistry liveDataRegistry = LiveDataRegistry.INSTANCE;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Handles a Disease placed in the registry. Null values are ignored, including the null
        // this observer posts back itself.
        Observer<Disease> diseaseObserver = new Observer<Disease>() {
            @Override
            public final void onChanged(@Nullable Disease disease) {
                if (disease != null) {
                    AddCommentFragment.getViewModelFor(AddCommentFragment.this).setDisease(disease);
                    // clear the shared value so the chosen disease is consumed only once
                    LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
                    if (registry.getLiveDataMap().containsKey(Disease.class)) {
                        MutableLiveData diseaseData = (MutableLiveData) registry.getLiveDataMap().get(Disease.class);
                        if (diseaseData != null) {
                            // This null is delivered later to this same observer and is skipped by
                            // the null check above.
                            diseaseData.postValue(null);
                        }
                    } else {
                        MutableLiveData diseaseData = new MutableLiveData();
                        diseaseData.setValue(null);
                        registry.getLiveDataMap().put(Disease.class, diseaseData);
                    }
                }
            }
        };
        // Observing an existing entry delivers any Disease already stored in it right away. When
        // there is no entry, an empty one is created, observed and stored, so a later setValue or
        // postValue on that entry reaches this screen.
        if (liveDataRegistry.getLiveDataMap().containsKey(Disease.class)) {
            MutableLiveData diseaseData = (MutableLiveData) liveDataRegistry.getLiveDataMap().get(Disease.class);
            if (diseaseData != null) {
                diseaseData.observe(viewLifecycleOwner, diseaseObserver);
            }
        } else {
            MutableLiveData diseaseData = new MutableLiveData();
            diseaseData.observe(viewLifecycleOwner, diseaseObserver);
            liveDataRegistry.getLiveDataMap().put(Disease.class, diseaseData);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1027 is the request code used when opening the image picker
        if (requestCode == 1027 && resultCode == -1) {
            // resultCode -1 is Activity.RESULT_OK. A null intent passes null, which addPictures
            // ignores.
            getViewModel().addPictures(data != null ? data.getStringArrayListExtra("MORE_RESULT") : null);
        }
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; the binding is stored before its root is
        // returned, so onActivityCreated can read it.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_add_comment, container, false);
        FragmentAddCommentBinding binding = (FragmentAddCommentBinding) inflated;
        setBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
