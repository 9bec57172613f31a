/*
 * Declares storage access for per-uid AppPenetrateMsgCount rows: an observable read, bulk and
 * single inserts, and deletion by uid.
 */
package cn.garvadex.health.repository;

import android.arch.lifecycle.LiveData;

import cn.garvadex.health.repository.model.AppPenetrateMsgCount;

import java.util.List;

public interface AppPenetrateMsgDao {
  LiveData<List<AppPenetrateMsgCount>> loadMsgCounts(int uid);

  void insertMsgCounts(List<AppPenetrateMsgCount> counts);

  void insertMsgCount(int uid, String msgType);

  void deleteMsgCount(int uid);
}
