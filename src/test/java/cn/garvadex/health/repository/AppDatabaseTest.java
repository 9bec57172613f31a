/*
 * Before each test the arch-components task executor is replaced with one that runs every task at
 * once and claims to be on the main thread, and an in-memory AppDatabase is built. After each test
 * the database is closed and the executor delegate reset. Tests insert rows through the DAOs and
 * read LiveData queries back through valueOf, which depends on that synchronous executor to have a
 * value at once.
 */
package cn.garvadex.health.repository;

import static org.junit.Assert.assertEquals;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.persistence.room.Room;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garvadex.health.repository.model.AppPenetrateMsgCount;
import cn.garvadex.health.repository.model.Crop;
import cn.garvadex.health.repository.model.Distinguish;
import cn.garvadex.health.repository.model.User;

/**
 * The Room database as the app builds it (AppDatabase.class, so Room finds AppDatabase_Impl),
 * kept in memory.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        // LiveData queries compute on the calling thread, so a test reads their value at once
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                // Answering true lets observeForever, which must run on the main thread, be called
                // from the test thread.
                return true;
            }
        });
        // Inserts and queries run on the test thread, which the delegate calls the main thread, so
        // Room must allow main-thread queries.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
        // A null delegate puts back the default executor for tests that run later.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /**
     * Returns the last value observed; if none was delivered, values.get(-1) throws.
     */
    private static <T> T valueOf(LiveData<T> liveData) {
        final List<T> values = new ArrayList<>();
        Observer<T> observer = new Observer<T>() {
            @Override
            public void onChanged(T value) {
                values.add(value);
            }
        };
        liveData.observeForever(observer);
        // Removing the observer at once is enough, because the query result was delivered during
        // observeForever.
        liveData.removeObserver(observer);
        return values.get(values.size() - 1);
    }

    @Test
    public void cropListIsSavedAndReadBack() {
        List<Crop> crops = Arrays.asList(new Crop(1, "Wheat", "wheat.png", "xiaomai"),
                new Crop(2, "Rice", "rice.png", "shuidao"));
        db.getCropDao().insertCrops(crops);

        // List.equals compares element by element in order, so the crops must come back in the
        // order inserted and equal field by field.
        assertEquals(crops, valueOf(db.getCropDao().loadAllCrops()));
        assertEquals("rice.png", valueOf(db.getCropDao().loadPicsByCropId(2)));
    }

    @Test
    public void historyIsReadByUserNewestFirst() {
        // Rows 11 and 13 have 1 as their third argument, row 12 has 2. Querying with 1 keeps 11
        // (1000) and 13 (3000); newest first gives 13, then 11.
        db.getDiseaseDao().insertDistinguishes(Arrays.asList(
                new Distinguish(11, "a.jpg", 1, 1, "a.png", "Wheat", 1000L, 0),
                new Distinguish(12, "b.jpg", 2, 1, "b.png", "Wheat", 2000L, 0),
                new Distinguish(13, "c.jpg", 1, 2, "c.png", "Rice", 3000L, 0)));

        List<Distinguish> history = valueOf(db.getDiseaseDao().loadDistinguishes(1, 0));
        assertEquals(2, history.size());
        assertEquals(13, history.get(0).getDistinguish_id());
        assertEquals(11, history.get(1).getDistinguish_id());
    }

    @Test
    public void messageCountsAreReadByUser() {
        db.getUserDao().insert(new User(1, "one", null, null, 0, null, null, 0, null));
        db.getUserDao().insert(new User(2, "two", null, null, 0, null, null, 0, null));
        db.getAppPenetrateMsgDao().insertMsgCounts(Arrays.asList(
                new AppPenetrateMsgCount(0, "comment", 3, 1),
                new AppPenetrateMsgCount(0, "reply", 5, 1),
                new AppPenetrateMsgCount(0, "comment", 7, 2)));

        // User 1 has comment 3 and reply 5: two rows whose counts sum to 3 + 5 = 8, while user 2's
        // comment 7 is left out. Summing keeps the check independent of row order.
        List<AppPenetrateMsgCount> counts = valueOf(db.getAppPenetrateMsgDao().loadMsgCounts(1));
        assertEquals(2, counts.size());
        assertEquals(8, counts.get(0).getCount() + counts.get(1).getCount());
    }
}
