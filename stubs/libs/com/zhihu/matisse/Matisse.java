/*
 * Stand-in for Matisse (com.zhihu.android:matisse), because that library is not served by Maven
 * Central. Only the members the app calls.
 * from(...).choose(...) builds a request that SelectionCreator.forResult starts as
 * ui.MatisseActivity; obtainPathResult reads its answer.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class Matisse {

  private final Activity activity;

  private Matisse(Activity activity) {
    this.activity = activity;
  }

  /** The picker's answer goes to this activity's onActivityResult. */
  public static Matisse from(Activity activity) {
    return new Matisse(activity);
  }

  /** The chosen images' file paths, in the order they were chosen. */
  public static List<String> obtainPathResult(Intent data) {
    ArrayList<String> paths = data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    return paths == null ? Collections.<String>emptyList() : paths;
  }

  public SelectionCreator choose(Set<MimeType> mimeTypes) {
    return new SelectionCreator(this, mimeTypes);
  }

  Activity getActivity() {
    return activity;
  }
}
