/*
 * Stores users in a RoomDatabase and treats any row with latest=1 as the current user. Whole rows
 * are inserted with insert-or-replace or updated by id. The single-field updates for head_pic,
 * phone, signature, nickname and third apply to every row with latest=1, and clearLatest sets
 * latest to 0 on all rows. The nullable Boolean latest is stored as NULL, 0 or 1 and read back the
 * same way. getLatestUser returns LiveData that recomputes when the user table changes, while
 * getUserById reads synchronously. Each write runs in its own transaction, and the shared
 * statements are released after use.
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
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.garvadex.health.repository.model.User;

import java.util.Set;

public class UserDaoImpl implements UserDao {
    private final RoomDatabase database;

    /**
     * Writes all nine user columns. A row with an existing id is replaced instead of failing.
     */
    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter ;

    /**
     * Rewrites every column of the row whose id matches the User's id.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter ;

    /**
     * These statements are compiled once and reused. Every acquire in the write methods below is
     * paired with a release in finally.
     */
    private final SharedSQLiteStatement clearLatestStatement;

    private final SharedSQLiteStatement updateHeadPicStatement;

    private final SharedSQLiteStatement updatePhoneStatement;

    private final SharedSQLiteStatement updateSignatureStatement;

    private final SharedSQLiteStatement updateNicknameStatement;

    private final SharedSQLiteStatement updateThirdStatement;

    public UserDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user`(`id`,`nickname`,`phone`,`head_pic`,`sex`,`signature`,`third`,`pwd`,`latest`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Placeholder n takes the nth column listed in createQuery, so the bind order must
                // follow that list: id, nickname, phone, head_pic, sex, signature, third, pwd,
                // latest.
                stmt.bindLong(1, value.getId());
                if (value.getNickname() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNickname());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPhone());
                }
                if (value.getHead_pic() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getHead_pic());
                }
                stmt.bindLong(5, value.getSex());
                if (value.getSignature() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSignature());
                }
                if (value.getThird() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getThird());
                }
                // pwd is read as an int and bound as a long.
                stmt.bindLong(8, value.getPwd());
                // Turns the Boolean into an Integer first: null becomes SQL NULL, true becomes 1
                // and false becomes 0. For example, Boolean.TRUE gives _tmp 1 and bindLong(9, 1).
                final Integer _tmp;
                if (value.getLatest() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getLatest() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<User>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `user` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<User>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort only this statement and throw,
                // leaving earlier work in the transaction in place. If no row has the id, nothing
                // changes.
                return "UPDATE OR ABORT `user` SET `id` = ?,`nickname` = ?,`phone` = ?,`head_pic` = ?,`sex` = ?,`signature` = ?,`third` = ?,`pwd` = ?,`latest` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Binds the same nine columns in the same order as the insert adapter. Placeholder
                // 10 holds the id used in the WHERE clause.
                stmt.bindLong(1, value.getId());
                if (value.getNickname() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNickname());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPhone());
                }
                if (value.getHead_pic() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getHead_pic());
                }
                stmt.bindLong(5, value.getSex());
                if (value.getSignature() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSignature());
                }
                if (value.getThird() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getThird());
                }
                stmt.bindLong(8, value.getPwd());
                final Integer _tmp;
                if (value.getLatest() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getLatest() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp);
                }
                // The WHERE id is bound from the same getter as the SET id, so this path never
                // changes a user's id.
                stmt.bindLong(10, value.getId());
            }
        };
        this.clearLatestStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row, including rows with NULL latest, gets 0.
                // Afterwards getLatestUser yields null until some row is written with latest true.
                return "UPDATE user SET latest=0";
            }
        };
        this.updateHeadPicStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Updates every row with latest=1. With no current user this changes nothing and
                // reports no error; with several such rows, all of them change. The same holds for
                // the phone, signature, nickname and third statements below.
                return "UPDATE user SET head_pic=? WHERE latest=1";
            }
        };
        this.updatePhoneStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET phone=? WHERE latest=1";
            }
        };
        this.updateSignatureStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET signature=? WHERE latest=1";
            }
        };
        this.updateNicknameStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET nickname=? WHERE latest=1";
            }
        };
        this.updateThirdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET third=? WHERE latest=1";
            }
        };
    }

    @Override
    public LiveData<User> getLatestUser() {
        // The query takes no arguments and is kept for the life of the LiveData, then released in
        // finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE latest=1", 0);
        return new ComputableLiveData<User>() {
            private InvalidationTracker.Observer observer;

            @Override
            protected User compute() {
                // Kept in a field because addWeakObserver holds only a weak reference. Any
                // committed change to user triggers a recompute.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("user") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(observer);
                }
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
                    final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
                    final int _cursorIndexOfHeadPic = _cursor.getColumnIndexOrThrow("head_pic");
                    final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
                    final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("signature");
                    final int _cursorIndexOfThird = _cursor.getColumnIndexOrThrow("third");
                    final int _cursorIndexOfPwd = _cursor.getColumnIndexOrThrow("pwd");
                    final int _cursorIndexOfLatest = _cursor.getColumnIndexOrThrow("latest");
                    final User _result;
                    // Only the first matching row is read. With no row, for example right after
                    // clearLatest or after the 5→6 migration left latest NULL, the LiveData emits
                    // null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpNickname;
                        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                        final String _tmpPhone;
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        final String _tmpHeadPic;
                        _tmpHeadPic = _cursor.getString(_cursorIndexOfHeadPic);
                        final int _tmpSex;
                        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
                        final String _tmpSignature;
                        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                        final String _tmpThird;
                        _tmpThird = _cursor.getString(_cursorIndexOfThird);
                        final int _tmpPwd;
                        _tmpPwd = _cursor.getInt(_cursorIndexOfPwd);
                        final Integer _tmpLatest;
                        // NULL is read as null and any nonzero value as true. Rows matched here
                        // hold 1, so latest comes back true.
                        if (_cursor.isNull(_cursorIndexOfLatest)) {
                            _tmpLatest = null;
                        } else {
                            _tmpLatest = _cursor.getInt(_cursorIndexOfLatest);
                        }
                        final Boolean _tmpLatest_1;
                        if (_tmpLatest != null) {
                            _tmpLatest_1 = _tmpLatest != 0;
                        } else {
                            _tmpLatest_1 = null;
                        }
                        _result = new User(_tmpId,_tmpNickname,_tmpPhone,_tmpHeadPic,_tmpSex,_tmpSignature,_tmpThird,_tmpPwd,_tmpLatest_1);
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
                // Returns the pooled query when this computation object is collected.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public User getUserById(int id) {
        // Runs the query on the calling thread. Room's query rejects the main thread unless
        // main-thread queries are allowed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
            final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
            final int _cursorIndexOfHeadPic = _cursor.getColumnIndexOrThrow("head_pic");
            final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
            final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("signature");
            final int _cursorIndexOfThird = _cursor.getColumnIndexOrThrow("third");
            final int _cursorIndexOfPwd = _cursor.getColumnIndexOrThrow("pwd");
            final int _cursorIndexOfLatest = _cursor.getColumnIndexOrThrow("latest");
            final User _result;
            // An unknown id yields null rather than throwing.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpNickname;
                _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                final String _tmpPhone;
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                final String _tmpHeadPic;
                _tmpHeadPic = _cursor.getString(_cursorIndexOfHeadPic);
                final int _tmpSex;
                _tmpSex = _cursor.getInt(_cursorIndexOfSex);
                final String _tmpSignature;
                _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                final String _tmpThird;
                _tmpThird = _cursor.getString(_cursorIndexOfThird);
                final int _tmpPwd;
                _tmpPwd = _cursor.getInt(_cursorIndexOfPwd);
                final Integer _tmpLatest;
                if (_cursor.isNull(_cursorIndexOfLatest)) {
                    _tmpLatest = null;
                } else {
                    _tmpLatest = _cursor.getInt(_cursorIndexOfLatest);
                }
                final Boolean _tmpLatest_1;
                if (_tmpLatest != null) {
                    _tmpLatest_1 = _tmpLatest != 0;
                } else {
                    _tmpLatest_1 = null;
                }
                _result = new User(_tmpId,_tmpNickname,_tmpPhone,_tmpHeadPic,_tmpSex,_tmpSignature,_tmpThird,_tmpPwd,_tmpLatest_1);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // This is a one-shot read, so the statement is released here right after the cursor is
            // closed.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final User user) {
        // If insert throws, the write rolls back at endTransaction. On success, the LiveData from
        // getLatestUser recomputes after the commit.
        database.beginTransaction();
        try {
            insertionAdapter.insert(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateHeadPic(final String s) {
        // The statement is acquired before the transaction and released after endTransaction, so
        // it returns to the pool even if the update throws.
        final SupportSQLiteStatement _stmt = updateHeadPicStatement.acquire();
        database.beginTransaction();
        try {
            // A null value writes NULL into head_pic on the current user's row.
            if (s == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, s);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateHeadPicStatement.release(_stmt);
        }
    }

    @Override
    public void clearLatest() {
        final SupportSQLiteStatement _stmt = clearLatestStatement.acquire();
        database.beginTransaction();
        try {
            // Committing this marks the user table changed, so getLatestUser recomputes and emits
            // null.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearLatestStatement.release(_stmt);
        }
    }

    @Override
    public void update(final User user) {
        database.beginTransaction();
        try {
            // The count of updated rows returned by handle is dropped, so callers cannot tell
            // whether the id matched.
            updateAdapter.handle(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updatePhone(final String s) {
        final SupportSQLiteStatement _stmt = updatePhoneStatement.acquire();
        database.beginTransaction();
        try {
            if (s == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, s);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updatePhoneStatement.release(_stmt);
        }
    }

    @Override
    public void updateSignature(final String s) {
        final SupportSQLiteStatement _stmt = updateSignatureStatement.acquire();
        database.beginTransaction();
        try {
            if (s == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, s);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateSignatureStatement.release(_stmt);
        }
    }

    @Override
    public void updateNickname(final String s) {
        final SupportSQLiteStatement _stmt = updateNicknameStatement.acquire();
        database.beginTransaction();
        try {
            if (s == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, s);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateNicknameStatement.release(_stmt);
        }
    }

    @Override
    public void updateThird(final String s) {
        final SupportSQLiteStatement _stmt = updateThirdStatement.acquire();
        database.beginTransaction();
        try {
            if (s == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, s);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateThirdStatement.release(_stmt);
        }
    }
}
