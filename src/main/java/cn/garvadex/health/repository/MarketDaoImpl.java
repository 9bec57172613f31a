/*
 * Stores Market rows in the market table, grouped by their put value. Bulk inserts run through a
 * reusable EntityInsertionAdapter and deletion by put through one SharedSQLiteStatement, each
 * inside a transaction. loadMarkets returns LiveData that reruns its query whenever the market
 * table changes, so a deleteByPut followed by insertMarkets for the same put reaches observers
 * without a new call.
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

import cn.garvadex.health.repository.model.Market;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MarketDaoImpl implements MarketDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Although named as an adapter, this is a plain shared DELETE statement; one compiled statement
   * is lent out per call and must be released.
   */
  private final SharedSQLiteStatement deletionAdapter;

  public MarketDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Market>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so id 0 is written as NULL rather than 0, while
        // id 5 is written as 5.
        return "INSERT OR REPLACE INTO `market`(`id`,`pic`,`url`,`title`,`put`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Market value) {
        stmt.bindLong(1, value.getId());
        if (value.getPic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPic());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        // put is bound last, matching its place at the end of the column list.
        stmt.bindLong(5, value.getPut());
      }
    };
    this.deletionAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM market WHERE put=?";
      }
    };
  }

  @Override
  public LiveData<List<Market>> loadMarkets(int put) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM market WHERE put=?", 1);
    int _argIndex = 1;
    // put is fixed at creation; each distinct put needs its own loadMarkets call.
    _statement.bindLong(_argIndex, put);
    return new ComputableLiveData<List<Market>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Market> compute() {
        if (_observer == null) {
          // Registered once on the first compute and held by this field, since the tracker's
          // reference is weak.
          _observer = new InvalidationTracker.Observer("market") {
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
          final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfPut = _cursor.getColumnIndexOrThrow("put");
          // An unknown put yields an empty list.
          final List<Market> _result = new ArrayList<Market>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Market _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPic;
            _tmpPic = _cursor.getString(_cursorIndexOfPic);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpPut;
            _tmpPut = _cursor.getInt(_cursorIndexOfPut);
            _item = new Market(_tmpId,_tmpPic,_tmpUrl,_tmpTitle,_tmpPut);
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
  public void insertMarkets(List<Market> markets) {
    database.beginTransaction();
    try {
      // If any insert fails, setTransactionSuccessful is never reached and endTransaction rolls
      // back the whole list.
      insertionAdapter.insert(markets);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByPut(int put) {
    // Acquired before the transaction starts and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = deletionAdapter.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, put);
      // Removes every row with this put; zero matching rows is not an error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deletionAdapter.release(_stmt);
    }
  }
}
