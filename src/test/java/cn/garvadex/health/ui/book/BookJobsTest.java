/*
 * Drives the whole app under Robolectric, from its launch through the guide screen to the second
 * bottom-navigation tab, and checks what the Book tab's screens show and where they lead. The
 * server is a StubServer started once for the class, and the app finds it through the
 * "health.api.url" system property. Every test begins with openBook, which builds a fresh
 * ProgramDriver; each later step polls with runUntil until the expected views or activities
 * appear. The helpers read a screen as the texts of its visible views, find a child by the text it
 * shows, and read the "ARGS_DATA" bundle an activity was started with. Server state, such as
 * counted searches, carries over between the tests of the class.
 */
package cn.garvadex.health.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.chip.ChipGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.garvadex.health.ProgramDriver;
import cn.garvadex.health.R;
import cn.garvadex.health.ui.BasisActivity;
import cn.garvadex.health.ui.CommonActivity;
import cn.garvadex.health.ui.choose.crop.CropListFragment;
import cn.garvadex.health.ui.choose.diseasetype.DiseaseTypeFragment;
import cn.garvadex.health.ui.contribution.ContributionFragment;
import cn.garvadex.health.ui.database.DatabaseActivity;
import cn.garvadex.health.ui.database.DatabaseFragment;
import cn.garvadex.health.ui.database.disease.DatabaseDiseaseFragment;
import cn.garvadex.health.ui.details.DetailsActivity;
import cn.garvadex.health.ui.details.disease.DetailsDiseaseFragment;
import cn.garvadex.health.ui.login.LoginActivity;
import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.ui.search.SearchFragment;
import cn.garvadex.health.ui.webview.WebViewActivity;
import stubserver.StubServer;

