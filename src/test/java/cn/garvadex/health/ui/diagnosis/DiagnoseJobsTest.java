/*
 * Each test drives the app end to end under Robolectric with native graphics. Setup goes from the
 * guide to the main screen. The diagnose helpers draw a banded PNG, pick it through the main
 * screen's diagnose button and permission request, choose a crop on the classify screen and submit
 * it. The tests then check which result fragment opens, the texts it shows, the toolbar title and
 * the newest row of the app's own SQLite table. One stub server serves every test in the class,
 * and its URL reaches the app through the health.api.url system property.
 */
package cn.garvadex.health.ui.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.garvadex.health.ProgramDriver;
import cn.garvadex.health.R;
import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;
import cn.garvadex.health.ui.classify.ClassifyActivity;
import cn.garvadex.health.ui.login.LoginActivity;
import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.ui.picture.PictureActivity;
import stubserver.StubServer;

/**
 * Diagnose a photo from the main screen: the picked photo gets its crop on the classify screen, is
 * uploaded and diagnosed by the stub server (by its colours), and the result screen shows what the
 * record's state says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiagnoseJobsTest {
    // Stub colour classes: green, yellow, brown; blue is no plant at all.
    private static final int GREEN = Color.rgb(40, 160, 40);
    private static final int YELLOW = Color.rgb(200, 180, 30);
    private static final int BROWN = Color.rgb(150, 90, 30);
    private static final int BLUE = Color.rgb(0, 0, 255);

    private static StubServer server;
    private ProgramDriver driver;
    private Application app;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        // Set before any test launches the app, so the app sees the stub server's address from its
        // first request.
        System.setProperty("health.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so the address does not carry over into other test classes run in the same JVM.
        System.clearProperty("health.api.url");
    }

    @Before
    public void startProgram() {
        app = RuntimeEnvironment.getApplication();
        // Storage and camera are granted on the shadow application, yet pickPhoto still answers
        // the activity's own runtime request by hand.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        driver = new ProgramDriver();
        driver.launch();
        // The setup fails here if the current screen's name never comes to contain GuideFragment.
        assertTrue(driver.runUntil(() -> ProgramDriver.name(driver.current()).contains("GuideFragment")));
        driver.view(R.id.tv_start).performClick();
        assertTrue(driver.runUntilShown(MainActivity.class));
    }

    @Test
    public void classifiedPhotoIsUploadedAndItsResultOpens() throws IOException {
        // Half green, a quarter yellow, a quarter brown on rice: no disease reaches 60%.
        diagnose("水稻", GREEN, GREEN, YELLOW, BROWN);

        // The expression joins crop_id and state with a space, so "1 13" checks both columns of
        // the newest row in one comparison.
        assertEquals("uncertain record of the chosen crop", "1 13", record("crop_id || ' ' || state"));
        assertTrue(driver.runUntil(() -> shows("DiseaseFragment")));
        // The extra 500 ms lets the list settle before the screenshot and the text scan.
        driver.run(500);
        shot("suspected");
        List<String> texts = ProgramDriver.texts(driver.current());
        assertTrue(texts.toString(), texts.contains("稻飞虱"));
        // The three suspects and the "none of these" card.
        assertEquals(4, ((RecyclerView) driver.view(R.id.rv_disease)).getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w120dp-h1200dp") // narrow: a section's text runs over the 3 lines shown collapsed
    public void confirmedRecordOpensItsDetails() throws IOException {
        // Half green, half brown: rice blast above 60%, confirmed at once.
        diagnose("水稻", GREEN, BROWN);
        // On failure the message is the name of the screen that did open instead.
        assertTrue(ProgramDriver.name(driver.current()), driver.runUntil(() -> shows("DetailsConditionFragment")));
        assertTrue(driver.runUntil(() -> ProgramDriver.texts(driver.current()).contains("症状")));
        assertEquals("稻瘟病", title());

        RecyclerView sections = driver.view(R.id.rv_disease);
        // The symptoms row is found by its header text among the rows currently laid out.
        TextView symptoms = itemWithText(sections, "症状").findViewById(R.id.tv_content);
        // With the narrow qualifier the collapsed text overflows, so it is shown shortened with a
        // trailing "...".
        assertTrue(symptoms.getText().toString(), symptoms.getText().toString().endsWith("..."));
        itemWithText(sections, "症状").findViewById(R.id.iv_switch).performClick();
        driver.run(200);
        // The row is looked up again after the click, because the adapter may rebind or replace
        // the child view that was found before.
        TextView expanded = itemWithText(sections, "症状").findViewById(R.id.tv_content);
        assertEquals("叶瘟呈梭形病斑，边缘褐色，中央灰白色；穗颈瘟使穗颈变褐枯死。", expanded.getText().toString());
        itemWithText(sections, "症状").findViewById(R.id.iv_switch).performClick();
        driver.run(200);
        // A second tap on the switch must return the section to its shortened form.
        assertTrue(itemWithText(sections, "症状").<TextView>findViewById(R.id.tv_content).getText().toString().endsWith("..."));
    }

    @Test
    public void undiagnosablePageLeadsToContributing() throws IOException {
        // No plant in the photo: the "can't diagnose" page.
        diagnose("水稻", BLUE);
        assertTrue(ProgramDriver.name(driver.current()), driver.runUntil(() -> shows("EmptyFragment")));
        // The undiagnosable result leaves state 3 on the stored record.
        assertEquals("3", record("state"));
        shot("empty");
        // Contributing needs an account: a guest is asked to log in first.
        driver.view(R.id.mb_submit).performClick();
        assertTrue(ProgramDriver.name(driver.current()), driver.runUntilShown(LoginActivity.class));
    }

    @Test
    public void confirmedSuspectShowsItsInfoSections() throws IOException {
        diagnose("水稻", GREEN, GREEN, YELLOW, BROWN);
        assertTrue(driver.runUntil(() -> shows("DiseaseFragment")));
        RecyclerView cards = driver.view(R.id.rv_disease);
        // Polls until the card is laid out, since itemWithText only sees attached children.
        assertTrue(driver.runUntil(() -> itemWithText(cards, "稻飞虱") != null));
        itemWithText(cards, "稻飞虱").findViewById(R.id.tv_confirm).performClick();

        assertTrue(ProgramDriver.name(driver.current()), driver.runUntil(() -> shows("DetailsConditionFragment")));
        assertTrue(driver.runUntil(() -> ProgramDriver.texts(driver.current()).contains("防治")));
        shot("confirmed");
        assertEquals("稻飞虱", title());
        // Confirming a suspect changes the record locally to state 11 with the chosen disease's
        // id.
        assertEquals("confirmed locally", "11 103", record("state || ' ' || disease_id"));
    }

    @Test
    public void undiagnosablePhotoTakesTheUsersChoice() throws IOException {
        diagnose("水稻", BLUE);
        assertTrue(driver.runUntil(() -> shows("EmptyFragment")));
        // mb_other opens the disease sheet, which pickDisease then drives.
        driver.view(R.id.mb_other).performClick();
        pickDisease("纹枯病");

        assertTrue(ProgramDriver.name(driver.current()), driver.runUntil(() -> shows("DetailsConditionFragment")));
        // Either the English or the Chinese form of the title is accepted, whichever the resources
        // resolve to.
        assertTrue(driver.runUntil(() -> "Other result: 纹枯病".equals(title()) || "其他结果：纹枯病".equals(title())));
        // A disease chosen by the user gives state 12 and that disease's id.
        assertEquals("the user's choice", "12 102", record("state || ' ' || disease_id"));

        // Not this disease either: the footer picks another one.
        RecyclerView sections = driver.view(R.id.rv_disease);
        // The footer row is found by the text of the item_other_result string.
        assertTrue(driver.runUntil(() -> itemWithText(sections, app.getString(R.string.item_other_result)) != null));
        itemWithText(sections, app.getString(R.string.item_other_result)).findViewById(R.id.tv_other_result).performClick();
        pickDisease("稻瘟病");
        // Polled because the record changes some time after the sheet's confirm: the state stays
        // 12 and disease_id moves from 102 to 101.
        assertTrue(driver.runUntil(() -> "12 101".equals(record("state || ' ' || disease_id"))));
        assertTrue(title(), driver.runUntil(() -> title().endsWith("稻瘟病")));
    }

    @Test
    public void resultPhotoOpensFullScreen() throws IOException {
        diagnose("水稻", GREEN, GREEN, YELLOW, BROWN);
        assertTrue(driver.runUntil(() -> shows("DiseaseFragment")));
        // The yourpics column must equal the ONE_IMAGE extra that PictureActivity receives.
        String photo = record("yourpics");
        driver.view(R.id.image).performClick();

        assertTrue(ProgramDriver.name(driver.current()), driver.runUntilShown(PictureActivity.class));
        assertEquals(photo, driver.current().getIntent().getStringExtra("ONE_IMAGE"));
        // Loading is over once the image_load view is gone or hidden.
        assertTrue(driver.runUntil(() -> driver.view(R.id.image_load) == null || !driver.view(R.id.image_load).isShown()));
        shot("picture");
        // This fails only when the failure view exists and is shown.
        assertFalse("loaded", driver.view(R.id.image_fail) != null && driver.view(R.id.image_fail).isShown());
    }

    /** In the disease sheet: taps the disease's row, then the sheet's confirm. */
    private void pickDisease(String name) {
        // The sheet may be nested in any fragment, so the search runs over the whole tree until
        // the sheet and its view exist.
        assertTrue(driver.runUntil(() -> sheet() != null && sheet().getView() != null));
        RecyclerView rows = sheet().getView().findViewById(R.id.rv_disease);
        assertTrue(driver.runUntil(() -> itemWithText(rows, name) != null));
        itemWithText(rows, name).performClick();
        // Each pause lets the row's selection and then the confirm tap (status_text) take effect
        // before the next step.
        driver.run(100);
        sheet().getView().findViewById(R.id.status_text).performClick();
        driver.run(500);
    }

    private DiseaseListFragment sheet() {
        return find(((FragmentActivity) driver.current()).getSupportFragmentManager());
    }

    /**
     * Depth-first search over the fragment tree. Fragments that are not added are skipped, both as
     * a match and as parents of child fragments. The first added DiseaseListFragment wins, and the
     * result is null when there is none.
     */
    private static DiseaseListFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof DiseaseListFragment && f.isAdded()) {
                return (DiseaseListFragment) f;
            }
            DiseaseListFragment child = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private String title() {
        CharSequence title = ((CollapsingToolbarLayout) driver.view(R.id.toolbar_layout)).getTitle();
        // A null title becomes "" so that callers can call equals and endsWith on it without a
        // null check.
        return title == null ? "" : title.toString();
    }

    /** A column (expression) of the one diagnosis record the app stored. */
    private String record(String column) {
        // The column text is spliced into the SQL, so callers may pass expressions such as "state
        // || ' ' || disease_id". The database is opened read-only on each call, and
        // try-with-resources closes both the cursor and the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("health.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT " + column + " FROM distinguish ORDER BY distinguish_id DESC", null)) {
            // The highest distinguish_id is the newest row. With no rows the result is null, which
            // photoWithoutCropIsNotSent relies on.
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    private boolean shows(String fragment) {
        // current() can be null while one screen hands over to the next, hence the check before
        // taking its name.
        return driver.current() != null && ProgramDriver.name(driver.current()).contains(fragment);
    }

    @Test
    public void photoWithoutCropIsNotSent() throws IOException {
        pickPhoto(GREEN);
        // The picked photo shows whole, to its corners.
        ImageView photo = driver.view(R.id.image_view);
        // An opaque pixel at (0, 0) of the shown bitmap means the photo reaches the top-left
        // corner.
        assertTrue(driver.runUntil(() -> photo.getDrawable() instanceof BitmapDrawable
                && Color.alpha(((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0)) == 255));
        driver.view(R.id.submit_button).performClick();
        driver.run(500);

        // With no crop chosen, submitting only shows the error_crop_id toast, and the classify
        // screen stays open.
        assertEquals(app.getString(R.string.error_crop_id), ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof ClassifyActivity);
        // No row was written, so record returns null.
        assertNull("nothing diagnosed", record("state"));
    }

    /** Picks a photo of the colour bands from the main screen, chooses its crop and submits it. */
    private void diagnose(String crop, int... bands) throws IOException {
        pickPhoto(bands);
        RecyclerView crops = driver.view(R.id.rv_crop);
        assertTrue("crops listed", driver.runUntil(() -> itemWithText(crops, crop) != null));
        itemWithText(crops, crop).performClick();
        // The pause lets the crop selection register before submit is pressed.
        driver.run(100);
        driver.view(R.id.submit_button).performClick();
        // The result screen opens for the record (and, for a confirmed one, passes it on at once).
        assertTrue(driver.runUntil(() -> !(driver.current() instanceof ClassifyActivity)));
    }

    /** Makes a photo of the colour bands and picks it from the main screen's diagnose button. */
    private void pickPhoto(int... bands) throws IOException {
        // The fixed name means each call overwrites the previous photo in the app's external
        // pictures folder.
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "leaf.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < bands.length; i++) {
            paint.setColor(bands[i]);
            // Integer division keeps the bands contiguous and ending at row 64. With 3 bands the
            // tops and bottoms are 0–21, 21–42 and 42–64; with 4 bands each band is 16 rows.
            canvas.drawRect(0, 64 * i / bands.length, 64, 64 * (i + 1) / bands.length, paint);
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the exact band colours survive; the quality argument has no
            // effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        driver.view(R.id.fab).performClick();
        driver.run(100);
        // ... and allows what the permission dialog asks.
        Activity main = driver.current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED for every
        // requested permission.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The person in front of the picker chooses the photo and confirms.
        driver.pick(photo.getName());
        assertTrue(ProgramDriver.name(driver.current()), driver.runUntilShown(ClassifyActivity.class));
    }

    /**
     * Only the list's currently attached children are searched, so rows not laid out give null.
     * Callers therefore poll with runUntil.
     */
    private static View itemWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            List<String> texts = new ArrayList<>();
            collect(item, texts);
            if (texts.contains(text)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Recursively gathers the text of every TextView below the view, depth first.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private void shot(String name) throws IOException {
        // The path is relative to the working directory, under target/diagnose.
        ProgramDriver.screenshot(driver.current(), new File("target/diagnose/" + name + ".png"));
    }
}
