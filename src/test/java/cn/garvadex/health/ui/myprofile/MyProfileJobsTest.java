/*
 * Drives the profile screen end to end under Robolectric against a StubServer that is started once
 * for the class and reached through the health.api.url system property. Most tests log in through
 * LoginActivity, either with a password or by registering a new phone with an SMS code read back
 * from the server. They then open MyProfileActivity with a fragment key in ARGS_DATA and work its
 * rows, polling with await, which idles the main looper between checks. Some tests instead start
 * from the program's launch through ProgramDriver. Shared state is the static server, the two
 * system properties and LiveDataRegistry, which is cleared before each test.
 */
package cn.garvadex.health.ui.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.garvadex.health.ProgramDriver;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.MyProfileBinding;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.ui.login.LoginActivity;
import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.ui.picture.PictureActivity;
import cn.garvadex.health.wxapi.WXEntryActivity;
import stubserver.StubServer;

/**
 * The profile's jobs, each from the login screen against the backend stand-in: a user logs in
 * (the seeded farmer 13800000002 / farmer123 where nothing changes, else a new account made by an
 * SMS code), opens the profile as the Mine tab does and works its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileJobsTest {

    /**
     * Used both as the login account and as the text expected in phone_value; the tests that use
     * it never change it.
     */
    private static final String FARMER = "13800000002";

    /**
     * Static because the class-level setup and teardown are static, so accounts registered by one
     * test stay on the server for the later ones.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        // Read by AppModule when HealthApp is injected, before a test's first screen.
        System.setProperty("health.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Both properties are cleared so later test classes in the same JVM see neither this
        // server's URL nor an openid left by bindWeChat.
        server.stop();
        System.clearProperty("health.api.url");
        System.clearProperty("wechat.openid");
    }

    @Before
    public void newProcess() {
        // A new process: the static event registry outlives the test's Application otherwise.
        LiveDataRegistry.INSTANCE.getLiveDataMap().clear();
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static void await(String what, BooleanSupplier condition) {
        // Polls for at most 15 seconds. Each round first idles the main looper, so results posted
        // from background work are handled before the condition is read.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The 20 ms pause gives background threads time to finish between rounds instead
                // of spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The latest toast is included in the failure message because the app reports its errors
        // that way.
        throw new AssertionError("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }

    /**
     * A null text becomes "", so callers can use equals and isEmpty without a null check. The
     * overload below does the same for a view root, such as a fragment's view.
     */
    private static String text(Activity activity, int id) {
        CharSequence t = ((TextView) activity.findViewById(id)).getText();
        return t == null ? "" : t.toString();
    }

    private static String text(View root, int id) {
        CharSequence t = ((TextView) root.findViewById(id)).getText();
        return t == null ? "" : t.toString();
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
        // Idling after setText runs any work the text watchers posted before the next step reads
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click runs the handler's posted work, such as fragment transactions, so
        // the next lookup finds the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Each call removes one intent from the application's record of started activities; it
        // returns null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ActivityController<LoginActivity> openLogin() {
        Bundle args = new Bundle();
        args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_LOGIN");
        args.putInt("LOGIN_NEXT_TYPE", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("ARGS_DATA", args);
        // setup() takes the activity through create, start and resume, so the login form is on
        // screen when this returns.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup();
    }

    /** Logs in with the password through the login screen and waits for the session. */
    private void logIn(String phone, String password) {
        ActivityController<LoginActivity> login = openLogin();
        View root = login.get().getWindow().getDecorView();
        type(root, R.id.account_input, phone);
        type(root, R.id.password_input, password);
        click(root, R.id.login_button);
        awaitSession(login, phone);
    }

    /** A new account: logs in with an SMS code to a phone the server has not seen. */
    private void register(String phone) {
        ActivityController<LoginActivity> login = openLogin();
        View root = login.get().getWindow().getDecorView();
        // register_text is tapped before anything is typed. The code from send_code_text is read
        // back from the server rather than from a phone.
        click(root, R.id.register_text);
        type(root, R.id.account_input, phone);
        click(root, R.id.send_code_text);
        // smsCode stays null until the server has received the send request, which happens
        // asynchronously.
        await("the SMS code", () -> server.smsCode(phone) != null);
        type(root, R.id.code_input, server.smsCode(phone));
        click(root, R.id.login_button);
        awaitSession(login, phone);
    }

    private void awaitSession(ActivityController<LoginActivity> login, String phone) {
        // the login screen closes once the account is in; the profile is for accounts only
        await("the login screen closed", () -> login.get().isFinishing());
        // The finished login activity is torn down so it no longer holds lifecycle state while the
        // profile opens.
        login.pause().stop().destroy();
        // A throwaway profile proves the session is stored: its phone_value only matches once the
        // profile has loaded the logged-in user. It is destroyed so each test opens its own.
        ActivityController<MyProfileActivity> probe = openProfile();
        await("the logged-in user", () -> phone.equals(text(probe.get(), R.id.phone_value)));
        probe.pause().stop().destroy();
    }

    private ActivityController<MyProfileActivity> openProfile() {
        Bundle args = new Bundle();
        args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_MY_PROFILE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProfileActivity.class).putExtra("ARGS_DATA", args);
        ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class, intent).setup();
        // The extra idle lets work posted during setup start before the caller looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Fragment shown(FragmentActivity activity, String tag) {
        // Tags are either fragment keys such as FRAGMENT_KEY_MY_PROFILE or a screen's title
        // string, depending on the screen.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("screen " + tag, fragment);
        return fragment;
    }

    private static void confirmDialog(Fragment host) {
        // The dialog lives in the host fragment's child manager, not the activity's. It only
        // proceeds once the localized confirm word has been typed into et_content.
        DialogFragment dialog = (DialogFragment) host.getChildFragmentManager().findFragmentByTag("DoubleConfirmFragment");
        assertNotNull("the typed confirmation", dialog);
        View root = dialog.getView();
        type(root, R.id.et_content, dialog.getString(R.string.confirm));
        click(root, R.id.tv_confirm);
    }

    /** Lets the WeChat stand-in's answer reach the app, as WeChat starting WXEntryActivity would. */
    private static void deliverWeChatAnswer() {
        Intent answer = null;
        // Drains every started intent and keeps the last one aimed at WXEntryActivity, so earlier
        // intents are discarded. That intent is then delivered by building WXEntryActivity with
        // it.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(WXEntryActivity.class.getName())) {
                answer = i;
            }
        }
        assertNotNull("WeChat's answer", answer);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void bindWeChat(MyProfileActivity activity, String openid) {
        // The property is set before the click, so the value later shown in we_chat_value is this
        // openid, as the tests check.
        System.setProperty("wechat.openid", openid);
        click(activity.getWindow().getDecorView(), R.id.we_chat_label);
        deliverWeChatAnswer();
    }

    private static void picture(File dir) throws Exception {
        File file = new File(dir, "avatar.png");
        // A 64 by 64 opaque picture filled with 0xff33aa33: red 0x33 = 51, green 0xaa = 170, blue
        // 51. That passes the thresholds in showsThePicture. Any earlier avatar.png in the
        // directory is overwritten.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff33aa33);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The image view shows the green picture (loaded from the server, cropped and compressed). */
    private static boolean showsThePicture(ImageView view) {
        // A placeholder or a missing drawable counts as not shown yet, so await keeps polling.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The centre pixel is sampled because the corners are cut away to a transparent circle.
        // The loose thresholds leave room for the changes made by cropping, compression and
        // scaling.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.green(pixel) > 150 && Color.red(pixel) < 100 && Color.blue(pixel) < 100;
    }

    /** The first shown view of the class (with the text, if given) under root. */
    private static <T extends View> T find(View root, Class<T> cls, String text) {
        // Depth-first search that tests root itself before its children. isShown also checks
        // ancestors, so nothing under a hidden group matches. A text filter casts to TextView, so
        // it is only for TextView types such as Button.
        if (root.isShown() && cls.isInstance(root)
                && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), cls, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- jobs ---------------------------------------------------------------------------------

    /**
     * From the program's start: the Mine tab's header opens the login screen for a guest; the
     * farmer logs in there and is back on Mine.
     */
    private static ProgramDriver farmerOnMine() {
        // Ends with the farmer logged in and MainActivity in front on the Mine tab. Tapping
        // nickname_view from here opens the profile rather than the login screen.
        ProgramDriver driver = new ProgramDriver();
        driver.launch();
        assertTrue(driver.runUntil(() -> driver.current() != null
                && ProgramDriver.name(driver.current()).contains("GuideFragment")));
        driver.view(R.id.tv_start).performClick();
        assertTrue(driver.runUntilShown(MainActivity.class));
        BottomNavigationBar nav = driver.view(R.id.nav);
        // Tab index 2 is Mine; the header's nickname_view belongs to that page.
        nav.selectTab(2, true);
        driver.run(500);
        driver.view(R.id.nickname_view).performClick();
        assertTrue(driver.runUntilShown(LoginActivity.class));
        Activity login = driver.current();
        ((EditText) driver.view(R.id.account_input)).setText(FARMER);
        ((EditText) driver.view(R.id.password_input)).setText("farmer123");
        driver.view(R.id.login_button).performClick();
        assertTrue("logged in", driver.runUntil(login::isFinishing));
        assertTrue(driver.runUntilShown(MainActivity.class));
        return driver;
    }

    @Test
    public void profileShowsTheLoggedInAccount() {
        // The farmer has a password and no WeChat binding, hence has_been_set and an empty
        // we_chat_value.
        ProgramDriver driver = farmerOnMine();
        driver.view(R.id.nickname_view).performClick();
        assertTrue(driver.runUntilShown(MyProfileActivity.class));
        Activity activity = driver.current();
        assertTrue(driver.runUntil(() -> FARMER.equals(text(activity, R.id.phone_value))));
        assertEquals(activity.getString(R.string.title_my_profile), ((Toolbar) driver.view(R.id.toolbar)).getTitle().toString());
        assertFalse(text(activity, R.id.nickname_value).isEmpty());
        assertEquals(activity.getString(R.string.has_been_set), text(activity, R.id.password_status));
        assertEquals("", text(activity, R.id.we_chat_value));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedCroppedUploadedAndShown() throws Exception {
        ProgramDriver driver = farmerOnMine();
        driver.view(R.id.nickname_view).performClick();
        assertTrue(driver.runUntilShown(MyProfileActivity.class));
        MyProfileActivity profile = (MyProfileActivity) driver.current();
        MyProfileBinding binding = DataBindingUtil.getBinding(shown(profile, "FRAGMENT_KEY_MY_PROFILE").getView());

        // The picker lists the pictures in the app's Pictures folder: the person taps one, then 完成.
        picture(profile.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        driver.view(R.id.avatar_label).performClick();
        assertTrue(driver.runUntilShown(MatisseActivity.class));
        // The picker fills its list asynchronously, so the test waits for a first child before
        // clicking position 0.
        ListView list = find(driver.current().getWindow().getDecorView(), ListView.class, null);
        assertTrue(driver.runUntil(() -> list.getChildCount() > 0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // After one picture is selected, the picker's confirm button carries the count in its
        // label.
        find(driver.current().getWindow().getDecorView(), Button.class, "完成(1)").performClick();

        // uCrop's own screen; its confirm in the toolbar crops and answers.
        assertTrue(ProgramDriver.name(driver.current()), driver.runUntilShown(UCropActivity.class));
        // menu_crop is uCrop's toolbar action; the cropped result returns to the profile, which
        // uploads it.
        driver.view(com.yalantis.ucrop.R.id.menu_crop).performClick();

        assertTrue(driver.runUntilShown(MyProfileActivity.class));
        assertTrue("the profile's avatar", driver.runUntil(() -> showsThePicture(driver.view(R.id.avatar_image))));
        Bitmap shown = ((BitmapDrawable) ((ImageView) driver.view(R.id.avatar_image)).getDrawable()).getBitmap();
        // Pixel (0, 0) lies outside the inscribed circle, so its alpha is 0 once the avatar is cut
        // round.
        assertEquals("cut to a circle", 0, Color.alpha(shown.getPixel(0, 0)));
        driver.view(R.id.avatar_image).performClick();
        assertTrue(driver.runUntilShown(PictureActivity.class));
        // The binding was taken before the upload, but getUser is read now. The picture screen
        // must receive the uploaded head_pic URL in ONE_IMAGE.
        assertEquals(binding.getUser().getHead_pic(), driver.current().getIntent().getStringExtra("ONE_IMAGE"));
        driver.current().onBackPressed();
        assertTrue(driver.runUntilShown(MyProfileActivity.class));
        profile.onBackPressed();
        assertTrue(driver.runUntilShown(MainActivity.class));
        // Going back to Mine checks that the new avatar reached that screen as well, not only the
        // profile.
        assertTrue("Mine's avatar", driver.runUntil(() -> showsThePicture(driver.view(R.id.avatar_view))));
    }

    @Test
    public void nicknameAndSignatureAreSaved() {
        // Every test that changes an account registers its own phone, because accounts persist on
        // the shared server across tests.
        register("13710000002");
        MyProfileActivity activity = openProfile().get();
        click(activity.getWindow().getDecorView(), R.id.nickname_label);
        View nickname = shown(activity, activity.getString(R.string.title_nickname)).getView();
        type(nickname, R.id.nickname_input, "Li Farmer");
        click(nickname, R.id.save_button);
        // The row only changes after the save has gone to the server and back, hence the wait.
        await("the new nickname", () -> "Li Farmer".equals(text(activity, R.id.nickname_value)));

        click(activity.getWindow().getDecorView(), R.id.signature_label);
        View signature = shown(activity, activity.getString(R.string.title_signature)).getView();
        type(signature, R.id.et_signature, "Rice on the hill");
        click(signature, R.id.btn_save);
        await("the new signature", () -> "Rice on the hill".equals(text(activity, R.id.signature_value)));
    }

    @Test
    public void phoneIsReplacedWithAnSmsCode() {
        register("13710000003");
        MyProfileActivity activity = openProfile().get();
        click(activity.getWindow().getDecorView(), R.id.bind_phone_label);
        // The bind_phone row first asks for the typed confirmation. Only after it does the
        // replace-phone screen appear.
        confirmDialog(shown(activity, "FRAGMENT_KEY_MY_PROFILE"));
        View phone = shown(activity, "FRAGMENT_KEY_REPLACE_PHONE").getView();
        // the phone-number box is slot 2 (et_code), the SMS-code box slot 4 (et_phone)
        type(phone, R.id.et_code, "13900000009");
        // The toast count is taken before the click, so the wait sees a new toast rather than one
        // left from an earlier step.
        int toasts = ShadowToast.shownToastCount();
        click(phone, R.id.tv_skip);
        await("the code sent", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(activity.getString(R.string.tips_success_get_code), ShadowToast.getTextOfLatestToast());
        // a second later the code button counts down and is off
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        // After a little over one second the button shows the countdown format with 59 and stays
        // disabled until it ends.
        assertEquals(activity.getString(R.string.format_get_code, 59), text(phone, R.id.tv_skip));
        assertFalse(phone.findViewById(R.id.tv_skip).isEnabled());
        // The code is the one the server issued for the new number.
        type(phone, R.id.et_phone, server.smsCode("13900000009"));
        click(phone, R.id.btn_next);
        await("the new phone", () -> "13900000009".equals(text(activity, R.id.phone_value)));
    }

    @Test
    public void weChatOfAnotherAccountIsMovedOnTheRebindScreen() {
        // The first account binds shared-wx and then signs out, so the second account's bind of
        // the same openid finds it already taken.
        register("13710000004");
        ActivityController<MyProfileActivity> expertProfile = openProfile();
        MyProfileActivity expert = expertProfile.get();
        bindWeChat(expert, "shared-wx");
        await("expert's WeChat", () -> "shared-wx".equals(text(expert, R.id.we_chat_value)));
        // Signing out finishes the profile, and its controller is then destroyed before the next
        // registration.
        click(expert.getWindow().getDecorView(), R.id.sign_out_label);
        await("logged out", expert::isFinishing);
        expertProfile.pause().stop().destroy();

        register("13710000005");
        MyProfileActivity activity = openProfile().get();
        bindWeChat(activity, "shared-wx");
        // The rebind screen is tagged by its title string and appears only after the server's
        // answer, hence the wait.
        await("the rebind screen", () -> activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.title_rebind)) != null);
        View rebind = shown(activity, activity.getString(R.string.title_rebind)).getView();
        assertEquals(activity.getString(R.string.rebind_tips_wechat), text(rebind, R.id.title_text));
        // The positive button moves the binding to the current account, which then shows
        // shared-wx.
        click(rebind, R.id.positive_button);
        await("the moved WeChat", () -> "shared-wx".equals(text(activity, R.id.we_chat_value)));
    }

    @Test
    public void weChatIsBoundThenUnboundAfterTheTypedConfirmation() {
        register("13710000006");
        MyProfileActivity activity = openProfile().get();
        bindWeChat(activity, "farmer-wx");
        await("the bound WeChat", () -> "farmer-wx".equals(text(activity, R.id.we_chat_value)));
        // Tapping the row while it is bound asks for the typed confirmation before unbinding.
        click(activity.getWindow().getDecorView(), R.id.we_chat_label);
        confirmDialog(shown(activity, "FRAGMENT_KEY_MY_PROFILE"));
        await("the unbound WeChat", () -> text(activity, R.id.we_chat_value).isEmpty());
    }

    @Test
    public void passwordIsSetThenUsedToLogIn() {
        register("13710000007");
        MyProfileActivity activity = openProfile().get();
        // An account made by SMS code has no password yet, so the row reads unset.
        assertEquals(activity.getString(R.string.unset), text(activity, R.id.password_status));
        click(activity.getWindow().getDecorView(), R.id.password_label);
        View password = shown(activity, activity.getString(R.string.title_password)).getView();
        // an account without a password has no old-password row
        assertFalse(password.findViewById(R.id.et_old_password).isShown());
        type(password, R.id.et_new_password, "farmer456");
        type(password, R.id.et_confirm_password, "farmer456");
        click(password, R.id.btn_submit);
        // nextStarted consumes each intent it checks, so intents for other screens are dropped
        // until one targets LoginActivity.
        await("the login screen", () -> {
            Intent next = nextStarted();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Logging in with the new password proves it was stored on the server.
        logIn("13710000007", "farmer456");
    }

    @Test
    public void logOutReturnsToTheGuestState() {
        register("13710000008");
        ActivityController<MyProfileActivity> profile = openProfile();
        MyProfileActivity activity = profile.get();
        click(activity.getWindow().getDecorView(), R.id.sign_out_label);
        await("the profile closed", activity::isFinishing);
        profile.pause().stop().destroy();
        // Drains the intents started so far, so the next nextStarted only sees what the new
        // profile starts.
        while (nextStarted() != null) {
            // earlier screens
        }
        // a guest asking for the profile is sent to the login screen instead
        MyProfileActivity again = openProfile().get();
        // With no session, the profile adds no profile fragment and starts LoginActivity instead.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("FRAGMENT_KEY_MY_PROFILE"));
        Intent login = nextStarted();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void shortNicknameAndEmptyNewPasswordShowTheirMessagesAndSendNothing() {
        // The farmer can be used here because nothing is saved: both checks are rejected before
        // anything is sent to the server.
        logIn(FARMER, "farmer123");
        MyProfileActivity activity = openProfile().get();
        await("profile rows", () -> !text(activity, R.id.nickname_value).isEmpty());
        String before = text(activity, R.id.nickname_value);
        click(activity.getWindow().getDecorView(), R.id.nickname_label);
        View nickname = shown(activity, activity.getString(R.string.title_nickname)).getView();
        // "abc" is rejected with error_nickname_length. The nickname screen stays open and the
        // profile row keeps its earlier value.
        type(nickname, R.id.nickname_input, "abc");
        click(nickname, R.id.save_button);
        assertEquals(activity.getString(R.string.error_nickname_length), text(nickname, R.id.message_text));
        assertTrue(nickname.isShown());
        assertEquals(before, text(activity, R.id.nickname_value));

        // Back closes the nickname screen, so the password row can be tapped on the profile.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.getWindow().getDecorView(), R.id.password_label);
        View password = shown(activity, activity.getString(R.string.title_password)).getView();
        // An empty old password shows its error in tv_label_three. The new password shows its
        // error in tv_label_one once the field has been emptied, and submit stays disabled.
        type(password, R.id.et_old_password, "");
        assertEquals(activity.getString(R.string.error_empty_old_password), text(password, R.id.tv_label_three));
        type(password, R.id.et_new_password, "x");
        type(password, R.id.et_new_password, "");
        assertEquals(activity.getString(R.string.error_empty_password), text(password, R.id.tv_label_one));
        assertFalse(password.findViewById(R.id.btn_submit).isEnabled());
    }
}
