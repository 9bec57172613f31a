/*
 * Stores per-user message counts in the msg_count table through Room and exposes them as
 * observable lists. The constructor prepares one insertion adapter and two reusable delete
 * statements on the given database. The write methods run their statement inside a transaction,
 * acquiring it before use and releasing it afterwards. loadMsgCounts returns LiveData that queries
 * the table again whenever it is invalidated. Every write method executes synchronously on the
 * calling thread.
 */
package cn.garvadex.health.repository;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.garvadex.health.repository.model.AppPenetrateMsgCount;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class MsgCountDaoImpl implements AppPenetrateMsgDao {
  private final RoomDatabase database;

  /**
   * Writes rows with INSERT OR REPLACE, so a row that collides with an existing key or unique
   * constraint replaces the old one. nullif turns an id of 0 into NULL, which leaves key
   * assignment to the table instead of storing 0.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Shared statements are compiled once and reused across calls; each acquire must be paired with
   * release so the next caller can acquire the statement again.
   */
  private final SharedSQLiteStatement deleteByUidStatement;

  private final SharedSQLiteStatement deleteByUidAndTypeStatement;

  public MsgCountDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<AppPenetrateMsgCount>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `msg_count`(`id`,`type`,`count`,`uid`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppPenetrateMsgCount value) {
        // Bind positions 1 to 4 follow the column order in the query; type is the only value that
        // can be null.
        stmt.bindLong(1, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        stmt.bindLong(3, value.getCount());
        stmt.bindLong(4, value.getUid());
      }
    };
    this.deleteByUidStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM msg_count WHERE uid=?";
        return _query;
      }
    };
    this.deleteByUidAndTypeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM msg_count WHERE uid=? AND type=?";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<AppPenetrateMsgCount>> loadMsgCounts(final int uid) {
    final String _sql = "SELECT * FROM msg_count WHERE uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, uid);
    return new ComputableLiveData<List<AppPenetrateMsgCount>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AppPenetrateMsgCount> compute() {
        // Recompute whenever the msg_count table changes
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("msg_count") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds the observer weakly, so the observer lives only as long as this
          // computable keeps it in _observer. Registration happens on the first compute rather
          // than when the LiveData is created.
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          // When no rows match the uid, the method returns an empty list, never null.
          final List<AppPenetrateMsgCount> _result = new ArrayList<AppPenetrateMsgCount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppPenetrateMsgCount _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item = new AppPenetrateMsgCount(_tmpId,_tmpType,_tmpCount,_tmpUid);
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
  public void insertMsgCount(int uid, String type) {
    final SupportSQLiteStatement _stmt = deleteByUidAndTypeStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.bindLong(1, uid);
      if (type == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, type);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back first, and only then is the statement returned
      // through release for reuse.
      database.endTransaction();
      deleteByUidAndTypeStatement.release(_stmt);
    }
  }

  @Override
  public void insertMsgCounts(List<AppPenetrateMsgCount> basicMsgCounts) {
    database.beginTransaction();
    try {
      insertionAdapter.insert(basicMsgCounts);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteMsgCount(int uid) {
    final SupportSQLiteStatement _stmt = deleteByUidStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.bindLong(1, uid);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByUidStatement.release(_stmt);
    }
  }
}