/**
 * The Book tab's jobs from the program's start (guide, main screen, second tab) against the
 * backend stand-in: banners, search and its history, search results, the encyclopedia page, the
 * disease database and the way to "contribute". The server's data is the seed plus eight more
 * rice diseases whose describe holds "叶", so a search for "叶" has two pages (16 results).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookJobsTest {
    /**
     * Shared by every test and by the static helpers. Whatever the tests change on it, such as the
     * searches it has counted, stays there for the tests that run after.
     */
    private static StubServer server;
    /**
     * Set anew by openBook, so each test must call openBook before any helper that touches the
     * driver.
     */
    private ProgramDriver driver;

    /**
     * Builds the server's data from the classpath resource /stub-data.json and adds eight diseases
     * to the first crop's list. The additions must be made before StubServer.start reads the
     * written file.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        JsonObject data;
        try (InputStream in = BookJobsTest.class.getResourceAsStream("/stub-data.json")) {
            data = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // This array lives inside data, so adding to it changes the tree that is written to the
        // file below. The class comment treats the first crop as rice.
        JsonArray rice = data.getAsJsonArray("crops").get(0).getAsJsonObject().getAsJsonArray("diseases");
        // i runs from 1 to 8, giving ids 111 to 118 and names 稻叶斑1 to 稻叶斑8. Each describe contains
        // 叶, which is what lets the "叶" search in the results test reach 16 matches and a second
        // page.
        for (int i = 1; i <= 8; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("id", 110 + i);
            d.addProperty("name", "稻叶斑" + i);
            d.addProperty("type", 0);
            d.addProperty("describe", "叶片上出现小斑点。");
            d.add("pics", new JsonArray());
            d.add("info", new JsonArray());
            // profile is parsed from text so that it is stored as a JSON array of numbers, not as
            // a string.
            d.add("profile", new JsonParser().parse("[0, 0, 0, 0, 1]"));
            rice.add(d);
        }
        // StubServer.start takes a path, not the parsed object, so the edited data is written to a
        // file in the system temp directory first.
        Path file = Files.createTempFile("book-stub-data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // 0 is passed as the port. Every URL in the class is built from baseUrl(), so no fixed
        // port is assumed.
        server = StubServer.start(0, file);
        // Set before any test launches the program, so the app reads this address. The tests
        // append paths such as "aiapi/..." directly, which relies on baseUrl() ending with a
        // slash.
        System.setProperty("health.api.url", server.baseUrl());
    }

    /**
     * Also clears the property, so later test classes in the same JVM do not inherit this server's
     * address.
     */
    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("health.api.url");
    }

    // ---- the program, as a user reaches the Book tab ----

    private View openBook() {
        // A fresh driver per call means each test starts the program from its launch, not from the
        // previous test's screens.
        driver = new ProgramDriver();
        driver.launch();
        // Waits for the guide screen's start button; tapping it is what leads to MainActivity.
        assertTrue(driver.runUntil(() -> driver.current().findViewById(R.id.tv_start) != null));
        driver.view(R.id.tv_start).performClick();
        assertTrue(driver.runUntilShown(MainActivity.class));
        ((BottomNavigationBar) driver.view(R.id.nav)).selectTab(1, true);
        // selectTab(1, true) picks the second tab and fires its listeners, which shows
        // BookFragment. The wait goes through screen, so a hidden fragment or one without a view
        // does not count.
        assertTrue(driver.runUntil(() -> screen(BookFragment.class) != null));
        return screen(BookFragment.class).getView();
    }

    /**
     * Looks only at the current activity's top-level fragments, not their children. It returns the
     * first fragment of the class that is added, not hidden and has a view. It returns null
     * instead of throwing when the current activity is not a FragmentActivity, so runUntil polls
     * can call it while other screens are on top.
     */
    private Fragment screen(Class<? extends Fragment> cls) {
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

    /**
     * Returns the bundle stored under the "ARGS_DATA" extra. If the activity was started without
     * it, the following getString or getInt call throws a NullPointerException.
     */
    private static Bundle args(Activity activity) {
        return activity.getIntent().getBundleExtra("ARGS_DATA");
    }

    /**
     * Walks depth-first in child order, so the list follows layout order; for a ChipGroup, that is
     * its chips from first to last.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden rows
        // never show up in the texts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and chips are TextViews too, so typed input and chip labels are collected.
        // Empty texts are left out, so blank views add no "" entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns the first direct child whose subtree shows exactly this text. List.contains compares
     * whole strings, so a partial label does not match. With no match, it fails and puts the
     * group's texts in the message.
     */
    private static View child(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no " + text + " in " + texts(group));
    }

    private void typeAndSearch(View book, String key) {
        // The 100 ms run after setText lets the text settle before the search key is sent.
        EditText input = book.findViewById(R.id.search_input);
        input.setText(key);
        driver.run(100);
        // onEditorAction hands IME_ACTION_SEARCH to the field's editor-action listener, as the
        // keyboard's search key would. The last run(100) lets whatever that listener starts, such
        // as a new activity, get under way.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.run(100);
    }

    private void back() {
        // Keeps the activity that was on top and waits until a different one is current, so the
        // step fails if back leaves the same activity showing.
        Activity top = driver.current();
        top.onBackPressed();
        assertTrue(driver.runUntil(() -> driver.current() != top));
    }

    private void shot(String name) throws Exception {
        // Runs 300 ms first so that layout and loaded pictures settle. The path is relative, so
        // the file lands under target/screenshots in the working directory.
        driver.run(300);
        ProgramDriver.screenshot(driver.current(), new File("target/screenshots/book-" + name + ".png"));
    }

    /** A search as another user's app makes it: the server counts the keyword as searched. */
    private static void searchOnServer(String key) throws Exception {
        // Posts a JSON body with the keyword, page 1 and pagenumber 10 straight to the server,
        // outside the app, and expects HTTP 200.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "aiapi/diseasesearch/getSearchDisease").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"query\":\"" + key + "\",\"page\":1,\"pagenumber\":10}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        // The response stream is closed without reading the body; only the status and the server's
        // counting matter here.
        c.getInputStream().close();
    }

    private static List<String> results(RecyclerView list) {
        // Reads only the rows laid out as children of the list, not the adapter's data, so rows
        // off screen are missing. Rows without tv_name, such as a "no more" footer, are skipped.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    // ---- job 1: banners and refresh ----

    @Test
    public void bannerOpensItsLinkAndRefreshReloadsTheHotKeywords() throws Exception {
        View book = openBook();
        ViewPager ads = book.findViewById(R.id.ad_container);
        // Polled until the pager's adapter reports the two banners from the server's data.
        assertTrue(driver.runUntil(() -> ads.getAdapter().getCount() == 2));
        ChipGroup hot = book.findViewById(R.id.hot_chips);
        assertTrue(driver.runUntil(() -> !texts(hot).isEmpty()));
        // Checks that the keyword is not hot before the server counts it, so its later appearance
        // can only come from the refresh.
        assertFalse(texts(hot).contains("稻飞虱"));

        searchOnServer("稻飞虱");
        // The close_icon click is what reloads the hot keywords here. The poll that follows passes
        // only once the chips show the new keyword.
        book.findViewById(R.id.close_icon).performClick();
        assertTrue("refresh: " + texts(hot), driver.runUntil(() -> texts(hot).contains("稻飞虱")));
        shot("banner");
        // The pager must be on screen with a size above zero; on failure, the message reports its
        // size as WIDTHxHEIGHT.
        assertTrue("banner " + ads.getWidth() + "x" + ads.getHeight(), ads.isShown() && ads.getWidth() > 0 && ads.getHeight() > 0);

        // Jumps to the second banner without smooth scrolling. The 200 ms run lets the pager lay
        // out that page.
        ads.setCurrentItem(1, false);
        driver.run(200);
        View page = null;
        // ViewPager children are not kept in adapter order, so each page's tag, a
        // BookPagerAdapter.ViewHolder, is asked for its position. If no page is at position 1,
        // page stays null and the click throws.
        for (int i = 0; i < ads.getChildCount(); i++) {
            if (((BookPagerAdapter.ViewHolder) ads.getChildAt(i).getTag()).getPosition() == 1) {
                page = ads.getChildAt(i);
            }
        }
        page.findViewById(R.id.iv_ad).performClick();
        assertTrue(driver.runUntilShown(WebViewActivity.class));
        // WebViewActivity receives the banner's link as its "URL" argument, an address on the same
        // server.
        assertEquals(server.baseUrl() + "static/market/4.html", args(driver.current()).getString("URL"));
    }

    // ---- job 2: search, history, hot keywords ----

    @Test
    public void searchKeepsTheHistoryAndSearchesAgainFromItsChips() throws Exception {
        View book = openBook();
        // The key is typed with a space on each side. The next assertion trims the "SEARCH_KEY"
        // argument, so it passes whether or not the app trims the key before passing it on.
        typeAndSearch(book, " 稻瘟病 ");
        assertTrue(driver.runUntilShown(CommonActivity.class));
        assertEquals("稻瘟病", args(driver.current()).getString("SEARCH_KEY").trim());
        RecyclerView list = driver.view(R.id.rv_search);
        // Expects exactly one row, named 稻瘟病. If the poll times out, the message shows the rows
        // that were seen.
        assertTrue(results(list).toString(), driver.runUntil(() -> results(list).equals(Arrays.asList("稻瘟病"))));
        back();

        ChipGroup history = book.findViewById(R.id.history_chips);
        // The history holds the keyword once, without its spaces, and the whole chip list is
        // compared.
        assertTrue(driver.runUntil(() -> texts(history).equals(Arrays.asList("稻瘟病"))));
        // Tapping a history chip starts a new search with that chip's text.
        child(history, "稻瘟病").performClick();
        assertTrue(driver.runUntilShown(CommonActivity.class));
        assertEquals("稻瘟病", args(driver.current()).getString("SEARCH_KEY"));
        back();

        ChipGroup hot = book.findViewById(R.id.hot_chips);
        // 条锈病 is expected among the hot keywords from the server's data.
        assertTrue(driver.runUntil(() -> texts(hot).contains("条锈病")));
        child(hot, "条锈病").performClick();
        assertTrue(driver.runUntilShown(CommonActivity.class));
        assertEquals("条锈病", args(driver.current()).getString("SEARCH_KEY"));
        RecyclerView list2 = driver.view(R.id.rv_search);
        assertTrue(driver.runUntil(() -> results(list2).equals(Arrays.asList("条锈病"))));
        // searched again from the results screen's toolbar: saved as well
        ((SearchView) ((android.support.v7.widget.Toolbar) driver.view(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_search).getActionView()).setQuery("麦蚜", true);
        // The toolbar's SearchView was given 麦蚜 with submit set to true. Afterwards the same list2
        // shows only that result, so the search ran on the results screen that was already open.
        assertTrue(driver.runUntil(() -> results(list2).equals(Arrays.asList("麦蚜"))));
        back();
        // containsAll checks only which keywords are present; their order is checked after the
        // deletion below.
        assertTrue(driver.runUntil(() -> texts(history).containsAll(Arrays.asList("麦蚜", "条锈病", "稻瘟病"))));
        shot("history");

        // A long click deletes just that chip. The remaining list, 麦蚜 then 条锈病, shows that the
        // history is kept newest first.
        child(history, "稻瘟病").performLongClick();
        assertTrue(driver.runUntil(() -> texts(history).equals(Arrays.asList("麦蚜", "条锈病"))));
        // The clear icon is visible while the history has entries and turns GONE once it is empty.
        View clear = book.findViewById(R.id.clear_history_icon);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertTrue(driver.runUntil(() -> texts(history).isEmpty()));
        assertEquals(View.GONE, clear.getVisibility());
    }

    // ---- job 3: search results ----

    @Test
    public void resultsPageAndFilterByCropAndTypeAndOpenAPage() throws Exception {
        // "叶" matches the seed's diseases and the eight added in startServer, 16 in all, which is
        // more than one page.
        typeAndSearch(openBook(), "叶");
        assertTrue(driver.runUntilShown(CommonActivity.class));
        SearchFragment search = (SearchFragment) screen(SearchFragment.class);
        SearchView toolbarSearch = (SearchView) ((android.support.v7.widget.Toolbar) driver.view(R.id.toolbar))
                .getMenu().findItem(R.id.menu_search).getActionView();
        // The keyword typed on the Book tab is carried into the results screen's toolbar
        // SearchView.
        assertTrue(toolbarSearch.isShown());
        assertEquals("叶", toolbarSearch.getQuery().toString());
        RecyclerView list = driver.view(R.id.rv_search);
        // Waits for at least the first page of 10 before scrolling.
        assertTrue(driver.runUntil(() -> list.getAdapter().getItemCount() >= 10));
        // Scrolling to the last row is what asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue("second page", driver.runUntil(() -> list.getAdapter().getItemCount() >= 16));
        driver.run(500);
        // 17 is the 16 results plus one footer row. The 500 ms run gives the footer time to be
        // added after the second page.
        assertEquals(17, list.getAdapter().getItemCount()); // 16 and the "no more" row
        shot("results");

        driver.view(R.id.cancel_text).performClick(); // the crop filter
        driver.run(300);
        // The crop picker opens as a child fragment of SearchFragment and is found by its tag,
        // "选择作物".
        CropListFragment crops = (CropListFragment) search.getChildFragmentManager().findFragmentByTag("选择作物");
        RecyclerView grid = crops.getView().findViewById(R.id.rv_crop);
        // Three crops are shown, the same three that the database test lists.
        assertTrue(driver.runUntil(() -> grid.getChildCount() == 3));
        child(grid, "小麦").performClick();
        // tv_selected confirms the choice and applies the crop filter.
        crops.getView().findViewById(R.id.tv_selected).performClick();
        // Only the three wheat entries remain, in this order; the message prints the rows that
        // were seen.
        assertTrue(results(list).toString(), driver.runUntil(() -> results(list).equals(Arrays.asList("条锈病", "白粉病", "麦蚜"))));
        // After filtering, the filter button shows the chosen crop's name.
        assertEquals("小麦", ((TextView) driver.view(R.id.cancel_text)).getText().toString());

        driver.view(R.id.submit_text).performClick(); // the disease/pest filter
        driver.run(300);
        DiseaseTypeFragment types = (DiseaseTypeFragment) search.getChildFragmentManager().findFragmentByTag("选择病虫害类型");
        // The type picker is found by its tag, and its option is picked by the text of
        // R.string.pest, so the test follows any change to that string resource.
        child((ViewGroup) types.getView(), types.getString(R.string.pest)).performClick();
        assertTrue(results(list) + " " + ((TextView) driver.view(R.id.submit_text)).getText(), driver.runUntil(() -> results(list).equals(Arrays.asList("麦蚜"))));

        // With both filters set, only 麦蚜 is left. Tapping it opens DetailsActivity with the
        // disease fragment key and disease id 203.
        child(list, "麦蚜").performClick();
        assertTrue(driver.runUntilShown(DetailsActivity.class));
        assertEquals("FRAGMENT_KEY_DETAILS_DISEASE", args(driver.current()).getString("FRAGMENT_KEY"));
        assertEquals(203, args(driver.current()).getInt("DISEASE_ID"));
        assertTrue(driver.runUntil(() -> screen(DetailsDiseaseFragment.class) != null));
    }

    // ---- job 4: the encyclopedia page ----

    @Test
    public void encyclopediaPageShowsTheSectionsAndPictures() throws Exception {
        typeAndSearch(openBook(), "稻瘟病");
        assertTrue(driver.runUntilShown(CommonActivity.class));
        RecyclerView list = driver.view(R.id.rv_search);
        // The full name matches exactly one result.
        assertTrue(driver.runUntil(() -> results(list).size() == 1));
        // The first child is that single row.
        list.getChildAt(0).performClick();
        assertTrue(driver.runUntilShown(DetailsActivity.class));
        assertTrue(driver.runUntil(() -> screen(DetailsDiseaseFragment.class) != null));
        View page = screen(DetailsDiseaseFragment.class).getView();
        ViewPager pictures = page.findViewById(R.id.viewPager);
        RecyclerView sections = page.findViewById(R.id.rv_disease);
        // Both pictures and all three section headings must be there before a full section text is
        // read.
        assertTrue(driver.runUntil(() -> pictures.getAdapter().getCount() == 2
                && texts(sections).containsAll(Arrays.asList("症状", "病因", "防治"))));
        assertTrue(texts(sections).toString(), texts(sections).contains("稻瘟病菌侵染，阴雨多雾、偏施氮肥时易发。"));
        shot("disease");
    }

    // ---- job 5: the database ----

    @Test
    public void databaseFiltersCropsSwitchesToPestsAndOpensADisease() throws Exception {
        View book = openBook();
        // third_tag opens DatabaseActivity.
        book.findViewById(R.id.third_tag).performClick();
        assertTrue(driver.runUntilShown(DatabaseActivity.class));
        assertTrue(driver.runUntil(() -> screen(DatabaseFragment.class) != null));
        // DatabaseFragment's root view is itself the crop grid.
        RecyclerView grid = (RecyclerView) screen(DatabaseFragment.class).getView();
        assertTrue(driver.runUntil(() -> texts(grid).equals(Arrays.asList("水稻", "小麦", "番茄"))));
        // In its first mode the activity's title is title_database_disease.
        assertEquals(driver.current().getString(R.string.title_database_disease), driver.current().getTitle().toString());

        SearchView searchView = (SearchView) ((android.support.v7.widget.Toolbar) driver.view(R.id.toolbar))
                .getMenu().findItem(R.id.menu_search).getActionView();
        // The SearchView is expanded first. Passing false for submit means the list filters on the
        // query text alone, with no submit.
        searchView.setIconified(false);
        searchView.setQuery("小", false);
        // Only 小麦 contains 小.
        assertTrue(driver.runUntil(() -> texts(grid).equals(Arrays.asList("小麦"))));
        searchView.setQuery("", false);
        // An empty query brings back all three crops.
        assertTrue(driver.runUntil(() -> texts(grid).size() == 3));

        ((android.support.v7.widget.Toolbar) driver.view(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.menu_switch, 0);
        // menu_switch toggles between disease and pest mode, which shows in the title.
        driver.run(200);
        assertEquals(driver.current().getString(R.string.title_database_pest), driver.current().getTitle().toString());
        // back to diseases
        ((android.support.v7.widget.Toolbar) driver.view(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.menu_switch, 0);
        // Switching back to disease mode means the crop tap below opens the crop's diseases.
        driver.run(200);

        // A crop tap shows DatabaseDiseaseFragment inside the same activity.
        child(grid, "水稻").performClick();
        assertTrue(driver.runUntil(() -> screen(DatabaseDiseaseFragment.class) != null));
        RecyclerView diseases = (RecyclerView) screen(DatabaseDiseaseFragment.class).getView();
        assertTrue(driver.runUntil(() -> texts(diseases).contains("稻瘟病")));
        // In disease mode the pest 稻飞虱 is not listed.
        assertFalse(texts(diseases).contains("稻飞虱"));
        ((android.support.v7.widget.Toolbar) driver.view(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.menu_switch, 0);
        // After one switch only pests show, and the title becomes format_title_pest filled in with
        // the crop's name.
        assertTrue(driver.runUntil(() -> texts(diseases).contains("稻飞虱") && !texts(diseases).contains("稻瘟病")));
        assertEquals(driver.current().getString(R.string.format_title_pest, "水稻"), driver.current().getTitle().toString());
        ((android.support.v7.widget.Toolbar) driver.view(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.menu_switch, 0);
        // A second switch returns the list to diseases.
        assertTrue(driver.runUntil(() -> texts(diseases).contains("稻瘟病")));
        // The SearchView found before the crop tap still filters this list: 纹 keeps 纹枯病 and drops
        // 稻瘟病.
        searchView.setQuery("纹", false);
        assertTrue(driver.runUntil(() -> !texts(diseases).contains("稻瘟病") && texts(diseases).contains("纹枯病")));
        shot("database");

        child(diseases, "纹枯病").performClick();
        assertTrue(driver.runUntilShown(DetailsActivity.class));
        // Tapping 纹枯病 passes its id, 102, as "DISEASE_ID".
        assertEquals(102, args(driver.current()).getInt("DISEASE_ID"));
    }

    // ---- job 6: contribute ----

    @Test
    public void contributeAsksAGuestToLogInThenOpensTheContributionScreen() {
        View book = openBook();
        // For a guest, the contribute tag leads to LoginActivity first.
        book.findViewById(R.id.first_tag).performClick();
        assertTrue(driver.runUntilShown(LoginActivity.class));
        ((EditText) driver.view(R.id.account_input)).setText("13800000002");
        ((EditText) driver.view(R.id.password_input)).setText("farmer123");
        // Logging in returns to MainActivity. The same Book view, still held in book, then opens
        // the contribution screen in BasisActivity.
        driver.view(R.id.login_button).performClick();
        assertTrue(driver.runUntilShown(MainActivity.class));

        book.findViewById(R.id.first_tag).performClick();
        assertTrue(driver.runUntilShown(BasisActivity.class));
        assertEquals("FRAGMENT_KEY_CONTRIBUTION", args(driver.current()).getString("FRAGMENT_KEY"));
        assertTrue(driver.runUntil(() -> screen(ContributionFragment.class) != null));
    }

    // ---- job 7: an empty keyword ----

    @Test
    public void blankKeywordIsNeitherSearchedNorSaved() {
        View book = openBook();
        // The keyword is spaces only.
        typeAndSearch(book, "   ");
        driver.run(300);
        // No new activity opens and the toast shows the empty_key text, while the history stays
        // empty.
        assertTrue(driver.current() instanceof MainActivity);
        assertEquals(driver.current().getString(R.string.empty_key), ShadowToast.getTextOfLatestToast());
        ChipGroup history = book.findViewById(R.id.history_chips);
        assertTrue(texts(history).isEmpty());
    }
}
