package cn.garvadex.health;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.ui.splash.SplashFragment;
import cn.garvadex.health.ui.splash.guide.GuideFragment;
import stubserver.StubServer;

/**
 * The start command (README): starts the backend stand-in, then the program under Robolectric
 * from its launcher activity, and prints what each shown screen says, saving a screenshot of each
 * under target/start/. It starts the program twice: the first start shows the guide (read through
 * to its start button), the second the splash; both end on the main screen.
 *
 * <pre>mvn -q test -Dtest=StartProgram</pre>
 * Not a test of its own (the name matches none of surefire's test patterns); StartTest checks the same
 * path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartProgram {
    private static StubServer server;
    private int shot;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        // Read by AppModule when HealthApp is injected, before the program's first screen.
        System.setProperty("health.api.url", server.baseUrl());
        System.out.println("stub server at " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("health.api.url");
    }

    @Test
    public void start() throws IOException {
        ProgramDriver driver = new ProgramDriver();

        System.out.println("== first start");
        driver.launch();
        driver.runUntil(() -> shows(driver, GuideFragment.class) || shows(driver, SplashFragment.class));
        show(driver.current());
        if (shows(driver, GuideFragment.class)) {
            ViewPager pager = driver.view(R.id.viewPager);
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                driver.run(300);
                show(driver.current());
            }
            driver.view(R.id.tv_start).performClick();
        }
        mainScreen(driver);

        System.out.println("== second start");
        driver.launch();
        driver.runUntil(() -> shows(driver, GuideFragment.class) || shows(driver, SplashFragment.class));
        show(driver.current());
        mainScreen(driver);
    }

    private void mainScreen(ProgramDriver driver) throws IOException {
        if (!driver.runUntilShown(MainActivity.class)) {
            throw new AssertionError("the main screen did not show; at " + ProgramDriver.name(driver.current()));
        }
        // The home tab's lists come from the stub server.
        driver.run(3000);
        show(driver.current());
    }

    private static boolean shows(ProgramDriver driver, Class<?> fragment) {
        Activity activity = driver.current();
        return activity != null && ProgramDriver.name(activity).contains(fragment.getSimpleName());
    }

    private void show(Activity activity) throws IOException {
        shot++;
        String name = ProgramDriver.name(activity);
        File file = new File("target/start", String.format("%02d-%s.png", shot,
                activity.getClass().getSimpleName()));
        ProgramDriver.screenshot(activity, file);
        System.out.println("-- screen " + shot + ": " + name + "  [" + file.getPath() + "]");
        for (String text : ProgramDriver.texts(activity)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }
}
