package cn.garvadex.health.ui.main;

import a.c.b.g;
import a.c.b.j;
import a.c.b.k;
import a.c.b.q;
import a.c.b.s;
import a.c_2;
import a.d_2;
import a.f.h;
import a.m;

import android.annotation.SuppressLint;
import android.support.design.button.MaterialButton;
import android.view.View;
import android.view.ViewPropertyAnimator;

import cn.garvadex.health.R;
import cn.garvadex.health.ui.book.BookFragment;
import cn.garvadex.health.ui.home.HomeFragment;
import cn.garvadex.health.ui.mine.MineFragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

/**
 * Reacts to bottom tab changes. Positions 0, 1 and 2 show the home, book and mine fragments, and
 * only home shows the fab. Any other position is recorded and reported but swaps nothing.
 */
public final class MainNavigationController implements BottomNavigationBar.a_2 {

    static final h[] $$delegatedProperties = {
            (h) s.a(new q(s.a(MainNavigationController.class), "fab",
                    "getFab()Landroid/support/design/button/MaterialButton;")),
            (h) s.a(new q(s.a(MainNavigationController.class), "shortDuration", "getShortDuration()J"))};

    public static final Companion Companion = new Companion(null);

    private a.c.a.b_2<? super Integer, m> pageListener;

    /**
     * Looked up once on first use, so it must not be touched before the activity's layout is set.
     */
    private final c_2 fab$delegate =
            d_2.a(new MainNavigationController.FabResolver());

    /**
     * Read once from the system short animation time and reused for every fab slide.
     */
    private final c_2 shortDuration$delegate =
            d_2.a(new MainNavigationController.ShortDurationResolver());

    private final MainActivity mainActivity;

    /**
     * MainActivity saves this under POSITION_STATE so the tab can be restored on recreation.
     */
    private int currentPosition;

    private final MaterialButton getFab() {
        c_2 lazy = this.fab$delegate;
        h property = $$delegatedProperties[0];
        return (MaterialButton) lazy.getValue();
    }

    private final long getShortDuration() {
        c_2 lazy = this.shortDuration$delegate;
        h property = $$delegatedProperties[1];
        return ((Number) lazy.getValue()).longValue();
    }

    public final int getCurrentPosition() {
        return this.currentPosition;
    }

    @SuppressLint("RestrictedApi")
    private final void animateFab(boolean showFab) {
        if (showFab) {
            MaterialButton button = this.getFab();
            // Starts 300 px to the right and slides back to its place, the same offset the hide
            // path slides out to.
            button.setTranslationX(300.0F);
            button.setVisibility(View.VISIBLE);
            ViewPropertyAnimator animator = button.animate().translationX(0.0F);
            j.a(animator, "animate().translationX(0f)");
            animator.setDuration(this.getShortDuration());
        } else {
            // Hidden only after the slide ends, so the button stays visible while it moves out; 8
            // is View.GONE.
            this.getFab().animate().translationX(300.0F).setDuration(this.getShortDuration()).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    MaterialButton button = MainNavigationController.fabOf(MainNavigationController.this);
                    j.a(button, "fab");
                    button.setVisibility(8);
                }
            });
        }

    }

    public static final MainActivity activityOf(MainNavigationController controller) {
        return controller.mainActivity;
    }

    public static final MaterialButton fabOf(MainNavigationController controller) {
        return controller.getFab();
    }

    @SuppressWarnings("unchecked")
    public final a.c.a.b_2<Integer, m> getPageListener() {
        return (a.c.a.b_2<Integer, m>) this.pageListener;
    }

    @Override
    public void c(int position) {
        // Stored before the listener runs, so getCurrentPosition already matches inside it.
        this.currentPosition = position;
        a.c.a.b_2<? super Integer, m> listener = this.pageListener;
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

    /**
     * Unselect and reselect need no action.
     */
    @Override
    public void a(int position) {
    }

    @Override
    public void b(int position) {
    }

    public MainNavigationController(MainActivity mainActivity) {
        super();
        j.b(mainActivity, "mainActivity");
        this.mainActivity = mainActivity;
    }

    private class ShortDurationResolver extends k implements a.c.a.a_2 {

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

    private class FabResolver extends k implements a.c.a.a_2 {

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

        public Companion(g marker) {
            this();
        }
    }


}
