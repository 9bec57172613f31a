/*
 * Implements the abstract AppDatabase on Room's SQLite layer for fifteen tables, from user and
 * crop data to articles, market items and message counts. createOpenHelper wraps a RoomOpenHelper
 * whose delegate creates, drops and, after a migration, checks the schema, and enables foreign
 * keys when a connection opens. createInvalidationTracker names the same fifteen tables so
 * observers learn of writes to them. clearAllTables empties them in one transaction and then
 * checkpoints and vacuums the file. Each of the ten DAO getters builds its implementation once, on
 * first call, under a lock on this database object, and caches it in a volatile field.
 */
package cn.garvadex.health.repository;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds one lazily built DAO per getter; the delegate built in createOpenHelper uses the mDatabase
 * and mCallbacks fields inherited from the Room base class.
 */
public class AppDatabase_Impl extends AppDatabase {
    /**
     * Set only by getUserDao, which stores a UserDaoImpl here. It is volatile so that the getter's
     * unlocked first read sees a fully built instance once another thread has published it.
     */
    private volatile UserDao _versionDao;

    /**
     * Set only by getConfigVersionDao, which stores a ConfigVersionDaoImpl here; stays null until
     * that getter first runs.
     */
    private volatile ConfigVersionDao _userDao;

    /**
     * Set only by getCropDao, which stores a CropDaoImpl here.
     */
    private volatile CropDao _configDao;

    /**
     * Set only by getOssSignDao, which stores an OssSignDaoImpl here.
     */
    private volatile OssSignDao _cropDao;

    /**
     * Set only by getDiseaseDao, which stores a DiseaseDaoImpl here.
     */
    private volatile DiseaseDao _ossSignDao;

    /**
     * Set only by getSearchHistoryDao, which stores a SearchHistoryDaoImpl here.
     */
    private volatile SearchHistoryDao _diseaseResultDao;

    /**
     * Set only by getContributionDao, which stores a ContributionDaoImpl here.
     */
    private volatile ContributionDao _distinguishDao;

    /**
     * Set only by getArticleDao, which stores an ArticleDaoImpl here.
     */
    private volatile ArticleDao _searchHistoryDao;

    /**
     * Set only by getMarketDao, which stores a MarketDaoImpl here.
     */
    private volatile MarketDao _diseaseDetailsDao;

    /**
     * Set only by getAppPenetrateMsgDao, which stores a MsgCountDaoImpl here.
     */
    private volatile AppPenetrateMsgDao _diseaseDao;

