/*
 * Sets the height of its single root view from an Integer value through
 * BindingAdaptersKt.setHeightDp. setValue records bit 0x1 and requests a rebind, and invalidateAll
 * records bit 0x2. executeBindings clears both and applies the height when either is set, passing
 * the current value, null included, on each pass.
 */
package cn.garvadex.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.garvadex.health.util.BindingAdaptersKt;

public class ValueBinding extends ViewDataBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   /**
    * Starts as all ones and is replaced by 0x2 in the constructor's invalidateAll.
    */
   private long dirtyFlags = -1L;
   @NonNull
   private final View rootView;
   @Nullable
   private Integer value;

   public ValueBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View rootView) {
      super(bindingComponent, rootView, 0);
      final Object[] bindings = mapBindings(bindingComponent, rootView, 1, sIncludes, sViewsWithIds);
      this.rootView = (View) bindings[0];
      this.rootView.setTag(null);
      setRootTag(rootView);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // 39 is the id that setValue notifies; other ids return false.
      if (39 == variableId) {
         setValue((Integer) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public void setValue(@Nullable Integer value) {
      this.value = value;
      synchronized (this) {
         dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(39);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      // Taking and clearing the flags under the lock keeps a concurrent setValue from being
      // dropped.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      Integer value = this.value;

      // 0x3 covers both bits. For example, a bare invalidateAll (0x2) reapplies the stored value.
      if ((dirtyFlags & 0x3L) != 0) {
         BindingAdaptersKt.setHeightDp(rootView, value);
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 0x2L;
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
