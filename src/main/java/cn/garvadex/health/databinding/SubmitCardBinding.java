/*
 * Holds references to a card layout's views and applies one fixed binding: on the first pass after
 * invalidateAll it calls bindSelected on the root layout with true. There are no variables or
 * observed fields, so the 0x1 bit set by invalidateAll is the only thing that makes
 * executeBindings do work. hasPendingBindings is true only until that pass.
 */
package cn.garvadex.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.button.MaterialButton;
import android.support.design.card.MaterialCardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garvadex.health.R;
import cn.garvadex.health.util.BindingAdaptersKt;

public class SubmitCardBinding extends ViewDataBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      // Five views are found by id into slots 1 to 5. Only the root carries a binding tag, so only
      // it gets setTag(null).
      sViewsWithIds.put(R.id.materialCardView, 1);
      sViewsWithIds.put(R.id.imageView4, 2);
      sViewsWithIds.put(R.id.textView10, 3);
      sViewsWithIds.put(R.id.mb_submit, 4);
      sViewsWithIds.put(R.id.mb_other, 5);
   }

   private long dirtyFlags = -1L;
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final MaterialCardView card;
   @NonNull
   public final MaterialButton otherButton;
   @NonNull
   public final MaterialButton submitButton;
   @NonNull
   public final TextView description;

   public SubmitCardBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View rootView) {
      // Zero local observable fields, so nothing here is observed.
      super(bindingComponent, rootView, 0);
      final Object[] bindings = mapBindings(bindingComponent, rootView, 6, sIncludes, sViewsWithIds);
      this.icon = (ImageView) bindings[2];
      this.card = (MaterialCardView) bindings[1];
      this.otherButton = (MaterialButton) bindings[5];
      this.submitButton = (MaterialButton) bindings[4];
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.description = (TextView) bindings[3];
      setRootTag(rootView);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }

      // The value is a constant, so it is applied once per invalidateAll. After that the flags
      // stay 0 until invalidateAll runs again.
      if ((dirtyFlags & 0x1L) != 0) {
         BindingAdaptersKt.bindSelected(this.rootLayout, true);
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Uses plain assignment rather than OR, since 0x1 is the only bit this binding uses.
         dirtyFlags = 0x1L;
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
