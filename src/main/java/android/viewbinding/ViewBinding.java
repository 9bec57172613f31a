package android.viewbinding;

import android.view.View;

/**
 * Shim: com.android.databinding:library 9.x makes ViewDataBinding implement this interface, but
 * its artifact (com.android.databinding:viewbinding) is not on Maven Central.
 */
public interface ViewBinding {
    View getRoot();
}
