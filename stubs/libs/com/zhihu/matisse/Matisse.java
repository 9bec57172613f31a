/*
 * Stand-in for Matisse (com.zhihu.android:matisse), because that library is not served by Maven
 * Central. Only the members the app calls.
 * from(...).choose(...) builds a request that SelectionCreator.forResult starts as
 * ui.MatisseActivity; obtainResult/obtainPathResult read its answer.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class Matisse {

  private final Activity activity;
  private final Fragment fragment;

  private Matisse(Activity activity, Fragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  /** The picker's answer goes to this activity's onActivityResult. */
  public static Matisse from(Activity activity) {
    return new Matisse(activity, null);
  }

  /** The picker's answer goes to this fragment's onActivityResult. */
  public static Matisse from(Fragment fragment) {
    return new Matisse(fragment.getActivity(), fragment);
  }

  /** The chosen images' Uris, in the order they were chosen. */
  public static List<Uri> obtainResult(Intent data) {
    ArrayList<Uri> uris = data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
    return uris == null ? Collections.<Uri>emptyList() : uris;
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

  Fragment getFragment() {
    return fragment;
  }
}
