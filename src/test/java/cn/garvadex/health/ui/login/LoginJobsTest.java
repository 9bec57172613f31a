/*
 * Drives the login screen end to end under Robolectric. One StubServer is started for the whole
 * class, and its base URL is published as the health.api.url property. Each test begins from a
 * fresh launch that walks through the guide, the main screen and the Mine tab's nickname row until
 * LoginActivity shows. From there the test types, clicks and waits through ProgramDriver, whose
 * run and runUntil calls advance the app between steps. Results are checked on the screens that
 * follow, on toasts, on the SMS codes the server issued and, for guest records, directly in the
 * app's health.db database.
 */
package cn.garvadex.health.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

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
import org.robolectric.shadows.ShadowToast;

import cn.garvadex.health.ProgramDriver;
import cn.garvadex.health.R;
import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.ui.myprofile.MyProfileActivity;
import cn.garvadex.health.ui.webview.WebViewActivity;
import stubserver.StubServer;

/**
 * The login screen's jobs, from the program's start: guide, main screen, the Mine tab's profile
 * row (a guest is sent to log in), against the backend stand-in (seeded 13800000002 / farmer123).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The seeded account's phone. The password tests pair it with farmer123, and the profile check
     * expects this number back.
     */
    private static final String PHONE = "13800000002";

    /**
     * Shared by every test in the class, so accounts, codes and password changes made by one test
     * stay on the server for the ones after it.
     */
    private static StubServer server;
    private ProgramDriver driver;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        // Set before any test launches the program, and cleared in stopServer once the class is
        // done.
        System.setProperty("health.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("health.api.url");
    }

    /** Start, then Mine -> the profile row, which sends a guest to the login screen. */
    @Before
    public void openLoginAsAGuest() {
        driver = new ProgramDriver();
        driver.launch();
        // The guide is recognised by the current screen's name containing GuideFragment; its
        // tv_start leads to MainActivity.
        assertTrue(driver.runUntil(() -> ProgramDriver.name(driver.current()).contains("GuideFragment")));
        driver.view(R.id.tv_start).performClick();
        assertTrue(driver.runUntilShown(MainActivity.class));
        ((BottomNavigationBar) driver.view(R.id.nav)).selectTab(2, true);
        // Tab index 2 is the Mine tab. The 200 ms run lets it show its rows before the nickname
        // row is tapped, which for a guest opens LoginActivity.
        driver.run(200);
        driver.view(R.id.nickname_view).performClick();
        assertTrue(ProgramDriver.name(driver.current()), driver.runUntilShown(LoginActivity.class));
        // Lets the login screen settle before a test types into it.
        driver.run(200);
    }

    /**
     * Sets the field's text, then runs the app 50 ms so whatever reacts to the change, such as the
     * clear icon, has run before the next step.
     */
    private void type(int id, String text) {
        ((EditText) driver.view(id)).setText(text);
        driver.run(50);
    }

    private void click(int id) {
        driver.view(id).performClick();
        driver.run(50);
    }

    private String text(int id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    /**
     * Logged in: the login screen has gone back to the Mine tab, which now shows the account's
     * nickname; its profile (no longer guarded) shows the account's phone.
     */
    private void assertLoggedIn(String phone) {
        // Read while the login screen is still current. The Mine tab's nickname row shows this
        // text for a guest, so any other non-empty nickname means a session exists.
        String guest = driver.current().getString(R.string.go_login);
        assertTrue(ProgramDriver.name(driver.current()), driver.runUntil(() -> driver.current() instanceof MainActivity
                && !text(R.id.nickname_view).isEmpty() && !text(R.id.nickname_view).equals(guest)));
        // A null phone skips the profile check, for logins with no phone to compare or where only
        // the return to the main screen matters.
        if (phone != null) {
            click(R.id.nickname_view);
            assertTrue(ProgramDriver.name(driver.current()), driver.runUntilShown(MyProfileActivity.class));
            // Waits until the phone row reads the number, allowing the profile to fill it after
            // the screen shows.
            assertTrue(driver.runUntil(() -> phone.equals(text(R.id.phone_value))));
        }
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        type(R.id.account_input, PHONE);
        type(R.id.password_input, "farmer123");
        click(R.id.login_button);
        assertLoggedIn(PHONE);
        // assertLoggedIn left the profile open, so this reads its nickname row; the expected value
        // is the seeded account's nickname.
        assertEquals("种粮大户小李", text(R.id.nickname_value));
    }

    @Test
    public void sendsAnSmsCodeWithCountdownThenLogsInWithIt() {
        // A number that is not seeded; assertLoggedIn later expects to find it on the profile
        // after logging in by code.
        String phone = "13900000009";
        // register_text switches the screen to code login, which shows the code field and the
        // send-code text.
        click(R.id.register_text);
        type(R.id.account_input, phone);
        click(R.id.send_code_text);
        assertTrue(driver.runUntil(() -> driver.current().getString(R.string.tips_success_get_code)
                .equals(ShadowToast.getTextOfLatestToast())));
        // After 2 s of countdown, the send text must hold a two-digit number in the fifties, such
        // as 58. It must also stay disabled while counting.
        driver.run(2000);
        TextView sendCode = driver.view(R.id.send_code_text);
        assertTrue(sendCode.getText().toString(), sendCode.getText().toString().matches("\\D*5\\d\\D*"));
        assertFalse(sendCode.isEnabled());

        // server.smsCode reads the code the server issued for this phone.
        type(R.id.code_input, server.smsCode(phone));
        click(R.id.login_button);
        assertLoggedIn(phone);
    }

    @Test
    public void switchesModeShowsPasswordAndClearsThePhone() {
        View passwordGroup = driver.view(R.id.group_password);
        View codeGroup = driver.view(R.id.group_verify);
        // Password login first: its group shows, the code group hides; the switch offers the other.
        assertEquals(View.VISIBLE, passwordGroup.getVisibility());
        assertEquals(View.GONE, codeGroup.getVisibility());
        // The switch's label names the mode it leads to: quick_login while password login shows,
        // password_login after switching.
        assertEquals(driver.current().getString(R.string.quick_login), text(R.id.register_text));
        click(R.id.register_text);
        assertEquals(View.GONE, passwordGroup.getVisibility());
        assertEquals(View.VISIBLE, codeGroup.getVisibility());
        assertEquals(driver.current().getString(R.string.password_login), text(R.id.register_text));
        click(R.id.register_text);
        assertEquals(View.VISIBLE, passwordGroup.getVisibility());

        EditText password = driver.view(R.id.password_input);
        // Only the variation bits tell a hidden password from a shown one, so each check masks
        // them out of the input type.
        click(R.id.toggle_password_icon);
        assertEquals(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                password.getInputType() & EditorInfo.TYPE_MASK_VARIATION);
        // Shown, it is still a text field the keyboard types into.
        assertEquals(EditorInfo.TYPE_CLASS_TEXT, password.getInputType() & EditorInfo.TYPE_MASK_CLASS);
        click(R.id.toggle_password_icon);
        assertEquals(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType() & EditorInfo.TYPE_MASK_VARIATION);

        View clear = driver.view(R.id.clear_account_icon);
        // The clear icon follows the account field: hidden while empty, shown once it has text,
        // and hidden again after it empties the field.
        assertEquals(View.GONE, clear.getVisibility());
        type(R.id.account_input, PHONE);
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(R.id.clear_account_icon);
        assertEquals("", text(R.id.account_input));
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void logsInWithWeChat() {
        // The wechat.openid property is set only for this test. It is cleared in finally, even
        // when an assertion fails, so later tests run without it.
        System.setProperty("wechat.openid", "login-test-openid");
        try {
            // The WeChat stand-in answers by starting WXEntryActivity with its code, which the
            // login screen exchanges with the backend: a new account for a new WeChat.
            click(R.id.back_icon);
            // No phone is compared here, so only the return to the Mine tab with a nickname is
            // checked; the next line checks the nickname's prefix.
            assertLoggedIn(null);
            assertTrue(text(R.id.nickname_view), text(R.id.nickname_view).startsWith("微信用户"));
        } finally {
            System.clearProperty("wechat.openid");
        }
    }

    @Test
    public void opensTheUserAgreementFromTheStubServer() throws Exception {
        TextView link = driver.view(R.id.forget_password_text);
        Spanned text = (Spanned) link.getText();
        // The agreement text must carry exactly one clickable span. Calling its onClick with the
        // link view does what a tap on it would.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(link);
        assertTrue(driver.runUntilShown(WebViewActivity.class));
        // The loaded URL must be the server's base URL joined with the page path. Fetching that
        // URL directly then shows the server answers there with an HTML page.
        String url = shadowOf((WebView) driver.view(R.id.webview)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "static/privacyclause/index.html", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
        }
    }

    @Test
    public void guestRecordsAreBoundToTheAccountAfterLogin() {
        // Writes straight into the app's own SQLite file: a guest row with uid 0 and a
        // recognisable distinguish_id. The connection is closed before the login starts.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("health.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO distinguish (disease_id, distinguish_id, uid, crop_id, createTime, state)"
                + " VALUES (0, ?, 0, 1, 0, 3)", new Object[]{4242});
        db.close();
        type(R.id.account_input, PHONE);
        type(R.id.password_input, "farmer123");
        click(R.id.login_button);
        assertLoggedIn(null);
        db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("health.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // Reopened read-only after the login. The same row must now carry uid 2, the seeded
        // account's id as this test expects, showing guest rows pass to the account.
        try (Cursor c = db.rawQuery("SELECT uid FROM distinguish WHERE distinguish_id=?", new String[]{"4242"})) {
            assertTrue(c.moveToFirst());
            assertEquals("bound to the user", 2, c.getInt(0));
        }
        db.close();
    }

    @Test
    public void loginAskedForAfterANewPasswordOpensTheMainScreen() {
        // A fresh number, so the password change does not touch the seeded account that other
        // tests log in with.
        String phone = "13900000011";
        click(R.id.register_text);
        type(R.id.account_input, phone);
        click(R.id.send_code_text);
        assertTrue(driver.runUntil(() -> server.smsCode(phone) != null));
        type(R.id.code_input, server.smsCode(phone));
        click(R.id.login_button);
        assertLoggedIn(phone);
        // The profile's password row: a new password ends the session and asks to log in again,
        // after which the main screen opens (not the profile below).
        click(R.id.password_label);
        // The new password and its confirmation match; btn_submit sends them, and the program is
        // expected to return to LoginActivity.
        type(R.id.et_new_password, "grower789");
        type(R.id.et_confirm_password, "grower789");
        click(R.id.btn_submit);
        assertTrue(ProgramDriver.name(driver.current()), driver.runUntilShown(LoginActivity.class));
        driver.run(200);
        type(R.id.account_input, phone);
        type(R.id.password_input, "grower789");
        click(R.id.login_button);
        // Logging in with the new password must land on MainActivity, not on the MyProfileActivity
        // that sat below the password screen.
        assertTrue(ProgramDriver.name(driver.current()), driver.runUntilShown(MainActivity.class));
    }

    @Test
    public void shortPhoneEmptyOrWrongPasswordShowsTheMessageAndStays() {
        // Ten digits, one short of the 11-digit phones used elsewhere; the expected result is the
        // error_phone toast.
        type(R.id.account_input, "1380000000");
        type(R.id.password_input, "farmer123");
        click(R.id.login_button);
        driver.run(500);
        assertEquals(driver.current().getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());

        type(R.id.account_input, PHONE);
        // An empty password with a valid phone is expected to give the empty_password toast.
        type(R.id.password_input, "");
        click(R.id.login_button);
        driver.run(500);
        assertEquals(driver.current().getString(R.string.empty_password), ShadowToast.getTextOfLatestToast());

        // A wrong password goes to the server, whose refusal is shown; the screen stays.
        type(R.id.password_input, "wrong");
        click(R.id.login_button);
        // Waits for the server's refusal text, since it comes after a round trip; the extra 300 ms
        // then shows the screen did not leave.
        assertTrue(driver.runUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        driver.run(300);
        assertTrue(driver.current() instanceof LoginActivity);
    }
}
