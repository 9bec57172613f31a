/*
 * Once per class a stub server is started and its URL published through "health.api.url". Before
 * each test the program is launched, taken through the guide's start button and waited on until
 * MainActivity shows. Each test builds a UMessage from JSON, as the push SDK would, and hands it
 * to a handler taken from PushAgent: the message handler for a pass-through message, the
 * notification click handler for a tap. It then checks the screen that results or the msg_count
 * rows in health.db. The tap helper also waits for the current activity to change.
 */
package cn.garvadex.health.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garvadex.health.ProgramDriver;
import cn.garvadex.health.R;
import cn.garvadex.health.ui.BasisActivity;
import cn.garvadex.health.ui.details.DetailsActivity;
import cn.garvadex.health.ui.login.LoginActivity;
import cn.garvadex.health.ui.main.MainActivity;
import stubserver.StubServer;

/**
 * Push messages reach the program through the handlers HealthApp sets on Umeng's PushAgent; each
 * test hands the handler a message as the SDK would (UMessage built from the pushed JSON).
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private static StubServer server;
    private ProgramDriver driver;
    private Context app;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("health.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("health.api.url");
    }

    @Before
    public void startProgram() {
        // The application context serves for starting activities, looking up PushAgent and finding
        // the database file.
        app = RuntimeEnvironment.getApplication();
        driver = new ProgramDriver();
        driver.launch();
        assertTrue(driver.runUntil(() -> driver.current() != null
                && ProgramDriver.name(driver.current()).contains("GuideFragment")));
        driver.view(R.id.tv_start).performClick();
        assertTrue(driver.runUntilShown(MainActivity.class));
    }

    @Test
    public void passThroughMessageUpdatesStoredCountsAndMineBadge() throws JSONException {
        // Counts are kept per user (a guest has no user row for them): log in the seeded farmer.
        Bundle args = new Bundle();
        // The login screen takes its arguments as a Bundle under "ARGS_DATA", whose "FRAGMENT_KEY"
        // names the login fragment.
        args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_LOGIN");
        Activity login = driver.start(new Intent(app, LoginActivity.class).putExtra("ARGS_DATA", args));
        driver.run(300);
        ((EditText) driver.view(R.id.account_input)).setText("13800000002");
        ((EditText) driver.view(R.id.password_input)).setText("farmer123");
        driver.view(R.id.login_button).performClick();
        // The login activity finishing is taken as a successful login.
        assertTrue("logged in", driver.runUntil(login::isFinishing));
        assertTrue(driver.runUntilShown(MainActivity.class));

        BottomNavigationBar nav = driver.view(R.id.nav);
        // Tab 2 is Mine; the 1000 ms run lets its fragment show before the name is checked.
        nav.selectTab(2, true);
        driver.run(1000);
        assertTrue(ProgramDriver.name(driver.current()).contains("MineFragment"));
        // "7" must be absent before the push, so that its later appearance comes from the pushed
        // counts.
        assertFalse(ProgramDriver.texts(driver.current()).contains("7"));

        UHandler handler = PushAgent.getInstance(app).getMessageHandler();
        // A pass-through message ("custom", with no after_open) whose custom JSON has scene_id 0
        // and two unread entries, 3 and 4, so the badge should read 3 + 4 = 7.
        handler.handleMessage(app, message("custom", null,
                "{\"scene_id\":0,\"data\":{\"unread\":[{\"id\":1,\"type\":\"dynamic\",\"count\":3,\"uid\":0},"
                        + "{\"id\":2,\"type\":\"notification\",\"count\":4,\"uid\":0}]}}"));

        assertTrue("badge shows the pushed total",
                driver.runUntil(() -> ProgramDriver.texts(driver.current()).contains("7")));
        // Read only after the badge shows, so the counts are stored by then; storedCounts finds
        // them under uid 2, not the payload's uid 0.
        Map<String, Integer> stored = storedCounts();
        assertEquals(Integer.valueOf(3), stored.get("dynamic"));
        assertEquals(Integer.valueOf(4), stored.get("notification"));
    }

    @Test
    public void sceneNotificationOpensTheArticleItNames() throws JSONException {
        // Article 1 of the stand-in's data (its text begins as asserted).
        tap("{\"scene_id\":1,\"data\":{\"topic_id\":1,\"comment_id\":0,\"reply_id\":0,\"status\":0}}");

        // The screen's name is the failure message, so a wrong destination is reported.
        assertTrue(ProgramDriver.name(driver.current()), driver.runUntilShown(DetailsActivity.class));
        assertTrue(ProgramDriver.texts(driver.current()).toString(),
                driver.runUntil(() -> ProgramDriver.texts(driver.current()).toString().contains("近期气温回升，雨水偏多")));
    }

    @Test
    public void sceneNotificationForMyMessagesShowsThemAfterAGuestLogsIn() throws JSONException {
        // Scene 3 with every id 0: a guest is sent to LoginActivity first, and only after logging
        // in reaches a BasisActivity showing MyMessageFragment.
        tap("{\"scene_id\":3,\"data\":{\"topic_id\":0,\"comment_id\":0,\"reply_id\":0,\"status\":0}}");

        assertTrue(driver.runUntilShown(LoginActivity.class));
        Activity login = driver.current();
        ((EditText) driver.view(R.id.account_input)).setText("13800000002");
        ((EditText) driver.view(R.id.password_input)).setText("farmer123");
        driver.view(R.id.login_button).performClick();
        assertTrue("logged in", driver.runUntil(login::isFinishing));
        assertTrue(ProgramDriver.name(driver.current()), driver.runUntil(() -> driver.current() instanceof BasisActivity
                && ProgramDriver.name(driver.current()).contains("MyMessageFragment")));
    }

    /** A tap on a shown notification, handed to the click handler as the SDK does. */
    private void tap(String scene) throws JSONException {
        UHandler handler = PushAgent.getInstance(app).getNotificationClickHandler();
        UMessage msg = message("notification", "go_custom", scene);
        // The SDK marks a tap (as opposed to a swipe-away) so.
        msg.clickOrDismiss = true;
        handler.handleMessage(app, msg);
        // Taken after the handler has run, so the wait below is for the current screen to be
        // replaced by the one the tap opens.
        Activity before = driver.current();
        assertTrue("PushActivity opened", driver.runUntil(() -> driver.current() != before));
    }

    /**
     * displayType "custom" makes a pass-through message and "notification" a shown one; afterOpen
     * is set only when given. The scene JSON goes in as the body's custom string, with fixed
     * title, text and msg_id.
     */
    private static UMessage message(String displayType, String afterOpen, String custom) throws JSONException {
        JSONObject body = new JSONObject().put("custom", custom).put("title", "t").put("text", "x");
        if (afterOpen != null) {
            body.put("after_open", afterOpen);
        }
        return new UMessage(new JSONObject().put("msg_id", "m1").put("display_type", displayType).put("body", body));
    }

    private Map<String, Integer> storedCounts() {
        Map<String, Integer> counts = new HashMap<>();
        // Opens the app's health.db file read-only, apart from Room, so the test sees the rows the
        // program wrote.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("health.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // Rows are keyed by type, so if two rows share a type only the last one read is kept.
        try (Cursor c = db.rawQuery("SELECT type, count FROM msg_count WHERE uid = ?", new String[]{"2"})) {
            while (c.moveToNext()) {
                counts.put(c.getString(0), c.getInt(1));
            }
        } finally {
            // The cursor is closed by try-with-resources, then the database in finally, even if
            // the query throws.
            db.close();
        }
        return counts;
    }
}
