package cn.melsalin.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, icon shade and height, and the layout of screens whose content (an image or a
 * collapsing app bar) runs under a transparent status bar.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /**
     * Height of the status bar in pixels, 0 where the system defines none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Paints the status bar; a light colour (white) gets dark icons.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setLightStatusBar(activity, isLight(color));
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /**
     * Dark status bar icons on a light background when light is true (Android 6 and later).
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Lets the screen's content run under a transparent status bar and moves the given view (a
     * back button, a toolbar) down by the status bar's height so it stays clear of it.
     */
    public static void transparent(View view) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            drawUnderStatusBar((Activity) context);
        }
        offsetByStatusBar(view);
    }

    /**
     * A collapsing app bar under a transparent status bar: the toolbar sits below the status bar
     * and, once collapsed, the status bar area shows the given colour.
     */
    public static void setup(Activity activity, AppBarLayout appBar, CollapsingToolbarLayout toolbarLayout, Toolbar toolbar, int color) {
        drawUnderStatusBar(activity);
        offsetByStatusBar(toolbar);
        toolbarLayout.setStatusBarScrimColor(color);
        toolbarLayout.setContentScrimColor(color);
    }

    public static void setup(Fragment fragment, AppBarLayout appBar, CollapsingToolbarLayout toolbarLayout, Toolbar toolbar, int color) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            setup(activity, appBar, toolbarLayout, toolbar, color);
        }
    }

    public static void apply(Fragment fragment, AppBarLayout appBar, CollapsingToolbarLayout toolbarLayout, Toolbar toolbar, int color) {
        setup(fragment, appBar, toolbarLayout, toolbar, color);
    }

    private static void drawUnderStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private static void offsetByStatusBar(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += getStatusBarHeight(view.getContext());
            view.setLayoutParams(params);
        }
    }

    private static boolean isLight(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }
}
