/*
 * Binds a detail screen whose collapsing toolbar title, header image and floating action button
 * image follow three LiveData values from a DetailsConditionViewModel. executeBindings fetches
 * each LiveData from the view model, registers it in observer slots 0 to 2, and pushes its current
 * value to its view. When a LiveData changes, onFieldChange routes the slot to a handler that sets
 * that slot's dirty bit, so the next rebind refreshes just that view. Clicking the header image
 * calls the presenter's dispatchPressed with the current value of the same LiveData that supplies
 * that image.
 */
package cn.garvadex.health.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.details.condition.DetailsConditionViewModel;
import cn.garvadex.health.util.ImageLoadUtils;
import cn.garvadex.health.util.PressListenerHolder;

public class FragmentDetailsConditionBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView rvDisease;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final View view;
    @NonNull
    private final CoordinatorLayout coordinator;
    @Nullable
    private final View.OnClickListener mCallback74;
    /**
     * Bits: 1 is slot 0 (getYourPics), 2 is slot 1 (getTitle), 4 is slot 2 (getCropName), 8 is the
     * presenter, 16 is the view model, and 32 is a full invalidation.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private DetailsConditionViewModel mViewModel;
    @Nullable
    private PressListenerHolder mPresenter;

    static {
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(com.alvatec.imagepicker.R.id.toolbar, 6);
        sViewsWithIds.put(R.id.rv_disease, 7);
    }

    public FragmentDetailsConditionBinding(@NonNull DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // The 3 is the number of observed fields, matching the three LiveData slots used with
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3);
        // Eight slots. The views at 1, 2 and 3 have no id entry and are found by their binding
        // tags, which are cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[4];
        this.fab = (FloatingActionButton) bindings[3];
        this.fab.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.rvDisease = (RecyclerView) bindings[7];
        this.toolbar = (Toolbar) bindings[6];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[1];
        this.toolbarLayout.setTag(null);
        this.view = (View) bindings[5];
        setRootTag(root);
        // listeners
        mCallback74 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 65 selects the presenter and id 104 the view model; other ids return false.
        if (65 == variableId) {
            setPresenter((PressListenerHolder) variable);
        } else if (104 == variableId) {
            setViewModel((DetailsConditionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 16, which every refresh mask includes, so a new view model re-reads and
     * re-registers all three LiveData values.
     */
    public void setViewModel(@Nullable DetailsConditionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    /**
     * Bit 8 is in no mask, so a new presenter updates no view. The click handler reads mPresenter
     * when the click happens.
     */
    public void setPresenter(@Nullable PressListenerHolder Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is getYourPics, 1 is
        // getTitle and 2 is getCropName.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStatus((MediatorLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((MediatorLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelStatus(MediatorLiveData<String> ViewModelStatus, int fieldId) {
        // fieldId 0 signals a change to the whole value. Only then is bit 1 set and true returned,
        // which lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MediatorLiveData<String> ViewModelTitle, int fieldId) {
        // Same rule for the title slot, marking bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(LiveData<String> ViewModelSubtitle, int fieldId) {
        // Same rule for the crop name slot, marking bit 4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PressListenerHolder presenter = mPresenter;
        String viewModelSubtitleGetValue = null;
        String viewModelStatusGetValue = null;
        MediatorLiveData<String> viewModel = null;
        LiveData<String> viewModelSubtitle = null;
        DetailsConditionViewModel viewModel1 = mViewModel;
        String viewModelTitleGetValue = null;

        // Mask 55 is 1|2|4|16|32, so any LiveData, view model or full change enters this block. A
        // presenter-only change (bit 8) skips it.
        if ((dirtyFlags & 55) != 0) {


            // Mask 49 is 1|16|32. Example: after the getYourPics LiveData changes, the flags are
            // 1, so only this branch and the header image update at the end run.
            if ((dirtyFlags & 49) != 0) {

                // With no view model the LiveData stays null, and registering null in slot 0 drops
                // any earlier observer.
                if (viewModel1 != null) {
                    // read viewModel.b()
                    viewModel = viewModel1.getYourPics();
                }


                // read viewModel.b()
                updateLiveDataRegistration(0, viewModel);


                if (viewModel != null) {
                    // read viewModel.b().getValue()
                    viewModelStatusGetValue = viewModel.getValue();
                }
            }
            // The local viewModel is reused here for the title LiveData. The earlier value has
            // already been copied into viewModelStatusGetValue.
            if ((dirtyFlags & 50) != 0) {

                if (viewModel1 != null) {
                    // read viewModel.e()
                    viewModel = viewModel1.getTitle();
                }


                // read viewModel.e()
                updateLiveDataRegistration(1, viewModel);


                if (viewModel != null) {
                    // read viewModel.e().getValue()
                    viewModelTitleGetValue = viewModel.getValue();
                }
            }
            // Mask 52 is 4|16|32. This value feeds the floating action button's image below.
            if ((dirtyFlags & 52) != 0) {

                if (viewModel1 != null) {
                    // read viewModel.f()
                    viewModelSubtitle = viewModel1.getCropName();
                }


                // read viewModel.f()
                updateLiveDataRegistration(2, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.f().getValue()
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
            }
        }

        // The fab's image comes from getCropName's value, which is null when there is no view
        // model or no value yet.
        if ((dirtyFlags & 52) != 0) {

            ImageLoadUtils.loadImage(this.fab, viewModelSubtitleGetValue);
        }
        // Bit 32 comes only from invalidateAll, so the click listener is attached once per full
        // invalidation.
        if ((dirtyFlags & 32) != 0) {

            this.imageView.setOnClickListener(mCallback74);
        }
        if ((dirtyFlags & 49) != 0) {

            ImageLoadUtils.loadImage(this.imageView, viewModelStatusGetValue);
        }
        if ((dirtyFlags & 50) != 0) {

            this.toolbarLayout.setTitle(viewModelTitleGetValue);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        PressListenerHolder presenter = mPresenter;
        // viewModel
        DetailsConditionViewModel viewModel = mViewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // viewModel.b() != null
        boolean viewModelB1JavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // presenter != null && viewModel != null
        boolean presenterJavaLangObjectNullViewModelJavaLangObjectNull = false;
        // viewModel.b().getValue()
        java.lang.String viewModelB1GetValue = null;
        // viewModel.b()
        MediatorLiveData<String> viewModelB1 = null;


        // Both the presenter and the view model must be set, and getYourPics must return a
        // LiveData. Its current value, possibly null, is then passed to dispatchPressed; otherwise
        // the click is dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        presenterJavaLangObjectNullViewModelJavaLangObjectNull = (presenterJavaLangObjectNull) && (viewModelJavaLangObjectNull);
        if (presenterJavaLangObjectNullViewModelJavaLangObjectNull) {


                // read viewModel.b()
                viewModelB1 = viewModel.getYourPics();
            viewModelB1JavaLangObjectNull = (viewModelB1) != (null);
            if (viewModelB1JavaLangObjectNull) {


                // read viewModel.b().getValue()
                viewModelB1GetValue = viewModelB1.getValue();


                presenter.dispatchPressed(viewModelB1GetValue);
            }
        }
    }
}
