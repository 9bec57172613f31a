package cn.garvadex.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the program under Robolectric the way Android would: the Application (the manifest's, made
 * by Robolectric before a test) is already up; the launcher activity is started from the package's
 * launch intent, and every activity the program starts is created in turn, while the main looper
 * (with its clock) and the background threads (network, database) run.
 */
public final class ProgramDriver {
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
    /** For each activity started for a result: who asked, with which intent and request code. */
    private final java.util.Map<ActivityController<? extends Activity>, Object[]> askedBy = new java.util.HashMap<>();
    private Activity current;

    /**
     * A new process: Robolectric makes a new Application for each test, but the program's static
     * event registry lives on in the test's class loader (with values whose delivery the last
     * test's looper never ran), so it is emptied as a process start would find it.
     */
    public ProgramDriver() {
        cn.garvadex.health.livedata.LiveDataRegistry.INSTANCE.getLiveDataMap().clear();
    }

    /** Starts the launcher activity, as the home screen would. */
    public Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        return start(intent);
    }

    /** Creates, starts and resumes the activity the intent names. */
    public Activity start(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        current = controller.get();
        return current;
    }

    /** Recreates the current activity, as a rotation does (state saved, new instance restored). */
    public Activity recreate() {
        ActivityController<? extends Activity> controller = controllers.get(controllers.size() - 1);
        android.content.res.Configuration config =
                new android.content.res.Configuration(current.getResources().getConfiguration());
        config.orientation = config.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
                ? android.content.res.Configuration.ORIENTATION_PORTRAIT
                : android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        current = controller.get();
        return current;
    }

    /** The activity started last that has not finished. */
    public Activity current() {
        return current;
    }

    /** Runs the program for the given time of its clock. */
    public void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            step();
        }
    }

    /** Runs the program until the condition holds; false when 30 s of real time pass first. */
    public boolean runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Runs until an activity of the class is the current one. */
    public boolean runUntilShown(Class<? extends Activity> cls) {
        return runUntil(() -> cls.isInstance(current) && !current.isFinishing());
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        follow();
        try {
            // Lets the background threads answer, in real time.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /**
     * Creates the activities the program asked for and destroys those that finished, in Android's
     * order: the activity on top pauses, the new one is created and resumed, then the old one stops
     * (and is destroyed when it finished); when the top one finishes, the one below resumes.
     */
    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            ActivityController<? extends Activity> below = top();
            int requestCode = -1;
            if (below != null) {
                org.robolectric.shadows.ShadowActivity.IntentForResult forResult =
                        shadowOf(below.get()).getNextStartedActivityForResult();
                requestCode = forResult == null ? -1 : forResult.requestCode;
                below.pause();
            }
            start(next);
            if (below != null && requestCode >= 0) {
                askedBy.put(top(), new Object[]{below, next});
            }
            if (below != null) {
                below.stop();
                stopped.add(below);
                if (below.get().isFinishing()) {
                    below.destroy();
                    controllers.remove(below);
                }
            }
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
            Activity activity = controller.get();
            if (activity.isFinishing() && !activity.isDestroyed()) {
                boolean wasTop = controller == top();
                if (!stopped.contains(controller)) {
                    controller.pause().stop();
                }
                controller.destroy();
                controllers.remove(controller);
                Object[] asker = askedBy.remove(controller);
                if (asker != null && controllers.contains(asker[0])) {
                    // The answer reaches the asking activity before it resumes.
                    shadowOf(((ActivityController<? extends Activity>) asker[0]).get()).receiveResult(
                            (Intent) asker[1], shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                ActivityController<? extends Activity> now = top();
                if (wasTop && now != null && stopped.remove(now)) {
                    now.restart().resume();
                }
            }
        }
        ActivityController<? extends Activity> now = top();
        current = now == null ? null : now.get();
    }

    private ActivityController<? extends Activity> top() {
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
    }

    /** The activity's name and those of the fragments it shows, e.g. "MainActivity (HomeFragment)". */
    public static String name(Activity activity) {
        StringBuilder name = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            List<String> shown = new ArrayList<>();
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Glide's request-manager fragment is no screen.
                if (f.isAdded() && !f.isHidden() && !f.getClass().getName().startsWith("com.bumptech.glide.")) {
                    shown.add(f.getClass().getSimpleName());
                }
            }
            if (!shown.isEmpty()) {
                name.append(" (").append(String.join(", ", shown)).append(')');
            }
        }
        return name.toString();
    }

    /** The texts of the TextViews shown on the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG (needs @GraphicsMode(NATIVE)). */
    public static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width == 0 || height == 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
            height = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** In the picture picker, the person taps the pictures of these file names in order, then its done button. */
    public void pick(String... names) {
        if (!runUntilShown(com.zhihu.matisse.ui.MatisseActivity.class)) {
            throw new AssertionError("no picker: " + name(current));
        }
        ListView list = (ListView) find(current.getWindow().getDecorView(), v -> v instanceof ListView);
        for (String name : names) {
            View text;
            // Scrolls down the list until the picture's row shows.
            for (int top = 0; (text = find(list, withText(name))) == null; top++) {
                if (top == list.getCount()) {
                    throw new AssertionError("the picker lists no " + name);
                }
                list.setSelection(top);
                run(50);
            }
            View row = (View) text.getParent();
            list.performItemClick(row, list.getPositionForView(row), 0);
        }
        find(current.getWindow().getDecorView(), withText("完成(" + names.length + ")")).performClick();
    }

    private static java.util.function.Predicate<View> withText(String text) {
        return v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
    }

    private static View find(View view, java.util.function.Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Finds the first shown view with the id on the current activity's window. */
    public <T extends View> T view(int id) {
        return current.findViewById(id);
    }
}
