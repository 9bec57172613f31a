/*
 * Tests the Home tab from a fresh launch through the guide to MainActivity. The helpers find
 * HomeFragment by its tag and its pager pages among that fragment's child fragments. They read
 * article and record lists from the adapters' data, and trigger pull-to-refresh by calling the
 * SwipeRefreshLayout's listener through reflection. History records are made by calling the
 * classify view model directly and are then used for opening, deleting and asking experts, the
 * last after a farmer login. One stub server is shared by every test in the class.
 */
package cn.garvadex.health.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garvadex.health.ProgramDriver;
import cn.garvadex.health.R;
import cn.garvadex.health.ui.details.DetailsActivity;
import cn.garvadex.health.ui.home.history.HistoryFragment;
import cn.garvadex.health.ui.home.plaza.PlazaFragment;
import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.ui.webview.WebViewActivity;
import stubserver.StubServer;

/**
 * The Home tab's jobs, from the program's start (launcher activity, splash or guide, main screen)
 * against the backend stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private static StubServer server;
    /**
     * JUnit builds a new instance for each test method, so every test gets its own driver.
     */
    private final ProgramDriver program = new ProgramDriver();
    /**
     * Kept so that a later test can check, by identity, that the same main screen is showing
     * again.
     */
    private MainActivity main;

    /** Before the Application is made (it builds the API client from the setting). */
    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("health.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so the address does not leak into later test classes in the JVM.
        System.clearProperty("health.api.url");
    }

    @Before
    public void startProgram() {
        program.launch();
        // a first start: the guide, whose start button opens the main screen
        assertTrue(program.runUntil(() -> program.current().findViewById(R.id.tv_start) != null));
        program.current().findViewById(R.id.tv_start).performClick();
        assertTrue(program.runUntilShown(MainActivity.class));
        main = (MainActivity) program.current();
        // home() is checked first because page() dereferences it without a null check.
        assertTrue(program.runUntil(() -> home() != null && page(PlazaFragment.class) != null
                && page(PlazaFragment.class).getView() != null));
    }

    private HomeFragment home() {
        // Null until the fragment with tag TAG_HOME has been added.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("TAG_HOME");
    }

    /**
     * Returns the first child fragment of HomeFragment of the given class, or null; HomeFragment
     * must already be present.
     */
    private <T extends Fragment> T page(Class<T> cls) {
        for (Fragment f : home().getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    private RecyclerView plazaList() {
        return page(PlazaFragment.class).getView().findViewById(R.id.rv_plaza);
    }

    private static boolean shows(View root, String text) {
        // Matches only a TextView whose whole text equals the given string, searching recursively
        // through view groups.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Titles come from the adapter's data rather than from views, so rows off screen count too.
     */
    private java.util.List<String> titles() {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (Object item : ((cn.garvadex.health.ui.home.plaza.PlazaAdapter) plazaList().getAdapter()).getData()) {
            titles.add(((cn.garvadex.health.repository.model.Article) item).getTitle());
        }
        return titles;
    }

    /**
     * Screens opened from Home carry their arguments as a bundle under ARGS_DATA.
     */
    private static Bundle args(Intent intent) {
        return intent.getBundleExtra("ARGS_DATA");
    }

    @Test
    public void homeSwitchesBetweenPlazaAndHistory() {
        ViewPager pager = home().getView().findViewById(R.id.container);
        TabLayout tabs = home().getView().findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Plaza", tabs.getTabAt(0).getText().toString());
        assertEquals("History", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // Selecting the second tab must create the history page and move the pager to item 1.
        assertTrue(program.runUntil(() -> page(HistoryFragment.class) != null && page(HistoryFragment.class).getView() != null));
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        // The pause lets the pager settle before item 0 is checked.
        program.run(200);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void plazaShowsTheArticleGridAndRefreshes() {
        // the banner header, then the seeded articles (stub-data.json), newest first; a page
        // shorter than 10 ends the paging
        assertTrue(program.runUntil(() -> titles().size() == 3));
        assertEquals(java.util.Arrays.asList("番茄叶子发黄，叶背有很多小白虫", "水稻叶片出现褐色梭形病斑，是什么病？",
                "春季小麦条锈病防治要点"), titles());
        assertTrue(program.runUntil(() -> shows(plazaList(), "番茄叶子发黄，叶背有很多小白虫")
                && shows(plazaList(), "种粮大户小李") && shows(plazaList(), "#番茄")));
        // The load state must reach LOAD_COMPLETED, since the short first page ends the paging.
        assertTrue(program.runUntil(() -> cn.melsalin.adapter.LoadState.LOAD_COMPLETED
                == ((cn.melsalin.adapter.LoadMoreHeaderFooterAdapter) plazaList().getAdapter()).getLoadState()));
        // The count covers every adapter item, including header and footer, so the same total
        // after a refresh means nothing was duplicated.
        int rows = plazaList().getAdapter().getItemCount();
        SwipeRefreshLayout refresh = page(PlazaFragment.class).getBinding().srlPlaza;
        // The refresh layout is the fragment's root view.
        assertEquals(refresh, page(PlazaFragment.class).getView());
        // a pull asks page 1 again; the spinner stops and the grid holds the same rows
        refresh.setRefreshing(true);
        try {
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The fragment must turn the spinner off once page 1 has loaded again.
        assertTrue(program.runUntil(() -> !refresh.isRefreshing()));
        assertEquals(rows, plazaList().getAdapter().getItemCount());
    }

    @Test
    public void bannerOpensItsLinkInTheWebView() {
        assertTrue(program.runUntil(() -> {
            ViewPager banner = plazaList().findViewById(R.id.viewPager);
            // The banner is ready once its adapter reports two pages and at least one page view is
            // attached.
            return banner != null && banner.getAdapter() != null && banner.getAdapter().getCount() == 2
                    && banner.getChildCount() > 0;
        }));
        ViewPager banner = plazaList().findViewById(R.id.viewPager);
        // The click goes to the image of the first attached banner page.
        banner.getChildAt(0).findViewById(R.id.iv_head).performClick();
        assertTrue(program.runUntilShown(WebViewActivity.class));
        WebViewActivity web = (WebViewActivity) program.current();
        String url = args(web.getIntent()).getString("URL");
        // The link must point at the stub server's HTML pages.
        assertTrue(url, url.startsWith(server.baseUrl()) && url.endsWith(".html"));
        WebView view = web.findViewById(R.id.webview);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // the chrome client puts the page's title in the toolbar and hides the bar at 100%
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "新品种推广会");
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        // The pause lets the toolbar and progress bar updates run.
        program.run(100);
        assertEquals("新品种推广会", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(View.GONE, web.findViewById(R.id.progress_bar).getVisibility());
        // a link followed, then back: the earlier page again, the screen stays
        String other = server.baseUrl() + "static/market/2.html";
        // (Robolectric's web view loads nothing: the engine's history is written as it would be)
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).pushEntryToHistory(other);
        // True means the activity handled back itself: it stepped the web view back one entry
        // instead of finishing.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(url, view.copyBackForwardList().getCurrentItem().getUrl());
        assertFalse(web.isFinishing());
    }

    @Test
    public void articleTapOpensItsDetails() {
        // Child 0 is the banner header, so at least two children are needed before child 1, the
        // first article, is tapped.
        assertTrue(program.runUntil(() -> plazaList().getChildCount() > 1));
        plazaList().getChildAt(1).performClick();
        assertTrue(program.runUntilShown(DetailsActivity.class));
        Bundle args = args(program.current().getIntent());
        assertEquals("FRAGMENT_KEY_DETAILS_ARTICLE", args.getString("FRAGMENT_KEY"));
        // The details screen must receive a real article id, not 0 or a negative one.
        assertTrue(args.getInt("ARTICLE_ID") > 0);
    }

    // ---- history ------------------------------------------------------------------------------

    private HistoryFragment showHistory() {
        ((TabLayout) home().getView().findViewById(R.id.tabs)).getTabAt(1).select();
        assertTrue(program.runUntil(() -> page(HistoryFragment.class) != null
                && page(HistoryFragment.class).getView() != null));
        return page(HistoryFragment.class);
    }

    private RecyclerView historyList() {
        return page(HistoryFragment.class).getView().findViewById(R.id.rv_history);
    }

    private java.util.List<cn.garvadex.health.repository.model.Distinguish> records() {
        return ((cn.garvadex.health.ui.home.history.HistoryAdapter) historyList().getAdapter()).getData();
    }

    /**
     * A guest's diagnosis, made by the program's own classify code (the classify screen's view
     * model from the app's factory): a photo from the stand-in's files, the first crop.
     */
    private int diagnose(HistoryFragment history) throws java.io.IOException {
        // The view model comes from the history fragment's own factory and is scoped to that
        // fragment.
        cn.garvadex.health.ui.classify.ClassifyViewModel classify = android.arch.lifecycle.ViewModelProviders
                .of(history, history.getFactory()).get(cn.garvadex.health.ui.classify.ClassifyViewModel.class);
        android.arch.lifecycle.LiveData<cn.melsalin.resource.Resource<java.util.List<cn.garvadex.health.repository.model.Crop>>> crops = classify.getCrops();
        // A no-op observer makes the LiveData active so its load runs; the test itself polls
        // getValue().
        crops.observeForever(r -> { });
        assertTrue(program.runUntil(() -> crops.getValue() != null && crops.getValue().getData() != null
                && !crops.getValue().getData().isEmpty()));
        // The first crop the server lists is chosen.
        classify.setSelectedCrop(crops.getValue().getData().get(0));
        java.io.File photo = java.io.File.createTempFile("leaf", ".png");
        // The photo is a seeded image fetched from the stub server over HTTP and copied into a
        // temp file.
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "files/seed/article/2-1.png").openStream()) {
            java.nio.file.Files.copy(in, photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        android.arch.lifecycle.LiveData<cn.melsalin.resource.Resource<Integer>> result = classify.uploadImage(photo.getPath());
        result.observeForever(r -> { });
        // Only SUCCESS ends the wait; any other outcome makes the assert fail once runUntil gives
        // up.
        assertTrue(program.runUntil(() -> result.getValue() != null
                && result.getValue().getStatus() == cn.melsalin.resource.Status.SUCCESS));
        // The Integer data is the new record's distinguish_id, which the callers compare with the
        // history rows.
        return result.getValue().getData();
    }

    /** A pull on the history page: its first page again. */
    private void pullHistory() {
        // The same reflective pull as on the plaza page, here on the history page's refresh
        // layout.
        SwipeRefreshLayout refresh = page(HistoryFragment.class).getBinding().srlHistory;
        refresh.setRefreshing(true);
        try {
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertTrue(program.runUntil(() -> !refresh.isRefreshing()));
    }

    private View row(int position) {
        // A holder exists only once that position has been laid out, so this polls for it first.
        assertTrue(program.runUntil(() -> historyList().findViewHolderForAdapterPosition(position) != null));
        return historyList().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void guestSeesTheGuestsDiagnosisHistory() throws Exception {
        HistoryFragment history = showHistory();
        // Waiting for the first load to finish keeps it from landing after the records made below.
        assertTrue(program.runUntil(() -> records().isEmpty()
                && ((cn.melsalin.adapter.LoadMoreHeaderFooterAdapter) historyList().getAdapter()).getLoadState()
                != cn.melsalin.adapter.LoadState.LOADING));
        int first = diagnose(history);
        int second = diagnose(history);
        // The pull makes the list reload its first page, which now includes both new records.
        pullHistory();
        assertTrue(program.runUntil(() -> records().size() == 2));
        // both records, each row with its crop name and a title
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        for (cn.garvadex.health.repository.model.Distinguish d : records()) {
            ids.add(d.getDistinguish_id());
        }
        // Compared as sets because the list order is not checked here.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(first, second)), ids);
        View row = row(0);
        assertTrue(shows(row, records().get(0).getCrop_name()));
        assertTrue(shows(row, records().get(0).getTitle()));
    }

    @Test
    public void openingARecordOpensItsResult() throws Exception {
        HistoryFragment history = showHistory();
        int id = diagnose(history);
        pullHistory();
        assertTrue(program.runUntil(() -> records().size() == 1));
        int state = records().get(0).getState();
        row(0).performClick();
        program.run(200);
        // The expected screen depends on the record's state, read before the tap: 11 or 12 open
        // the condition details, and any other state opens DiagnosisActivity.
        if (state == 11 || state == 12) {
            assertTrue(program.runUntilShown(DetailsActivity.class));
            assertEquals("FRAGMENT_KEY_DETAILS_CONDITION", args(program.current().getIntent()).getString("FRAGMENT_KEY"));
        } else {
            assertTrue("state " + state, program.runUntilShown(cn.garvadex.health.ui.diagnosis.DiagnosisActivity.class));
        }
        // Both possible screens carry the record's id under distinguish_id.
        assertEquals(id, args(program.current().getIntent()).getInt("distinguish_id"));
    }

    @Test
    public void deletingARecordAsksFirstThenUpdatesTheList() throws Exception {
        HistoryFragment history = showHistory();
        diagnose(history);
        diagnose(history);
        pullHistory();
        assertTrue(program.runUntil(() -> records().size() == 2));
        // The first row is kept and the second is deleted, so the one remaining record must have
        // this id.
        int kept = records().get(0).getDistinguish_id();
        row(1).findViewById(R.id.iv_more).performClick();
        program.run(100);
        // The row's more button shows a popup window, and tv_delete inside it asks for
        // confirmation.
        View delete = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete);
        delete.performClick();
        program.run(100);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only the dialog's positive button goes on with the deletion.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(program.runUntil(() -> records().size() == 1));
        assertEquals(kept, records().get(0).getDistinguish_id());
    }

    private void askExperts(int position) {
        // Opens the row's popup menu and taps its push entry.
        row(position).findViewById(R.id.iv_more).performClick();
        program.run(100);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_push).performClick();
    }

    @Test
    public void askingTheExpertsOpensTheOnlineScreenWithTheRecord() throws Exception {
        HistoryFragment history = showHistory();
        int id = diagnose(history);
        pullHistory();
        assertTrue(program.runUntil(() -> records().size() == 1));
        // a guest is asked to log in first; the farmer logs in and the record becomes theirs
        askExperts(0);
        assertTrue(program.runUntilShown(cn.garvadex.health.ui.login.LoginActivity.class));
        // The decor view holds the login screen's inputs.
        View login = program.current().getWindow().getDecorView();
        ((TextView) login.findViewById(R.id.account_input)).setText("13800000002");
        ((TextView) login.findViewById(R.id.password_input)).setText("farmer123");
        login.findViewById(R.id.login_button).performClick();
        // Identity with main shows that login returned to the same MainActivity instance.
        assertTrue(program.runUntil(() -> program.current() == main));
        // After login the list must still hold the guest's record under the same id.
        assertTrue(program.runUntil(() -> records().size() == 1 && records().get(0).getDistinguish_id() == id));
        cn.garvadex.health.repository.model.Distinguish record = records().get(0);

        askExperts(0);
        assertTrue(program.runUntilShown(cn.garvadex.health.ui.BasisActivity.class));
        Bundle args = args(program.current().getIntent());
        assertEquals("FRAGMENT_KEY_ONLINE", args.getString("FRAGMENT_KEY"));
        assertEquals(id, args.getInt("distinguish_id"));
        // The online screen's arguments must take the crop and the photo from the record shown in
        // the list.
        assertEquals(record.getCrop_id(), args.getInt("CROP_ID"));
        assertEquals(record.getYourpics(), args.getString("IMAGE_KEY"));
        // OnlineFragment must be added under the FRAGMENT_KEY_ONLINE tag in the opened screen.
        assertTrue(program.runUntil(() -> ((cn.garvadex.health.ui.BasisActivity) program.current()).getSupportFragmentManager()
                .findFragmentByTag("FRAGMENT_KEY_ONLINE") instanceof cn.garvadex.health.ui.online.OnlineFragment));
    }
}
