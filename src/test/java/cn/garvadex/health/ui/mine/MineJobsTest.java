/*
 * Exercises the Mine tab's rows and the two publishing screens under Robolectric with native
 * graphics, so the screenshots taken by shot hold rendered pixels. A single StubServer serves the
 * whole class, so state builds up across tests: fresh phone numbers come from a static counter,
 * and topic checks compare against latestTopic read before acting. Tests prepare data by calling
 * the server's JSON API directly through call, then log in through the UI and drive screens with
 * ProgramDriver. They read back both what the screens show and what the server stored. The
 * RecyclerView helpers force a tall layout so every row can be found, and choose opens a sheet,
 * taps a named row and confirms it.
 */
package cn.garvadex.health.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.garvadex.health.ProgramDriver;
import cn.garvadex.health.R;
import cn.garvadex.health.repository.model.ItemAddPicture;
import cn.garvadex.health.ui.BasisActivity;
import cn.garvadex.health.ui.book.BookFragment;
import cn.garvadex.health.ui.contribution.ContributionFragment;
import cn.garvadex.health.ui.details.DetailsActivity;
import cn.garvadex.health.ui.login.LoginActivity;
import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.ui.mycontribution.MyContributionFragment;
import cn.garvadex.health.ui.mymessage.MyMessageFragment;
import cn.garvadex.health.ui.myprofile.MyProfileActivity;
import cn.garvadex.health.ui.online.OnlineFragment;
import cn.melsalin.adapter.ItemAdapter;
import stubserver.StubServer;

