/*
 * Stores search history rows (id, uid, timestamp, key) in a RoomDatabase. Rows are written with
 * insert-or-replace and read per uid, newest first, as LiveData. They are deleted either by key
 * and uid or by uid alone. Each write runs in its own transaction on the shared database, and the
 * reusable delete statements are acquired and released around each call. The LiveData registers an
 * invalidation observer on search_history, so any committed write to that table, whether from this
 * class or elsewhere, makes active observers recompute the list.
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

import cn.garvadex.health.repository.model.SearchHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchHistoryDaoImpl implements SearchHistoryDao {
    private final RoomDatabase database;

    /**
     * Binds a SearchHistory into the insert-or-replace statement. Placeholder n takes the nth
     * listed column.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Compiled once and reused across calls. Every acquire must be matched by a release, which
     * both delete methods do in finally.
     */
    private final SharedSQLiteStatement deleteByKeyStatement;

    private final SharedSQLiteStatement deleteByUidStatement;

    public SearchHistoryDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistory>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on id, or on any other unique constraint,
                // is replaced instead of making the insert fail.
                return "INSERT OR REPLACE INTO `search_history`(`id`,`uid`,`timestamp`,`key`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
                // A null id is bound as SQL NULL rather than throwing on unboxing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindLong(2, value.getUid());
                stmt.bindLong(3, value.getTimestamp());
                if (value.getKey() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getKey());
                }
            }
        };
        this.deleteByKeyStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // key is written in backticks because KEY is an SQL keyword.
                return "DELETE FROM search_history WHERE `key`=? AND uid=?";
            }
        };
        this.deleteByUidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM search_history WHERE uid=?";
            }
        };
    }

    @Override
    public LiveData<List<SearchHistory>> findByUid(int uid) {
        // The query and its uid binding live as long as the LiveData, because compute may run many
        // times. It is released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history WHERE uid=? ORDER BY timestamp DESC", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        return new ComputableLiveData<List<SearchHistory>>() {
            private InvalidationTracker.Observer observer;

            @Override
            protected List<SearchHistory> compute() {
                // The observer is created on the first compute and kept in a field.
                // addWeakObserver holds it only weakly, so without this field it could be
                // collected and updates would stop.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("search_history") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Marks the data stale. ComputableLiveData then runs compute again
                            // while the LiveData has active observers.
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(observer);
                }
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
                    final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                    // The list is sized from the row count. A uid with no rows yields an empty
                    // list, never null.
                    final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SearchHistory _item;
                        final Integer _tmpId;
                        // A NULL id is kept as a null Integer instead of being read as 0.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpKey;
                        // getString returns null for a NULL key, so a stored NULL reaches the
                        // SearchHistory as null.
                        _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        _item = new SearchHistory(_tmpId,_tmpUid,_tmpTimestamp,_tmpKey);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when a column lookup throws.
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
    public void insert(final SearchHistory history) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back. On success, observers are notified after the commit.
        database.beginTransaction();
        try {
            insertionAdapter.insert(history);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByTypeAndUid(final String key, final int uid) {
        // The statement is acquired before the transaction and released after endTransaction in
        // finally, so it returns to the pool even when the delete fails.
        final SupportSQLiteStatement _stmt = deleteByKeyStatement.acquire();
        database.beginTransaction();
        try {
            // A null key binds NULL. In SQL, `key`=NULL is never true, so a null key deletes
            // nothing.
            if (key == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, key);
            }
            _stmt.bindLong(2, uid);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByKeyStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByUid(final int uid) {
        // Removes every history row of the uid, for example uid 7 with 12 rows leaves 0.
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
