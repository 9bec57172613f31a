/*
 * Each test builds a fresh ProgramDriver, launches the program from its launcher activity and, on
 * the guide, clicks its start button to reach MainActivity before checking one behaviour: the
 * tabs, the second start, rotation or the back key. The stub server is started once for the class,
 * and its base URL goes into the "health.api.url" system property before any launch; it is cleared
 * again at the end. Which screen is showing is judged by whether ProgramDriver.name of the current
 * activity contains a fragment's simple name.
 */
package cn.garvadex.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.ui.splash.SplashActivity;
import stubserver.StubServer;

/**
 * The program's start, from the launcher activity with HealthApp created first, against the
 * backend stand-in: guide or splash, then the main screen with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("health.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps this class's server address from reaching other test classes
        // run in the same JVM.
        System.clearProperty("health.api.url");
    }

    @Test
    public void startReachesTheMainScreenWithItsTabs() {
        ProgramDriver driver = new ProgramDriver();
        // The guide is a fragment inside the launcher's SplashActivity, so the test waits for the
        // fragment's name rather than for a new activity.
        assertTrue(driver.launch() instanceof SplashActivity);
        assertTrue(driver.runUntil(() -> shows(driver, "GuideFragment")));
        // tv_start is the guide's start button; clicking it is what leads on to MainActivity.
        driver.view(R.id.tv_start).performClick();

        assertTrue(driver.runUntilShown(MainActivity.class));
        BottomNavigationBar nav = driver.view(R.id.nav);
        List<String> texts = ProgramDriver.texts(driver.current());
        // The tab labels are among the visible texts; the whole list is the failure message, so a
        // miss shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Home", "Book", "Mine")));
        assertTrue(shows(driver, "HomeFragment"));

        // Tab 1 is Book; the 200 ms run lets the fragment switch finish before both names are
        // checked.
        nav.selectTab(1, true);
        driver.run(200);
        assertTrue(shows(driver, "BookFragment"));
        assertFalse(shows(driver, "HomeFragment"));
    }

    @Test
    public void guideShowsOnTheFirstStartOnly() {
        ProgramDriver driver = new ProgramDriver();
        driver.launch();
        assertTrue("first start: guide", driver.runUntil(() -> shows(driver, "GuideFragment")));
        driver.view(R.id.tv_start).performClick();
        assertTrue(driver.runUntilShown(MainActivity.class));
        // Lets pending work on the main screen run before the same driver launches the program
        // again, so the second start sees what the first one left behind.
        driver.run(500);

        Activity second = driver.launch();
        assertTrue("second start: splash, not " + ProgramDriver.name(driver.current()),
                driver.runUntil(() -> shows(driver, "SplashFragment")));
        assertFalse(shows(driver, "GuideFragment"));
        // The splash leaves for the main screen by itself, after its 1.5 s.
        assertTrue(driver.runUntilShown(MainActivity.class));
        // The launcher activity from the second start has been finished by the time the main
        // screen shows.
        assertTrue(second.isFinishing());
    }

    @Test
    public void shownTabIsKeptOnRotation() {
        ProgramDriver driver = new ProgramDriver();
        driver.launch();
        assertTrue(driver.runUntil(() -> shows(driver, "GuideFragment")));
        driver.view(R.id.tv_start).performClick();
        assertTrue(driver.runUntilShown(MainActivity.class));
        ((BottomNavigationBar) driver.view(R.id.nav)).selectTab(2, true);
        driver.run(200);

        // recreate() rebuilds the activity as a configuration change does; the checks read the
        // returned instance, not the old one.
        Activity rotated = driver.recreate();
        driver.run(500);
        assertEquals(2, ((BottomNavigationBar) rotated.findViewById(R.id.nav)).getCurrentSelectedPosition());
        // name() gives the activity followed by its shown fragment in parentheses, so this ties
        // tab 2 to MineFragment after the rebuild.
        assertEquals("MainActivity (MineFragment)", ProgramDriver.name(rotated));
    }

    @Test
    public void backTwiceExits() {
        ProgramDriver driver = new ProgramDriver();
        driver.launch();
        assertTrue(driver.runUntil(() -> shows(driver, "GuideFragment")));
        driver.view(R.id.tv_start).performClick();
        assertTrue(driver.runUntilShown(MainActivity.class));
        Activity main = driver.current();

        // The first back press must leave the activity alive, even after 100 ms; the second, with
        // no looper run in between, finishes it.
        main.onBackPressed();
        driver.run(100);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static boolean shows(ProgramDriver driver, String fragment) {
        return driver.current() != null && ProgramDriver.name(driver.current()).contains(fragment);
    }
}
