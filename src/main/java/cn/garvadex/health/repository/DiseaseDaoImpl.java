/*
 * Implements the DiseaseDao interface on a Room database through SQL over four tables:
 * disease_result, distinguish, disease and disease_details. Writes go through insertion adapters
 * that use INSERT OR REPLACE, or through shared update and delete statements. All of these are
 * created once in the constructor and run inside a transaction of their own. Reads either return a
 * value at once (countDiseases) or return LiveData backed by a ComputableLiveData. That LiveData
 * re-runs its bound query whenever Room's invalidation tracker reports a change to the one table
 * it watches. The uid column links several methods: distinguish rows with uid 0 are counted by
 * countDiseases and listed by loadDiseaseIds until deleteDisease moves them to a given uid.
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

import cn.garvadex.health.repository.model.Disease;
import cn.garvadex.health.repository.model.DiseaseDetails;
import cn.garvadex.health.repository.model.DiseaseDetailsInfo;
import cn.garvadex.health.repository.model.DiseaseInfo;
import cn.garvadex.health.repository.model.DiseaseResult;
import cn.garvadex.health.repository.model.Distinguish;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Holds no state beyond the database and the adapters and statements built from it, so every
 * method's effect shows only through the tables.
 */
public class DiseaseDaoImpl implements DiseaseDao {
    /**
     * Database that every adapter, statement, query and transaction here runs against; it also
     * supplies the invalidation tracker that the LiveData reads register with.
     */
    private final RoomDatabase __db;
    /**
     * Writes DiseaseResult objects into disease_result, replacing any row that conflicts on a key;
     * the single and the list insert both use it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDiseaseResult;

    /**
     * Writes Distinguish objects into distinguish; insertDistinguish and insertDistinguishes both
     * use it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDistinguish;

    /**
     * Writes Disease objects into disease; only insertDiseases uses it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDisease;

    /**
     * Writes DiseaseDetails objects into disease_details, turning their info and pics lists into
     * JSON text first.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDiseaseDetails;

    /**
     * Sets state, disease_id, content and title on the one distinguish row picked by
     * distinguish_id; insertDiseaseEntry runs it.
     */
    private final SharedSQLiteStatement __updateAdapterOfDistinguishExample_updateAsState;

    /**
     * Sets confirm on the disease_result rows that match both a distinguish_id and a disease_id.
     */
    private final SharedSQLiteStatement __updateAdapterOfDiseaseResultExample_updateConfirm;

    /**
     * Moves every distinguish row with uid 0 to a given uid; deleteDisease runs it.
     */
    private final SharedSQLiteStatement __updateAdapterOfDistinguishExample_updateUid;

    /**
     * Sets confirm to 0 on all results of one distinguish_id; deleteDistinguish runs it.
     */
    private final SharedSQLiteStatement __updateAdapterOfDiseaseResultExample_resetConfirm;

    /**
     * Removes only the results with recog 2 for one distinguish_id; deleteDiseaseResult runs it.
     */
    private final SharedSQLiteStatement __updateAdapterOfDiseaseResultExample_deleteRecognized;

    /**
     * Removes every disease_result row of one distinguish_id, whatever its recog value;
     * deleteDiseaseDetails runs it.
     */
    private final SharedSQLiteStatement __updateAdapterOfDiseaseResultExample_deleteByResultId;

    /**
     * Removes the distinguish row itself; deleteCropDisease runs it, and the row's disease_result
     * entries are left as they are.
     */
    private final SharedSQLiteStatement __updateAdapterOfDistinguishExample_delete;

