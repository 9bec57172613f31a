/*
 * Stand-in for ViewBinding (com.android.databinding:viewbinding), which no registry here serves:
 * com.android.databinding:library 9.x makes ViewDataBinding implement this interface.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
