/*
 * Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview), because that library is not
 * served by Maven Central. Only the members the app calls. Draws one dot per page in a row, the
 * selected page's dot opaque, the others translucent; setViewPager follows a ViewPager's page
 * count and selected page.
 */
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws plain static dots, sized from the screen density alone (3 dp radius, 8 dp gap) in fixed
 * colors. The AttributeSet goes only to View, so in this stub XML attributes set neither the
 * count, radius, colors nor animation, while the library reads its own piv_ attributes for these
 * and animates the change of selection.
 */
public class PageIndicatorView extends View {

  private static final int SELECTED_COLOR = Color.WHITE;
  private static final int UNSELECTED_COLOR = 0x66FFFFFF;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float radius;
  private final float spacing;
  private int count;
  private int selection;

  private ViewPager viewPager;
  private PagerAdapter observedAdapter;

  private final DataSetObserver adapterObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      countFromPager();
    }
  };

  private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
    @Override
    public void onPageSelected(int position) {
      setSelection(position);
    }
  };

  private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
    @Override
    public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
      observeAdapter(newAdapter);
      countFromPager();
    }
  };

  public PageIndicatorView(Context context) {
    this(context, null);
  }

  public PageIndicatorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    float density = context.getResources().getDisplayMetrics().density;
    radius = 3 * density;
    spacing = 8 * density;
    paint.setStyle(Paint.Style.FILL);
  }

  public void setCount(int count) {
    this.count = Math.max(0, count);
    if (selection >= this.count) {
      selection = Math.max(0, this.count - 1);
    }
    requestLayout();
    invalidate();
  }

  /** Selects the dot for a page; out-of-range positions select the nearest end. */
  public void setSelection(int position) {
    selection = Math.max(0, Math.min(position, count - 1));
    invalidate();
  }

  /** Takes the pager's page count and current page, and follows both from now on; null stops. */
  public void setViewPager(ViewPager pager) {
    if (viewPager != null) {
      viewPager.removeOnPageChangeListener(pageListener);
      viewPager.removeOnAdapterChangeListener(adapterListener);
    }
    observeAdapter(null);
    viewPager = pager;
    if (pager == null) {
      return;
    }
    pager.addOnPageChangeListener(pageListener);
    pager.addOnAdapterChangeListener(adapterListener);
    observeAdapter(pager.getAdapter());
    countFromPager();
  }

  private void observeAdapter(PagerAdapter adapter) {
    if (observedAdapter != null) {
      observedAdapter.unregisterDataSetObserver(adapterObserver);
    }
    observedAdapter = adapter;
    if (adapter != null) {
      adapter.registerDataSetObserver(adapterObserver);
    }
  }

  private void countFromPager() {
    if (viewPager == null) {
      return;
    }
    PagerAdapter adapter = viewPager.getAdapter();
    setCount(adapter == null ? 0 : adapter.getCount());
    setSelection(viewPager.getCurrentItem());
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int dotsWidth = count == 0 ? 0 : (int) Math.ceil(count * 2 * radius + (count - 1) * spacing);
    int width = dotsWidth + getPaddingLeft() + getPaddingRight();
    int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (count == 0) {
      return;
    }
    float dotsWidth = count * 2 * radius + (count - 1) * spacing;
    int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    float x = getPaddingLeft() + (innerWidth - dotsWidth) / 2 + radius;
    float y = getPaddingTop() + innerHeight / 2f;
    for (int n = 0; n < count; n++) {
      paint.setColor(n == selection ? SELECTED_COLOR : UNSELECTED_COLOR);
      canvas.drawCircle(x, y, radius, paint);
      x += 2 * radius + spacing;
    }
  }
}
