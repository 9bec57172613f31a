/*
 * Binds a CoordinatorLayout holding a collapsing app bar with a ViewPager and page indicator, a
 * toolbar, an article RecyclerView and a MaterialButton. Its one active binding is the button's
 * click. The constructor wraps this binding in an OnClickListener, the first rebind attaches it,
 * and a click reaches _internalCallbackOnClick, which calls onClick on whatever presenter is set
 * at that moment. The view model is stored, but no view reads it during a rebind.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.button.MaterialButton;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.details.article.DetailsArticleViewModel;
import cn.garvadex.health.util.ActionCallback;

import com.rd.PageIndicatorView;

public class FragmentDetailsArticleBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final PageIndicatorView pageIndicator;
    @NonNull
    public final RecyclerView rvArticle;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final CoordinatorLayout coordinator;
    /**
     * Kept private, and found at slot 1 by its binding tag because it has no id entry.
     */
    @NonNull
    private final MaterialButton button;
    @Nullable
    private final View.OnClickListener mCallback71;
    /**
     * Bits: 1 means the presenter changed and 4 means a full invalidation. The value is -1 until
     * the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private DetailsArticleViewModel mViewModel;
    @Nullable
    private ActionCallback mPresenter;

    static {
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.pv_head, 5);
        sViewsWithIds.put(com.alvatec.imagepicker.R.id.toolbar, 6);
        sViewsWithIds.put(R.id.rv_article, 7);
    }

    public FragmentDetailsArticleBinding(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0, the button at 1, and the ids at 2 to 7 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[2];
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Tags on the root and the button are cleared once mapBindings has used them to locate
        // those views.
        this.coordinator.setTag(null);
        this.button = (MaterialButton) bindings[1];
        this.button.setTag(null);
        this.pageIndicator = (PageIndicatorView) bindings[5];
        this.rvArticle = (RecyclerView) bindings[7];
        this.toolbar = (Toolbar) bindings[6];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[3];
        this.viewPager = (ViewPager) bindings[4];
        setRootTag(root);
        // listeners
        mCallback71 = new OnClickListener(this, 1);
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 104 selects the view model and id 3 the presenter; other ids return false.
        if (104 == variableId) {
            setViewModel((DetailsArticleViewModel) variable);
        } else if (3 == variableId) {
            setPresenter((ActionCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only, with no dirty bit and no rebind.
     */
    public void setViewModel(@Nullable DetailsArticleViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Sets bit 1, which no mask in executeBindings tests, so the requested rebind changes no view.
     * The new presenter takes effect on the next click.
     */
    public void setPresenter(@Nullable ActionCallback Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionCallback presenter = mPresenter;

        // Only bit 4 reaches this line, so the listener is attached after construction or
        // invalidateAll, not on presenter changes.
        if ((dirtyFlags & 4) != 0) {

            this.button.setOnClickListener(mCallback71);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        ActionCallback presenter = mPresenter;


        // With a null presenter the click is ignored. Otherwise onClick runs on the presenter
        // current at click time.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onClick();
        }
    }
}
