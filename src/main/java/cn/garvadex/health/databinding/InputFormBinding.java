/*
 * Binds an OnlineViewModel to a form with two edit fields and two message texts, in both
 * directions. Six MutableLiveData fields of the view model are read into the views and observed,
 * and two InverseBindingListeners push what the user types back into the view model. A
 * setViewModel call or invalidateAll sets a bit that every check includes, so executeBindings
 * re-reads and re-registers all six LiveData. A change reported by one observed LiveData arrives
 * through onFieldChange, sets only its own bit and refreshes only the views that depend on it. The
 * text watchers are installed only on the full-rebind pass.
 */
package cn.garvadex.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.online.OnlineViewModel;

public class InputFormBinding extends ViewDataBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      // line_1 and line_2 are bound by id to slots 5 and 6, giving lineTop and lineBottom. These
      // have no binding tag to clear.
      sViewsWithIds.put(R.id.line_1, 5);
      sViewsWithIds.put(R.id.line_2, 6);
   }

   /**
    * Bits 0x1 to 0x20 stand for LiveData slots 0 to 5, 0x40 marks a new view model and 0x80 a full
    * rebind.
    */
   private long dirtyFlags = -1L;
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   public final AppCompatEditText nameInput;
   @NonNull
   public final TextView nameError;
   @NonNull
   public final AppCompatEditText phoneInput;
   @NonNull
   public final TextView phoneError;
   @NonNull
   public final View lineTop;
   @NonNull
   public final View lineBottom;
   @Nullable
   private OnlineViewModel viewModel;
   /**
    * Runs when nameInput's text changes. It reads that text and writes it into the view model's
    * getContent LiveData, and skips the write when the view model or that LiveData is null.
    */
   private android.databinding.InverseBindingListener nameWatcher = new android.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
         String value = null;
         value = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);

         cn.garvadex.health.ui.online.OnlineViewModel viewModel = InputFormBinding.this.viewModel;
         // viewModel != null
         boolean viewModelJavaLangObjectNull = false;
         android.arch.lifecycle.MutableLiveData<String> viewModelNameText = null;

         viewModelJavaLangObjectNull = (viewModel) != (null);

         if (viewModelJavaLangObjectNull) {

            viewModelNameText = viewModel.getContent();

            if (viewModelNameText != null) {
               // The write goes back into slot 5, so the observer marks 0x20 and the next pass
               // calls setText on nameInput. The adapter's setText leaves the view untouched when
               // the text is equal, which keeps the round trip from looping.
               viewModelNameText.setValue(value);
            }
         }
      }
   };
   /**
    * Does the same for phoneInput, writing its text into the view model's getTitle LiveData. Slot
    * 2 observes that LiveData and feeds it back into phoneInput.
    */
   private android.databinding.InverseBindingListener phoneWatcher = new android.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
         String value = null;
         value = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);

         cn.garvadex.health.ui.online.OnlineViewModel viewModel = InputFormBinding.this.viewModel;
         // viewModel != null
         boolean viewModelJavaLangObjectNull = false;
         android.arch.lifecycle.MutableLiveData<String> viewModelTitle = null;

         viewModelJavaLangObjectNull = (viewModel) != (null);

         if (viewModelJavaLangObjectNull) {

            viewModelTitle = viewModel.getTitle();

            if (viewModelTitle != null) {
               viewModelTitle.setValue(value);
            }
         }
      }
   };

   public InputFormBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View rootView) {
      // The 6 is the number of local observable slots that updateLiveDataRegistration may use, 0
      // to 5, matching the cases in onFieldChange.
      super(bindingComponent, rootView, 6);
      // There are seven slots: 0 root, 1 phoneInput, 2 nameInput, 3 nameError, 4 phoneError, and 5
      // and 6 for the lines found by id.
      final Object[] bindings = mapBindings(bindingComponent, rootView, 7, sIncludes, sViewsWithIds);
      this.nameInput = (AppCompatEditText) bindings[2];
      this.nameInput.setTag(null);
      this.phoneInput = (AppCompatEditText) bindings[1];
      this.phoneInput.setTag(null);
      this.lineTop = (View) bindings[5];
      this.lineBottom = (View) bindings[6];
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.nameError = (TextView) bindings[3];
      this.nameError.setTag(null);
      this.phoneError = (TextView) bindings[4];
      this.phoneError.setTag(null);
      setRootTag(rootView);
      invalidateAll();
   }

   /**
    * Handles slot 0, which executeBindings registers to getContentCounter. fieldId 0 means the
    * LiveData value itself changed, so bit 0x1 is set and returning true asks the base class to
    * rebind. Other field ids are ignored.
    */
   private boolean onChangeNameText(android.arch.lifecycle.MutableLiveData<String> ViewModelNameText, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            dirtyFlags |= 0x1L;
         }
         return true;
      }
      return false;
   }

   /**
    * Slot 1 is registered to getTitleOverLimit and sets 0x2.
    */
   private boolean onChangeNameValid(android.arch.lifecycle.MutableLiveData<Boolean> ViewModelNameValid, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            dirtyFlags |= 0x2L;
         }
         return true;
      }
      return false;
   }

   /**
    * Slot 2 is registered to getTitle and sets 0x4.
    */
   private boolean onChangePhoneText(android.arch.lifecycle.MutableLiveData<String> ViewModelPhoneText, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            dirtyFlags |= 0x4L;
         }
         return true;
      }
      return false;
   }

   /**
    * Slot 3 is registered to getContentOverLimit and sets 0x8.
    */
   private boolean onChangePhoneValid(android.arch.lifecycle.MutableLiveData<Boolean> ViewModelPhoneValid, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            dirtyFlags |= 0x8L;
         }
         return true;
      }
      return false;
   }

   /**
    * Slot 4 is registered to getTitleCounter and sets 0x10.
    */
   private boolean onChangeErrorText(android.arch.lifecycle.MutableLiveData<String> ViewModelErrorText, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            dirtyFlags |= 0x10L;
         }
         return true;
      }
      return false;
   }

   /**
    * Slot 5 is registered to getContent and sets 0x20.
    */
   private boolean onChangeHintText(android.arch.lifecycle.MutableLiveData<String> ViewModelHintText, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            dirtyFlags |= 0x20L;
         }
         return true;
      }
      return false;
   }

   /**
    * Swapping the view model sets 0x40, which every LiveData check in executeBindings includes, so
    * all six registrations move to the new model's LiveData on the next pass. A null model
    * unregisters them and the views get null values.
    */
   public void setViewModel(@Nullable OnlineViewModel ViewModel) {
      this.viewModel = ViewModel;
      synchronized (this) {
         dirtyFlags |= 0x40L;
      }
      notifyPropertyChanged(104);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      if (104 == variableId) {
         setViewModel((OnlineViewModel) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot number given to updateLiveDataRegistration, so this switch must
      // match those registrations. For example, slot 2 is the getTitle LiveData shown in
      // phoneInput.
      switch (localFieldId) {
         case 0:
            return onChangeNameText((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
         case 1:
            return onChangeNameValid((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
         case 2:
            return onChangePhoneText((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
         case 3:
            return onChangePhoneValid((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
         case 4:
            return onChangeErrorText((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
         case 5:
            return onChangeHintText((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      java.lang.Boolean viewModelPhoneValidGetValue = null;
      java.lang.Boolean viewModelNameValidGetValue = null;
      boolean viewModelSafeUnboxNameValid = false;
      boolean viewModelSafeUnboxPhoneValid = false;
      int nameErrorJavaLangObjectRColorRedViewModelSafeUnboxNameValidNameErrorJavaLangObjectRColorText_3 = 0;
      android.arch.lifecycle.MutableLiveData<String> contentcounter = null;
      java.lang.String viewModelContentCounterGetValue = null;
      int phoneErrorJavaLangObjectRColorRedViewModelSafeUnboxPhoneValidPhoneErrorJavaLangObjectRColorText_3 = 0;
      android.arch.lifecycle.MutableLiveData<String> phone = null;
      java.lang.String viewModelPhoneGetValue = null;
      android.arch.lifecycle.MutableLiveData<String> error = null;
      java.lang.String viewModelErrorTextGetValue = null;
      android.arch.lifecycle.MutableLiveData<String> name = null;
      java.lang.String viewModelNameTextGetValue = null;
      cn.garvadex.health.ui.online.OnlineViewModel viewModel = this.viewModel;
      android.arch.lifecycle.MutableLiveData<Boolean> nameValid = null;
      android.arch.lifecycle.MutableLiveData<Boolean> phoneValid = null;

      // 0xff covers bits 0x1 to 0x80, so this block reads the view model only when a LiveData
      // change, a new model or a full rebind is pending.
      if ((dirtyFlags & 0xffL) != 0) {

         // 0xc1 is slot 0 (0x1) plus a new model (0x40) plus a full rebind (0x80). Every mask
         // below follows this pattern with its own slot bit.
         if ((dirtyFlags & 0xc1L) != 0) {

            if (viewModel != null) {
               contentcounter = viewModel.getContentCounter();
            }

            // Registering even a null LiveData keeps slot 0 in step with the current model and
            // drops any observer on a previous model's LiveData.
            updateLiveDataRegistration(0, contentcounter);

            if (contentcounter != null) {
               viewModelContentCounterGetValue = contentcounter.getValue();
            }
         }
         if ((dirtyFlags & 0xc2L) != 0) {

            if (viewModel != null) {
               nameValid = viewModel.getTitleOverLimit();
            }

            updateLiveDataRegistration(1, nameValid);

            if (nameValid != null) {
               viewModelNameValidGetValue = nameValid.getValue();
            }

            // safeUnbox turns a null Boolean into false. A missing getTitleOverLimit value
            // therefore picks text_color_3 rather than red for nameError.
            viewModelSafeUnboxNameValid = android.databinding.ViewDataBinding.safeUnbox(viewModelNameValidGetValue);
            if ((dirtyFlags & 0xc2L) != 0) {
               if (viewModelSafeUnboxNameValid) {
                  dirtyFlags |= 0x800L;
               } else {
                  dirtyFlags |= 0x400L;
               }
            }

            if (viewModelSafeUnboxNameValid) {
               nameErrorJavaLangObjectRColorRedViewModelSafeUnboxNameValidNameErrorJavaLangObjectRColorText_3 = getColorFromResource(nameError, R.color.red);
            } else {
               nameErrorJavaLangObjectRColorRedViewModelSafeUnboxNameValidNameErrorJavaLangObjectRColorText_3 = getColorFromResource(nameError, R.color.text_color_3);
            }
         }
         if ((dirtyFlags & 0xc4L) != 0) {

            if (viewModel != null) {
               phone = viewModel.getTitle();
            }

            updateLiveDataRegistration(2, phone);

            if (phone != null) {
               viewModelPhoneGetValue = phone.getValue();
            }
         }
         if ((dirtyFlags & 0xc8L) != 0) {

            if (viewModel != null) {
               phoneValid = viewModel.getContentOverLimit();
            }

            updateLiveDataRegistration(3, phoneValid);

            if (phoneValid != null) {
               viewModelPhoneValidGetValue = phoneValid.getValue();
            }

            // The same rule applies to getContentOverLimit: null or false picks text_color_3 for
            // phoneError, and true picks red.
            viewModelSafeUnboxPhoneValid = android.databinding.ViewDataBinding.safeUnbox(viewModelPhoneValidGetValue);
            if ((dirtyFlags & 0xc8L) != 0) {
               if (viewModelSafeUnboxPhoneValid) {
                  dirtyFlags |= 0x200L;
               } else {
                  dirtyFlags |= 0x100L;
               }
            }

            if (viewModelSafeUnboxPhoneValid) {
               phoneErrorJavaLangObjectRColorRedViewModelSafeUnboxPhoneValidPhoneErrorJavaLangObjectRColorText_3 = getColorFromResource(phoneError, R.color.red);
            } else {
               phoneErrorJavaLangObjectRColorRedViewModelSafeUnboxPhoneValidPhoneErrorJavaLangObjectRColorText_3 = getColorFromResource(phoneError, R.color.text_color_3);
            }
         }
         if ((dirtyFlags & 0xd0L) != 0) {

            if (viewModel != null) {
               error = viewModel.getTitleCounter();
            }

            updateLiveDataRegistration(4, error);

            if (error != null) {
               viewModelErrorTextGetValue = error.getValue();
            }
         }
         if ((dirtyFlags & 0xe0L) != 0) {

            if (viewModel != null) {
               name = viewModel.getContent();
            }

            updateLiveDataRegistration(5, name);

            if (name != null) {
               viewModelNameTextGetValue = name.getValue();
            }
         }
      }

      // Views are written only after every LiveData has been read, so each view gets this pass's
      // value. A null model leaves the locals null and clears the texts.
      if ((dirtyFlags & 0xe0L) != 0) {
         android.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelNameTextGetValue);
      }
      // Only the full-rebind bit installs the watchers, so they are attached once per
      // invalidateAll and not on every LiveData change.
      if ((dirtyFlags & 0x80L) != 0) {
         android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, nameWatcher);
         android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, phoneWatcher);
      }
      if ((dirtyFlags & 0xc4L) != 0) {
         android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneGetValue);
      }
      if ((dirtyFlags & 0xd0L) != 0) {
         android.databinding.adapters.TextViewBindingAdapter.setText(this.nameError, viewModelErrorTextGetValue);
      }
      // The colour was resolved above under the same 0xc2 mask, so it is never applied from the
      // default 0.
      if ((dirtyFlags & 0xc2L) != 0) {
         this.nameError.setTextColor(nameErrorJavaLangObjectRColorRedViewModelSafeUnboxNameValidNameErrorJavaLangObjectRColorText_3);
      }
      if ((dirtyFlags & 0xc1L) != 0) {
         android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneError, viewModelContentCounterGetValue);
      }
      if ((dirtyFlags & 0xc8L) != 0) {
         this.phoneError.setTextColor(phoneErrorJavaLangObjectRColorRedViewModelSafeUnboxPhoneValidPhoneErrorJavaLangObjectRColorText_3);
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Replaces any partial bits with 0x80 alone. Since 0x80 is in every mask, the next pass
         // rebinds everything and reinstalls the watchers.
         dirtyFlags = 0x80L;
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
}
