/*
 * Shows two labelled lines from an OnlineViewModel. primaryText combines getCropTypeLabel with
 * getCropTypeText, and secondaryText combines getDiseaseTypeLabel with getDiseaseTypeText, each
 * through TextBindings.setLabeledText. The four LiveData are observed in slots 0 to 3, and a
 * change in one sets its bit through onFieldChange. executeBindings then re-reads the pair that
 * bit belongs to and refreshes only that line. Setting the view model or calling invalidateAll
 * sets a bit present in both pair masks, so both lines and all registrations are refreshed.
 */
package cn.garvadex.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.online.OnlineViewModel;
import cn.garvadex.health.util.TextBindings;

public class OnlineItemBinding extends ViewDataBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      // The divider and the two images are bound by id into slots 3 to 5. They have no binding tag
      // to clear.
      sViewsWithIds.put(R.id.line_1, 3);
      sViewsWithIds.put(R.id.imageView10, 4);
      sViewsWithIds.put(R.id.imageView11, 5);
   }

   /**
    * Bits 0x1 to 0x8 stand for LiveData slots 0 to 3, 0x10 marks a new view model and 0x20 a full
    * rebind.
    */
   private long dirtyFlags = -1L;
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final ImageView avatar;
   @NonNull
   public final View divider;
   @NonNull
   public final TextView primaryText;
   @NonNull
   public final TextView secondaryText;
   @Nullable
   private OnlineViewModel viewModel;

   public OnlineItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View rootView) {
      // Reserves four local observable slots, matching the cases of onFieldChange.
      super(bindingComponent, rootView, 4);
      // There are six slots: 0 root, 1 primaryText, 2 secondaryText, 3 divider, 4 icon and 5
      // avatar.
      final Object[] bindings = mapBindings(bindingComponent, rootView, 6, sIncludes, sViewsWithIds);
      this.icon = (ImageView) bindings[4];
      this.avatar = (ImageView) bindings[5];
      this.divider = (View) bindings[3];
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.primaryText = (TextView) bindings[1];
      this.primaryText.setTag(null);
      this.secondaryText = (TextView) bindings[2];
      this.secondaryText.setTag(null);
      setRootTag(rootView);
      invalidateAll();
   }

   /**
    * Slot 0 holds getDiseaseTypeText. A change of its value (fieldId 0) sets 0x1 and returns true
    * so that a rebind is scheduled; other field ids are ignored.
    */
   private boolean onChangeFirstText(android.arch.lifecycle.MutableLiveData<String> ViewModelFirstText, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            dirtyFlags |= 0x1L;
         }
         return true;
      }
      return false;
   }

   /**
    * Slot 1 is getCropTypeLabel and sets 0x2.
    */
   private boolean onChangeSecondText(android.arch.lifecycle.MutableLiveData<String> ViewModelSecondText, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            dirtyFlags |= 0x2L;
         }
         return true;
      }
      return false;
   }

   /**
    * Slot 2 is getCropTypeText and sets 0x4.
    */
   private boolean onChangeThirdText(android.arch.lifecycle.MutableLiveData<String> ViewModelThirdText, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            dirtyFlags |= 0x4L;
         }
         return true;
      }
      return false;
   }

   /**
    * Slot 3 is getDiseaseTypeLabel and sets 0x8.
    */
   private boolean onChangeFourthText(android.arch.lifecycle.MutableLiveData<String> ViewModelFourthText, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            dirtyFlags |= 0x8L;
         }
         return true;
      }
      return false;
   }

   /**
    * Sets 0x10, which is present in both 0x39 and 0x36, so the next pass re-registers all four
    * slots on the new model. With null they are unregistered, and both lines get a null label and
    * text.
    */
   public void setViewModel(@Nullable OnlineViewModel ViewModel) {
      this.viewModel = ViewModel;
      synchronized (this) {
         dirtyFlags |= 0x10L;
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
      switch (localFieldId) {
         case 0:
            return onChangeFirstText((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
         case 1:
            return onChangeSecondText((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
         case 2:
            return onChangeThirdText((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
         case 3:
            return onChangeFourthText((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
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
      android.arch.lifecycle.MutableLiveData<String> firstText = null;
      android.arch.lifecycle.MutableLiveData<String> thirdText = null;
      java.lang.String viewModelThirdTextGetValue = null;
      java.lang.String viewModelFirstTextGetValue = null;
      java.lang.String viewModelSecondTextGetValue = null;
      android.arch.lifecycle.MutableLiveData<String> secondText = null;
      java.lang.String viewModelFourthTextGetValue = null;
      android.arch.lifecycle.MutableLiveData<String> fourthText = null;
      cn.garvadex.health.ui.online.OnlineViewModel viewModel = this.viewModel;

      // 0x3f covers all six bits, so the view model is consulted only when something is pending.
      if ((dirtyFlags & 0x3fL) != 0) {

         // 0x39 is slot 0 (0x1), slot 3 (0x8), 0x10 and 0x20. The disease pair is read together,
         // so a change to either one still passes both current values to secondaryText.
         if ((dirtyFlags & 0x39L) != 0) {

            if (viewModel != null) {
               firstText = viewModel.getDiseaseTypeText();
               fourthText = viewModel.getDiseaseTypeLabel();
            }

            updateLiveDataRegistration(0, firstText);
            updateLiveDataRegistration(3, fourthText);

            if (firstText != null) {
               viewModelFirstTextGetValue = firstText.getValue();
            }
            if (fourthText != null) {
               viewModelFourthTextGetValue = fourthText.getValue();
            }
         }
         // 0x36 is slot 1 (0x2) and slot 2 (0x4) with 0x10 and 0x20. For example, a
         // getCropTypeText change sets 0x4, which passes here but not the 0x39 check, so only
         // primaryText is redrawn.
         if ((dirtyFlags & 0x36L) != 0) {

            if (viewModel != null) {
               secondText = viewModel.getCropTypeLabel();
               thirdText = viewModel.getCropTypeText();
            }

            updateLiveDataRegistration(1, secondText);
            updateLiveDataRegistration(2, thirdText);

            if (secondText != null) {
               viewModelSecondTextGetValue = secondText.getValue();
            }
            if (thirdText != null) {
               viewModelThirdTextGetValue = thirdText.getValue();
            }
         }
      }

      // The label comes first and the text second: secondText is getCropTypeLabel and thirdText is
      // getCropTypeText.
      if ((dirtyFlags & 0x36L) != 0) {
         TextBindings.setLabeledText(this.primaryText, viewModelSecondTextGetValue, viewModelThirdTextGetValue);
      }
      if ((dirtyFlags & 0x39L) != 0) {
         TextBindings.setLabeledText(this.secondaryText, viewModelFourthTextGetValue, viewModelFirstTextGetValue);
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // 0x20 alone is enough for a full rebind, because both pair masks include it.
         dirtyFlags = 0x20L;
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
