/*
 * Handles bottom-bar tab changes for MainActivity: onTabSelected records the index, notifies an
 * optional page listener, shows that tab's fragment through the activity, and slides the floating
 * button in for the home tab and out for the others. The button view and the system short
 * animation time are both read lazily from the activity on first use, so neither may be needed
 * before the activity's layout is set. Unselect and reselect events are ignored.
 */
package cn.garvadex.health.ui.main;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.annotation.SuppressLint;
import android.support.design.button.MaterialButton;
import android.view.View;
import android.view.ViewPropertyAnimator;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.book.BookFragment;
import cn.garvadex.health.ui.home.HomeFragment;
import cn.garvadex.health.ui.mine.MineFragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public final class MainNavigationController implements BottomNavigationBar.OnTabSelectedListener {

    static final KProperty[] $$delegatedProperties = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainNavigationController.class), "fab",
                    "getFab()Landroid/support/design/button/MaterialButton;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainNavigationController.class), "shortDuration", "getShortDuration()J"))};

    public static final Companion Companion = new Companion();

    /**
     * Optional callback that receives each selected position; MainActivity also calls it with the
     * start index.
     */
    private Function1<? super Integer, Unit> pageListener;

    /**
     * Found once in the activity's views and then cached; a lookup before setContentView would
     * cache null.
     */
    private final Lazy fab$delegate =
            LazyKt.lazy(new MainNavigationController.FabResolver());

    /**
     * Read once from the platform's config_shortAnimTime resource, in milliseconds.
     */
    private final Lazy shortDuration$delegate =
            LazyKt.lazy(new MainNavigationController.ShortDurationResolver());

    private final MainActivity mainActivity;

    /**
     * Last index passed to onTabSelected; it starts at 0, and MainActivity saves it across
     * recreation.
     */
    private int currentPosition;

    private final MaterialButton getFab() {
        Lazy lazy = this.fab$delegate;
        KProperty property = $$delegatedProperties[0];
        return (MaterialButton) lazy.getValue();
    }

    private final long getShortDuration() {
        Lazy lazy = this.shortDuration$delegate;
        KProperty property = $$delegatedProperties[1];
        return ((Number) lazy.getValue()).longValue();
    }

    public final int getCurrentPosition() {
        return this.currentPosition;
    }

    @SuppressLint("RestrictedApi")
    private final void animateFab(boolean showFab) {
        if (showFab) {
            MaterialButton button = this.getFab();
            button.setTranslationX(300.0F);
            button.setVisibility(View.VISIBLE);
            ViewPropertyAnimator animator = button.animate().translationX(0.0F);
            Intrinsics.checkExpressionValueIsNotNull(animator, "animate().translationX(0f)");
            // The duration can be set after translationX because ViewPropertyAnimator starts on
            // the next frame.
            animator.setDuration(this.getShortDuration());
        } else {
            this.getFab().animate().translationX(300.0F).setDuration(this.getShortDuration()).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    MaterialButton button = MainNavigationController.fabOf(MainNavigationController.this);
                    Intrinsics.checkExpressionValueIsNotNull(button, "fab");
                    button.setVisibility(8);
                }
            });
        }

    }

    /**
     * Static bridge that lets the lazy resolvers reach the private activity.
     */
    public static final MainActivity activityOf(MainNavigationController controller) {
        return controller.mainActivity;
    }

    public static final MaterialButton fabOf(MainNavigationController controller) {
        return controller.getFab();
    }

    @SuppressWarnings("unchecked")
    public final Function1<Integer, Unit> getPageListener() {
        return (Function1<Integer, Unit>) this.pageListener;
    }

    @Override
    public void onTabSelected(int position) {
        this.currentPosition = position;
        Function1<? super Integer, Unit> listener = this.pageListener;
        if (listener != null) {
            listener.invoke(position);
        }

        switch (position) {
            case 0:
                this.mainActivity.showFragment(HomeFragment.class, "TAG_HOME", null);
                this.animateFab(true);
                break;
            case 1:
                this.mainActivity.showFragment(BookFragment.class, "TAG_BOOK", null);
                this.animateFab(false);
                break;
            case 2:
                this.mainActivity.showFragment(MineFragment.class, "TAG_MINE", null);
                this.animateFab(false);
        }

    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }

    public MainNavigationController(MainActivity mainActivity) {
        super();
        // A null activity fails right away, with an exception that names mainActivity.
        Intrinsics.checkParameterIsNotNull(mainActivity, "mainActivity");
        this.mainActivity = mainActivity;
    }

    /**
     * Supplies the short animation duration, boxed as a Long, to the lazy delegate.
     */
    private class ShortDurationResolver extends Lambda implements Function0 {

        ShortDurationResolver() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.readShortDuration();
        }

        private long readShortDuration() {
            return (long) activityOf(MainNavigationController.this)
                    .getResources()
                    .getInteger(android.R.integer.config_shortAnimTime);
        }
    }

    private class FabResolver extends Lambda implements Function0 {

        FabResolver() {
            super(0);
        }

        @Override
        public MaterialButton invoke() {
            return (MaterialButton) activityOf(MainNavigationController.this)
                    .findViewById(R.id.fab);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }


}
