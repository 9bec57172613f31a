/*
 * Static helpers that size ImageViews and load images into them with Glide, mostly with a shared
 * placeholder. Several loaders derive a target size from the screen width and apply it to the
 * view's layout params through setViewSize. They pass the same size to Glide, so the decoded
 * bitmap matches the view. The icon helpers map small state values to drawables.
 */
package cn.garvadex.health.util;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.garvadex.health.R;
import cn.garvadex.health.glide.GlideApp;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ImageLoadUtils {
    /**
     * Appends a width-based resize query only when the URL contains "oss" (case-sensitive). Other
     * URLs pass through unchanged, and null stays null. For a width of 480 the suffix is
     * "?x-oss-process=image/resize,w_480".
     */
    private static String appendOssResize(String url, int radius) {
        return url != null ? (!StringsKt.contains(url, "oss", false) ? url : url + "?x-oss-process=image/resize,w_" + radius) : null;
    }

    public static final void setViewSize(View view, int width, int height) {
        Intrinsics.checkParameterIsNotNull(view, "receiver$0");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Returning early on equal sizes avoids a setLayoutParams call, which would request a new
        // layout.
        if (params.width == width && params.height == height) return;
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * -1 hides the view, 0 shows the down arrow and 1 the up arrow; any other value leaves the
     * view as it is.
     */
    public static final void setArrowIcon(ImageView view, int visible) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        switch (visible) {
            case -1:
                view.setVisibility(View.GONE);
                return;
            case 0:
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.icon_down);
                return;
            case 1:
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.icon_up);
                return;
            default:
        }
    }

    public static final void setEyeIcon(ImageView view, Boolean value) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Only Boolean true picks the open eye; false and null both pick the closed eye.
        view.setImageResource(Intrinsics.areEqual(value, true) ? R.drawable.ic_open_eyes : R.drawable.ic_close_eyes);
    }

    public static final void loadImage(ImageView view, String url) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        CommonUtilKt.logDebug("当前图片宽度:" + view.getWidth());
        GlideApp.with(view.getContext()).loadString(url).noTransition()
                .placeholder(R.drawable.default_placeholder).into(view);
    }

    public static final void loadRoundedImage(ImageView view, String url, int radius) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        GlideApp.with(view.getContext()).loadString(url).transform(new RoundedCorners(CommonUtilKt.dpIntToPx(view.getContext(), radius))).noTransition()
                .placeholder(R.drawable.default_placeholder).into(view);
    }

    public static final void loadScaledImage(ImageView view, String url, Float outWidth) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // A null ratio falls back to plain loading and leaves the view's size alone.
        if (outWidth == null) {
            loadImage(view, url);
            return;
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.background_3));
            // The ratio is clamped to 0.5..2.0 and used as height over width. With a 1080-pixel
            // screen and 40dp as 120 pixels, the width is (1080 - 120) / 2 = 480, and a ratio of
            // 1.5 gives a height of 720. A ratio of 3 is clamped to 2, giving 960.
            float scale = Math.max(0.5F, Math.min(outWidth.floatValue(), 2.0F));
            int width = (CommonUtilKt.getScreenWidth(view.getContext()) - CommonUtilKt.dpToPx(view.getContext(), 40.0F)) / 2;
            int height = (int) (width * scale);
            CommonUtilKt.logDebug("当前图片宽高:(" + view.getWidth() + "," + view.getHeight() + "),修改后的图片宽高:(" + width + "," + height + ") " + scale);
            setViewSize(view, width, height);
            String tmp_url = appendOssResize(url, width);
            CommonUtilKt.logDebug("通过oss进行预处理:" + tmp_url);
            GlideApp.with(view.getContext()).loadString(tmp_url).noTransition().overrideSize(width, height).
                    placeholder(R.drawable.default_placeholder).into(view);
        }
    }

    public static final void loadSquareImage(ImageView view, String src, Integer dpTimes, int times) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // A null dp margin counts as zero. times divides the remaining width and must not be zero,
        // since integer division by zero throws. With a 1080-pixel screen, 30dp as 90 pixels and
        // times 3, each side is (1080 - 90) / 3 = 330.
        int times1 = dpTimes != null ? dpTimes : 0;
        CommonUtilKt.logDebug("当前图片宽度:" + view.getWidth());
        int width = (CommonUtilKt.getScreenWidth(view.getContext()) -
                CommonUtilKt.dpIntToPx(view.getContext(), times1)) / times;
        CommonUtilKt.logDebug("修改后的图片边长:" + width);
        setViewSize(view, width, width);
        GlideApp.with(view.getContext()).loadString(src).transform(new CenterCrop(),
                new RoundedCorners(CommonUtilKt.dpToPx(view.getContext(), 2.0F)))
                .placeholder(R.drawable.default_placeholder).overrideSize(width, width).into(view);
    }

    public static final void loadCommentImage(ImageView view, String url, Integer visible, Integer size) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // visible goes straight to setVisibility. The image loads only when visible is 0, which is
        // View.VISIBLE, and url is non-null. size is in dp and becomes a square override; without
        // it, Glide picks the size.
        if (visible != null) {
            view.setVisibility(visible.intValue());
            if (url != null && visible.intValue() == 0) {
                view.setBackgroundResource(R.drawable.shape_comment);
                if (size != null) {
                    GlideApp.with(view.getContext()).loadString(url).transform(new CenterCrop(),
                            new RoundedCorners(CommonUtilKt.dpToPx(view.getContext(), 3.0F)))
                            .overrideSize(CommonUtilKt.dpIntToPx(view.getContext(), size.intValue()),
                                    CommonUtilKt.dpIntToPx(view.getContext(), size.intValue()))
                            .placeholder(R.drawable.default_placeholder).into(view);
                } else {
                    GlideApp.with(view.getContext()).loadString(url).transform(new CenterCrop(),
                            new RoundedCorners(CommonUtilKt.dpToPx(view.getContext(), 3.0F)))
                            .placeholder(R.drawable.default_placeholder).into(view);
                }
            }
        }
    }

    public static final void loadAssetImage(ImageView view, String path) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // path is relative to the app's assets folder.
        GlideApp.with(view.getContext()).loadString("file:///android_asset/" + path).noTransition().into(view);
    }

    public static final void loadCircleImage(ImageView view, String path, int radius) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        GlideApp.with(view.getContext()).loadString(path).circleCrop().into(view);
    }

    public static final void loadUserHead(ImageView view, String path, int radius) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        GlideApp.with(view.getContext()).loadString(path).timeout(CommonUtilKt.dpIntToPx(view.getContext(), radius)).circleCrop().placeholder(R.drawable.ic_user_head).error(R.drawable.ic_user_head).into(view);
    }
}