    /**
     * Builds the helper Room opens the database through. Schema work lives in the RoomOpenHelper
     * delegate below, and the platform helper from the configured factory calls back into it on
     * create, upgrade and open.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 8 passed to the delegate is the schema version. The two hash strings passed after
        // the delegate let RoomOpenHelper check the schema identity stored in room_master_table
        // when the file opens. The first of them must equal the value that createAllTables writes
        // into that table.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            // Called by RoomOpenHelper when it falls back to rebuilding the schema, before
            // createAllTables runs again. IF EXISTS lets it run on a file where some of these
            // tables were never created. room_master_table is not dropped here, and
            // createAllTables overwrites its single row.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `version`");
                _db.execSQL("DROP TABLE IF EXISTS `user`");
                _db.execSQL("DROP TABLE IF EXISTS `config`");
                _db.execSQL("DROP TABLE IF EXISTS `crop`");
                _db.execSQL("DROP TABLE IF EXISTS `ossSign`");
                _db.execSQL("DROP TABLE IF EXISTS `disease_result`");
                _db.execSQL("DROP TABLE IF EXISTS `distinguish`");
                _db.execSQL("DROP TABLE IF EXISTS `search_history`");
                _db.execSQL("DROP TABLE IF EXISTS `disease_details`");
                _db.execSQL("DROP TABLE IF EXISTS `disease`");
                _db.execSQL("DROP TABLE IF EXISTS `contribution`");
                _db.execSQL("DROP TABLE IF EXISTS `article`");
                _db.execSQL("DROP TABLE IF EXISTS `article_content`");
                _db.execSQL("DROP TABLE IF EXISTS `market`");
                _db.execSQL("DROP TABLE IF EXISTS `msg_count`");
            }

            // Runs on a new file and after dropAllTables. Tables use IF NOT EXISTS, but the CREATE
            // INDEX statements do not, so this must run only where these indexes are absent.
            // Dropping a table in SQLite also drops its indexes, which is what makes the rerun
            // after dropAllTables work.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT with NOT NULL: SQLite assigns increasing ids and never reuses one
                // that was deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `version` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL)");
                // The user id is supplied by the caller rather than assigned, since the key has no
                // AUTOINCREMENT. contribution and msg_count both reference this id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `nickname` TEXT, `phone` TEXT, `head_pic` TEXT, `sex` INTEGER NOT NULL, `signature` TEXT, `third` TEXT, `pwd` INTEGER NOT NULL, `latest` INTEGER, PRIMARY KEY(`id`))");
                // config's id has no NOT NULL, so an insert with a null id lets SQLite pick the
                // next rowid. validateMigration therefore marks this column as nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `config` (`language` TEXT, `value` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `crop` (`crop_id` INTEGER NOT NULL, `name` TEXT, `pics` TEXT, `mapping` TEXT, PRIMARY KEY(`crop_id`))");
                // The primary key is the text column token, so a second row with the same token
                // collides with the first instead of adding a row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ossSign` (`AccessKeyId` TEXT, `AccessKeySecret` TEXT, `SecurityToken` TEXT, `host` TEXT, `policy` TEXT, `signature` TEXT, `endPoint` TEXT, `expire` INTEGER NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`token`))");
                // disease_result is created before distinguish, the table it references. SQLite
                // checks a foreign key's target only when rows are written, so this order is
                // accepted. The key is composite, so one disease_id may appear once per
                // distinguish_id. Deleting or renumbering a distinguish row deletes or renumbers
                // its results. The check is deferred to commit, so inside a transaction results
                // may be written before their parent row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `disease_result` (`disease_id` INTEGER NOT NULL, `prob` REAL NOT NULL, `attr_id` INTEGER NOT NULL, `confirm` INTEGER NOT NULL, `recog` INTEGER NOT NULL, `distinguish_id` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `name` TEXT, `describe` TEXT, `pics` TEXT, PRIMARY KEY(`disease_id`, `distinguish_id`), FOREIGN KEY(`distinguish_id`) REFERENCES `distinguish`(`distinguish_id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                // Non-unique index on uid, for lookups of one user's results.
                _db.execSQL("CREATE  INDEX `index_disease_result_uid` ON `disease_result` (`uid`)");
                // Indexes the child side of the foreign key, so that a cascade from distinguish
                // finds matching rows without scanning the whole table.
                _db.execSQL("CREATE  INDEX `index_disease_result_distinguish_id` ON `disease_result` (`distinguish_id`)");
                // distinguish carries uid and crop_id as plain integers with no foreign key. Only
                // disease_result points at this table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `distinguish` (`disease_id` INTEGER NOT NULL, `content` TEXT, `title` TEXT, `distinguish_id` INTEGER NOT NULL, `yourpics` TEXT, `uid` INTEGER NOT NULL, `crop_id` INTEGER NOT NULL, `picurl` TEXT, `crop_name` TEXT, `createTime` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`distinguish_id`))");
                _db.execSQL("CREATE  INDEX `index_distinguish_uid` ON `distinguish` (`uid`)");
                // search_history's id may be null on insert, and SQLite then assigns one.
                // AUTOINCREMENT keeps deleted ids from coming back.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `key` TEXT NOT NULL)");
                _db.execSQL("CREATE  INDEX `index_search_history_uid` ON `search_history` (`uid`)");
                // Unique on the pair: user 5 may store the key "rust" once, while user 6 may store
                // the same key too. A second row (5, "rust") violates this index.
                _db.execSQL("CREATE UNIQUE INDEX `index_search_history_uid_key` ON `search_history` (`uid`, `key`)");
                // disease_details stands alone, with no foreign keys or indexes, and its id is
                // supplied by the caller.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `disease_details` (`id` INTEGER NOT NULL, `diss_name` TEXT, `describe` TEXT, `info` TEXT, `pics` TEXT, `picurl` TEXT, PRIMARY KEY(`id`))");
                // Each disease row belongs to a crop. Deleting a crop removes its diseases, and
                // changing a crop_id carries over to them. The check is deferred to commit.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `disease` (`diss_id` INTEGER NOT NULL, `diss_name` TEXT, `diss_type` INTEGER NOT NULL, `diss_pics` TEXT, `describe` TEXT, `crop_id` INTEGER NOT NULL, PRIMARY KEY(`diss_id`), FOREIGN KEY(`crop_id`) REFERENCES `crop`(`crop_id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                _db.execSQL("CREATE  INDEX `index_disease_crop_id` ON `disease` (`crop_id`)");
                // contribution rows reference user.id through uid. Deleting a user removes that
                // user's contributions in the same statement.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `contribution` (`id` INTEGER NOT NULL, `crop_id` INTEGER NOT NULL, `crop_name` TEXT, `disease_id` INTEGER NOT NULL, `disease_name` TEXT, `state` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `audit_time` INTEGER NOT NULL, `pics` TEXT, `uid` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`uid`) REFERENCES `user`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                _db.execSQL("CREATE  INDEX `index_contribution_uid` ON `contribution` (`uid`)");
                // article has no foreign keys. width and height are nullable INTEGERs while the
                // other integer columns are NOT NULL, and validateMigration expects exactly this
                // split.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `article` (`id` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `title` TEXT, `replycount` INTEGER NOT NULL, `type` INTEGER NOT NULL, `state` INTEGER NOT NULL, `nickname` TEXT, `head_pic` TEXT, `pic` TEXT, `ctime` INTEGER NOT NULL, `width` INTEGER, `height` INTEGER, `crop` TEXT, `disease` TEXT, `custom` TEXT, `addr` TEXT, `north` TEXT, `east` TEXT, PRIMARY KEY(`id`))");
                // crop_id and disease_id here are nullable and not linked to crop or disease, so
                // any value or null is accepted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `article_content` (`id` INTEGER NOT NULL, `content` TEXT, `pics` TEXT, `uid` INTEGER NOT NULL, `title` TEXT, `ctime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `state` INTEGER NOT NULL, `nickname` TEXT, `head_pic` TEXT, `crop` TEXT, `crop_id` INTEGER, `disease` TEXT, `disease_id` INTEGER, PRIMARY KEY(`id`))");
                // The market id is assigned by SQLite. put is a required integer.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `market` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pic` TEXT, `url` TEXT, `title` TEXT, `put` INTEGER NOT NULL)");
                // msg_count rows cascade from user like contribution, and the index on uid below
                // serves that cascade.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `msg_count` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `count` INTEGER NOT NULL, `uid` INTEGER NOT NULL, FOREIGN KEY(`uid`) REFERENCES `user`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                _db.execSQL("CREATE  INDEX `index_msg_count_uid` ON `msg_count` (`uid`)");
                // Room's bookkeeping table, separate from the app's tables. It holds the schema
                // identity hash that RoomOpenHelper compares on later opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so re-running after
                // a rebuild overwrites the hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4377d87ecadfea62ec51f1980046a25f\")");
            }

            // Runs on each open, after any create or migration step. The order matters: the base
            // class's mDatabase must be set and foreign keys switched on before the tracker and
            // user callbacks touch the connection.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the invalidation tracker on this connection, using the tables listed in
                // createInvalidationTracker.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // mCallbacks may be null when no callbacks were registered. The loop then calls
                // each callback's onOpen in registration order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Called only when the file is newly created, after createAllTables. It notifies each
            // registered callback and does nothing if there are none.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs after migrations bring an older file up to version 8. For each table in turn,
            // it builds the expected TableInfo, reads the actual one with TableInfo.read, and
            // throws IllegalStateException on the first mismatch, printing both. A migration that
            // leaves out a column, an index or a foreign key stops the open here.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsVersion = new HashMap<String, TableInfo.Column>(2);
                // The Column arguments are name, declared type, not-null flag and position in the
                // primary key. Position 0 means the column is not in the key, and 1 is the first
                // key column.
                _columnsVersion.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsVersion.put("version", new TableInfo.Column("version", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVersion = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVersion = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVersion = new TableInfo("version", _columnsVersion, _foreignKeysVersion, _indicesVersion);
                final TableInfo _existingVersion = TableInfo.read(_db, "version");
                // Equality compares the column map, foreign key set and index set. If any of the
                // three differs from the file, the open fails.
                if (! _infoVersion.equals(_existingVersion)) {
                    throw new IllegalStateException("Migration didn't properly handle version(cn.garvadex.health.repository.model.Version).\n"
                            + " Expected:\n" + _infoVersion + "\n"
                            + " Found:\n" + _existingVersion);
                }
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(9);
                _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
                _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
                _columnsUser.put("head_pic", new TableInfo.Column("head_pic", "TEXT", false, 0));
                _columnsUser.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0));
                _columnsUser.put("signature", new TableInfo.Column("signature", "TEXT", false, 0));
                _columnsUser.put("third", new TableInfo.Column("third", "TEXT", false, 0));
                _columnsUser.put("pwd", new TableInfo.Column("pwd", "INTEGER", true, 0));
                _columnsUser.put("latest", new TableInfo.Column("latest", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "user");
                if (! _infoUser.equals(_existingUser)) {
                    throw new IllegalStateException("Migration didn't properly handle user(cn.garvadex.health.repository.model.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // The HashMap capacity is the table's column count, three here.
                final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(3);
                _columnsConfig.put("language", new TableInfo.Column("language", "TEXT", false, 0));
                _columnsConfig.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                // Not-null is false because config's id has no NOT NULL in its CREATE statement.
                // It is still primary key position 1.
                _columnsConfig.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoConfig = new TableInfo("config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
                final TableInfo _existingConfig = TableInfo.read(_db, "config");
                if (! _infoConfig.equals(_existingConfig)) {
                    throw new IllegalStateException("Migration didn't properly handle config(cn.garvadex.health.repository.model.Config).\n"
                            + " Expected:\n" + _infoConfig + "\n"
                            + " Found:\n" + _existingConfig);
                }
                // crop's only key column is crop_id, at position 1. The other three columns are
                // optional TEXT.
                final HashMap<String, TableInfo.Column> _columnsCrop = new HashMap<String, TableInfo.Column>(4);
                _columnsCrop.put("crop_id", new TableInfo.Column("crop_id", "INTEGER", true, 1));
                _columnsCrop.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsCrop.put("pics", new TableInfo.Column("pics", "TEXT", false, 0));
                _columnsCrop.put("mapping", new TableInfo.Column("mapping", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCrop = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCrop = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCrop = new TableInfo("crop", _columnsCrop, _foreignKeysCrop, _indicesCrop);
                final TableInfo _existingCrop = TableInfo.read(_db, "crop");
                if (! _infoCrop.equals(_existingCrop)) {
                    throw new IllegalStateException("Migration didn't properly handle crop(cn.garvadex.health.repository.model.Crop).\n"
                            + " Expected:\n" + _infoCrop + "\n"
                            + " Found:\n" + _existingCrop);
                }
                // ossSign's nine columns. Only expire and token are required, matching the NOT
                // NULL flags in its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsOssSign = new HashMap<String, TableInfo.Column>(9);
                _columnsOssSign.put("AccessKeyId", new TableInfo.Column("AccessKeyId", "TEXT", false, 0));
                _columnsOssSign.put("AccessKeySecret", new TableInfo.Column("AccessKeySecret", "TEXT", false, 0));
                _columnsOssSign.put("SecurityToken", new TableInfo.Column("SecurityToken", "TEXT", false, 0));
                _columnsOssSign.put("host", new TableInfo.Column("host", "TEXT", false, 0));
                _columnsOssSign.put("policy", new TableInfo.Column("policy", "TEXT", false, 0));
                _columnsOssSign.put("signature", new TableInfo.Column("signature", "TEXT", false, 0));
                _columnsOssSign.put("endPoint", new TableInfo.Column("endPoint", "TEXT", false, 0));
                _columnsOssSign.put("expire", new TableInfo.Column("expire", "INTEGER", true, 0));
                // token is listed last but is the whole primary key, so its position is 1.
                _columnsOssSign.put("token", new TableInfo.Column("token", "TEXT", true, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOssSign = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOssSign = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOssSign = new TableInfo("ossSign", _columnsOssSign, _foreignKeysOssSign, _indicesOssSign);
                final TableInfo _existingOssSign = TableInfo.read(_db, "ossSign");
                if (! _infoOssSign.equals(_existingOssSign)) {
                    throw new IllegalStateException("Migration didn't properly handle ossSign(cn.garvadex.health.repository.model.OssSign).\n"
                            + " Expected:\n" + _infoOssSign + "\n"
                            + " Found:\n" + _existingOssSign);
                }
                // disease_result's columns, together with the foreign key and two indexes set up
                // below.
                final HashMap<String, TableInfo.Column> _columnsDiseaseResult = new HashMap<String, TableInfo.Column>(10);
                // Key positions follow PRIMARY KEY(disease_id, distinguish_id): disease_id is 1
                // here and distinguish_id is 2 below. Swapping them would describe a different key
                // and fail the check.
                _columnsDiseaseResult.put("disease_id", new TableInfo.Column("disease_id", "INTEGER", true, 1));
                _columnsDiseaseResult.put("prob", new TableInfo.Column("prob", "REAL", true, 0));
                _columnsDiseaseResult.put("attr_id", new TableInfo.Column("attr_id", "INTEGER", true, 0));
                _columnsDiseaseResult.put("confirm", new TableInfo.Column("confirm", "INTEGER", true, 0));
                _columnsDiseaseResult.put("recog", new TableInfo.Column("recog", "INTEGER", true, 0));
                _columnsDiseaseResult.put("distinguish_id", new TableInfo.Column("distinguish_id", "INTEGER", true, 2));
                _columnsDiseaseResult.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
                _columnsDiseaseResult.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsDiseaseResult.put("describe", new TableInfo.Column("describe", "TEXT", false, 0));
                _columnsDiseaseResult.put("pics", new TableInfo.Column("pics", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDiseaseResult = new HashSet<TableInfo.ForeignKey>(1);
                // ForeignKey takes the referenced table, the ON DELETE and ON UPDATE actions, the
                // local columns and the referenced columns. distinguish_id maps to
                // distinguish.distinguish_id with CASCADE for both actions.
                _foreignKeysDiseaseResult.add(new TableInfo.ForeignKey("distinguish", "CASCADE", "CASCADE", Arrays.asList("distinguish_id"), Arrays.asList("distinguish_id")));
                final HashSet<TableInfo.Index> _indicesDiseaseResult = new HashSet<TableInfo.Index>(2);
                // Index takes a name, a unique flag and the column list. The names must match the
                // CREATE INDEX names exactly.
                _indicesDiseaseResult.add(new TableInfo.Index("index_disease_result_uid", false, Arrays.asList("uid")));
                _indicesDiseaseResult.add(new TableInfo.Index("index_disease_result_distinguish_id", false, Arrays.asList("distinguish_id")));
                final TableInfo _infoDiseaseResult = new TableInfo("disease_result", _columnsDiseaseResult, _foreignKeysDiseaseResult, _indicesDiseaseResult);
                final TableInfo _existingDiseaseResult = TableInfo.read(_db, "disease_result");
                if (! _infoDiseaseResult.equals(_existingDiseaseResult)) {
                    throw new IllegalStateException("Migration didn't properly handle disease_result(cn.garvadex.health.repository.model.DiseaseResult).\n"
                            + " Expected:\n" + _infoDiseaseResult + "\n"
                            + " Found:\n" + _existingDiseaseResult);
                }
                // distinguish's key is distinguish_id, at position 1, even though disease_id comes
                // first in the column list.
                final HashMap<String, TableInfo.Column> _columnsDistinguish = new HashMap<String, TableInfo.Column>(11);
                _columnsDistinguish.put("disease_id", new TableInfo.Column("disease_id", "INTEGER", true, 0));
                _columnsDistinguish.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsDistinguish.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsDistinguish.put("distinguish_id", new TableInfo.Column("distinguish_id", "INTEGER", true, 1));
                _columnsDistinguish.put("yourpics", new TableInfo.Column("yourpics", "TEXT", false, 0));
                _columnsDistinguish.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
                _columnsDistinguish.put("crop_id", new TableInfo.Column("crop_id", "INTEGER", true, 0));
                _columnsDistinguish.put("picurl", new TableInfo.Column("picurl", "TEXT", false, 0));
                _columnsDistinguish.put("crop_name", new TableInfo.Column("crop_name", "TEXT", false, 0));
                _columnsDistinguish.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
                _columnsDistinguish.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDistinguish = new HashSet<TableInfo.ForeignKey>(0);
                // Capacity 1, for the single non-unique uid index.
                final HashSet<TableInfo.Index> _indicesDistinguish = new HashSet<TableInfo.Index>(1);
                _indicesDistinguish.add(new TableInfo.Index("index_distinguish_uid", false, Arrays.asList("uid")));
                final TableInfo _infoDistinguish = new TableInfo("distinguish", _columnsDistinguish, _foreignKeysDistinguish, _indicesDistinguish);
                final TableInfo _existingDistinguish = TableInfo.read(_db, "distinguish");
                if (! _infoDistinguish.equals(_existingDistinguish)) {
                    throw new IllegalStateException("Migration didn't properly handle distinguish(cn.garvadex.health.repository.model.Distinguish).\n"
                            + " Expected:\n" + _infoDistinguish + "\n"
                            + " Found:\n" + _existingDistinguish);
                }
                // search_history's id is nullable and primary key position 1. key is TEXT and
                // required.
                final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
                _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsSearchHistory.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
                _columnsSearchHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
                _columnsSearchHistory.put("key", new TableInfo.Column("key", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(2);
                _indicesSearchHistory.add(new TableInfo.Index("index_search_history_uid", false, Arrays.asList("uid")));
                // The unique flag is true and the column order is uid then key, matching the
                // unique index in createAllTables.
                _indicesSearchHistory.add(new TableInfo.Index("index_search_history_uid_key", true, Arrays.asList("uid", "key")));
                final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
                if (! _infoSearchHistory.equals(_existingSearchHistory)) {
                    throw new IllegalStateException("Migration didn't properly handle search_history(cn.garvadex.health.repository.model.SearchHistory).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                // disease_details has no required columns apart from its key id.
                final HashMap<String, TableInfo.Column> _columnsDiseaseDetails = new HashMap<String, TableInfo.Column>(6);
                _columnsDiseaseDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsDiseaseDetails.put("diss_name", new TableInfo.Column("diss_name", "TEXT", false, 0));
                _columnsDiseaseDetails.put("describe", new TableInfo.Column("describe", "TEXT", false, 0));
                _columnsDiseaseDetails.put("info", new TableInfo.Column("info", "TEXT", false, 0));
                _columnsDiseaseDetails.put("pics", new TableInfo.Column("pics", "TEXT", false, 0));
                _columnsDiseaseDetails.put("picurl", new TableInfo.Column("picurl", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDiseaseDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDiseaseDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDiseaseDetails = new TableInfo("disease_details", _columnsDiseaseDetails, _foreignKeysDiseaseDetails, _indicesDiseaseDetails);
                final TableInfo _existingDiseaseDetails = TableInfo.read(_db, "disease_details");
                if (! _infoDiseaseDetails.equals(_existingDiseaseDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle disease_details(cn.garvadex.health.repository.model.DiseaseDetails).\n"
                            + " Expected:\n" + _infoDiseaseDetails + "\n"
                            + " Found:\n" + _existingDiseaseDetails);
                }
                // disease's diss_id and diss_type are required, and crop_id is required because
                // the foreign key below uses it.
                final HashMap<String, TableInfo.Column> _columnsDisease = new HashMap<String, TableInfo.Column>(6);
                _columnsDisease.put("diss_id", new TableInfo.Column("diss_id", "INTEGER", true, 1));
                _columnsDisease.put("diss_name", new TableInfo.Column("diss_name", "TEXT", false, 0));
                _columnsDisease.put("diss_type", new TableInfo.Column("diss_type", "INTEGER", true, 0));
                _columnsDisease.put("diss_pics", new TableInfo.Column("diss_pics", "TEXT", false, 0));
                _columnsDisease.put("describe", new TableInfo.Column("describe", "TEXT", false, 0));
                _columnsDisease.put("crop_id", new TableInfo.Column("crop_id", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDisease = new HashSet<TableInfo.ForeignKey>(1);
                // crop_id in disease maps to crop.crop_id, with CASCADE on both delete and update.
                _foreignKeysDisease.add(new TableInfo.ForeignKey("crop", "CASCADE", "CASCADE", Arrays.asList("crop_id"), Arrays.asList("crop_id")));
                final HashSet<TableInfo.Index> _indicesDisease = new HashSet<TableInfo.Index>(1);
                _indicesDisease.add(new TableInfo.Index("index_disease_crop_id", false, Arrays.asList("crop_id")));
                final TableInfo _infoDisease = new TableInfo("disease", _columnsDisease, _foreignKeysDisease, _indicesDisease);
                final TableInfo _existingDisease = TableInfo.read(_db, "disease");
                if (! _infoDisease.equals(_existingDisease)) {
                    throw new IllegalStateException("Migration didn't properly handle disease(cn.garvadex.health.repository.model.Disease).\n"
                            + " Expected:\n" + _infoDisease + "\n"
                            + " Found:\n" + _existingDisease);
                }
                // contribution's ten columns. Several integers are required, and uid holds the
                // link to user.
                final HashMap<String, TableInfo.Column> _columnsContribution = new HashMap<String, TableInfo.Column>(10);
                _columnsContribution.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsContribution.put("crop_id", new TableInfo.Column("crop_id", "INTEGER", true, 0));
                _columnsContribution.put("crop_name", new TableInfo.Column("crop_name", "TEXT", false, 0));
                _columnsContribution.put("disease_id", new TableInfo.Column("disease_id", "INTEGER", true, 0));
                _columnsContribution.put("disease_name", new TableInfo.Column("disease_name", "TEXT", false, 0));
                _columnsContribution.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
                _columnsContribution.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0));
                _columnsContribution.put("audit_time", new TableInfo.Column("audit_time", "INTEGER", true, 0));
                _columnsContribution.put("pics", new TableInfo.Column("pics", "TEXT", false, 0));
                _columnsContribution.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysContribution = new HashSet<TableInfo.ForeignKey>(1);
                // The local column uid maps to the referenced column id in user. The two lists
                // pair up by position.
                _foreignKeysContribution.add(new TableInfo.ForeignKey("user", "CASCADE", "CASCADE", Arrays.asList("uid"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesContribution = new HashSet<TableInfo.Index>(1);
                _indicesContribution.add(new TableInfo.Index("index_contribution_uid", false, Arrays.asList("uid")));
                final TableInfo _infoContribution = new TableInfo("contribution", _columnsContribution, _foreignKeysContribution, _indicesContribution);
                final TableInfo _existingContribution = TableInfo.read(_db, "contribution");
                if (! _infoContribution.equals(_existingContribution)) {
                    throw new IllegalStateException("Migration didn't properly handle contribution(cn.garvadex.health.repository.model.Contribution).\n"
                            + " Expected:\n" + _infoContribution + "\n"
                            + " Found:\n" + _existingContribution);
                }
                // article's eighteen columns. Only width and height among the integers are
                // nullable.
                final HashMap<String, TableInfo.Column> _columnsArticle = new HashMap<String, TableInfo.Column>(18);
                _columnsArticle.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsArticle.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
                _columnsArticle.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsArticle.put("replycount", new TableInfo.Column("replycount", "INTEGER", true, 0));
                _columnsArticle.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsArticle.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
                _columnsArticle.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
                _columnsArticle.put("head_pic", new TableInfo.Column("head_pic", "TEXT", false, 0));
                _columnsArticle.put("pic", new TableInfo.Column("pic", "TEXT", false, 0));
                _columnsArticle.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0));
                _columnsArticle.put("width", new TableInfo.Column("width", "INTEGER", false, 0));
                _columnsArticle.put("height", new TableInfo.Column("height", "INTEGER", false, 0));
                _columnsArticle.put("crop", new TableInfo.Column("crop", "TEXT", false, 0));
                _columnsArticle.put("disease", new TableInfo.Column("disease", "TEXT", false, 0));
                _columnsArticle.put("custom", new TableInfo.Column("custom", "TEXT", false, 0));
                _columnsArticle.put("addr", new TableInfo.Column("addr", "TEXT", false, 0));
                _columnsArticle.put("north", new TableInfo.Column("north", "TEXT", false, 0));
                _columnsArticle.put("east", new TableInfo.Column("east", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysArticle = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesArticle = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoArticle = new TableInfo("article", _columnsArticle, _foreignKeysArticle, _indicesArticle);
                final TableInfo _existingArticle = TableInfo.read(_db, "article");
                if (! _infoArticle.equals(_existingArticle)) {
                    throw new IllegalStateException("Migration didn't properly handle article(cn.garvadex.health.repository.model.Article).\n"
                            + " Expected:\n" + _infoArticle + "\n"
                            + " Found:\n" + _existingArticle);
                }
                // article_content's crop_id and disease_id are nullable, unlike the required
                // integer columns around them.
                final HashMap<String, TableInfo.Column> _columnsArticleContent = new HashMap<String, TableInfo.Column>(14);
                _columnsArticleContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsArticleContent.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsArticleContent.put("pics", new TableInfo.Column("pics", "TEXT", false, 0));
                _columnsArticleContent.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
                _columnsArticleContent.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsArticleContent.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0));
                _columnsArticleContent.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsArticleContent.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
                _columnsArticleContent.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
                _columnsArticleContent.put("head_pic", new TableInfo.Column("head_pic", "TEXT", false, 0));
                _columnsArticleContent.put("crop", new TableInfo.Column("crop", "TEXT", false, 0));
                _columnsArticleContent.put("crop_id", new TableInfo.Column("crop_id", "INTEGER", false, 0));
                _columnsArticleContent.put("disease", new TableInfo.Column("disease", "TEXT", false, 0));
                _columnsArticleContent.put("disease_id", new TableInfo.Column("disease_id", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysArticleContent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesArticleContent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoArticleContent = new TableInfo("article_content", _columnsArticleContent, _foreignKeysArticleContent, _indicesArticleContent);
                final TableInfo _existingArticleContent = TableInfo.read(_db, "article_content");
                if (! _infoArticleContent.equals(_existingArticleContent)) {
                    throw new IllegalStateException("Migration didn't properly handle article_content(cn.garvadex.health.repository.model.ArticleContent).\n"
                            + " Expected:\n" + _infoArticleContent + "\n"
                            + " Found:\n" + _existingArticleContent);
                }
                // market's id is required here because its CREATE statement declares NOT NULL
                // alongside AUTOINCREMENT.
                final HashMap<String, TableInfo.Column> _columnsMarket = new HashMap<String, TableInfo.Column>(5);
                _columnsMarket.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMarket.put("pic", new TableInfo.Column("pic", "TEXT", false, 0));
                _columnsMarket.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsMarket.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsMarket.put("put", new TableInfo.Column("put", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMarket = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMarket = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMarket = new TableInfo("market", _columnsMarket, _foreignKeysMarket, _indicesMarket);
                final TableInfo _existingMarket = TableInfo.read(_db, "market");
                if (! _infoMarket.equals(_existingMarket)) {
                    throw new IllegalStateException("Migration didn't properly handle market(cn.garvadex.health.repository.model.Market).\n"
                            + " Expected:\n" + _infoMarket + "\n"
                            + " Found:\n" + _existingMarket);
                }
                // msg_count's type is nullable TEXT, while count and uid are required.
                final HashMap<String, TableInfo.Column> _columnsMsgCount = new HashMap<String, TableInfo.Column>(4);
                _columnsMsgCount.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMsgCount.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsMsgCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
                _columnsMsgCount.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMsgCount = new HashSet<TableInfo.ForeignKey>(1);
                // Same shape as contribution's key: uid points at user.id, with cascading delete
                // and update.
                _foreignKeysMsgCount.add(new TableInfo.ForeignKey("user", "CASCADE", "CASCADE", Arrays.asList("uid"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesMsgCount = new HashSet<TableInfo.Index>(1);
                _indicesMsgCount.add(new TableInfo.Index("index_msg_count_uid", false, Arrays.asList("uid")));
                final TableInfo _infoMsgCount = new TableInfo("msg_count", _columnsMsgCount, _foreignKeysMsgCount, _indicesMsgCount);
                final TableInfo _existingMsgCount = TableInfo.read(_db, "msg_count");
                if (! _infoMsgCount.equals(_existingMsgCount)) {
                    // msg_count is the last table checked. If it passes too, validateMigration
                    // returns without error and the open continues to onOpen.
                    throw new IllegalStateException("Migration didn't properly handle msg_count(cn.garvadex.health.repository.model.AppPenetrateMsgCount).\n"
                            + " Expected:\n" + _infoMsgCount + "\n"
                            + " Found:\n" + _existingMsgCount);
                }
            }
        }, "4377d87ecadfea62ec51f1980046a25f", "708f394ceedee0b28198d38e1e57b0a5");
        // Passes the RoomOpenHelper as the platform callback, together with the file name from the
        // configuration. The platform helper then drives create, upgrade and open through the
        // delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        // The factory supplied in the configuration decides which SupportSQLiteOpenHelper
        // implementation is built and returned.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Empties every table in one transaction, with foreign keys checked only at commit (or turned
     * off where deferring is not supported).
     */
    @Override
    public void clearAllTables() {
        // Room's check that this blocking work is not run on the main thread; it throws there
        // unless main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            // SQLite resets defer_foreign_keys when each transaction ends, so it is set after
            // beginTransaction for this transaction only.
            if (_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // Because checks are deferred or off, the order of these deletes does not matter.
            // Cascades still fire: deleting users removes their contribution and msg_count rows
            // before those tables are emptied.
            _db.execSQL("DELETE FROM `version`");
            _db.execSQL("DELETE FROM `user`");
            _db.execSQL("DELETE FROM `config`");
            _db.execSQL("DELETE FROM `crop`");
            _db.execSQL("DELETE FROM `ossSign`");
            _db.execSQL("DELETE FROM `disease_result`");
            _db.execSQL("DELETE FROM `distinguish`");
            _db.execSQL("DELETE FROM `search_history`");
            _db.execSQL("DELETE FROM `disease_details`");
            _db.execSQL("DELETE FROM `disease`");
            _db.execSQL("DELETE FROM `contribution`");
            _db.execSQL("DELETE FROM `article`");
            _db.execSQL("DELETE FROM `article_content`");
            _db.execSQL("DELETE FROM `market`");
            _db.execSQL("DELETE FROM `msg_count`");
            // If any delete throws, this is skipped, and endTransaction in the finally block rolls
            // back all the deletes together.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction on both paths: it commits if marked successful and rolls back
            // otherwise.
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                // Switches foreign keys back on, now outside the transaction, on the same
                // pre-Lollipop path that turned them off.
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A FULL checkpoint copies write-ahead-log pages into the main file before VACUUM. The
            // returned cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction. If the caller had an outer transaction open, the
            // nested endTransaction leaves it open, and the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Gives the tracker the fifteen table names that createAllTables builds. A table left off this
     * list would not notify observers when written.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "version","user","config","crop","ossSign","disease_result","distinguish","search_history","disease_details","disease","contribution","article","article_content","market","msg_count");
    }

