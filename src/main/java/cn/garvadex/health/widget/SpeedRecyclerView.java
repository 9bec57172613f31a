/*
 * A RecyclerView that limits fling speed to 8000 px/s in either direction on each axis, then runs
 * the normal fling.
 */
package cn.garvadex.health.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public final class SpeedRecyclerView extends RecyclerView {

  public SpeedRecyclerView(Context context) {
    super(context);
  }

  public SpeedRecyclerView(Context context,AttributeSet attributeSet) {
    super(context,attributeSet);
  }

  public SpeedRecyclerView(Context context,AttributeSet attributeSet,int i) {
    super(context,attributeSet,i);
  }

  /**
   * For example, 12000 becomes 8000, −9500 becomes −8000, and 0 stays 0.
   */
  private final int clampVelocity(int velocity) {
    return velocity > 0 ? Math.min(velocity,8000) : Math.max(velocity,-8000);
  }

  public boolean fling(int velocityX,int velocityY) {
    return super.fling(this.clampVelocity(velocityX),this.clampVelocity(velocityY));
  }
}