    /**
     * Only builds the adapter and statement objects; each one compiles its SQL when it is first
     * acquired and reuses it after that.
     */
    public DiseaseDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDiseaseResult = new EntityInsertionAdapter<DiseaseResult>(__db) {
            @Override
            public String createQuery() {
                // Column order fixes the bind positions below: 1 disease_id to 7 uid are numbers,
                // and 8 to 10 carry the embedded base info. Because of OR REPLACE, a second insert
                // with the same key overwrites the first instead of failing.
                return "INSERT OR REPLACE INTO `disease_result`(`disease_id`,`prob`,`attr_id`,`confirm`,`recog`,`distinguish_id`,`uid`,`name`,`describe`,`pics`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DiseaseResult value) {
                stmt.bindLong(1, value.getDisease_id());
                // prob is stored as a REAL; loadDiseaseResults sorts on it in descending order.
                stmt.bindDouble(2, value.getProb());
                stmt.bindLong(3, value.getAttr_id());
                stmt.bindLong(4, value.getConfirm());
                stmt.bindLong(5, value.getRecog());
                stmt.bindLong(6, value.getDistinguish_id());
                stmt.bindLong(7, value.getUid());
                // The embedded base info is flattened into the name/describe/pics columns
                DiseaseInfo _tmpBase_info = value.getBase_info();
                // A null base info and a base info whose three fields are all null give the same
                // row, and loadDiseaseResults reads both back as a null base info.
                if (_tmpBase_info != null) {
                    if (_tmpBase_info.getName() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpBase_info.getName());
                    }
                    if (_tmpBase_info.getDescribe() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpBase_info.getDescribe());
                    }
                    if (_tmpBase_info.getPics() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpBase_info.getPics());
                    }
                } else {
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                }
            }
        };
        this.__insertionAdapterOfDistinguish = new EntityInsertionAdapter<Distinguish>(__db) {
            @Override
            public String createQuery() {
                // Eleven positions in the listed column order. Text columns take SQL NULL for a
                // null getter result, while numeric columns are always bound straight from their
                // getters.
                return "INSERT OR REPLACE INTO `distinguish`(`disease_id`,`content`,`title`,`distinguish_id`,`yourpics`,`uid`,`crop_id`,`picurl`,`crop_name`,`createTime`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Distinguish value) {
                stmt.bindLong(1, value.getDisease_id());
                if (value.getContent() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getContent());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                stmt.bindLong(4, value.getDistinguish_id());
                if (value.getYourpics() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getYourpics());
                }
                stmt.bindLong(6, value.getUid());
                stmt.bindLong(7, value.getCrop_id());
                if (value.getPicurl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPicurl());
                }
                if (value.getCrop_name() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCrop_name());
                }
                // createTime is the value that loadDiseaseIds and loadDistinguishes order by,
                // newest first.
                stmt.bindLong(10, value.getCreateTime());
                stmt.bindLong(11, value.getState());
            }
        };
        this.__insertionAdapterOfDisease = new EntityInsertionAdapter<Disease>(__db) {
            @Override
            public String createQuery() {
                // Six positions; crop_id at position 6 is the column that loadDiseases filters on.
                return "INSERT OR REPLACE INTO `disease`(`diss_id`,`diss_name`,`diss_type`,`diss_pics`,`describe`,`crop_id`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Disease value) {
                stmt.bindLong(1, value.getDiss_id());
                if (value.getDiss_name() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDiss_name());
                }
                stmt.bindLong(3, value.getDiss_type());
                if (value.getDiss_pics() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDiss_pics());
                }
                if (value.getDescribe() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescribe());
                }
                stmt.bindLong(6, value.getCrop_id());
            }
        };
        this.__insertionAdapterOfDiseaseDetails = new EntityInsertionAdapter<DiseaseDetails>(__db) {
            @Override
            public String createQuery() {
                // info and pics are lists stored as JSON text in single columns;
                // loadDiseaseDetails is the reader here that turns them back into lists.
                return "INSERT OR REPLACE INTO `disease_details`(`id`,`diss_name`,`describe`,`info`,`pics`,`picurl`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DiseaseDetails value) {
                stmt.bindLong(1, value.getId());
                if (value.getDiss_name() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDiss_name());
                }
                if (value.getDescribe() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescribe());
                }
                // Whether the column gets NULL or text depends on the converter's output string,
                // not on the list itself: a null from toJson becomes SQL NULL.
                final String _tmp = DiseaseDetailsConverter.toJson(value.getInfo());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                // The same rule applies to the picture list, through StringListConverter.
                final String _tmp_1 = StringListConverter.toJson(value.getPics());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_1);
                }
                if (value.getPicurl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPicurl());
                }
            }
        };
        this.__updateAdapterOfDistinguishExample_updateAsState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Bind order is 1 state, 2 disease_id, 3 content, 4 title and 5 distinguish_id in
                // the WHERE clause, and insertDiseaseEntry binds in exactly this order. No row is
                // created when the id is absent.
                final String _query = "UPDATE distinguish SET state =? ,disease_id =? , content=? , title=? WHERE distinguish_id =?";
                return _query;
            }
        };
        this.__updateAdapterOfDiseaseResultExample_updateConfirm = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Positions are 1 the new confirm value, 2 distinguish_id and 3 disease_id.
                final String _query = "UPDATE disease_result SET confirm=? WHERE distinguish_id=? AND disease_id=?";
                return _query;
            }
        };
        this.__updateAdapterOfDistinguishExample_updateUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the new uid is bound; the filter value 0 is fixed in the SQL, so rows that
                // already carry any other uid are left alone.
                final String _query = "UPDATE distinguish SET uid=? WHERE uid=0";
                return _query;
            }
        };
        this.__updateAdapterOfDiseaseResultExample_resetConfirm = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The value 0 is fixed in the SQL, which leaves distinguish_id as the only
                // parameter.
                final String _query = "UPDATE disease_result SET confirm=0 WHERE distinguish_id=?";
                return _query;
            }
        };
        this.__updateAdapterOfDiseaseResultExample_deleteRecognized = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // recog=2 is fixed in the SQL; results with any other recog value for the same
                // distinguish_id remain.
                final String _query = "DELETE FROM disease_result WHERE distinguish_id=? AND recog=2";
                return _query;
            }
        };
        this.__updateAdapterOfDiseaseResultExample_deleteByResultId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM disease_result WHERE distinguish_id=?";
                return _query;
            }
        };
        this.__updateAdapterOfDistinguishExample_delete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM distinguish WHERE distinguish_id=?";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<Integer>> loadDiseaseIds() {
        // The filter and the limit are fixed, so the query has no parameters and returns at most
        // the three newest uid-0 rows. For example, with createTimes 5, 9, 7 and 1, the ids of the
        // rows timed 9, 7 and 5 come back in that order.
        final String _sql = "SELECT distinguish_id FROM distinguish WHERE uid =0 ORDER BY createTime DESC LIMIT 3";
        // Takes a pooled query sized for zero arguments; it is held for the life of the LiveData
        // and given back only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData() {
            // Kept in a field so that the weakly registered observer stays reachable for as long
            // as this LiveData source does.
            private InvalidationTracker.Observer _observer;

            @Override
            protected Object compute() {
                // ComputableLiveData calls this on its background executor when the LiveData
                // becomes active or is invalidated, and it posts the returned list as the new
                // value.
                return query();
            }

            protected List<Integer> query() {
                // Register once so that changes to the table re-run the query
                if (_observer == null) {
                    // Only distinguish is watched, so writes to other tables, such as
                    // disease_result, do not re-run this query.
                    _observer = new InvalidationTracker.Observer("distinguish") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Marks the cached value stale so that compute runs again.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The same bound query is run on every recompute, which is why it is not released
                // after use here.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // getCount only sizes the list; an empty result gives an empty list, not null.
                    final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Integer _item;
                        // A NULL distinguish_id becomes a null entry rather than being skipped, so
                        // the list length always equals the row count.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getInt(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Gives the pooled query back only when the garbage collector finalizes this
                // object, because the query has to outlive every recompute.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<Distinguish> loadDistinguish(int disstinguish_id) {
        // Selects a single row by distinguish_id; when nothing matches, the LiveData value becomes
        // null.
        final String _sql = "SELECT * FROM distinguish WHERE distinguish_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once here, so the returned LiveData follows that one id for its whole
        // life; a different id needs another call.
        _statement.bindLong(_argIndex, disstinguish_id);
        return new ComputableLiveData() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Object compute() {
                return query();
            }

            protected Distinguish query() {
                if (_observer == null) {
                    // Any change to distinguish, even to another row, re-runs this lookup.
                    _observer = new InvalidationTracker.Observer("distinguish") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once per run, and a missing column
                    // throws IllegalArgumentException.
                    final int _cursorIndexOfDiseaseId = _cursor.getColumnIndexOrThrow("disease_id");
                    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfDistinguishId = _cursor.getColumnIndexOrThrow("distinguish_id");
                    final int _cursorIndexOfYourpics = _cursor.getColumnIndexOrThrow("yourpics");
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("crop_id");
                    final int _cursorIndexOfPicurl = _cursor.getColumnIndexOrThrow("picurl");
                    final int _cursorIndexOfCropName = _cursor.getColumnIndexOrThrow("crop_name");
                    final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
                    final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                    final Distinguish _result;
                    // Only the first row is read; any further matches are ignored.
                    if(_cursor.moveToFirst()) {
                        final int _tmpDistinguish_id;
                        _tmpDistinguish_id = _cursor.getInt(_cursorIndexOfDistinguishId);
                        final String _tmpYourpics;
                        _tmpYourpics = _cursor.getString(_cursorIndexOfYourpics);
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        final int _tmpCrop_id;
                        _tmpCrop_id = _cursor.getInt(_cursorIndexOfCropId);
                        final String _tmpPicurl;
                        _tmpPicurl = _cursor.getString(_cursorIndexOfPicurl);
                        final String _tmpCrop_name;
                        _tmpCrop_name = _cursor.getString(_cursorIndexOfCropName);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        // The constructor takes eight fields. disease_id, content and title are
                        // set afterwards through setters, and these are the same three columns
                        // that insertDiseaseEntry updates.
                        _result = new Distinguish(_tmpDistinguish_id,_tmpYourpics,_tmpUid,_tmpCrop_id,_tmpPicurl,_tmpCrop_name,_tmpCreateTime,_tmpState);
                        _result.setDisease_id(_cursor.getInt(_cursorIndexOfDiseaseId));
                        _result.setContent(_cursor.getString(_cursorIndexOfContent));
                        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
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
    public LiveData<List<Distinguish>> loadDistinguishes(int uid, int offset) {
        // offset counts pages of ten, not rows. Offset 0 returns the 10 newest rows for the uid;
        // offset 2 skips 20 and returns rows 21 to 30, or fewer or none past the end.
        final String _sql = "SELECT * FROM distinguish WHERE uid =? ORDER BY createTime DESC LIMIT 10 OFFSET (?*10)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // uid goes to position 1 and the page number to position 2, matching the order of the two
        // ? marks.
        _statement.bindLong(_argIndex, uid);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        return new ComputableLiveData() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Object compute() {
                return query();
            }

            protected List<Distinguish> query() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("distinguish") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfDiseaseId = _cursor.getColumnIndexOrThrow("disease_id");
                    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfDistinguishId = _cursor.getColumnIndexOrThrow("distinguish_id");
                    final int _cursorIndexOfYourpics = _cursor.getColumnIndexOrThrow("yourpics");
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("crop_id");
                    final int _cursorIndexOfPicurl = _cursor.getColumnIndexOrThrow("picurl");
                    final int _cursorIndexOfCropName = _cursor.getColumnIndexOrThrow("crop_name");
                    final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
                    final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                    // Rows are added in the query's order, newest createTime first.
                    final List<Distinguish> _result = new ArrayList<Distinguish>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Distinguish _item;
                        final int _tmpDistinguish_id;
                        _tmpDistinguish_id = _cursor.getInt(_cursorIndexOfDistinguishId);
                        final String _tmpYourpics;
                        _tmpYourpics = _cursor.getString(_cursorIndexOfYourpics);
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        final int _tmpCrop_id;
                        _tmpCrop_id = _cursor.getInt(_cursorIndexOfCropId);
                        final String _tmpPicurl;
                        _tmpPicurl = _cursor.getString(_cursorIndexOfPicurl);
                        final String _tmpCrop_name;
                        _tmpCrop_name = _cursor.getString(_cursorIndexOfCropName);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        // Built the same way as in loadDistinguish: the constructor fields first,
                        // then the three setter fields.
                        _item = new Distinguish(_tmpDistinguish_id,_tmpYourpics,_tmpUid,_tmpCrop_id,_tmpPicurl,_tmpCrop_name,_tmpCreateTime,_tmpState);
                        _item.setDisease_id(_cursor.getInt(_cursorIndexOfDiseaseId));
                        _item.setContent(_cursor.getString(_cursorIndexOfContent));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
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

    /**
     * Updates an existing distinguish row: state, disease_id, conent and title are written to the
     * row whose distinguish_id matches. If no row matches, the table stays unchanged and no error
     * is raised. Observers of distinguish, such as loadDistinguish, recompute after a change.
     */
    @Override
    public void insertDiseaseEntry(int distinguish_id, int disease_id, String conent,
            String title, int state) {
        // The shared statement is acquired before the transaction and released in the finally
        // block, so it is returned even when the update throws.
        final SupportSQLiteStatement _stmt = __updateAdapterOfDistinguishExample_updateAsState.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, state);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, disease_id);
            _argIndex = 3;
            // A null conent or title is stored as SQL NULL, which clears any earlier text.
            if (conent == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, conent);
            }
            _argIndex = 4;
            if (title == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, title);
            }
            _argIndex = 5;
            _stmt.bindLong(_argIndex, distinguish_id);
            // Returns the number of changed rows, which is ignored here.
            _stmt.executeUpdateDelete();
            // Reached only when the update did not throw; without this call endTransaction rolls
            // the change back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateAdapterOfDistinguishExample_updateAsState.release(_stmt);
        }
    }

    /**
     * Writes or overwrites one disease_details row, with the adapter turning info and pics into
     * JSON; LiveData from loadDiseaseDetails then recomputes.
     */
    @Override
    public void insertDiseaseDetails(DiseaseDetails details) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfDiseaseDetails.insert(details);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one result; the adapter flattens its base info into the name, describe
     * and pics columns.
     */
    @Override
    public void insertDiseaseResult(DiseaseResult result) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfDiseaseResult.insert(result);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one distinguish row in a transaction of its own.
     */
    @Override
    public void insertDistinguish(Distinguish result) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfDistinguish.insert(result);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The adapter runs one insert per element, all inside this one transaction. Either every
     * element is written or, if one throws, none are; an empty list writes nothing.
     */
    @Override
    public void insertDiseaseResults(List<DiseaseResult> results) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfDiseaseResult.insert(results);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Counts the distinguish rows that still carry uid 0, the same rows loadDiseaseIds draws from;
     * once deleteDisease gives them a uid, the count drops to 0. It runs on the calling thread
     * and, unlike the LiveData reads, does not watch for changes.
     */
    @Override
    public int countDiseases() {
        final String _sql = "SELECT COUNT(*) FROM distinguish WHERE uid=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // COUNT(*) yields one row; the 0 fallback only covers an empty cursor.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // This one-off query gives its pooled statement back at once, unlike the LiveData
            // reads, which keep theirs until finalize.
            _statement.release();
        }
    }

    @Override
    public LiveData<List<DiseaseResult>> loadDiseaseResults(int disstinguish_id) {
        // Returns the results for one distinguish_id with the highest prob first; for example,
        // probs 0.2, 0.7 and 0.1 come back as 0.7, 0.2, 0.1.
        final String _sql = "SELECT * FROM disease_result WHERE distinguish_id=? ORDER BY prob DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, disstinguish_id);
        return new ComputableLiveData() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Object compute() {
                return query();
            }

            protected List<DiseaseResult> query() {
                if (_observer == null) {
                    // Only disease_result is watched, so this list refreshes after
                    // insertDiseaseResult, insertDiseaseResults, deleteDistinguish,
                    // deleteDiseaseResult and deleteDiseaseDetails, but not after changes to
                    // distinguish.
                    _observer = new InvalidationTracker.Observer("disease_result") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfDiseaseId = _cursor.getColumnIndexOrThrow("disease_id");
                    final int _cursorIndexOfProb = _cursor.getColumnIndexOrThrow("prob");
                    final int _cursorIndexOfAttrId = _cursor.getColumnIndexOrThrow("attr_id");
                    final int _cursorIndexOfConfirm = _cursor.getColumnIndexOrThrow("confirm");
                    final int _cursorIndexOfRecog = _cursor.getColumnIndexOrThrow("recog");
                    final int _cursorIndexOfDistinguishId = _cursor.getColumnIndexOrThrow("distinguish_id");
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfDescribe = _cursor.getColumnIndexOrThrow("describe");
                    final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
                    final List<DiseaseResult> _result = new ArrayList<DiseaseResult>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DiseaseResult _item;
                        final int _tmpDiseaseId;
                        _tmpDiseaseId = _cursor.getInt(_cursorIndexOfDiseaseId);
                        final float _tmpProb;
                        _tmpProb = _cursor.getFloat(_cursorIndexOfProb);
                        final int _tmpAttrId;
                        _tmpAttrId = _cursor.getInt(_cursorIndexOfAttrId);
                        final int _tmpConfirm;
                        _tmpConfirm = _cursor.getInt(_cursorIndexOfConfirm);
                        final int _tmpRecog;
                        _tmpRecog = _cursor.getInt(_cursorIndexOfRecog);
                        final int _tmpDistinguishId;
                        _tmpDistinguishId = _cursor.getInt(_cursorIndexOfDistinguishId);
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        // Base info stays null when all of its columns are null
                        final DiseaseInfo _tmpBaseInfo;
                        if (((_cursor.isNull(_cursorIndexOfName)) && (_cursor.isNull(_cursorIndexOfDescribe))) && (_cursor.isNull(_cursorIndexOfPics))) {
                            _tmpBaseInfo = null;
                        } else {
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpDescribe;
                            _tmpDescribe = _cursor.getString(_cursorIndexOfDescribe);
                            final String _tmpPics;
                            _tmpPics = _cursor.getString(_cursorIndexOfPics);
                            // If any one of the three columns is non-null, a DiseaseInfo is built
                            // and the other two stay null inside it. For example, a name with NULL
                            // describe and pics gives DiseaseInfo(name, null, null).
                            _tmpBaseInfo = new DiseaseInfo(_tmpName,_tmpDescribe,_tmpPics);
                        }
                        // The constructor's argument order differs from the column order: base
                        // info sits third, between prob and attr_id.
                        _item = new DiseaseResult(_tmpDiseaseId,_tmpProb,_tmpBaseInfo,_tmpAttrId,_tmpConfirm,_tmpRecog,_tmpDistinguishId,_tmpUid);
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

    /**
     * Inserts the whole list into distinguish in one transaction; an element that fails rolls back
     * the ones before it.
     */
    @Override
    public void insertDistinguishes(List<Distinguish> distinguishList) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfDistinguish.insert(distinguishList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns all diseases of one crop, in no set order, since the query has no ORDER BY.
     */
    @Override
    public LiveData<List<Disease>> loadDiseases(int crop_id) {
        final String _sql = "SELECT * FROM disease WHERE crop_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, crop_id);
        return new ComputableLiveData() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Object compute() {
                return query();
            }

            protected List<Disease> query() {
                if (_observer == null) {
                    // Only disease is watched; insertDiseases is the method here that writes it.
                    _observer = new InvalidationTracker.Observer("disease") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfDissId = _cursor.getColumnIndexOrThrow("diss_id");
                    final int _cursorIndexOfDissName = _cursor.getColumnIndexOrThrow("diss_name");
                    final int _cursorIndexOfDissType = _cursor.getColumnIndexOrThrow("diss_type");
                    final int _cursorIndexOfDissPics = _cursor.getColumnIndexOrThrow("diss_pics");
                    final int _cursorIndexOfDescribe = _cursor.getColumnIndexOrThrow("describe");
                    final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("crop_id");
                    final List<Disease> _result = new ArrayList<Disease>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Disease _item;
                        final int _tmpDiss_id;
                        _tmpDiss_id = _cursor.getInt(_cursorIndexOfDissId);
                        final String _tmpDiss_name;
                        _tmpDiss_name = _cursor.getString(_cursorIndexOfDissName);
                        final int _tmpDiss_type;
                        _tmpDiss_type = _cursor.getInt(_cursorIndexOfDissType);
                        final String _tmpDiss_pics;
                        _tmpDiss_pics = _cursor.getString(_cursorIndexOfDissPics);
                        final String _tmpDescribe;
                        _tmpDescribe = _cursor.getString(_cursorIndexOfDescribe);
                        final int _tmpCrop_id;
                        _tmpCrop_id = _cursor.getInt(_cursorIndexOfCropId);
                        _item = new Disease(_tmpDiss_id,_tmpDiss_name,_tmpDiss_type,_tmpDiss_pics,_tmpDescribe,_tmpCrop_id);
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

    /**
     * Inserts or replaces the whole list in one transaction. LiveData from loadDiseases recomputes
     * for every crop afterwards, because the tracker reports changes by table, not by crop.
     */
    @Override
    public void insertDiseases(List<Disease> list) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfDisease.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The argument is matched against the id column of disease_details, and at most one row is
     * read.
     */
    @Override
    public LiveData<DiseaseDetails> loadDiseaseDetails(int disease_id) {
        final String _sql = "SELECT * FROM disease_details WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, disease_id);
        return new ComputableLiveData() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Object compute() {
                return query();
            }

            protected DiseaseDetails query() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("disease_details") {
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
                    final int _cursorIndexOfDissName = _cursor.getColumnIndexOrThrow("diss_name");
                    final int _cursorIndexOfDescribe = _cursor.getColumnIndexOrThrow("describe");
                    final int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
                    final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
                    final int _cursorIndexOfPicurl = _cursor.getColumnIndexOrThrow("picurl");
                    final DiseaseDetails _result;
                    if(_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpDiss_name;
                        _tmpDiss_name = _cursor.getString(_cursorIndexOfDissName);
                        final String _tmpDescribe;
                        _tmpDescribe = _cursor.getString(_cursorIndexOfDescribe);
                        final List<DiseaseDetailsInfo> _tmpInfo;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfInfo);
                        // info and pics are decoded from the JSON text written by the insertion
                        // adapter; the raw string, which is null for a NULL column, is passed to
                        // the converter unchanged.
                        _tmpInfo = DiseaseDetailsConverter.fromJson(_tmp);
                        final List<String> _tmpPics;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfPics);
                        _tmpPics = StringListConverter.fromJson(_tmp_1);
                        final String _tmpPicurl;
                        _tmpPicurl = _cursor.getString(_cursorIndexOfPicurl);
                        _result = new DiseaseDetails(_tmpId,_tmpDiss_name,_tmpDescribe,_tmpInfo,_tmpPics,_tmpPicurl);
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

    /**
     * Removes no rows. It sets uid to id on every distinguish row whose uid is 0; for example, id
     * 42 turns all uid-0 rows into uid-42 rows. Those rows then drop out of countDiseases and
     * loadDiseaseIds and show up in loadDistinguishes(42, page). An id of 0 changes no values.
     */
    @Override
    public void deleteDisease(int id) {
        final SupportSQLiteStatement _stmt = __updateAdapterOfDistinguishExample_updateUid.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateAdapterOfDistinguishExample_updateUid.release(_stmt);
        }
    }

    /**
     * Removes no rows: it sets confirm to 0 on every disease_result row of the given
     * distinguish_id and leaves both the results and the distinguish row in place.
     */
    @Override
    public void deleteDistinguish(int disstinguish_id) {
        final SupportSQLiteStatement _stmt = __updateAdapterOfDiseaseResultExample_resetConfirm.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, disstinguish_id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateAdapterOfDiseaseResultExample_resetConfirm.release(_stmt);
        }
    }

    /**
     * Deletes only the disease_result rows of the given distinguish_id whose recog is 2; other
     * results for the same id remain.
     */
    @Override
    public void deleteDiseaseResult(int distinguish_id) {
        final SupportSQLiteStatement _stmt = __updateAdapterOfDiseaseResultExample_deleteRecognized.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, distinguish_id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateAdapterOfDiseaseResultExample_deleteRecognized.release(_stmt);
        }
    }

    /**
     * Deletes every disease_result row of the given distinguish_id, whatever its recog value; the
     * disease_details table is not touched.
     */
    @Override
    public void deleteDiseaseDetails(int distinguish_id) {
        final SupportSQLiteStatement _stmt = __updateAdapterOfDiseaseResultExample_deleteByResultId.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, distinguish_id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateAdapterOfDiseaseResultExample_deleteByResultId.release(_stmt);
        }
    }

    /**
     * Deletes the distinguish row with this id; its disease_result rows stay unless
     * deleteDiseaseDetails is also called. Each method commits separately, so calling both takes
     * two transactions, not one.
     */
    @Override
    public void deleteCropDisease(int disstinguish_id) {
        final SupportSQLiteStatement _stmt = __updateAdapterOfDistinguishExample_delete.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, disstinguish_id);
            // An id with no matching row deletes nothing and does not throw.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateAdapterOfDistinguishExample_delete.release(_stmt);
        }
    }

}
