/*
 * Stores and reads Contribution rows in the contribution table of a Room database. Writes go
 * through one EntityInsertionAdapter inside a transaction. Both reads return LiveData built on
 * ComputableLiveData, which reruns its query whenever the InvalidationTracker reports a change to
 * contribution. The pics list crosses the database boundary as JSON text through
 * StringListConverter in both directions, so writer and reader depend on the same converter. Reads
 * return pages of ten rows, newest ctime first.
 */
package cn.garvadex.health.repository;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.garvadex.health.repository.model.Contribution;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ContributionDaoImpl implements ContributionDao {
  private final RoomDatabase database;

  /**
   * Compiled once per DAO and reused for every insert; its statement binds ten values in the same
   * order as the column list of its query.
   */
  private final EntityInsertionAdapter insertionAdapter;

  public ContributionDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Contribution>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any stored row that conflicts on a unique or primary key and
        // then inserts the new one, so re-inserting a contribution with the same key updates it
        // instead of failing.
        return "INSERT OR REPLACE INTO `contribution`(`id`,`crop_id`,`crop_name`,`disease_id`,`disease_name`,`state`,`ctime`,`audit_time`,`pics`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contribution value) {
        // Bind positions are 1-based and follow the column list: id is 1, crop_id 2, and so on up
        // to uid at 10.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCrop_id());
        // Null strings are bound with bindNull, since bindString does not accept a null value.
        if (value.getCrop_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCrop_name());
        }
        stmt.bindLong(4, value.getDisease_id());
        if (value.getDisease_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisease_name());
        }
        stmt.bindLong(6, value.getState());
        stmt.bindLong(7, value.getCtime());
        stmt.bindLong(8, value.getAudit_time());
        final String _tmp;
        // The picture list becomes JSON text through StringListConverter; a null list yields null,
        // which is stored as SQL NULL.
        _tmp = StringListConverter.toJson(value.getPics());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.getUid());
      }
    };
  }

  @Override
  public LiveData<List<Contribution>> observeContributions(int uid, final int page) {
    // Pages hold 10 rows each; the offset is page * 10.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contribution WHERE uid =? ORDER BY ctime DESC LIMIT 10 OFFSET (?*10)", 2);
    // uid fills the first placeholder and page the second; for uid 7 and page 2 the query skips 20
    // rows and returns rows 21 to 30.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, page);
    // compute runs on a background executor when the LiveData gains an active observer and again
    // after each invalidate call, building a fresh list each time.
    return new ComputableLiveData<List<Contribution>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Contribution> compute() {
        // The observer is created lazily on the first compute and registered only once; the
        // tracker holds it weakly, so this field is what keeps it alive while this
        // ComputableLiveData is reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("contribution") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to the contribution table, including one made by insertContributions,
              // marks the result stale and triggers a recompute.
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement runs on every recompute, so uid and page stay fixed for the
        // life of this LiveData; another page needs another call.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("crop_id");
          final int _cursorIndexOfCropName = _cursor.getColumnIndexOrThrow("crop_name");
          final int _cursorIndexOfDiseaseId = _cursor.getColumnIndexOrThrow("disease_id");
          final int _cursorIndexOfDiseaseName = _cursor.getColumnIndexOrThrow("disease_name");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfCtime = _cursor.getColumnIndexOrThrow("ctime");
          final int _cursorIndexOfAuditTime = _cursor.getColumnIndexOrThrow("audit_time");
          final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          // Sized from the row count, which the LIMIT caps at ten; an empty cursor gives an empty
          // list, never null.
          final List<Contribution> _result = new ArrayList<Contribution>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contribution _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCrop_id;
            _tmpCrop_id = _cursor.getInt(_cursorIndexOfCropId);
            final String _tmpCrop_name;
            _tmpCrop_name = _cursor.getString(_cursorIndexOfCropName);
            final int _tmpDisease_id;
            _tmpDisease_id = _cursor.getInt(_cursorIndexOfDiseaseId);
            final String _tmpDisease_name;
            _tmpDisease_name = _cursor.getString(_cursorIndexOfDiseaseName);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpCtime;
            _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
            final long _tmpAudit_time;
            _tmpAudit_time = _cursor.getLong(_cursorIndexOfAuditTime);
            final List<String> _tmpPics;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPics);
            // A NULL pics column gives a null list rather than an empty one.
            _tmpPics = StringListConverter.fromJson(_tmp);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item = new Contribution(_tmpId,_tmpCrop_id,_tmpCrop_name,_tmpDisease_id,_tmpDisease_name,_tmpState,_tmpCtime,_tmpAudit_time,_tmpPics,_tmpUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally also covers getColumnIndexOrThrow throwing when a column is
          // missing.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object goes back to Room's shared pool only when this instance is
        // garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Contribution>> observeContributionsByRange(int uid, final int page,
      int state) {
    // Adds a state filter to the paged query; placeholders are bound uid, state, page in the order
    // they appear in the SQL, so uid 7, state 1, page 0 gives the ten newest rows of user 7 with
    // state 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contribution WHERE uid =? AND state =? ORDER BY ctime DESC LIMIT 10 OFFSET (?*10)", 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, state);
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    return new ComputableLiveData<List<Contribution>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Contribution> compute() {
        if (_observer == null) {
          // Watches the whole contribution table, so a change to a row of any state still
          // recomputes this page.
          _observer = new InvalidationTracker.Observer("contribution") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("crop_id");
          final int _cursorIndexOfCropName = _cursor.getColumnIndexOrThrow("crop_name");
          final int _cursorIndexOfDiseaseId = _cursor.getColumnIndexOrThrow("disease_id");
          final int _cursorIndexOfDiseaseName = _cursor.getColumnIndexOrThrow("disease_name");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfCtime = _cursor.getColumnIndexOrThrow("ctime");
          final int _cursorIndexOfAuditTime = _cursor.getColumnIndexOrThrow("audit_time");
          final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final List<Contribution> _result = new ArrayList<Contribution>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contribution _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCrop_id;
            _tmpCrop_id = _cursor.getInt(_cursorIndexOfCropId);
            final String _tmpCrop_name;
            _tmpCrop_name = _cursor.getString(_cursorIndexOfCropName);
            final int _tmpDisease_id;
            _tmpDisease_id = _cursor.getInt(_cursorIndexOfDiseaseId);
            final String _tmpDisease_name;
            _tmpDisease_name = _cursor.getString(_cursorIndexOfDiseaseName);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpCtime;
            _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
            final long _tmpAudit_time;
            _tmpAudit_time = _cursor.getLong(_cursorIndexOfAuditTime);
            final List<String> _tmpPics;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPics);
            _tmpPics = StringListConverter.fromJson(_tmp);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item = new Contribution(_tmpId,_tmpCrop_id,_tmpCrop_name,_tmpDisease_id,_tmpDisease_name,_tmpState,_tmpCtime,_tmpAudit_time,_tmpPics,_tmpUid);
            _result.add(_item);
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
  public void insertContributions(List<Contribution> contributions) {
    // The batch runs in one transaction: without setTransactionSuccessful, endTransaction rolls
    // back, so an exception on any row leaves none of the list written.
    database.beginTransaction();
    try {
      insertionAdapter.insert(contributions);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
