/*
 * Stores config and version records through a RoomDatabase and reads back the first row of each
 * table, as LiveData or, for config, through a direct query. Each save is an upsert in its own
 * transaction, and clearVersions empties the version table with a pooled statement. The LiveData
 * readers register a table observer on their first computation, so a committed write to config or
 * version recomputes and re-emits the value.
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

import cn.garvadex.health.repository.model.Config;
import cn.garvadex.health.repository.model.Version;

import java.util.Set;

@SuppressWarnings("unchecked")
public class ConfigVersionDaoImpl implements ConfigVersionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfConfig;

  private final EntityInsertionAdapter __insertionAdapterOfVersion;

  private final SharedSQLiteStatement __preparedStmtOfClearVersions;

  public ConfigVersionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfig = new EntityInsertionAdapter<Config>(__db) {
      @Override
      public String createQuery() {
        // Upsert: a config row that clashes on a key is replaced. The id is a nullable Integer, so
        // a null id is bound as NULL rather than unboxed.
        return "INSERT OR REPLACE INTO `config`(`language`,`value`,`id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Config value) {
        if (value.getLanguage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLanguage());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
      }
    };
    this.__insertionAdapterOfVersion = new EntityInsertionAdapter<Version>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so saving a Version with id 0 inserts NULL for
        // id and leaves the key to the table's own rules, while id 3 is stored as 3 and replaces
        // any row with that key.
        return "INSERT OR REPLACE INTO `version`(`id`,`version`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Version value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersion());
      }
    };
    this.__preparedStmtOfClearVersions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM version";
        return _query;
      }
    };
  }

  @Override
  public void saveConfig(Config config) {
    // A failing insert skips setTransactionSuccessful, so endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfig.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveVersion(Version version) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVersion.insert(version);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearVersions() {
    // The shared statement is released in finally after the transaction ends, so later calls can
    // reuse it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearVersions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearVersions.release(_stmt);
    }
  }

  @Override
  public LiveData<Config> observeConfig() {
    // Reads a single row; an empty table makes the LiveData emit null.
    final String _sql = "SELECT * FROM config LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Config>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Config compute() {
        // The observer is created lazily and held weakly by the tracker; this field keeps it
        // reachable while the LiveData lives, and any change to config triggers a recompute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("config") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
          final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final Config _result;
          if(_cursor.moveToFirst()) {
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            final Integer _tmpId;
            // The id column may be NULL, so isNull is checked first to keep a null Integer instead
            // of a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result = new Config(_tmpLanguage,_tmpValue,_tmpId);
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
        // Released only when this holder is garbage-collected, because each recompute reuses the
        // query.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Config loadConfig() {
    // Same query as observeConfig, but it runs once on the calling thread and returns the result
    // directly; null when the table is empty.
    final String _sql = "SELECT * FROM config LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final Config _result;
      if(_cursor.moveToFirst()) {
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result = new Config(_tmpLanguage,_tmpValue,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use because, unlike the LiveData readers, nothing reruns this query.
      _statement.release();
    }
  }

  @Override
  public LiveData<Version> observeVersion() {
    // Emits the first version row, or null when the table is empty, for example right after
    // clearVersions commits.
    final String _sql = "SELECT * FROM version LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Version>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Version compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("version") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
          final Version _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // Both values are read as primitives here, unlike the nullable id of config.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _result = new Version(_tmpId,_tmpVersion);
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
}
