/*
 * Binds title, subtitle, amount and detail onto a list row. Title drives the icon image through
 * loadUserHead, subtitle fills titleText, amount fills subtitleText as a relative time, and detail
 * fills valueText. Each setter records one dirty bit and requests a rebind. executeBindings
 * snapshots and clears the bits, then runs each view update only when its own bit or the 0x20
 * full-rebind bit is set.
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
import cn.garvadex.health.util.ImageLoadUtils;
import cn.garvadex.health.util.TextBindings;

public class DetailItemBinding extends ViewDataBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      // Binds the divider view by its id to slot 5 of the mapped array, because it carries no
      // binding tag. For the same reason it is not cleared with setTag below.
      sViewsWithIds.put(R.id.textView85, 5);
   }

   /**
    * The bits are 0x1 title, 0x2 subtitle, 0x4 amount, 0x8 detail and 0x20 full rebind. The
    * initial all-ones value lasts only until the constructor's invalidateAll.
    */
   private long dirtyFlags = -1L;
   @Nullable
   private String detail;
   @Nullable
   private Long amount;
   @Nullable
   private String extra;
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView valueText;
   @NonNull
   public final View divider;
   @Nullable
   private String title;
   @Nullable
   private String subtitle;

   public DetailItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View rootView) {
      super(bindingComponent, rootView, 0);
      // There are six slots: 0 is the root, 1 to 4 are the tagged icon and texts, and 5 is the
      // divider found through sViewsWithIds.
      final Object[] bindings = mapBindings(bindingComponent, rootView, 6, sIncludes, sViewsWithIds);
      this.icon = (ImageView) bindings[1];
      this.icon.setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.titleText = (TextView) bindings[2];
      this.titleText.setTag(null);
      this.subtitleText = (TextView) bindings[3];
      this.subtitleText.setTag(null);
      this.valueText = (TextView) bindings[4];
      this.valueText.setTag(null);
      this.divider = (View) bindings[5];
      setRootTag(rootView);
      invalidateAll();
   }

   public void setDetail(@Nullable String detail) {
      this.detail = detail;
      synchronized (this) {
         dirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(50);
      super.requestRebind();
   }

   public void setAmount(@Nullable Long amount) {
      this.amount = amount;
      synchronized (this) {
         dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(97);
      super.requestRebind();
   }

   public void setExtra(@Nullable String extra) {
      this.extra = extra;
   }

   public void setTitle(@Nullable String title) {


      this.title = title;
      synchronized (this) {
         dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(102);
      super.requestRebind();
   }

   public void setSubtitle(@Nullable String subtitle) {


      this.subtitle = subtitle;
      synchronized (this) {
         dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(98);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // Ids 102, 98, 97 and 50 match the ids the setters notify, and 56 routes to setExtra. Any
      // other id returns false without storing anything.
      if (102 == variableId) {
         setTitle((String) variable);
      } else if (98 == variableId) {
         setSubtitle((String) variable);
      } else if (97 == variableId) {
         setAmount((Long) variable);
      } else if (50 == variableId) {
         setDetail((String) variable);
      } else if (56 == variableId) {
         setExtra((String) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      // Copying and zeroing the flags in one locked step matters when a setter runs on another
      // thread during this pass. Its bit then survives for the next pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      String title = this.title;
      String subtitle = this.subtitle;
      Long amount = this.amount;
      String detail = this.detail;

      // Each mask pairs one variable bit with 0x20. For example, setAmount sets 0x4, so only the
      // 0x24 check passes and only subtitleText is refreshed.
      if ((dirtyFlags & 0x21L) != 0) {
         ImageLoadUtils.loadUserHead(this.icon, title, 41);
      }
      if ((dirtyFlags & 0x22L) != 0) {
         android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitle);
      }
      if ((dirtyFlags & 0x24L) != 0) {
         TextBindings.setRelativeTime(this.subtitleText, amount);
      }
      if ((dirtyFlags & 0x28L) != 0) {
         android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, detail);
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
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