    /**
     * Double-checked locking: the unlocked read returns the cached DAO quickly after the first
     * call. Otherwise the lock on this is taken and the field checked again, so two racing first
     * callers still share a single UserDaoImpl.
     */
    @Override
    public UserDao getUserDao() {
        if (_versionDao != null) {
            return _versionDao;
        } else {
            synchronized(this) {
                if(_versionDao == null) {
                    _versionDao = new UserDaoImpl(this);
                }
                return _versionDao;
            }
        }
    }

    /**
     * Same pattern as getUserDao; it caches a ConfigVersionDaoImpl in _userDao.
     */
    @Override
    public ConfigVersionDao getConfigVersionDao( ) {
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                if(_userDao == null) {
                    _userDao = new ConfigVersionDaoImpl(this);
                }
                return _userDao;
            }
        }
    }

    /**
     * Same pattern; it caches a CropDaoImpl in _configDao.
     */
    @Override
    public CropDao getCropDao() {
        if (_configDao != null) {
            return _configDao;
        } else {
            synchronized(this) {
                if(_configDao == null) {
                    _configDao = new CropDaoImpl(this);
                }
                return _configDao;
            }
        }
    }

    /**
     * Same pattern; it caches an OssSignDaoImpl in _cropDao.
     */
    @Override
    public OssSignDao getOssSignDao() {
        if (_cropDao != null) {
            return _cropDao;
        } else {
            synchronized(this) {
                if(_cropDao == null) {
                    _cropDao = new OssSignDaoImpl(this);
                }
                return _cropDao;
            }
        }
    }

    /**
     * Same pattern; it caches a DiseaseDaoImpl in _ossSignDao.
     */
    @Override
    public DiseaseDao getDiseaseDao() {
        if (_ossSignDao != null) {
            return _ossSignDao;
        } else {
            synchronized(this) {
                if(_ossSignDao == null) {
                    _ossSignDao = new DiseaseDaoImpl(this);
                }
                return _ossSignDao;
            }
        }
    }

    /**
     * Same pattern; it caches a SearchHistoryDaoImpl in _diseaseResultDao.
     */
    @Override
    public SearchHistoryDao getSearchHistoryDao() {
        if (_diseaseResultDao != null) {
            return _diseaseResultDao;
        } else {
            synchronized(this) {
                if(_diseaseResultDao == null) {
                    _diseaseResultDao = new SearchHistoryDaoImpl(this);
                }
                return _diseaseResultDao;
            }
        }
    }

    /**
     * Same pattern; it caches a ContributionDaoImpl in _distinguishDao.
     */
    @Override
    public ContributionDao getContributionDao() {
        if (_distinguishDao != null) {
            return _distinguishDao;
        } else {
            synchronized(this) {
                if(_distinguishDao == null) {
                    _distinguishDao = new ContributionDaoImpl(this);
                }
                return _distinguishDao;
            }
        }
    }

    /**
     * Same pattern; it caches an ArticleDaoImpl in _searchHistoryDao.
     */
    @Override
    public ArticleDao getArticleDao() {
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        } else {
            synchronized(this) {
                if(_searchHistoryDao == null) {
                    _searchHistoryDao = new ArticleDaoImpl(this);
                }
                return _searchHistoryDao;
            }
        }
    }

    /**
     * Same pattern; it caches a MarketDaoImpl in _diseaseDetailsDao.
     */
    @Override
    public MarketDao getMarketDao() {
        if (_diseaseDetailsDao != null) {
            return _diseaseDetailsDao;
        } else {
            synchronized(this) {
                if(_diseaseDetailsDao == null) {
                    _diseaseDetailsDao = new MarketDaoImpl(this);
                }
                return _diseaseDetailsDao;
            }
        }
    }

    /**
     * Same pattern, and the last getter; it caches a MsgCountDaoImpl in _diseaseDao.
     */
    @Override
    public AppPenetrateMsgDao getAppPenetrateMsgDao() {
        if (_diseaseDao != null) {
            return _diseaseDao;
        } else {
            synchronized(this) {
                if(_diseaseDao == null) {
                    // The object built here is a MsgCountDaoImpl, and it is returned as an
                    // AppPenetrateMsgDao.
                    _diseaseDao = new MsgCountDaoImpl(this);
                }
                return _diseaseDao;
            }
        }
    }
}
