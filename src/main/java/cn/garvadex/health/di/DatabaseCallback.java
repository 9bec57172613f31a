/*
 * Room callback registered by AppModule.provideAppDatabase. onCreate fires only when the database
 * file is first built and onOpen fires on every open, and each writes a debug log line after the
 * base callback runs.
 */
package cn.garvadex.health.di;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomDatabase;

import cn.garvadex.health.util.CommonUtilKt;

/**
 * 数据库创建、打开时输出日志
 */
public final class DatabaseCallback extends RoomDatabase.Callback {
    /**
     * Package-private, so only code in this package, such as AppModule, can create it.
     */
    DatabaseCallback() {
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        super.onCreate(db);
        CommonUtilKt.logDebug("数据库被创建");
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        super.onOpen(db);
        CommonUtilKt.logDebug("数据库被打开");
    }
}
