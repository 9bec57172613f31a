/*
 * Reads and writes Crop rows in the crop table of a Room database. Inserts run through a reusable
 * EntityInsertionAdapter inside a transaction. Each read returns LiveData from a
 * ComputableLiveData that registers a weak InvalidationTracker observer on its first compute and
 * reruns the same bound query whenever a watched table changes. Unlike contributions, pics and
 * mapping are stored and read as plain strings with no conversion. Single-value reads yield null
 * when no row matches.
 */
package cn.garvadex.health.repository;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.garvadex.health.repository.model.Crop;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CropDaoImpl implements CropDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  public CropDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Crop>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes an insert whose crop_id conflicts on a key replace the stored
        // row rather than fail.
        return "INSERT OR REPLACE INTO `crop`(`crop_id`,`name`,`pics`,`mapping`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Crop value) {
        // Positions follow the column list: crop_id 1, name 2, pics 3, mapping 4; each null string
        // is bound as SQL NULL.
        stmt.bindLong(1, value.getCrop_id());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPics() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPics());
        }
        if (value.getMapping() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMapping());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Crop>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `crop` WHERE `crop_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Crop value) {
        stmt.bindLong(1, value.getCrop_id());
      }
    };
  }

  @Override
  public LiveData<List<Crop>> loadAllCrops() {
    // Takes zero arguments, so nothing is bound and every recompute runs the identical statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM crop", 0);
    return new ComputableLiveData<List<Crop>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Crop> compute() {
        // The observer is created once, on the first compute; the tracker keeps only a weak
        // reference, so this field holds it while the LiveData lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("crop") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A write to crop, such as one from insertCrops, makes the LiveData rerun the query
              // and deliver the whole list again.
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("crop_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
          final int _cursorIndexOfMapping = _cursor.getColumnIndexOrThrow("mapping");
          // An empty table produces an empty list, not null.
          final List<Crop> _result = new ArrayList<Crop>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Crop _item;
            final int _tmpCrop_id;
            _tmpCrop_id = _cursor.getInt(_cursorIndexOfCropId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPics;
            _tmpPics = _cursor.getString(_cursorIndexOfPics);
            final String _tmpMapping;
            _tmpMapping = _cursor.getString(_cursorIndexOfMapping);
            _item = new Crop(_tmpCrop_id,_tmpName,_tmpPics,_tmpMapping);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool once this instance is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Crop> loadCrop(int cropId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM crop WHERE crop_id=?", 1);
    int _argIndex = 1;
    // cropId is bound once here, so the LiveData keeps tracking this one crop.
    _statement.bindLong(_argIndex, cropId);
    return new ComputableLiveData<Crop>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Crop compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("crop") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("crop_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
          final int _cursorIndexOfMapping = _cursor.getColumnIndexOrThrow("mapping");
          final Crop _result;
          // Only the first row is read; when no crop has this crop_id the LiveData emits null, so
          // observers must handle a missing crop.
          if(_cursor.moveToFirst()) {
            final int _tmpCrop_id;
            _tmpCrop_id = _cursor.getInt(_cursorIndexOfCropId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPics;
            _tmpPics = _cursor.getString(_cursorIndexOfPics);
            final String _tmpMapping;
            _tmpMapping = _cursor.getString(_cursorIndexOfMapping);
            _result = new Crop(_tmpCrop_id,_tmpName,_tmpPics,_tmpMapping);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally, so a missing-column failure from getColumnIndexOrThrow still frees
          // the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void insertCrops(List<Crop> crops) {
    // All crops are written in one transaction; if any insert throws, endTransaction rolls the
    // whole batch back because success was never marked.
    database.beginTransaction();
    try {
      insertionAdapter.insert(crops);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<String> loadPicsByCropId(int cropId) {
    // Selects only pics, so the cursor has a single column, read at index 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT pics FROM crop WHERE crop_id=?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cropId);
    return new ComputableLiveData<String>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected String compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("crop") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final String _result;
          // A missing crop and a stored NULL pics both come out as null.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<String> loadPicsByDiseaseId(int diseaseId) {
    // The subquery collects the crop_id of disease rows whose diss_id matches, then returns that
    // crop's pics. With no ORDER BY, when several crops match, only whichever row the cursor
    // returns first is used.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT pics FROM crop WHERE crop_id IN (SELECT crop_id FROM disease WHERE diss_id=?)", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, diseaseId);
    return new ComputableLiveData<String>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected String compute() {
        if (_observer == null) {
          // Watches both tables, because a change in disease can move the match to another crop
          // even when crop itself is untouched.
          _observer = new InvalidationTracker.Observer("crop","disease") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            // Null when no disease row matches or its crop has no row.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
