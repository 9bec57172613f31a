/*
 * Stand-in for HDImageView (xyz.zpayh:hdimageview), because that library is not served by Maven
 * Central. Only the members the app calls.
 */
package xyz.zpayh.hdimage;

public interface OnBitmapLoadListener {

  /** The image is decoded and shown. */
  void onBitmapLoadReady();

  /** The shown image's size in pixels, reported just before onBitmapLoadReady. */
  void onBitmapLoaded(int width, int height);

  void onBitmapLoadError(Exception e);
}
