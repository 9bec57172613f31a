/*
 * Lets a caller pick one or more JPEG or PNG images from the Matisse gallery, with camera capture
 * enabled, and optionally crop a single pick to a square with uCrop. onCreate reads the picker
 * type from the launching intent and opens Matisse with a matching request code. onActivityResult
 * then either chains the pick into a crop and stays open, or puts the path(s) or cropped URI into
 * a result intent and finishes. onResume and onPause wrap the screen in analytics page tracking.
 */
package com.alvatec.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImagePickerActivity extends Activity {

  /**
   * Matisse request codes, kept separate from the PICKER_TYPE values (type 0 maps to
   * SINGLE_FOR_CROP = 1). They share one switch with UCrop.REQUEST_CROP, so they must stay
   * distinct from it.
   */
  private static final int SINGLE_FOR_NORMAL = 2;
  private static final int SINGLE_FOR_CROP = 1;
  private static final int MULTI = 3;

  /**
   * Result code the caller receives when cropping fails, in place of RESULT_OK.
   */
  private static final int CROP_ERROR_CODE = 10086;

  public static final Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // With no PICKER_TYPE extra the activity finishes without setting a result, so the caller sees
    // RESULT_CANCELED.
    int type = getIntent().getIntExtra("PICKER_TYPE", -1);
    // Used only by the multi picker as its selection cap. It defaults to 1.
    int size = getIntent().getIntExtra("PICKER_SIZE", 1);
    if (type == -1) {
      finish();
    } else {
      // 0: single pick followed by crop, 1: single pick, 2: multiple pick
      switch (type) {
        case 0 :
          launchSinglePicker(SINGLE_FOR_CROP);
          break;
        case 1 :
          launchSinglePicker(SINGLE_FOR_NORMAL);
          break;
        case 2 :
          launchMultiPicker(MULTI, size);
          break;
        default : break;
      }
    }
  }


  /**
   * The request code tells onActivityResult whether to crop. maxSelectable(1) ensures the first
   * returned path is the single pick.
   */
  private void launchSinglePicker(int type) {
    Matisse.from(this).choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
        .theme(R.style.Matisse_Dracula)
        .countable(false)
        .capture(true)
        .captureStrategy(
            new CaptureStrategy(true, "cn.garvadex.health.fileprovider")
        )
        .maxSelectable(1)
        .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
        .autoHideToolbarOnSingleTap(true)
        .forResult(type);
  }

  /**
   * Numbered selection, capped at size images.
   */
  private void launchMultiPicker(int type, int size) {
    Matisse.from(this).choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
        .theme(R.style.Matisse_Dracula)
        .countable(true)
        .capture(true)
        .captureStrategy(
        new CaptureStrategy(true, "cn.garvadex.health.fileprovider")
    )
        .maxSelectable(size)
        .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
        .autoHideToolbarOnSingleTap(true)
        .forResult(type);
  }

  /**
   * The crop output always goes to the same cache file, so each crop overwrites the last one. The
   * result returns under UCrop.REQUEST_CROP.
   */
  private void startCrop(Uri uri) {

    UCrop ucrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "health.jpg")))
        .withAspectRatio(1.0F, 1.0F);

    UCrop.Options options = new UCrop.Options();
    options.setHideBottomControls(true);
    options.setToolbarColor(ActivityCompat.getColor(this, R.color.dracula_primary));
    options.setStatusBarColor(ActivityCompat.getColor(this, R.color.dracula_primary_dark));


    ucrop.withOptions(options)
        .start(this);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other non-OK result, such as a cancelled gallery, reaches finish with no result set.
    if (resultCode == RESULT_OK) {
      Intent result;
      switch (requestCode) {
        case SINGLE_FOR_CROP:
          List<String> choose = Matisse.obtainPathResult(data);
          startCrop(Uri.fromFile(new File(choose.get(0))));
          // stay open until the crop result arrives
          return;
        case SINGLE_FOR_NORMAL:
          List<String> list = Matisse.obtainPathResult(data);

          result = new Intent();
          result.putExtra("NORMAL_RESULT", list.get(0));
          setResult(RESULT_OK, result);
          break;
        case MULTI:
          // Copied into an ArrayList because putStringArrayListExtra needs that type.
          ArrayList<String> paths = new ArrayList<>(Matisse.obtainPathResult(data));
          result = new Intent();
          result.putStringArrayListExtra("MORE_RESULT", paths);
          setResult(RESULT_OK, result);
          break;
        case UCrop.REQUEST_CROP:
          // Null data finishes without a result, so the caller sees a cancel.
          if (data != null) {
            final Uri uri = UCrop.getOutput(data);
            result = new Intent();
            result.putExtra("CROP_RESULT", uri);
            setResult(RESULT_OK, result);
          }
          break;
        default:
          // An unknown request code returns without finishing.
          return;
      }
    } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
      if (data != null) {
        // The input URI is returned so the caller can still use the uncropped image.
        final Uri uri = data.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Intent result1 = new Intent();
        result1.putExtra("CROP_ERROR_RESULT", uri);
        setResult(CROP_ERROR_CODE, result1);
      } else {
        setResult(CROP_ERROR_CODE);
      }
    }
    finish();
  }

  @Override protected void onPause() {
    super.onPause();
    // Ends the same page label that onResume starts, keeping start and end paired.
    MobclickAgent.onPageEnd("\u9009\u62e9\u56fe\u7247");
    MobclickAgent.onPause(this);
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("\u9009\u62e9\u56fe\u7247");
    MobclickAgent.onResume(this);
  }
}
