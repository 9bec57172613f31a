/*
 * Binds the book search screen. A text box stays in two-way sync with the view model's keyword
 * LiveData, and two chip groups are filled from the view model's hot and history lists. Two
 * Boolean LiveData values control visibility, and eight clickable views forward to four callbacks.
 * Five LiveData values sit in observer slots 0 to 4, each with its own dirty bit, and the setters
 * add higher bits; executeBindings re-reads a LiveData only when its slot bit, the view-model bit
 * or the full-pass bit is set. The text watcher and the click listeners are attached once, on the
 * full pass that the constructor requests.
 */
package cn.garvadex.health.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.design.chip.ChipGroup;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.BindingAdaptersKt;
import cn.garvadex.health.util.PressListenerHolder;

import com.rd.PageIndicatorView;

public class FragmentBookBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These seven views have no binding tag and are found by id. Each value is the view's
        // index, 13 to 19, in the array that mapBindings returns.
        sViewsWithIds.put(com.alvatec.imagepicker.R.id.toolbar, 13);
        sViewsWithIds.put(cn.garvadex.health.R.id.textView16, 14);
        sViewsWithIds.put(cn.garvadex.health.R.id.tv_hot_title, 15);
        sViewsWithIds.put(cn.garvadex.health.R.id.ad_container, 16);
        sViewsWithIds.put(cn.garvadex.health.R.id.pv_ad, 17);
        sViewsWithIds.put(cn.garvadex.health.R.id.iv_search, 18);
        sViewsWithIds.put(cn.garvadex.health.R.id.guideline3, 19);
    }

    // views
    @NonNull
    public final ViewPager adContainer;
    @NonNull
    public final ChipGroup historyChips;
    @NonNull
    public final ChipGroup hotChips;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final ImageView micIcon;
    @NonNull
    public final ImageView clearHistoryIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final PageIndicatorView pvAd;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView firstTag;
    @NonNull
    public final TextView secondTag;
    @NonNull
    public final TextView thirdTag;
    @NonNull
    public final TextView fourthTag;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView hotTitle;
    // variables
    @Nullable
    private ActionCallback cancelAction;
    @Nullable
    private ActionCallback searchAction;
    @Nullable
    private ActionCallback clearAction;
    @Nullable
    private String keyword;
    @Nullable
    private ActionCallback backAction;
    @Nullable
    private cn.garvadex.health.ui.book.BookViewModel viewModel;
    @Nullable
    private ActionCallback prevAction;
    // listeners
    @Nullable
    private final View.OnClickListener firstTagListener;
    @Nullable
    private final View.OnClickListener fourthTagListener;
    @Nullable
    private final View.OnClickListener secondTagListener;
    @Nullable
    private final View.OnClickListener closeIconListener;
    @Nullable
    private final View.OnClickListener clearHistoryIconListener;
    @Nullable
    private final View.OnClickListener deleteIconListener;
    @Nullable
    private final View.OnClickListener thirdTagListener;
    @Nullable
    private final View.OnClickListener micIconListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener keywordListener = new android.databinding.InverseBindingListener() {
        // This is the reverse half of the keyword sync. On each text change it copies the box's
        // current text into viewModel.getKeyword(), and it does nothing if the view model or that
        // LiveData is null. The setValue call fires slot 3, so the next pass writes the same text
        // back to the box.
        @Override
        public void onChange() {
            // Inverse of viewModel.getKeyword()
            String viewmodelKeywordGetValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            cn.garvadex.health.ui.book.BookViewModel viewModel = FragmentBookBinding.this.viewModel;
            if (viewModel != null) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> viewmodelKeyword = viewModel.getKeyword();
                if (viewmodelKeyword != null) {
                    viewmodelKeyword.setValue(viewmodelKeywordGetValue);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x10 are LiveData slots 0 to 4. The rest are 0x20 backAction, 0x40 prevAction,
     * 0x200 searchAction, 0x400 clearAction, 0x800 viewModel and 0x1000 full pass. The field
     * starts at -1 so every bit is pending until the constructor's invalidateAll sets 0x1000.
     */
    private long dirtyFlags = -1;

    public FragmentBookBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observer slots that executeBindings uses with
        // updateLiveDataRegistration.
        super(bindingComponent, root, 5);
        // Twenty views are collected, at indexes 0 to 19. Views located by binding tag have that
        // tag cleared after lookup. Views listed in sViewsWithIds are used as found.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.adContainer = (ViewPager) bindings[16];
        this.historyChips = (ChipGroup) bindings[2];
        this.historyChips.setTag(null);
        this.hotChips = (ChipGroup) bindings[4];
        this.hotChips.setTag(null);
        this.searchInput = (AppCompatEditText) bindings[1];
        this.searchInput.setTag(null);
        this.emptyGroup = (Group) bindings[3];
        this.emptyGroup.setTag(null);
        this.guideline = (Guideline) bindings[19];
        this.deleteIcon = (ImageView) bindings[11];
        this.deleteIcon.setTag(null);
        this.micIcon = (ImageView) bindings[12];
        this.micIcon.setTag(null);
        this.clearHistoryIcon = (ImageView) bindings[9];
        this.clearHistoryIcon.setTag(null);
        this.closeIcon = (ImageView) bindings[10];
        this.closeIcon.setTag(null);
        this.searchIcon = (ImageView) bindings[18];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pvAd = (PageIndicatorView) bindings[17];
        this.titleText = (TextView) bindings[14];
        this.firstTag = (TextView) bindings[5];
        this.firstTag.setTag(null);
        this.secondTag = (TextView) bindings[6];
        this.secondTag.setTag(null);
        this.thirdTag = (TextView) bindings[7];
        this.thirdTag.setTag(null);
        this.fourthTag = (TextView) bindings[8];
        this.fourthTag.setTag(null);
        this.toolbar = (Toolbar) bindings[13];
        this.hotTitle = (TextView) bindings[15];
        setRootTag(root);
        // listeners
        firstTagListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Each listener's number becomes the sourceId case in _internalCallbackOnClick: 1 to 4 are
        // the four tags, 5 is clear history, 6 close, 7 delete and 8 mic.
        fourthTagListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        secondTagListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        closeIconListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        clearHistoryIconListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        deleteIconListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        thirdTagListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        micIconListener = new android.databinding.generated.callback.OnClickListener(this, 8);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unmatched id returns false, which tells the caller this layout has no such variable.
        if (18 == variableId) {
            setBackAction((ActionCallback) variable);
        } else if (28 == variableId) {
            setPrevAction((ActionCallback) variable);
        } else if (102 == variableId) {
            setKeyword((java.lang.String) variable);
        } else if (82 == variableId) {
            setCancelAction((ActionCallback) variable);
        } else if (23 == variableId) {
            setSearchAction((ActionCallback) variable);
        } else if (19 == variableId) {
            setClearAction((ActionCallback) variable);
        } else if (104 == variableId) {
            setViewModel((cn.garvadex.health.ui.book.BookViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBackAction(@Nullable ActionCallback BackAction) {
        this.backAction = BackAction;
        synchronized(this) {
            // This bit, like 0x40, 0x200 and 0x400, lies outside every mask in executeBindings, so
            // the rebind changes no view. The click handlers read the callback fields only when a
            // click happens.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setPrevAction(@Nullable ActionCallback PrevAction) {
        this.prevAction = PrevAction;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setKeyword(@Nullable java.lang.String Keyword) {
        this.keyword = Keyword;
    }
    public void setCancelAction(@Nullable ActionCallback CancelAction) {
        this.cancelAction = CancelAction;
    }
    public void setSearchAction(@Nullable ActionCallback SearchAction) {
        this.searchAction = SearchAction;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setClearAction(@Nullable ActionCallback ClearAction) {
        this.clearAction = ClearAction;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setViewModel(@Nullable cn.garvadex.health.ui.book.BookViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x800 is part of every per-LiveData mask. The next pass therefore re-reads all five
            // LiveData from the new view model and points each observer slot at them.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Slot 0 is
        // getClearHistoryVisible(), 1 getHotList(), 2 getHistoryList(), 3 getKeyword() and 4
        // getEmptyVisible(). Each handler below sets the bit for its slot.
        switch (localFieldId) {
            case 0 :
                return onBooleanChanged((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onListChanged((android.arch.lifecycle.MediatorLiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 2 :
                return onHotListChanged((android.arch.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 3 :
                return onKeywordChanged((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onFlagChanged((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanChanged(android.arch.lifecycle.LiveData<java.lang.Boolean> Boolean, int fieldId) {
        // fieldId 0 means the whole value changed, and returning true asks the base class for a
        // rebind. The four handlers below follow the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onListChanged(android.arch.lifecycle.MediatorLiveData<java.util.List<java.lang.String>> List, int fieldId) {
        // Slot 1 is registered with getHotList(), so bit 0x2 drives the hot chip group.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHotListChanged(android.arch.lifecycle.LiveData<java.util.List<java.lang.String>> HotList, int fieldId) {
        // Slot 2 is registered with getHistoryList(), so bit 0x4 drives the history chip group.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onKeywordChanged(android.arch.lifecycle.MutableLiveData<java.lang.String> Keyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(android.arch.lifecycle.LiveData<java.lang.Boolean> Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits under one lock keeps any bit set during the pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean viewmodelFlagGetValue = null;
        java.util.List<java.lang.String> viewmodelHotListGetValue = null;
        ActionCallback backAction = this.backAction;
        java.lang.Boolean viewmodelKeyFlagGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewmodelKeyword = null;
        java.lang.String viewmodelKeywordGetValue = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewmodelFlag = null;
        ActionCallback prevAction = this.prevAction;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewmodelKeyFlag = null;
        java.util.List<java.lang.String> viewmodelListGetValue = null;
        cn.garvadex.health.ui.book.BookViewModel viewModel = this.viewModel;
        android.arch.lifecycle.LiveData<java.util.List<java.lang.String>> viewmodelHistoryList = null;
        PressListenerHolder viewmodelHistoryLongListener = null;
        android.arch.lifecycle.MediatorLiveData<java.util.List<java.lang.String>> viewmodelList = null;
        PressListenerHolder viewmodelKeyClickListener = null;
        PressListenerHolder viewmodelHistoryClickListener = null;

        // 0x181f is the union of the five masks below. Each mask is 0x1800 (full pass or new view
        // model) plus one slot bit. For example, a keyword edit sets only 0x8, so only the 0x1808
        // branch runs and only the text box is updated.
        if ((dirtyFlags & 0x181fL) != 0) {
            if ((dirtyFlags & 0x1801L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getClearHistoryVisible()
                    viewmodelKeyFlag = viewModel.getClearHistoryVisible();
                }
                // With no view model the slot is registered with null, which drops any previous
                // observer, and the value passed on stays null.
                updateLiveDataRegistration(0, viewmodelKeyFlag);

                if (viewmodelKeyFlag != null) {
                    // read viewModel.getClearHistoryVisible().getValue()
                    viewmodelKeyFlagGetValue = viewmodelKeyFlag.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                // The click and long-click listeners are read in the same branch as the history
                // list. They are refreshed only when that list's bit or the view-model bit is set.
                if (viewModel != null) {
                    // read viewModel.getHistoryClickListener()
                    viewmodelHistoryClickListener = viewModel.getHistoryClickListener();
                    // read viewModel.getHistoryList()
                    viewmodelHistoryList = viewModel.getHistoryList();
                    // read viewModel.getHistoryLongClickListener()
                    viewmodelHistoryLongListener = viewModel.getHistoryLongClickListener();
                }
                updateLiveDataRegistration(2, viewmodelHistoryList);

                if (viewmodelHistoryList != null) {
                    // read viewModel.getHistoryList().getValue()
                    viewmodelListGetValue = viewmodelHistoryList.getValue();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                // The hot click listener is likewise re-read only together with the hot list.
                if (viewModel != null) {
                    // read viewModel.getHotClickListener()
                    viewmodelKeyClickListener = viewModel.getHotClickListener();
                    // read viewModel.getHotList()
                    viewmodelList = viewModel.getHotList();
                }
                updateLiveDataRegistration(1, viewmodelList);

                if (viewmodelList != null) {
                    // read viewModel.getHotList().getValue()
                    viewmodelHotListGetValue = viewmodelList.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getKeyword()
                    viewmodelKeyword = viewModel.getKeyword();
                }
                updateLiveDataRegistration(3, viewmodelKeyword);

                if (viewmodelKeyword != null) {
                    // read viewModel.getKeyword().getValue()
                    viewmodelKeywordGetValue = viewmodelKeyword.getValue();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getEmptyVisible()
                    viewmodelFlag = viewModel.getEmptyVisible();
                }
                updateLiveDataRegistration(4, viewmodelFlag);

                if (viewmodelFlag != null) {
                    // read viewModel.getEmptyVisible().getValue()
                    viewmodelFlagGetValue = viewmodelFlag.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // The list and listeners passed here are null when the view model is null. The list is
            // also null when the LiveData holds no value.
            BindingAdaptersKt.bindChipGroupWithLongPress(this.historyChips, viewmodelListGetValue, viewmodelHistoryClickListener, viewmodelHistoryLongListener);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            BindingAdaptersKt.bindChipGroup(this.hotChips, viewmodelHotListGetValue, viewmodelKeyClickListener);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // The library adapter leaves the box as it is when the new text matches the current
            // text. This stops the echo from keywordListener from rewriting the box while the user
            // types.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewmodelKeywordGetValue);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // The watcher is attached once, on the full pass. The three null arguments mean no
            // plain before, on or after callbacks; only the reverse listener runs, on every text
            // change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, keywordListener);
            this.deleteIcon.setOnClickListener(deleteIconListener);
            this.micIcon.setOnClickListener(micIconListener);
            this.clearHistoryIcon.setOnClickListener(clearHistoryIconListener);
            this.closeIcon.setOnClickListener(closeIconListener);
            this.firstTag.setOnClickListener(firstTagListener);
            this.secondTag.setOnClickListener(secondTagListener);
            this.thirdTag.setOnClickListener(thirdTagListener);
            this.fourthTag.setOnClickListener(fourthTagListener);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            BindingAdaptersKt.setVisibleIfTrue(this.emptyGroup, viewmodelFlagGetValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            BindingAdaptersKt.setVisibleIfTrue(this.clearHistoryIcon, viewmodelKeyFlagGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Eight sources share four callbacks. Tags 1 and 2 and the delete icon (7) go to
        // searchAction, and tags 3 and 4 and the mic icon (8) go to prevAction. Clear history (5)
        // goes to clearAction and close (6) goes to backAction. A null callback makes its click do
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ActionCallback searchAction = this.searchAction;
                if (searchAction != null) {
                    searchAction.onClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ActionCallback searchAction = this.searchAction;
                if (searchAction != null) {
                    searchAction.onClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ActionCallback prevAction = this.prevAction;
                if (prevAction != null) {
                    prevAction.onClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                ActionCallback prevAction = this.prevAction;
                if (prevAction != null) {
                    prevAction.onClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                ActionCallback clearAction = this.clearAction;
                if (clearAction != null) {
                    clearAction.onClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                ActionCallback backAction = this.backAction;
                if (backAction != null) {
                    backAction.onClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                ActionCallback searchAction = this.searchAction;
                if (searchAction != null) {
                    searchAction.onClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                ActionCallback prevAction = this.prevAction;
                if (prevAction != null) {
                    prevAction.onClick();
                }
                break;
            }
        }
    }
}
