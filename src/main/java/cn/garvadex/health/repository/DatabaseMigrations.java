/*
 * Holds the schema steps that carry the on-device SQLite database from version 1 to version 8,
 * with one Migration per adjacent pair of versions. Each Migration is built once in a static field
 * and handed out through a getter. Once registered with the Room database builder, the steps are
 * chained by start version, so an upgrade from version 3 runs 3→4, 4→5, 5→6, 6→7 and 7→8 in that
 * order. Each step only issues SQL through execSQL. The resulting tables must match what the
 * entities expect at the target version, or Room's schema check after migrating fails.
 */
package cn.garvadex.health.repository;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

public final class DatabaseMigrations {

    /**
     * Each step is created once when the class loads, so every getter call returns the same
     * instance.
     */
    private static final Migration MIGRATION_1_2 = new Migration1To2();
    private static final Migration MIGRATION_2_3 = new Migration2To3();
    private static final Migration MIGRATION_3_4 = new Migration3To4();
    private static final Migration MIGRATION_4_5 = new Migration4To5();
    private static final Migration MIGRATION_5_6 = new Migration5To6();
    private static final Migration MIGRATION_6_7 = new Migration6To7();
    private static final Migration MIGRATION_7_8 = new Migration7To8();


    /**
     * Adds the contribution table, tied to user by uid. The cascade clauses remove or re-key a
     * user's contributions when that user row is deleted or its id changes. DEFERRABLE INITIALLY
     * DEFERRED postpones the foreign key check until commit.
     */
    private static final class Migration1To2 extends Migration {
        Migration1To2() {
            super(1, 2);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `contribution` " +
                    "(`id` INTEGER NOT NULL, `crop_id` INTEGER NOT NULL, `crop_name` TEXT, `disease_id` INTEGER NOT NULL,"
                    + "`disease_name` TEXT, `state` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, "+
                    "`audit_time` INTEGER NOT NULL, `pics` TEXT, " +
                    "`uid` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`), " +
                    "FOREIGN KEY(`uid`) REFERENCES `user`(`id`) " +
                    "ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // An index on uid serves lookups by user and the cascading deletes and updates from
            // user.
            database.execSQL("CREATE  INDEX `index_contribution_uid` ON `contribution` (`uid`)");
        }
    }

    /**
     * Adds the article list table and a first article_content table. The width and height columns
     * are nullable, unlike the other integer columns.
     */
    private static final class Migration2To3 extends Migration {
        Migration2To3() {
            super(2, 3);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `article` " +
                    "(`id` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `title` TEXT, `replycount` INTEGER NOT NULL,"
                    + "`type` INTEGER NOT NULL,`state` INTEGER NOT NULL,`nickname` TEXT,"+
                    "`head_pic` TEXT, " +
                    "`pic` TEXT, " +"`width` INTEGER, `height` INTEGER,"
                    + " `ctime` INTEGER NOT NULL, " +
                    "`crop` TEXT," +
                    " `disease` TEXT, " +
                    "PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `article_content` " +
                    "(`id` INTEGER NOT NULL, `content` TEXT," +
                    " `pics` TEXT, "+
                    "PRIMARY KEY(`id`))");
        }
    }

    private static final class Migration3To4 extends Migration {
        Migration3To4() {
            super(3, 4);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // DROP has no IF EXISTS, so it depends on step 2→3 having created article_content. The
            // drop discards every stored content row before the wider table is created.
            database.execSQL("DROP TABLE `article_content`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `article_content` " +
                    "(`id` INTEGER NOT NULL," +
                    "`content` TEXT, " +
                    "`pics` TEXT, "+
                    "`uid` INTEGER NOT NULL, " +
                    "`title` TEXT, " +
                    " `ctime` INTEGER NOT NULL, " +
                    "`type` INTEGER NOT NULL,`state` INTEGER NOT NULL,`nickname` TEXT,"+
                    "`head_pic` TEXT, " +
                    "`crop` TEXT," +
                    " `crop_id` INTEGER, " +
                    "`disease` TEXT,"+"`disease_id` INTEGER, "+"PRIMARY KEY(`id`))");
        }
    }

    private static final class Migration4To5 extends Migration {
        Migration4To5() {
            super(4, 5);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // ADD COLUMN appends nullable TEXT columns, so existing article rows read NULL for
            // addr, north, east and custom.
            database.execSQL("ALTER TABLE `article` ADD COLUMN `addr` TEXT");
            database.execSQL("ALTER TABLE `article` ADD COLUMN `north` TEXT");
            database.execSQL("ALTER TABLE `article` ADD COLUMN `east` TEXT");
            database.execSQL("ALTER TABLE `article` ADD COLUMN `custom` TEXT");
        }
    }

    private static final class Migration5To6 extends Migration {


        Migration5To6() {
            super(5, 6);
        }

        @Override
        public void migrate(@NonNull  SupportSQLiteDatabase database) {
            // Existing user rows get NULL in latest. UserDaoImpl reads NULL as a null Boolean, and
            // its latest=1 queries skip such rows, so no user counts as current until a row is
            // written with latest set to 1.
            database.execSQL("ALTER TABLE `user` ADD COLUMN `latest` INTEGER");
            // The market id is AUTOINCREMENT, so SQLite assigns ids that are never reused after
            // deletes.
            database.execSQL("CREATE TABLE IF NOT EXISTS `market` "
                    + "(`pic` TEXT,"+" `url` TEXT, " +
                    "`title` TEXT, `put` INTEGER NOT NULL, `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT)");
        }
    }

    private static final class Migration6To7 extends Migration {

        Migration6To7() {
            super(6, 7);
        }

        @Override
        public void migrate(@NonNull  SupportSQLiteDatabase database) {
            // msg_count follows the same pattern as contribution. It has a cascading, deferred
            // foreign key from uid to user, and its id is assigned by SQLite.
            database.execSQL("CREATE TABLE IF NOT EXISTS `msg_count` "
                    + "(`type` TEXT,"+" `count` INTEGER NOT NULL," +
                    "`uid` INTEGER NOT NULL, `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, FOREIGN KEY(`uid`) REFERENCES `user`(`id`) " +
                    "ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Indexes uid for per-user lookups and for the cascades driven from user.
            database.execSQL("CREATE  INDEX `index_msg_count_uid` ON `msg_count` (`uid`)");
        }
    }
    private static final class Migration7To8 extends Migration {

        Migration7To8() {
            super(7, 8);
        }

        @Override
        public void migrate(@NonNull  SupportSQLiteDatabase database) {
            // A single-purpose table holding a version number and an autoincrement id.
            database.execSQL("CREATE TABLE IF NOT EXISTS `version` "
                    + "(`version` INTEGER NOT NULL,"+" `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT)");
        }
    }
    /**
     * The getters below return the shared instances built above. None of them creates a new
     * Migration.
     */
    public static final Migration getMigration1To2() {
        return MIGRATION_1_2;
    }

    public static final Migration getMigration2To3() {
        return MIGRATION_2_3;
    }

    public static final Migration getMigration3To4() {
        return MIGRATION_3_4;
    }

    public static final Migration getMigration4To5() {
        return MIGRATION_4_5;
    }

    public static final Migration getMigration5To6() {
        return MIGRATION_5_6;
    }

    public static final Migration getMigration6To7() {
        return MIGRATION_6_7;
    }

    public static final Migration getMigration7To8() {
        return MIGRATION_7_8;
    }
}
