/*
 * Shows two text lines from a ContributionViewModel. firstLine is built from its cropTypeText and
 * cropName LiveData, and secondLine from its diseaseTypeText and diseaseName LiveData, each pair
 * going to TextBindings.setLabeledText. setViewModel sets bit 0x10, and executeBindings re-reads
 * the four LiveData objects and registers observers on them in local slots 0 to 3. When one of
 * them changes, onFieldChange maps its slot to a handler that sets the matching bit 0x1 to 0x8.
 * Only the line that depends on that LiveData is then rewritten.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.contribution.ContributionViewModel;
import cn.garvadex.health.util.TextBindings;

public class ContributionBinding2 extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Three views (divider, avatar, icon) are found by id and land in slots 3, 4 and 5, while
     * slots 0 to 2 come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView firstLine;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView secondLine;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private ContributionViewModel viewModel;

    /**
     * Bit 0x1 is slot 0 (diseaseName), 0x2 is slot 1 (cropTypeText), 0x4 is slot 2 (cropName), 0x8
     * is slot 3 (diseaseTypeText), 0x10 is the view model and 0x20 is a full refresh. Starts with
     * all bits set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_1, 3);
        sViewsWithIds.put(R.id.imageView10, 4);
        sViewsWithIds.put(R.id.imageView11, 5);
    }

    public ContributionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 reserves four observed-field slots, matching the registration slots 0 to 3 used in
        // executeBindings.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The three id-found views are not given setTag(null), unlike the tagged views below.
        this.avatar = (ImageView) bindings[4];
        this.icon = (ImageView) bindings[5];
        this.divider = (View) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLine = (TextView) bindings[1];
        this.firstLine.setTag(null);
        this.secondLine = (TextView) bindings[2];
        this.secondLine.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only one variable id is accepted; anything else returns false.
        if (104 == variableId) {
            setViewModel((ContributionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ContributionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is diseaseName, 1
        // cropTypeText, 2 cropName and 3 diseaseTypeText. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onSubtitleChanged((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onNoteChanged((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onTagChanged((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelTitle, int fieldId) {
        // Only fieldId 0 is handled. Returning true reports a change that needs a rebind, and
        // false ignores the event.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSubtitleChanged(android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onNoteChanged(android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelNote, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTagChanged(android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelTag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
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
        java.lang.String viewModelDiseaseTypeTextGetValue = null;
        java.lang.String viewModelSubtitleGetValue = null;
        java.lang.String viewModelDiseaseNameGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelDiseaseName = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelDiseaseType = null;
        java.lang.String viewModelTitleGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitle = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        ContributionViewModel viewModel = this.viewModel;

        // 0x3f covers all six bits, so any dirty bit enters this block, and the two inner masks
        // then split the work per line.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x39 = 0x1 | 0x8 | 0x10 | 0x20, which means diseaseName or diseaseTypeText changed,
            // the view model was replaced, or a full refresh was requested.
            if ((dirtyFlags & 0x39L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.diseaseName
                        viewModelDiseaseName = viewModel.getDiseaseName();
                        // read viewModel.diseaseTypeText
                        viewModelDiseaseType = viewModel.getDiseaseTypeText();
                    }
                    // Runs even when viewModel is null; registering null in a slot drops the
                    // observer on whatever LiveData that slot held, so an old view model stops
                    // driving this binding.
                    updateLiveDataRegistration(0, viewModelDiseaseName);
                    updateLiveDataRegistration(3, viewModelDiseaseType);


                // A null LiveData, or one holding no value, leaves the text null.
                if (viewModelDiseaseName != null) {
                    // read viewModel.diseaseName.getValue()
                    viewModelDiseaseNameGetValue = viewModelDiseaseName.getValue();
                }
                if (viewModelDiseaseType != null) {
                    // read viewModel.diseaseTypeText.getValue()
                    viewModelDiseaseTypeTextGetValue = viewModelDiseaseType.getValue();
                }
            }
            // 0x36 = 0x2 | 0x4 | 0x10 | 0x20, the firstLine inputs. Example: a cropName change
            // sets 0x4 via slot 2; 0x36 & 0x4 is nonzero and 0x39 & 0x4 is zero, so only firstLine
            // is rewritten.
            if ((dirtyFlags & 0x36L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cropTypeText
                        viewModelSubtitle = viewModel.getCropTypeText();
                        // read viewModel.cropName
                        viewModelTitle = viewModel.getCropName();
                    }
                    updateLiveDataRegistration(1, viewModelSubtitle);
                    updateLiveDataRegistration(2, viewModelTitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.cropTypeText.getValue()
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
                if (viewModelTitle != null) {
                    // read viewModel.cropName.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x36L) != 0) {

            // The type text goes first and the name second, the same argument order as the
            // secondLine call below.
            TextBindings.setLabeledText(this.firstLine, viewModelSubtitleGetValue, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            TextBindings.setLabeledText(this.secondLine, viewModelDiseaseTypeTextGetValue, viewModelDiseaseNameGetValue);
        }
    }
}
