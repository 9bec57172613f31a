/*
 * Sets up the item adapter for search results. Load-more is turned on, and list updates are diffed
 * so that two SearchDisease rows count as the same row when their diss_id values match. Any other
 * pair, and every content check, falls back to null-safe equality. For example, a refreshed
 * disease with the same diss_id but changed fields is seen as a changed row, not as a removal plus
 * an insert.
 */
package cn.garvadex.health.ui.search;

import android.support.v7.util.DiffUtil;

import cn.garvadex.health.repository.model.SearchDisease;
import cn.melsalin.adapter.Item;
import cn.melsalin.adapter.ItemAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SearchAdapter extends ItemAdapter {
  public SearchAdapter() {
    setLoadMoreEnabled(true);
    setDiffCallback(new DiffUtil.ItemCallback<Item>() {
      @Override
      public boolean areItemsTheSame(Item arg0, Item arg1) {
        // Both items must be non-null; Intrinsics throws otherwise, naming them p0 and p1.
        Intrinsics.checkParameterIsNotNull(arg0, "p0");
        Intrinsics.checkParameterIsNotNull(arg1, "p1");
        if (arg0 instanceof SearchDisease && arg1 instanceof SearchDisease) {
          int diss_id0 = ((SearchDisease) arg0).getDiss_id();
          int diss_id1 = ((SearchDisease) arg1).getDiss_id();
          return diss_id0 == diss_id1;
        } else {
          return Intrinsics.areEqual(arg0, arg1);
        }
      }

      @Override
      public boolean areContentsTheSame(Item arg0, Item arg1) {
        Intrinsics.checkParameterIsNotNull(arg0, "p0");
        Intrinsics.checkParameterIsNotNull(arg1, "p1");
        // Uses equals through Intrinsics, so items of the same diss_id are rebound only when they
        // differ as whole objects.
        return Intrinsics.areEqual(arg0, arg1);
      }
    });
  }
}
