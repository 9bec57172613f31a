/*
 * Drives a horizontally scrolling RecyclerView that behaves like a pager. A snap helper settles
 * items into place, and during scrolling the item at currentPosition and its two neighbours are
 * scaled vertically, so the settled item is full height and its neighbours shrink toward
 * scaleFactor. attachScrollListener hooks up scrolling and the snap helper. After that, each
 * horizontal move adds dx to scrollOffset, recomputes currentPosition from the visible range and
 * reapplies the scales. pageSize is the pixel distance of one item.
 */
package cn.garvadex.health.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ScaleSnapController {


  /**
   * A LinearSnapHelper that can be switched off. While disabled it reports a zero snap distance,
   * so no settling scroll happens.
   */
  public static final class LockableSnapHelper extends LinearSnapHelper {
    private boolean snapDisabled;

    public final void setSnapDisabled(boolean disabled) {
      this.snapDisabled = disabled;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
      Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
      Intrinsics.checkParameterIsNotNull(targetView, "targetView");
      return this.snapDisabled ? (new int[]{0, 0}) : super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }
  }

  private final RecyclerView recyclerView;

  private final LinearLayoutManager layoutManager;

  private final LoadMoreHeaderFooterAdapter<? extends Object> adapter;

  private int currentPosition;

  private float scaleFactor;
  private final int pageSize;

  /**
   * The sum of every dx seen by onScrolled; 0 means the list is at its start.
   */
  private int scrollOffset;

  /**
   * For example, pageSize 300 and page 4 give an offset of 1200 px.
   */
  private final int pageToDistance(int page) {
    return this.pageSize * page;
  }

  /**
   * currentPosition is set at once, but the scales are applied 16 ms later, after the smooth
   * scroll has had a frame to run.
   */
  public final void scrollToPosition(int position) {
    currentPosition = position;
    this.recyclerView.smoothScrollToPosition(position);
    final Runnable task = new Runnable() {
      public final void run() {
        applyScales();
      }
    };
    this.recyclerView.postDelayed((Runnable) task, 16L);
  }

  private final void updateCurrentPosition() {
    if (this.pageSize <= 0) {
      return;
    } else {
      // The middle of the visible range. For example, first 3 and last 5 give 4, and first 3 and
      // last 4 give 3 by integer division. A non-positive pageSize leaves currentPosition
      // unchanged.
      int position = (this.layoutManager.findFirstVisibleItemPosition() + this.layoutManager.findLastVisibleItemPosition()) / 2;
      this.currentPosition = position;
    }
  }

  private final void applyScales() {
    // The fraction of a page the scroll has moved away from the current item's own offset, with a
    // floor of 0.0001. For example, pageSize 300, position 2 and scrollOffset 690 give |690 − 600|
    // / 300 = 0.3.
    float partialProgress = Math.max((float) Math.abs(this.scrollOffset - this.currentPosition * this.pageSize) / (float) this.pageSize, 1.0E-4F);
    View prevChild = (View) null;
    // Neighbours are looked up only inside the adapter's range. findViewByPosition returns null
    // for items that are not laid out, and those are skipped.
    if (this.currentPosition > 0) {
      prevChild = this.layoutManager.findViewByPosition(this.currentPosition - 1);
    }

    View currentChild = this.layoutManager.findViewByPosition(this.currentPosition);
    View nextChild = (View) null;
    if (this.currentPosition < this.adapter.getItemCount() - 1) {
      nextChild = this.layoutManager.findViewByPosition(this.currentPosition + 1);
    }

    if (prevChild != null) {
      // With scaleFactor 0.9 and progress 0.3, each neighbour becomes 0.1 × 0.3 + 0.9 = 0.93 and
      // the current item becomes −0.1 × 0.3 + 1 = 0.97.
      prevChild.setScaleY((1 - this.scaleFactor) * partialProgress + this.scaleFactor);
    }

    if (currentChild != null) {
      currentChild.setScaleY((this.scaleFactor - 1) * partialProgress + 1);
    }

    if (nextChild != null) {
      nextChild.setScaleY((1 - this.scaleFactor) * partialProgress + this.scaleFactor);
    }

  }

  private final ScaleSnapController.LockableSnapHelper snapHelper;

  public final void attachScrollListener() {
    RecyclerView.OnScrollListener scrollListener = (RecyclerView.OnScrollListener) (new RecyclerView.OnScrollListener() {
      public void onScrollStateChanged(RecyclerView recyclerView,int newState) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        boolean disabled = false;
        LockableSnapHelper helper;
        // Snapping is turned off only when the list comes to rest exactly at offset 0 or at the
        // last item's offset, so those two ends are not pulled to a snap point. Any other state
        // turns snapping back on.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          helper = snapHelper;
          if (scrollOffset == 0 || scrollOffset == ScaleSnapController.this.pageToDistance(adapter.getItemCount() - 1)) {
            disabled = true;
          }
        } else {
          helper = snapHelper;
        }

        helper.setSnapDisabled(disabled);
      }

      public void onScrolled(RecyclerView recyclerView,int dx,int dy) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // Purely vertical moves are ignored.
        if (dx != 0) {
          scrollOffset = scrollOffset + dx;
          ScaleSnapController.this.updateCurrentPosition();
          ScaleSnapController.this.applyScales();
        }

      }
    });
    // This listener is added before attachToRecyclerView, so when scrolling goes idle it sets the
    // flag before the snap helper's own listener decides whether to snap.
    this.recyclerView.addOnScrollListener(scrollListener);
    this.snapHelper.attachToRecyclerView(this.recyclerView);
  }

  public ScaleSnapController(int pageSize,RecyclerView recyclerView,LinearLayoutManager layoutManager,
                             LoadMoreHeaderFooterAdapter<? extends Object> adapter) {
    Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
    Intrinsics.checkParameterIsNotNull(adapter, "adapter");
    this.pageSize = pageSize;
    this.recyclerView = recyclerView;
    this.layoutManager = layoutManager;
    this.adapter = adapter;
    this.snapHelper = new LockableSnapHelper();
    // When the current item sits exactly in place, its neighbours shrink to 90% height.
    this.scaleFactor = 0.9F;
  }
}
