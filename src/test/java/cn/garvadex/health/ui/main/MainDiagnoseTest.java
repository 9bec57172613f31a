/*
 * Checks the main screen's diagnose button from a fresh launch, with one StubServer shared by the
 * class. Both tests grant storage and camera at the application level, tap the fab and answer the
 * permission request the activity then makes. What follows depends on the app's database. With no
 * guest records added, the picker opens and the chosen file's path reaches ClassifyActivity. With
 * three guest records, the person is sent to LoginActivity with the guest_tips toast.
 */
package cn.garvadex.health.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
import cn.garvadex.health.ui.classify.ClassifyActivity;
import cn.garvadex.health.ui.login.LoginActivity;
import stubserver.StubServer;

/**
 * The main screen's diagnose button: permissions, then the guest quota (3 local records), then the
 * picture picker, whose pick opens the classify screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDiagnoseTest {
    private static StubServer server;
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
        // Granted up front on the shadow application; the activity still asks at runtime, and
        // allowAsked answers that request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        driver = new ProgramDriver();
        driver.launch();
        assertTrue(driver.runUntil(() -> ProgramDriver.name(driver.current()).contains("GuideFragment")));
        driver.view(R.id.tv_start).performClick();
        assertTrue(driver.runUntilShown(MainActivity.class));
    }

    @Test
    public void pickedPictureOpensTheClassifyScreen() throws IOException {
        // A real 64x64 JPEG in the app's external pictures folder, so the picker can find it by
        // name and ClassifyActivity gets the path of an existing file.
        File picture = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "leaf.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        driver.view(R.id.fab).performClick();
        allowAsked();
        // The person in front of the picker chooses the leaf and confirms.
        driver.pick(picture.getName());

        assertTrue(ProgramDriver.name(driver.current()), driver.runUntilShown(ClassifyActivity.class));
        // The classify screen must receive the exact path of the picked file under IMAGE_KEY.
        assertEquals(picture.getPath(), ((ClassifyActivity) driver.current()).getArgs().getString("IMAGE_KEY"));
    }

    /** The person allows what the system's permission dialog asks. */
    private void allowAsked() {
        // Gives the click time to raise its permission request before the request is read from the
        // shadow activity.
        driver.run(100);
        android.app.Activity main = driver.current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue("permissions asked", asked != null);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is answered as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    @Test
    public void guestWithThreeRecordsIsSentToLogIn() {
        // Three guest rows (uid 0) in the distinguish table. With them, the same tap that opens
        // the picker in the other test is expected to lead to login instead.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("health.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // Ids 1 to 3 keep the three rows distinct.
        for (int id = 1; id <= 3; id++) {
            db.execSQL("INSERT INTO distinguish (disease_id, distinguish_id, uid, crop_id, createTime, state)"
                    + " VALUES (0, ?, 0, 1, 0, 3)", new Object[]{id});
        }
        db.close();

        driver.view(R.id.fab).performClick();
        allowAsked();

        assertTrue(ProgramDriver.name(driver.current()), driver.runUntilShown(LoginActivity.class));
        assertEquals(app.getString(R.string.guest_tips), ShadowToast.getTextOfLatestToast());
    }
}