/**
 * The Mine tab's jobs (my profile, contributions, messages, settings, sharing) and the two
 * publishing screens (contributing pictures, asking the experts), each from the program's start
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobsTest {
    private static StubServer server;
    /**
     * Counter behind newPhone; static so numbers stay unique across every test of the class
     * against the one server.
     */
    private static int phones;
    private ProgramDriver driver;
    private Application app;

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
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        driver = new ProgramDriver();
        driver.launch();
        // Waits for the guide's tv_start view to be present rather than for a screen name.
        assertTrue(driver.runUntil(() -> driver.current() != null && driver.current().findViewById(R.id.tv_start) != null));
        driver.view(R.id.tv_start).performClick();
        assertTrue(driver.runUntilShown(MainActivity.class));
    }

    // ---- job 1: the Mine tab's summary ----

    @Test
    public void guestSeesGoLoginThenLogsInAndOpensTheProfile() throws Exception {
        View mine = openMine();
        // A guest's nickname row shows the go_login text, and tapping it opens LoginActivity.
        assertEquals(app.getString(R.string.go_login), text(mine, R.id.nickname_view));
        mine.findViewById(R.id.nickname_view).performClick();
        assertTrue(driver.runUntilShown(LoginActivity.class));
        typeLogin("13800000002", "farmer123");
        assertTrue(driver.runUntilShown(MainActivity.class));
        // The expected nickname comes from the server's own login answer, so the check holds
        // whatever the seeded name is.
        String nickname = userInfo("13800000002", "farmer123").getString("nickname");
        // mine is the fragment view taken before the login; the test expects that same view to
        // update once the session starts.
        assertTrue(driver.runUntil(() -> nickname.equals(text(mine, R.id.nickname_view))));
        shot("mine");
        // With a session, the avatar is expected to open MyProfileActivity.
        mine.findViewById(R.id.avatar_view).performClick();
        assertTrue(driver.runUntilShown(MyProfileActivity.class));
    }

    // ---- job 2: the rows open their screens; the badge is capped ----

    @Test
    public void rowsOpenContributionsMessagesAndSettingsWithTheCappedBadge() throws Exception {
        logIn("13800000002", "farmer123");
        View mine = openMine();
        // No badge before any push arrives.
        assertFalse(mine.findViewById(R.id.bio_view).isShown());
        pushCounts(120, 5);
        // The test expects the badge to show the two counts together, capped: 120 + 5 = 125 reads
        // 99+.
        assertTrue(driver.runUntil(() -> "99+".equals(text(mine, R.id.bio_view)) && mine.findViewById(R.id.bio_view).isShown()));

        mine.findViewById(R.id.followers_view).performClick();
        assertTrue(driver.runUntil(() -> shown(MyContributionFragment.class) != null));
        // back() waits for the current activity to change, so it returns from each opened screen
        // to the main screen before the next row is tapped.
        back();
        mine.findViewById(R.id.following_view).performClick();
        assertTrue(driver.runUntil(() -> shown(MyMessageFragment.class) != null));
        back();
        mine.findViewById(R.id.settings_view).performClick();
        assertTrue(driver.runUntilShown(BasisActivity.class));
        // Settings opens BasisActivity with FRAGMENT_KEY_SETTINGS inside the ARGS_DATA bundle, the
        // same form openOnline uses to start the ask-the-experts screen.
        assertEquals("FRAGMENT_KEY_SETTINGS", driver.current().getIntent().getBundleExtra("ARGS_DATA").getString("FRAGMENT_KEY"));
    }

    // ---- job 3: share to WeChat ----

    @Test
    public void sharingToWeChatShowsTheResult() {
        View mine = openMine();
        // logout_view is the row that starts the share here; the share_success toast is the result
        // the test waits for.
        mine.findViewById(R.id.logout_view).performClick();
        // WeChat answers through WXEntryActivity, which hands the answer on and closes
        assertTrue(driver.runUntil(() -> app.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(driver.runUntilShown(MainActivity.class));
    }

    // ---- job 4: my messages ----

    @Test
    public void messagesAreReadOpenedAndTheBadgeClears() throws Exception {
        // the farmer comments on the expert's article 1; one of the expert's contributions is rejected
        String farmer = token("13800000002", "farmer123");
        // Made as the farmer through the API, so the expert has a comment message on article 1.
        call("topics/addComment", new JSONObject().put("token", farmer).put("topic_id", 1).put("content", "叶子发黄怎么办"));
        String expert = token("13800000001", "expert123");
        int devote = call("devote/releaseDevote", new JSONObject().put("token", expert).put("crop_id", 1)
                .put("files", new JSONArray().put("seed/article/1-1.png"))).getInt("rel");
        // State 2 is a failing review, as the filter test shows through type_fail; the reason text
        // is passed along with it.
        server.reviewContribution(devote, 2, "图片模糊");

        logIn("13800000001", "expert123");
        View mine = openMine();
        pushCounts(1, 1);
        // One unread of each kind: 1 + 1 shows as 2.
        assertTrue(driver.runUntil(() -> "2".equals(text(mine, R.id.bio_view)) && mine.findViewById(R.id.bio_view).isShown()));
        mine.findViewById(R.id.following_view).performClick();
        assertTrue(driver.runUntil(() -> shown(MyMessageFragment.class) != null));
        // The notifications list must show the contribution notice, then the rejection notice.
        assertTrue(driver.runUntil(() -> ProgramDriver.texts(driver.current()).contains("投稿：水稻")));
        assertTrue(ProgramDriver.texts(driver.current()).toString(), ProgramDriver.texts(driver.current()).contains("投稿未通过"));
        shot("notifications");

        // second_label switches to the comment messages, where the farmer's comment appears as a
        // row.
        driver.view(R.id.second_label).performClick();
        assertTrue(driver.runUntil(() -> ProgramDriver.texts(driver.current()).contains("叶子发黄怎么办")));
        RecyclerView timeline = driver.view(R.id.rv_timeline);
        row(timeline, "叶子发黄怎么办").performClick();
        assertTrue(driver.runUntilShown(DetailsActivity.class));
        // The comment row opens the article it was made on, id 1, passed as ARTICLE_ID in
        // ARGS_DATA.
        assertEquals(1, driver.current().getIntent().getBundleExtra("ARGS_DATA").getInt("ARTICLE_ID"));
        back();
        back();
        // The two backs leave the details and then the messages screen. With the messages read,
        // the Mine tab's badge must hide.
        assertTrue(driver.runUntil(() -> !mine.findViewById(R.id.bio_view).isShown()));
    }

    // ---- job 5: my contributions ----

    @Test
    public void myContributionsArePagedRefreshedAndFiltered() throws Exception {
        String phone = newPhone();
        String token = smsToken(phone);
        List<Integer> ids = new ArrayList<>();
        // Twelve contributions, more than one page of 10, so the list needs a second page.
        for (int i = 0; i < 12; i++) {
            ids.add(contribute(token));
        }
        // Two pass (state 1) and one fails (state 2). That leaves 9 under review now, and 10 after
        // the contribution added below.
        server.reviewContribution(ids.get(0), 1, "");
        server.reviewContribution(ids.get(1), 1, "");
        server.reviewContribution(ids.get(2), 2, "重复");

        logInBySms(phone);
        openMine().findViewById(R.id.followers_view).performClick();
        assertTrue(driver.runUntil(() -> shown(MyContributionFragment.class) != null));
        RecyclerView list = driver.view(R.id.rv_contribution);
        // The first page holds 10 rows; scrolling to the last one loads the remaining 2, giving
        // 12.
        assertTrue(driver.runUntil(() -> statuses(list).size() == 10));
        assertEquals(app.getString(R.string.title_my_contribution), ((Toolbar) driver.view(R.id.toolbar)).getTitle().toString());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue("the second page", driver.runUntil(() -> statuses(list).size() == 12));
        shot("my-contributions");

        contribute(token);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // Calls the screen's refresh listener directly. After the 13th contribution, the refreshed
        // list is expected to restart at one page of 10.
        refreshListener(refresh).onRefresh();
        assertTrue("refreshed", driver.runUntil(() -> statuses(list).size() == 10));

        // type_pass must give the 2 passed rows and type_fail the 1 failed. type_ing must give 10
        // reviewing rows: the 13 total less the 3 reviewed, which is also one full page.
        shadowOf(driver.current()).clickMenuItem(R.id.type_pass);
        assertTrue(driver.runUntil(() -> statuses(list).size() == 2));
        assertTrue(statuses(list).stream().allMatch(app.getString(R.string.review_pass)::equals));
        shadowOf(driver.current()).clickMenuItem(R.id.type_fail);
        assertTrue(driver.runUntil(() -> statuses(list).size() == 1
                && statuses(list).get(0).equals(app.getString(R.string.review_fail))));
        shadowOf(driver.current()).clickMenuItem(R.id.type_ing);
        assertTrue(driver.runUntil(() -> statuses(list).size() == 10
                && statuses(list).stream().allMatch(app.getString(R.string.review_ing)::equals)));
    }

    // ---- job 6: contribute pictures ----

    @Test
    public void contributedPicturesShowAsReviewing() throws Exception {
        String phone = newPhone();
        logInBySms(phone);
        ((BottomNavigationBar) driver.view(R.id.nav)).selectTab(1, true);
        // Tab index 1 shows BookFragment, whose first_tag opens the contribution screen.
        assertTrue(driver.runUntil(() -> shown(BookFragment.class) != null));
        shown(BookFragment.class).getView().findViewById(R.id.first_tag).performClick();
        assertTrue(driver.runUntil(() -> shown(ContributionFragment.class) != null));
        Fragment screen = shown(ContributionFragment.class);
        RecyclerView grid = driver.view(R.id.rv_picture);

        // The crop is chosen before the disease; contributionNeedsACropAndAPicture shows the
        // disease row refusing without a crop.
        choose(screen, grid, R.id.tv_crop_type, "选择作物", R.id.rv_crop, "水稻", R.id.tv_selected);
        choose(screen, grid, R.id.tv_disease_type, "选择病害", R.id.rv_disease, "稻瘟病", R.id.status_text);
        pick(grid, 9);
        assertTrue(driver.runUntil(() -> pictures(grid).size() == 9));
        // With 9 pictures the grid offers no add item. Removing one brings it back, so 9 is the
        // most the grid takes.
        assertEquals("no add item at 9", 0, addItems(grid));
        views(grid, R.id.iv_close).get(0).performClick();
        assertTrue(driver.runUntil(() -> pictures(grid).size() == 8 && addItems(grid) == 1));
        shot("contribution");
        // The accent tint on back_button marks the form as ready. On this screen, tapping that
        // button submits the contribution.
        assertEquals(app.getColor(R.color.accent), tint(driver.view(R.id.back_button)));

        driver.view(R.id.back_button).performClick();
        assertTrue("submitted", driver.runUntilShown(MainActivity.class));
        openMine().findViewById(R.id.followers_view).performClick();
        assertTrue(driver.runUntil(() -> shown(MyContributionFragment.class) != null));
        RecyclerView list = driver.view(R.id.rv_contribution);
        assertTrue(driver.runUntil(() -> statuses(list).size() == 1));
        assertEquals(app.getString(R.string.review_ing), statuses(list).get(0));
        // Read from the server as the contributor. The only item must hold the 8 kept pictures and
        // disease_id 101, the id this test expects for the chosen disease.
        JSONArray mine = call("devote/getMyDevoteList", new JSONObject().put("token", smsToken(phone)).put("page", 1)
                .put("pagenum", 10).put("state", -1)).getJSONObject("rel").getJSONArray("info");
        assertEquals(8, mine.getJSONObject(0).getJSONArray("pics").length());
        assertEquals(101, mine.getJSONObject(0).getInt("disease_id"));
    }

    // ---- job 7: ask the experts ----

    @Test
    public void questionWithCropAndPicturesIsPublished() throws Exception {
        // openOnline logs in as the seeded farmer first, then opens the ask-the-experts screen.
        Fragment screen = openOnline();
        RecyclerView form = driver.view(R.id.rv_online);
        fill("稻叶上有斑点", "叶片上出现褐色斑点，逐渐扩大，请专家看看是什么病。");
        choose(screen, form, R.id.tv_crop_type, "选择作物", R.id.rv_crop, "水稻", R.id.tv_selected);
        pick(form, 2);
        assertTrue(driver.runUntil(() -> pictures(form).size() == 2));
        shot("online");
        // image_view is the send icon; the activity finishing is taken as the sign the question
        // was published.
        driver.view(R.id.image_view).performClick();
        Activity online = driver.current();
        assertTrue("published", driver.runUntil(online::isFinishing));
        JSONObject topic = latestTopic();
        assertEquals("稻叶上有斑点", topic.getString("title"));
        assertEquals("水稻", topic.getJSONObject("tags").getString("crop"));
        // The details call returns the topic's pictures, and both picked ones must be there.
        JSONObject details = call("topics/getTopicDetailsInfo", new JSONObject().put("topic_id", topic.getInt("id")))
                .getJSONObject("rel").getJSONObject("info");
        assertEquals(2, details.getJSONArray("pics").length());
    }

    // ---- job 8: a title too short ----

    @Test
    public void tooShortTitleKeepsThePublishFromStarting() throws Exception {
        // Snapshot of the newest topic, used afterwards to show nothing was published.
        String before = latestTopic().toString();
        Fragment screen = openOnline();
        RecyclerView form = driver.view(R.id.rv_online);
        // A two-character title with valid content and a chosen crop, so only the title length can
        // stop the send.
        fill("稻叶", "叶片上出现褐色斑点，逐渐扩大，请专家看看是什么病。");
        choose(screen, form, R.id.tv_crop_type, "选择作物", R.id.rv_crop, "水稻", R.id.tv_selected);
        driver.view(R.id.image_view).performClick();
        driver.run(1000);
        assertEquals(app.getString(R.string.error_title_length), ShadowToast.getTextOfLatestToast());
        assertFalse(driver.current().isFinishing());
        assertEquals(before, latestTopic().toString());
    }

    // ---- the rules publishing rests on ----

    @Test
    public void questionChecksRunInOrderAndTheSendIconFollowsTheForm() throws Exception {
        String before = latestTopic().toString();
        Fragment screen = openOnline();
        RecyclerView form = driver.view(R.id.rv_online);
        android.support.v7.widget.AppCompatImageView send = driver.view(R.id.image_view);
        // The send icon starts with the disabled tint and keeps it until a crop is chosen, yet a
        // tap still runs the checks. Each tap names the first field at fault, in order: title,
        // content, crop.
        assertEquals(app.getColor(R.color.button_disable_color), tint(send));
        send.performClick();
        assertToast(R.string.error_empty_title);
        fill("稻叶上有斑点", "太短了");
        send.performClick();
        assertToast(R.string.error_content_length);
        fill("稻叶上有斑点", "叶片上出现褐色斑点，逐渐扩大。");
        assertEquals(app.getColor(R.color.button_disable_color), tint(send));
        send.performClick();
        assertToast(R.string.hint_crop_type);
        // None of the refused sends reached the server.
        assertEquals(before, latestTopic().toString());
        choose(screen, form, R.id.tv_crop_type, "选择作物", R.id.rv_crop, "水稻", R.id.tv_selected);
        assertEquals(app.getColor(R.color.accent), tint(send));
        // A disease is not required for a question, but once chosen it is stored as the topic's
        // disease tag.
        choose(screen, form, R.id.tv_disease_type, "选择病害", R.id.rv_disease, "纹枯病", R.id.status_text);
        send.performClick();
        Activity online = driver.current();
        assertTrue("published without pictures", driver.runUntil(online::isFinishing));
        JSONObject topic = latestTopic();
        assertEquals("稻叶上有斑点", topic.getString("title"));
        assertEquals("纹枯病", topic.getJSONObject("tags").getString("disease"));
    }

    @Test
    public void contributionNeedsACropAndAPicture() throws Exception {
        // A fresh SMS account, so no earlier contributions affect this screen.
        logInBySms(newPhone());
        ((BottomNavigationBar) driver.view(R.id.nav)).selectTab(1, true);
        assertTrue(driver.runUntil(() -> shown(BookFragment.class) != null));
        shown(BookFragment.class).getView().findViewById(R.id.first_tag).performClick();
        assertTrue(driver.runUntil(() -> shown(ContributionFragment.class) != null));
        Fragment screen = shown(ContributionFragment.class);
        RecyclerView grid = driver.view(R.id.rv_picture);
        // Tapping the disease row with no crop only shows error_crop_id; no sheet is added to the
        // screen's child fragments.
        views(grid, R.id.tv_disease_type).get(0).performClick();
        assertToast(R.string.error_crop_id);
        assertTrue(screen.getChildFragmentManager().getFragments().isEmpty());
        driver.view(R.id.back_button).performClick();
        assertToast(R.string.error_crop_id);
        choose(screen, grid, R.id.tv_crop_type, "选择作物", R.id.rv_crop, "小麦", R.id.tv_selected);
        // With a crop but no picture the button keeps the disabled tint, and a tap names the
        // missing picture.
        assertEquals(app.getColor(R.color.button_disable_color), tint(driver.view(R.id.back_button)));
        driver.view(R.id.back_button).performClick();
        assertToast(R.string.error_image);
        // The screen stays open after the refusal.
        assertTrue(shown(ContributionFragment.class) != null);
    }

    private void assertToast(int message) {
        // Waits 200 ms for the toast before comparing it with the expected string.
        driver.run(200);
        assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private static int tint(android.widget.ImageView icon) {
        // The default colour of the icon's tint list, compared with colour resources to tell an
        // enabled look from a disabled one.
        return android.support.v4.widget.ImageViewCompat.getImageTintList(icon).getDefaultColor();
    }

    // ---- helpers ----

    private View openMine() {
        ((BottomNavigationBar) driver.view(R.id.nav)).selectTab(2, true);
        // Tab index 2 is the Mine tab; the extra 300 ms lets its rows fill before the view is
        // returned.
        assertTrue(driver.runUntil(() -> shown(MineFragment.class) != null));
        driver.run(300);
        return shown(MineFragment.class).getView();
    }

    private Fragment openOnline() {
        logIn("13800000002", "farmer123");
        Bundle args = new Bundle();
        args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_ONLINE");
        // Started with FRAGMENT_KEY_ONLINE in ARGS_DATA; the wait below confirms OnlineFragment is
        // the one shown.
        driver.start(new Intent(app, BasisActivity.class).putExtra("ARGS_DATA", args));
        assertTrue(driver.runUntil(() -> shown(OnlineFragment.class) != null));
        return shown(OnlineFragment.class);
    }

    private void fill(String title, String content) {
        ((EditText) driver.view(R.id.et_title)).setText(title);
        ((EditText) driver.view(R.id.et_content)).setText(content);
        // Sets both fields, then lets the form react, for example with the send icon's tint.
        driver.run(100);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches only the current activity's top-level support fragments and returns the first
     * instance that is added, not hidden and has a view. It returns null when the current activity
     * is not a FragmentActivity or no such fragment exists, so runUntil can poll it.
     */
    private Fragment shown(Class<? extends Fragment> cls) {
        Activity a = driver.current();
        if (!(a instanceof FragmentActivity)) {
            return null;
        }
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isAdded() && !f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private void back() {
        Activity top = driver.current();
        top.onBackPressed();
        // Waits for another activity to become current, so it suits only backs that close the
        // current screen.
        assertTrue(driver.runUntil(() -> driver.current() != top));
    }

    private void typeLogin(String phone, String password) {
        Activity login = driver.current();
        ((EditText) driver.view(R.id.account_input)).setText(phone);
        ((EditText) driver.view(R.id.password_input)).setText(password);
        driver.view(R.id.login_button).performClick();
        // A finishing login activity is taken as success; a refused login leaves it open and fails
        // this assertion.
        assertTrue("logged in", driver.runUntil(login::isFinishing));
    }

    private void openLogin() {
        Bundle args = new Bundle();
        args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_LOGIN");
        // Opens LoginActivity directly with FRAGMENT_KEY_LOGIN instead of going through the Mine
        // tab.
        driver.start(new Intent(app, LoginActivity.class).putExtra("ARGS_DATA", args));
        driver.run(300);
    }

    private void logIn(String phone, String password) {
        openLogin();
        typeLogin(phone, password);
        assertTrue(driver.runUntilShown(MainActivity.class));
    }

    private void logInBySms(String phone) {
        openLogin();
        Activity login = driver.current();
        driver.view(R.id.register_text).performClick();
        ((EditText) driver.view(R.id.account_input)).setText(phone);
        // The code already held for this phone, if any. Waiting for a different one makes sure the
        // typed code is the one this send produced, not one left by an earlier smsToken call.
        String old = server.smsCode(phone);
        driver.view(R.id.send_code_text).performClick();
        assertTrue(driver.runUntil(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(old)));
        ((EditText) driver.view(R.id.code_input)).setText(server.smsCode(phone));
        driver.view(R.id.login_button).performClick();
        assertTrue("logged in", driver.runUntil(login::isFinishing));
        assertTrue(driver.runUntilShown(MainActivity.class));
    }

    private static String newPhone() {
        // Each call gives the next number: the first is 13720000001, the second 13720000002.
        return "1372000" + String.format("%04d", ++phones);
    }

    /** Unread counts arrive as a pass-through push, handed to the handler as Umeng's SDK would. */
    private void pushCounts(int dynamic, int notification) throws Exception {
        // One unread entry per kind, dynamic and notification, inside the custom JSON. The outer
        // message is marked display_type custom.
        String custom = "{\"scene_id\":0,\"data\":{\"unread\":[{\"id\":1,\"type\":\"dynamic\",\"count\":" + dynamic
                + ",\"uid\":0},{\"id\":2,\"type\":\"notification\",\"count\":" + notification + ",\"uid\":0}]}}";
        JSONObject body = new JSONObject().put("custom", custom).put("title", "t").put("text", "x");
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app,
                new UMessage(new JSONObject().put("msg_id", "m1").put("display_type", "custom").put("body", body)));
    }

    /** The person chooses n fresh pictures in the picker and confirms. */
    private void pick(RecyclerView grid, int n) throws Exception {
        String[] names = new String[n];
        for (int i = 0; i < n; i++) {
            // nanoTime in the name keeps each file new, and each picture gets a slightly different
            // colour.
            File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "leaf-" + System.nanoTime() + ".png");
            Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff00aa00 + i * 4);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            names[i] = file.getName();
        }
        View add = null;
        // Called only for its layout pass, so every grid row, the add item included, exists as a
        // child before the search.
        views(grid, View.NO_ID);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // The add item is recognised by its adapter item type, not by its views.
            if (((ItemAdapter) grid.getAdapter()).getItem(grid.getChildAdapterPosition(child)) instanceof ItemAddPicture) {
                add = child;
            }
        }
        assertNotNull("the add item", add);
        Activity asker = driver.current();
        add.performClick();
        driver.run(100);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(asker).getLastRequestedPermission();
        // A permission request raised by the tap is answered with every result 0,
        // PackageManager.PERMISSION_GRANTED.
        if (asked != null) {
            asker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        driver.pick(names);
        // The picker returns to the screen that asked; once that screen is current again, the
        // picked files have been handed back.
        assertTrue("back from the picker", driver.runUntil(() -> driver.current() == asker));
    }

    private static int addItems(RecyclerView grid) {
        int n = 0;
        ItemAdapter adapter = (ItemAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Counts adapter items, not views, so rows outside the layout still count.
            n += adapter.getItem(i) instanceof ItemAddPicture ? 1 : 0;
        }
        return n;
    }

    /** The pictures the person added (each with its close badge; the record's own has none). */
    private static List<View> pictures(RecyclerView grid) {
        return views(grid, R.id.iv_close);
    }

    private static List<View> views(RecyclerView grid, int id) {
        List<View> found = new ArrayList<>();
        // Measured exactly 1080 wide and 20000 tall, so the RecyclerView lays out a child for
        // every row that fits, not only those on screen. Views not VISIBLE are left out of the
        // result.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                found.add(v);
            }
        }
        // laid out again at its own size when next shown
        grid.requestLayout();
        return found;
    }

    /** Opens a choose sheet from the form's row, taps the row with the name, and confirms. */
    private void choose(Fragment screen, RecyclerView form, int rowId, String tag, int listId, String name, int confirmId) {
        views(form, rowId).get(0).performClick();
        // The sheet is a child fragment of the screen, found by the given tag.
        assertTrue(driver.runUntil(() -> screen.getChildFragmentManager().findFragmentByTag(tag) != null));
        DialogFragment sheet = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag(tag);
        RecyclerView list = sheet.getView().findViewById(listId);
        assertTrue(name, driver.runUntil(() -> row(list, name) != null));
        row(list, name).performClick();
        driver.run(100);
        sheet.getView().findViewById(confirmId).performClick();
        // The choice counts as made once the name appears among the current screen's texts.
        assertTrue(name + " chosen", driver.runUntil(() -> ProgramDriver.texts(driver.current()).toString().contains(name)));
    }

    /** The list row whose texts include the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            // Exact match against any text in the row; only rows currently attached as children
            // are searched.
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // Collects every TextView's text under the view, depth first.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The review-state texts of the contribution rows, in order. */
    private static List<String> statuses(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only visible status views count, kept in child order.
        for (View v : views(list, R.id.tv_contribution_status)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        // The support library offers only a setter for this listener, so the private mListener
        // field is read by reflection.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) f.get(layout);
    }

    private void shot(String name) throws Exception {
        driver.run(100);
        // Saved under target/mine-jobs so the rendered screen can be looked at; the 100 ms run
        // lets the last change draw first.
        ProgramDriver.screenshot(driver.current(), new File("target/mine-jobs/" + name + ".png"));
    }

    // ---- the server, called directly as another user's app would ----

    private static JSONObject call(String path, JSONObject data) throws Exception {
        // Every API path is posted as JSON under aiapi/ on the server's base URL.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "aiapi/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(data.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // An answer whose code is not 0 fails the test, with the whole answer as the message.
            // An HTTP error status makes getInputStream throw instead.
            assertEquals(answer.toString(), 0, answer.getInt("code"));
            return answer;
        }
    }

    private static JSONObject userInfo(String phone, String password) throws Exception {
        // Logs in through the API and keeps only the userinfo part of the answer.
        return call("member/phonePwdLogin", new JSONObject().put("phonenumber", phone).put("passwordstr", password))
                .getJSONObject("rel").getJSONObject("userinfo");
    }

    private static String token(String phone, String password) throws Exception {
        return call("member/phonePwdLogin", new JSONObject().put("phonenumber", phone).put("passwordstr", password))
                .getJSONObject("rel").getString("token");
    }

    private static String smsToken(String phone) throws Exception {
        call("member/sendPhoneSms", new JSONObject().put("phonenumber", phone));
        // Asks the server to send a code, reads that code back through smsCode, logs in with it
        // and returns the session token.
        return call("member/phoneFastLogin", new JSONObject().put("phonenumber", phone).put("smscode", server.smsCode(phone)))
                .getJSONObject("rel").getString("token");
    }

    private static int contribute(String token) throws Exception {
        // Releases a contribution for crop 1 with one seeded picture path and returns its id from
        // rel.
        return call("devote/releaseDevote", new JSONObject().put("token", token).put("crop_id", 1)
                .put("files", new JSONArray().put("seed/article/1-1.png"))).getInt("rel");
    }

    private static JSONObject latestTopic() throws Exception {
        // Asks for page 1 with one item per page; the tests treat that item as the newest topic.
        return call("topics/getTopicList", new JSONObject().put("page", 1).put("pagenum", 1))
                .getJSONObject("rel").getJSONArray("info").getJSONObject(0);
    }
}
