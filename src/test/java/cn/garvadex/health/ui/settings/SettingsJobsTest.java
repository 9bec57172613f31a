/*
 * Starts the app from a cold launch before each test, passing the guide onto the main screen's
 * third bottom tab. Each test then drives one settings row against a local HTTP server that is
 * started once for the whole class. The custom application class writes a cache file before the
 * app's own startup, so the cache row has something to measure and delete. The server is static
 * and shared, while the driver and application are refreshed per test. openMine must have run
 * before openSettings, and the click helper lets the driver run briefly so that effects show
 * before assertions.
 */
package cn.garvadex.health.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackActivity;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.garvadex.health.HealthApp;
import cn.garvadex.health.ProgramDriver;
import cn.garvadex.health.R;
import cn.garvadex.health.ui.BasisActivity;
import cn.garvadex.health.ui.login.LoginActivity;
import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.ui.settings.language.LanguageFragment;
import cn.garvadex.health.ui.webview.WebViewActivity;
import stubserver.StubServer;

/**
 * The settings jobs, from the program's start: guide, main screen, the Mine tab's settings row,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsJobsTest.EarlierRunApp.class)
public class SettingsJobsTest {

    /** The program as it starts with files in its cache from an earlier run (for the cache job). */
    public static class EarlierRunApp extends HealthApp {
        @Override
        public void onCreate() {
            // The file is written before super.onCreate, so it already exists when the app starts
            // up and later sizes its cache. It holds 256 * 1024 = 262144 zero bytes.
            try (FileOutputStream out = new FileOutputStream(new File(getCacheDir(), "earlier-run.bin"))) {
                out.write(new byte[256 * 1024]);
            } catch (java.io.IOException e) {
                // A failed write aborts startup with an AssertionError, so the cache test never
                // runs against a cache lacking this file.
                throw new AssertionError(e);
            }
            super.onCreate();
        }
    }

    private static StubServer server;
    private ProgramDriver driver;
    private Application app;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server pick a free port, and baseUrl carries the chosen one.
        server = StubServer.start(0);
        // Published as a system property so that code reading health.api.url reaches this server;
        // it is set once, before any test launches the app.
        System.setProperty("health.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that later test classes in the same JVM do not inherit the address of a
        // stopped server.
        System.clearProperty("health.api.url");
    }

    /** Start, then the Mine tab. */
    @Before
    public void openMine() {
        // Fetched anew per test, because Robolectric gives each test its own application instance.
        app = RuntimeEnvironment.getApplication();
        driver = new ProgramDriver();
        driver.launch();
        // The guide must be showing before its start button can be found; assertTrue fails setup
        // if the condition never holds.
        assertTrue(driver.runUntil(() -> ProgramDriver.name(driver.current()).contains("GuideFragment")));
        driver.view(R.id.tv_start).performClick();
        assertTrue(driver.runUntilShown(MainActivity.class));
        ((BottomNavigationBar) driver.view(R.id.nav)).selectTab(2, true);
        // Lets the tab switch settle so that Mine's rows exist for the tests.
        driver.run(200);
    }

    /** Mine -> settings. */
    private void openSettings() {
        driver.view(R.id.settings_view).performClick();
        assertTrue(driver.runUntilShown(BasisActivity.class));
        driver.run(300);
        // The current screen's name is the failure message, so a wrong screen is named in the
        // report.
        assertTrue(ProgramDriver.name(driver.current()), ProgramDriver.name(driver.current()).contains("SettingsFragment"));
    }

    private String text(int id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    private void click(int id) {
        driver.view(id).performClick();
        driver.run(100);
    }

    @Test
    public void showsTheAppVersion() throws Exception {
        openSettings();
        // The expected text follows whatever versionName the build declares, formatted with the
        // same string resource the screen uses.
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals(app.getString(R.string.format_version, versionName), text(R.id.tv_version));
    }

    @Test
    public void feedbackOpensTheFeedbackSdkWithTheNickname() {
        // The farmer logs in (Mine's row sends a guest to the login screen), then opens settings.
        driver.view(R.id.nickname_view).performClick();
        assertTrue(driver.runUntilShown(LoginActivity.class));
        driver.run(200);
        ((EditText) driver.view(R.id.account_input)).setText("13800000002");
        ((EditText) driver.view(R.id.password_input)).setText("farmer123");
        click(R.id.login_button);
        // Login completes asynchronously against the server, so the test waits until both the main
        // screen is back and the nickname row shows the logged-in user.
        assertTrue(driver.runUntil(() -> driver.current() instanceof MainActivity && "种粮大户小李".equals(text(R.id.nickname_view))));
        openSettings();
        // The SDK stand-in counts 0 unread replies: no dot.
        assertEquals(View.GONE, driver.view(R.id.row_account).getVisibility());
        click(R.id.tv_about);
        assertTrue(driver.runUntilShown(FeedbackActivity.class));
        // The nickname reaches the feedback screen only through FeedbackAPI.openFeedbackActivity,
        // which copies it into EXTRA_NICK.
        assertEquals("种粮大户小李", driver.current().getIntent().getStringExtra(FeedbackActivity.EXTRA_NICK));
    }

    @Test
    public void clearingTheCacheAfterConfirmingChangesTheShownSize() {
        openSettings();
        // The cache size fills in asynchronously; the before value is only meaningful once the
        // text is non-empty.
        assertTrue(driver.runUntil(() -> !text(R.id.tv_cache).isEmpty()));
        String before = text(R.id.tv_cache);
        click(R.id.tv_help);
        // The help row asks for confirmation first; the positive button is what actually clears.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(before, driver.runUntil(() -> !text(R.id.tv_cache).equals(before)));
        // Proves the clear reached the real cache directory, not just the shown label.
        assertFalse(new File(app.getCacheDir(), "earlier-run.bin").exists());
    }

    @Test
    public void aboutUsOpensTheStubServersPageInTheWebView() throws Exception {
        openSettings();
        click(R.id.tv_settings);
        assertTrue(driver.runUntilShown(WebViewActivity.class));
        String url = shadowOf((WebView) driver.view(R.id.webview)).getLastLoadedUrl();
        // Robolectric's WebView records the URL without loading it, so the page is fetched
        // separately below.
        assertEquals(server.baseUrl() + "static/aboutus/index.html", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("关于我们"));
        }
    }

    @Test
    public void rateOpensTheMarketOnlyWhereSomethingHandlesIt() {
        openSettings();
        click(R.id.tv_feedback);
        assertNull(shadowOf(app).peekNextStartedActivity());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=cn.garvadex.health"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.market";
        info.activityInfo.name = "com.example.market.Details";
        // Registers a handler for exactly this intent, so the second click finds one and starts
        // it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, info);
        driver.view(R.id.tv_feedback).performClick();
        // getNextStartedActivity consumes the started intent, unlike the peek above.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());
    }

    @Test
    public void savingALanguageRestartsTheMainScreenInIt() {
        openSettings();
        // The row stays hidden (the code's own setEnabled(false)); its action opens the language screen.
        assertEquals(View.GONE, driver.view(R.id.tv_phone).getVisibility());
        click(R.id.tv_phone);
        Fragment language = ((FragmentActivity) driver.current()).getSupportFragmentManager()
                .findFragmentByTag("FRAGMENT_KEY_LANGUAGE");
        assertTrue(language instanceof LanguageFragment);
        assertEquals(app.getString(R.string.fragment_settings_tv_phone),
                ((Toolbar) language.getView().findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = language.getView().findViewById(R.id.rv_language);
        // The RecyclerView binds its rows after layout, so the test waits until position 1 has a
        // holder before clicking it.
        assertTrue(driver.runUntil(() -> list.findViewHolderForAdapterPosition(1) != null));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        driver.run(100);
        // Choosing a row marks its label as selected before anything is saved.
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_language).isSelected());

        // action_text saves the choice, and the test then waits for the main screen to come back.
        language.getView().findViewById(R.id.action_text).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof MainActivity));
        driver.run(300);
        // Later requests carry the language (LanguageInterceptor reads R.string.lang); the main
        // screen's texts come in it.
        assertEquals("zh_cn", app.getResources().getString(R.string.lang));
        assertTrue(ProgramDriver.texts(driver.current()).toString(),
                ProgramDriver.texts(driver.current()).contains("首页"));
        // The home tab label must differ from the English text, showing that resources switched
        // along with lang.
        assertNotEquals("Home", app.getResources().getString(R.string.nav_home));
    }
}
