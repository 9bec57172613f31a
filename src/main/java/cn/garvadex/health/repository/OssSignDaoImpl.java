/*
 * Persists OssSign records in the ossSign table through Room and looks one up by its token as
 * observable data. The insertion adapter binds all nine columns for INSERT OR REPLACE, and insert
 * runs it inside a transaction. findByToken binds the token once and returns LiveData. Its compute
 * step registers a table observer on the first run, queries at most one row and maps that row back
 * into an OssSign, yielding null when nothing matches.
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

import cn.garvadex.health.repository.model.OssSign;

import java.util.Set;

@SuppressWarnings("unchecked")
public class OssSignDaoImpl implements OssSignDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  public OssSignDaoImpl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE overwrites a row that conflicts on a key or unique constraint instead of
    // rejecting it.
    this.insertionAdapter = new EntityInsertionAdapter<OssSign>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ossSign`(`AccessKeyId`,`AccessKeySecret`,`SecurityToken`,`host`,`policy`,`signature`,`endPoint`,`expire`,`token`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OssSign value) {
        // Each string column binds NULL when its getter returns null; bind positions follow the
        // column list in the query.
        if (value.getAccessKeyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessKeyId());
        }
        if (value.getAccessKeySecret() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessKeySecret());
        }
        if (value.getSecurityToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSecurityToken());
        }
        if (value.getHost() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHost());
        }
        if (value.getPolicy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPolicy());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSignature());
        }
        if (value.getEndPoint() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndPoint());
        }
        // expire is a primitive long, so it is always bound and needs no null check.
        stmt.bindLong(8, value.getExpire());
        if (value.getToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getToken());
        }
      }
    };
  }

  @Override
  public LiveData<OssSign> findByToken(String token) {
    // LIMIT 1 returns a single row even if several rows share the token; with no ORDER BY, which
    // of them is returned is not defined.
    final String _sql = "SELECT * FROM ossSign WHERE token =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null token binds NULL, and token = NULL never matches in SQL, so in that case the LiveData
    // emits null.
    if (token == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, token);
    }
    return new ComputableLiveData<OssSign>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected OssSign compute() {
        // Recompute whenever the ossSign table changes
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ossSign") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds the observer weakly, and the _observer field keeps it alive while
          // this computable exists. Each invalidation of ossSign triggers a new compute.
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally, including when getColumnIndexOrThrow throws because an
        // expected column is absent.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfAccessKeyId = _cursor.getColumnIndexOrThrow("AccessKeyId");
          final int _cursorIndexOfAccessKeySecret = _cursor.getColumnIndexOrThrow("AccessKeySecret");
          final int _cursorIndexOfSecurityToken = _cursor.getColumnIndexOrThrow("SecurityToken");
          final int _cursorIndexOfHost = _cursor.getColumnIndexOrThrow("host");
          final int _cursorIndexOfPolicy = _cursor.getColumnIndexOrThrow("policy");
          final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("signature");
          final int _cursorIndexOfEndPoint = _cursor.getColumnIndexOrThrow("endPoint");
          final int _cursorIndexOfExpire = _cursor.getColumnIndexOrThrow("expire");
          final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
          final OssSign _result;
          // An empty result sets _result to null instead of throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpAccessKeyId;
            _tmpAccessKeyId = _cursor.getString(_cursorIndexOfAccessKeyId);
            final String _tmpAccessKeySecret;
            _tmpAccessKeySecret = _cursor.getString(_cursorIndexOfAccessKeySecret);
            final String _tmpSecurityToken;
            _tmpSecurityToken = _cursor.getString(_cursorIndexOfSecurityToken);
            final String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            final String _tmpPolicy;
            _tmpPolicy = _cursor.getString(_cursorIndexOfPolicy);
            final String _tmpSignature;
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            final String _tmpEndPoint;
            _tmpEndPoint = _cursor.getString(_cursorIndexOfEndPoint);
            final long _tmpExpire;
            _tmpExpire = _cursor.getLong(_cursorIndexOfExpire);
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            // The values are passed to the OssSign constructor in the same order as the columns of
            // the insert query.
            _result = new OssSign(_tmpAccessKeyId,_tmpAccessKeySecret,_tmpSecurityToken,_tmpHost,_tmpPolicy,_tmpSignature,_tmpEndPoint,_tmpExpire,_tmpToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is released only when this object is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * endTransaction rolls back if the adapter throws before setTransactionSuccessful is reached.
   */
  @Override
  public void insert(OssSign ossSign) {
    database.beginTransaction();
    try {
      insertionAdapter.insert(ossSign);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
