/*
 * Binds three optional variables, enabled, title and count, onto a root ConstraintLayout that
 * holds two ImageViews. Each setter stores its value, sets its own dirty bit under the object
 * lock, notifies its property id and asks for a rebind. executeBindings later takes and clears the
 * bits and updates only the views whose inputs changed: the icon image from title and count, and
 * the badge visibility from enabled. invalidateAll sets a separate bit that every check includes,
 * which forces a full pass.
 */
package cn.garvadex.health.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import cn.garvadex.health.util.BindingAdaptersKt;
import cn.garvadex.health.util.ImageLoadUtils;

public class BadgeBinding extends ViewDataBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;

   /**
    * Starts with every bit set, and the constructor's invalidateAll then replaces it with the
    * single 0x8 full-rebind bit. The bits are 0x1 for enabled, 0x2 for title and 0x4 for count.
    */
   private long dirtyFlags = -1L;
   @Nullable
   private Boolean enabled;
   @Nullable
   private Integer count;
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final ImageView badge;
   @Nullable
   private String title;

   public BadgeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View rootView) {
      super(bindingComponent, rootView, 0);
      // Collects the three tagged views into an array by index: 0 is the root, 1 the icon and 2
      // the badge. No views are bound by id.
      final Object[] bindings = mapBindings(bindingComponent, rootView, 3, sIncludes, sViewsWithIds);
      this.icon = (ImageView) bindings[1];
      this.icon.setTag(null);
      this.badge = (ImageView) bindings[2];
      this.badge.setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      setRootTag(rootView);
      invalidateAll();
   }

   public void setTitle(@Nullable String title) {


      this.title = title;
      synchronized (this) {
         dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(102);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // The ids checked here are the same ones each setter passes to notifyPropertyChanged. An
      // unknown id returns false, and a value of the wrong type fails the cast.
      if (36 == variableId) {
         setEnabled((Boolean) variable);
      } else if (102 == variableId) {
         setTitle((String) variable);
      } else if (27 == variableId) {
         setCount((Integer) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public void setEnabled(@Nullable Boolean enabled) {
      this.enabled = enabled;
      synchronized (this) {
         dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(36);
      super.requestRebind();
   }

   public void setCount(@Nullable Integer count) {
      this.count = count;
      synchronized (this) {
         dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(27);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      Boolean enabled = this.enabled;
      String title = this.title;
      Integer count = this.count;

      // 0xe is title (0x2), count (0x4) and the full rebind (0x8). For example, a call to
      // setEnabled alone sets only 0x1, so the image load is skipped.
      if ((dirtyFlags & 0xeL) != 0) {
         ImageLoadUtils.loadSquareImage(this.icon, title, count, 3);
      }
      if ((dirtyFlags & 0x9L) != 0) {
         BindingAdaptersKt.setGoneIfTrue(this.badge, enabled);
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 0x8L;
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
