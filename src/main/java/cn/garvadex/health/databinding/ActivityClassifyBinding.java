/*
 * Binds the classify screen's layout to a ClassifyViewModel and a set of click callbacks. Each
 * setter stores its value, sets one bit in dirtyFlags and requests a rebind. Changes to the view
 * model's LiveData come back through onFieldChange, which sets the bit for status text, enablement
 * or crop name. executeBindings takes and clears the bits under the lock, re-reads only the
 * LiveData whose own bit or the view-model bit is set, and then pushes the values into the views.
 * Each click listener carries a numeric source id, and _internalCallbackOnClick maps that id to
 * the stored callback at click time.
 */
package cn.garvadex.health.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.button.MaterialButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.classify.ClassifyViewModel;
import cn.garvadex.health.util.ActionCallback;
import cn.garvadex.health.util.ImageLoadUtils;

/**
 * Implements the generated click Listener so that every listener created in the constructor calls
 * back into _internalCallbackOnClick with its own source id.
 */
public class ActivityClassifyBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds =  new SparseIntArray();

    static {
        viewsWithIds.put(R.id.rv_crop, 6);
    }

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final TextView labelView;

    /**
     * These listeners are created once in the constructor and attached only on a full rebind; the
     * number given to each at creation decides which case of _internalCallbackOnClick it reaches.
     */
    @Nullable
    private final View.OnClickListener onImageClickListener;

    @Nullable
    private final View.OnClickListener onCameraClickListener;

    @Nullable
    private final View.OnClickListener onSelectClickListener;

    @Nullable
    private final View.OnClickListener onSubmitClickListener;

    public ActivityClassifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull  View root) {

        // The 3 reserves observable slots 0 to 2, which the three updateLiveDataRegistration calls
        // in executeBindings use.
        super(bindingComponent, root, 3);

        // mapBindings returns one slot per view, 7 in all: the tagged views at their tag index,
        // plus rv_crop through viewsWithIds.
        final  Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);

        this.submitButton = (MaterialButton) bindings[2]; 
        // Clearing the tag removes the layout's binding marker once the view has been mapped; the
        // RecyclerView is located by id and carries no such marker.
        this.submitButton.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0]; 
        this.rootLayout.setTag(null);

        this.imageView = (ImageView) bindings[1]; 
        this.imageView.setTag(null);

        this.backView = (ImageView) bindings[3]; 
        this.backView.setTag(null);

        this.recyclerView = (RecyclerView) bindings[6]; 

        this.actionView = (TextView) bindings[4]; 
        this.actionView.setTag(null);

        this.labelView = (TextView) bindings[5]; 
        this.labelView.setTag(null);

        // Links the root view to this binding so the binding can be looked up again from the view.
        setRootTag(root);

        this.onImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);

        this.onCameraClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);

        this.onSelectClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);

        this.onSubmitClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);

        // Overwrites the initial -1 with the full-rebind bit 0x200, so the first executeBindings
        // reads every value and attaches the listeners.
        invalidateAll();
    }

    /**
     * LiveData reports a change with fieldId 0; that sets the crop-name bit 4 and returns true so
     * that a rebind follows. Any other field id is ignored and returns false.
     */
    private boolean onChangeText(LiveData<String> cropName, int fieldId) {

        switch (fieldId) {

            case 0 :

                synchronized (this) {

                    dirtyFlags |= 4L;
                }

                return true;

            default :

                return false;
        }
    }

    /**
     * Follows the same pattern as onChangeText but marks bit 2, the bit executeBindings tests
     * before it sets the submit button's enabled state.
     */
    private boolean onChangeEnabled(android.arch.lifecycle.MediatorLiveData<Boolean> canClassify, int fieldId) {

        switch (fieldId) {

            case 0 :

                synchronized (this) {

                    dirtyFlags |= 2L;
                }

                return true;

            default :

                return false;
        }
    }

    /**
     * Marks bit 1, which makes executeBindings re-read the status LiveData and put its text on the
     * submit button.
     */
    private boolean onChangeTitle(android.arch.lifecycle.MutableLiveData<String> statusText, int fieldId) {

        switch (fieldId) {

            case 0 :

                synchronized (this) {

                    dirtyFlags |= 1L;
                }

                return true;

            default :

                return false;
        }
    }

    /**
     * localFieldId is the slot that was passed to updateLiveDataRegistration: 0 is status text, 1
     * is can-classify and 2 is crop name. Each cast holds because executeBindings registers each
     * slot only with that LiveData type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0 :

                return onChangeTitle((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);

            case 1 :

                return onChangeEnabled((android.arch.lifecycle.MediatorLiveData<Boolean>) object, fieldId);

            case 2 :

                return onChangeText((LiveData<String>) object, fieldId);

            default :

                break;
        }

        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns true when the id is known; an unknown
     * id returns false and changes nothing. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        if (16 == variableId) {

            setOnImageClick((ActionCallback) variable);
        }
        else if (9 == variableId) {

            setOnCameraClick((ActionCallback) variable);
        }
        else if (42 == variableId) {

            setImageUrl((String) variable);
        }
        else if (65 == variableId) {

            setOnSelectClick((ActionCallback) variable);
        }
        else if (60 == variableId) {

            setOnSubmitClick((ActionCallback) variable);
        }
        else if (104 == variableId) {

            setViewModel((ClassifyViewModel) variable);
        }
        else {

            return false;
        }

        return true;
    }

    /**
     * The callback setters mark bits 8, 16, 64 and 128, but no test in executeBindings uses these
     * bits, so the call changes no view. The new callback still takes effect because
     * _internalCallbackOnClick reads the field at click time.
     */
    public void setOnImageClick(@Nullable ActionCallback onImageClick) {

        this.onImageClick = onImageClick;

        synchronized (this) {

            dirtyFlags |= 8L;
        }

        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setOnCameraClick(@Nullable ActionCallback onCameraClick) {

        this.onCameraClick = onCameraClick;

        synchronized (this) {

            dirtyFlags |= 16L;
        }

        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Bit 32 combines with the full-rebind bit in mask 0x220, which reloads the image; a null URL
     * is passed to loadImage as it is.
     */
    public void setImageUrl(@Nullable String imageUrl) {

        this.imageUrl = imageUrl;

        synchronized (this) {

            dirtyFlags |= 32L;
        }

        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Nullable
    public String getImageUrl() {

        return imageUrl;
    }

    public void setOnSelectClick(@Nullable ActionCallback onSelectClick) {

        this.onSelectClick = onSelectClick;

        synchronized (this) {

            dirtyFlags |= 64L;
        }

        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public void setOnSubmitClick(@Nullable ActionCallback onSubmitClick) {

        this.onSubmitClick = onSubmitClick;

        synchronized (this) {

            dirtyFlags |= 128L;
        }

        notifyPropertyChanged(60);
        super.requestRebind();
    }

    /**
     * Bit 256 appears in every LiveData mask (0x301, 0x302 and 0x304), so a new view model makes
     * executeBindings re-read all three LiveData and move the registrations over to them.
     */
    public void setViewModel(@Nullable ClassifyViewModel viewModel) {

        this.viewModel = viewModel;

        synchronized (this) {

            dirtyFlags |= 256L;
        }

        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        // Copying and zeroing the flags under the lock means that a setter running during this
        // pass sets its bit for the next pass, and that bit is not lost.
        synchronized (this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ActionCallback onImageClick = this.onImageClick;

        final ActionCallback onCameraClick = this.onCameraClick;

        final String imageUrl = this.imageUrl;

        final ActionCallback onSelectClick = this.onSelectClick;

        final ActionCallback onSubmitClick = this.onSubmitClick;

        Boolean canClassifyGetValue = null;

        final ClassifyViewModel viewModel = this.viewModel;

        boolean canClassifyGetValueAndroidDatabindingViewDataBindingSafeUnboxCanClassifyGetValue = false;

        String cropNameGetValue = null;

        String statusTextGetValue = null;

        // 0x307 is the union of the three LiveData masks. For example, after setImageUrl alone the
        // flags are 0x20, which fails this test, so no LiveData is touched.
        if ((dirtyFlags & 0x307L) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {


                android.arch.lifecycle.MutableLiveData<String> statusText = null;

                if (viewModel != null) {

                    statusText = viewModel.getStatusText();
                }

                // Registering before reading routes later changes of this LiveData to
                // onFieldChange as localFieldId 0; a null argument, when there is no view model,
                // clears the slot.
                updateLiveDataRegistration(0, statusText);

                if (statusText != null) {

                    statusTextGetValue = statusText.getValue();
                }
            }

            if ((dirtyFlags & 0x302L) != 0) {


                android.arch.lifecycle.MediatorLiveData<Boolean> canClassify = null;

                if (viewModel != null) {

                    canClassify = viewModel.getCanClassify();
                }

                updateLiveDataRegistration(1, canClassify);

                if (canClassify != null) {

                    canClassifyGetValue = canClassify.getValue();
                }
            }

            if ((dirtyFlags & 0x304L) != 0) {


                LiveData<String> cropName = null;

                if (viewModel != null) {

                    cropName = viewModel.getCropName();
                }

                updateLiveDataRegistration(2, cropName);

                if (cropName != null) {

                    cropNameGetValue = cropName.getValue();
                }
            }
        }

        // safeUnbox turns a null Boolean into false, so the submit button is disabled when there
        // is no view model or the LiveData has no value yet.
        if ((dirtyFlags & 0x302L) != 0) {

            canClassifyGetValueAndroidDatabindingViewDataBindingSafeUnboxCanClassifyGetValue = ViewDataBinding.safeUnbox(canClassifyGetValue);
        }

        if ((dirtyFlags & 0x302L) != 0) {

            this.submitButton.setEnabled(canClassifyGetValueAndroidDatabindingViewDataBindingSafeUnboxCanClassifyGetValue);
        }

        // 0x200 is only set by invalidateAll, so listeners are attached once per full rebind
        if ((dirtyFlags & 0x200L) != 0) {

            this.submitButton.setOnClickListener(this.onImageClickListener);

            this.imageView.setOnClickListener(this.onSelectClickListener);

            this.backView.setOnClickListener(this.onCameraClickListener);

            this.actionView.setOnClickListener(this.onSubmitClickListener);
        }

        if ((dirtyFlags & 0x301L) != 0) {


            // The status text is written onto the submit button itself, and it is rewritten
            // whenever bit 1, the view model or a full rebind is flagged.
            TextViewBindingAdapter.setText(this.submitButton, statusTextGetValue);
        }

        if ((dirtyFlags & 0x220L) != 0) {


            // Runs only when imageUrl changed or on a full rebind, so LiveData updates never
            // reload the image.
            ImageLoadUtils.loadImage(this.imageView, imageUrl);
        }

        if ((dirtyFlags & 0x304L) != 0) {


            TextViewBindingAdapter.setText(this.labelView, cropNameGetValue);
        }
    }

    /**
     * The bits are 1 for status text, 2 for can-classify, 4 for crop name, 8, 16, 64 and 128 for
     * the callbacks, 32 for the image URL, 256 for the view model and 512 for a full rebind.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 0x200L;
        }

        requestRebind();
    }

    /**
     * Any nonzero bit means executeBindings still has work to do.
     */
    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;
            }
        }

        return false;
    }

    @Nullable
    private ActionCallback onImageClick;

    @Nullable
    private ActionCallback onCameraClick;

    @Nullable
    private String imageUrl;

    @Nullable
    private ActionCallback onSelectClick;

    @Nullable
    private ActionCallback onSubmitClick;

    @Nullable
    private ClassifyViewModel viewModel;

    /**
     * Each listener passes the source id it was created with. The matching case reads the current
     * callback field and calls it only when it is non-null, so a click before a callback is set
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {

        switch (sourceId) {

            case 2: {

                final ActionCallback onImageClickAndroidDatabindingViewDataBindingSafeUnboxOnImageClick = this.onImageClick;

                final boolean onImageClickAndroidDatabindingViewDataBindingSafeUnboxOnImageClickJavaLangObjectNull = (onImageClickAndroidDatabindingViewDataBindingSafeUnboxOnImageClick) != (null);

                if (onImageClickAndroidDatabindingViewDataBindingSafeUnboxOnImageClickJavaLangObjectNull) {

                    onImageClickAndroidDatabindingViewDataBindingSafeUnboxOnImageClick.onClick();
                }

                break;
            }

            case 3: {

                final ActionCallback onCameraClickAndroidDatabindingViewDataBindingSafeUnboxOnCameraClick = this.onCameraClick;

                final boolean onCameraClickAndroidDatabindingViewDataBindingSafeUnboxOnCameraClickJavaLangObjectNull = (onCameraClickAndroidDatabindingViewDataBindingSafeUnboxOnCameraClick) != (null);

                if (onCameraClickAndroidDatabindingViewDataBindingSafeUnboxOnCameraClickJavaLangObjectNull) {

                    onCameraClickAndroidDatabindingViewDataBindingSafeUnboxOnCameraClick.onClick();
                }

                break;
            }

            case 1: {

                final ActionCallback onSelectClickAndroidDatabindingViewDataBindingSafeUnboxOnSelectClick = this.onSelectClick;

                final boolean onSelectClickAndroidDatabindingViewDataBindingSafeUnboxOnSelectClickJavaLangObjectNull = (onSelectClickAndroidDatabindingViewDataBindingSafeUnboxOnSelectClick) != (null);

                if (onSelectClickAndroidDatabindingViewDataBindingSafeUnboxOnSelectClickJavaLangObjectNull) {

                    onSelectClickAndroidDatabindingViewDataBindingSafeUnboxOnSelectClick.onClick();
                }

                break;
            }

            case 4: {

                final ActionCallback onSubmitClickAndroidDatabindingViewDataBindingSafeUnboxOnSubmitClick = this.onSubmitClick;

                final boolean onSubmitClickAndroidDatabindingViewDataBindingSafeUnboxOnSubmitClickJavaLangObjectNull = (onSubmitClickAndroidDatabindingViewDataBindingSafeUnboxOnSubmitClick) != (null);

                if (onSubmitClickAndroidDatabindingViewDataBindingSafeUnboxOnSubmitClickJavaLangObjectNull) {

                    onSubmitClickAndroidDatabindingViewDataBindingSafeUnboxOnSubmitClick.onClick();
                }

                break;
            }

            default:
                break;
        }
    }
}
