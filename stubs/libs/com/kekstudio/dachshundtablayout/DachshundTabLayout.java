/*
 * Stand-in for DachshundTabLayout (com.kekstudio:dachshund-tab-layout), because that library is
 * not served by Maven Central. The app only holds it as a field type; without the library's
 * animated indicator it is a plain support TabLayout.
 */
package com.kekstudio.dachshundtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class DachshundTabLayout extends TabLayout {

  public DachshundTabLayout(Context context) {
    super(context);
  }

  public DachshundTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DachshundTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
