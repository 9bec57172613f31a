/*
 * Stand-in for Matisse (com.zhihu.android:matisse), because that library is not served by Maven
 * Central. Only the members the app calls.
 * Collects the picker's options and starts it.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

  private final Matisse matisse;
  private final Set<MimeType> mimeTypes;
  private int themeId;
  private boolean countable;
  private boolean capture;
  private CaptureStrategy captureStrategy;
  private int maxSelectable = 1;
  private ImageEngine imageEngine;

  SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
    this.matisse = matisse;
    this.mimeTypes = mimeTypes;
  }

  /** A style for the picker screen. */
  public SelectionCreator theme(int themeId) {
    this.themeId = themeId;
    return this;
  }

  /** Chosen images show their order (1, 2, ...) instead of a tick. */
  public SelectionCreator countable(boolean countable) {
    this.countable = countable;
    return this;
  }

  /** Offers to take a photo with the camera; needs captureStrategy. */
  public SelectionCreator capture(boolean enable) {
    this.capture = enable;
    return this;
  }

  public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
    this.captureStrategy = captureStrategy;
    return this;
  }

  public SelectionCreator maxSelectable(int maxSelectable) {
    this.maxSelectable = maxSelectable;
    return this;
  }

  public SelectionCreator imageEngine(ImageEngine imageEngine) {
    this.imageEngine = imageEngine;
    return this;
  }

  /**
   * In the library, a tap on the full-screen preview hides its toolbar. The stand-in has no
   * preview screen, so there is nothing for this option to act on.
   */
  public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
    return this;
  }

  /** Starts the picker; its answer comes to onActivityResult with this request code. */
  public void forResult(int requestCode) {
    Activity activity = matisse.getActivity();
    if (activity == null) {
      return;
    }
    String[] types = new String[mimeTypes.size()];
    int n = 0;
    for (MimeType type : mimeTypes) {
      types[n++] = type.name();
    }
    Intent intent = new Intent(activity, MatisseActivity.class);
    intent.putExtra(MatisseActivity.EXTRA_MIME_TYPES, types);
    intent.putExtra(MatisseActivity.EXTRA_THEME, themeId);
    intent.putExtra(MatisseActivity.EXTRA_COUNTABLE, countable);
    intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
    if (capture && captureStrategy != null) {
      intent.putExtra(MatisseActivity.EXTRA_CAPTURE_AUTHORITY, captureStrategy.authority);
      intent.putExtra(MatisseActivity.EXTRA_CAPTURE_PUBLIC, captureStrategy.isPublic);
    }
    MatisseActivity.setImageEngine(imageEngine);
    activity.startActivityForResult(intent, requestCode);
  }
}
