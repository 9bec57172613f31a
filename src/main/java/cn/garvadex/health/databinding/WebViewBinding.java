/*
 * Binds a web page screen: the toolbar title, a progress bar's progress and visibility, and a web
 * view reached by id. Each setter stores its value, raises its own dirty bit and requests a
 * rebind. executeBindings applies only the values whose bit, or the full-invalidation bit 0x8, is
 * set.
 */
package cn.garvadex.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.garvadex.health.R;
import cn.garvadex.health.util.BindingAdaptersKt;
import cn.garvadex.health.widget.SherlockWebView;

public class WebViewBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 3 follows the root at 0, the toolbar at 1 and the progress bar at 2. The web view
        // is found by id, so it is not tag-cleared in the constructor.
        sViewsWithIds.put(R.id.webview, 3);
    }
    // views
    @NonNull
    private final FrameLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SherlockWebView webView;
    // variables
    @Nullable
    private Boolean indeterminate;
    @Nullable
    private String title;
    @Nullable
    private Integer progress;

    public WebViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        this.webView = (SherlockWebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each branch matches one of the three variable ids. Any other id returns false.
        if (36 == variableId) {
            setIndeterminate((Boolean) variable);
        }
        else if (98 == variableId) {
            setTitle((String) variable);
        }
        else if (67 == variableId) {
            setProgress((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    public void setIndeterminate(@Nullable Boolean Indeterminate) {
        this.indeterminate = Indeterminate;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setProgress(@Nullable Integer Progress) {
        this.progress = Progress;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean viewModelIndeterminate = indeterminate;
        String viewModelTitle = title;
        int viewModelProgressProgress2 = 0;
        Integer viewModelProgress = progress;

        // Each mask pairs a variable's bit with 0x8: indeterminate 0x9, title 0xa, progress 0xc.
        // For example, setTitle alone leaves 0x2, so only the toolbar title changes. After
        // invalidateAll (0x8), all three are applied.
        final long fieldIndeterminate = dirtyFlags & 0x9L;
        final long fieldTitle = dirtyFlags & 0xaL;
        final long fieldProgress = dirtyFlags & 0xcL;

        if (fieldProgress != 0) {
            // safeUnbox turns a null progress into 0, so clearing progress resets the bar to 0
            // rather than failing on unboxing.
            viewModelProgressProgress2 = ViewDataBinding.safeUnbox(viewModelProgress);
        }
        if (fieldProgress != 0) {
            this.progressBar.setProgress(viewModelProgressProgress2);
        }
        if (fieldIndeterminate != 0) {
            // The bar's visibility is driven by indeterminate through setGoneIfTrue, and a null
            // value is passed through unchanged.
            BindingAdaptersKt.setGoneIfTrue(this.progressBar, viewModelIndeterminate);
        }
        if (fieldTitle != 0) {
            // The title is applied under its own bit or a full bind, and a null title is passed
            // straight to the toolbar.
            this.toolbar.setTitle(viewModelTitle);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): indeterminate
        flag 1 (0x2L): title
        flag 2 (0x4L): progress
        flag 3 (0x8L): null
    flag mapping end*/
}
