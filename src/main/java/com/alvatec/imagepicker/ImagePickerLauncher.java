/*
 * Static entry points that start ImagePickerActivity with PICKER_TYPE 1 (single), 0 (single then
 * crop) or 2 (multi, plus PICKER_SIZE). The chosen images come back to the caller's
 * onActivityResult under its requestCode, in the NORMAL_RESULT, CROP_RESULT or MORE_RESULT extra.
 */
package com.alvatec.imagepicker;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public final class ImagePickerLauncher {

  public static void startSingleFromActivity(AppCompatActivity activity, int requestCode) {
    Intent intent = new Intent(activity, ImagePickerActivity.class);
    intent.putExtra("PICKER_TYPE", 1);

    activity.startActivityForResult(intent, requestCode);
  }

  public static void startCropFromFragment(android.support.v4.app.Fragment fragment,
      int requestCode) {
    Intent intent = new Intent(fragment.getContext(), ImagePickerActivity.class);
    intent.putExtra("PICKER_TYPE", 0);

    fragment.startActivityForResult(intent, requestCode);
  }

  public static void startMultiFromFragment(Fragment fragment, int requestCode, int size) {
    Intent intent = new Intent(fragment.getContext(), ImagePickerActivity.class);
    intent.putExtra("PICKER_TYPE", 2);
    // Becomes the Matisse maxSelectable limit.
    intent.putExtra("PICKER_SIZE", size);
    fragment.startActivityForResult(intent, requestCode);
  }
}
