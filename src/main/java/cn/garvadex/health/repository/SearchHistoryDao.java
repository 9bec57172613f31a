/*
 * Declares reading a user's search history as LiveData, inserting an entry, and deleting entries
 * by uid, optionally narrowed by type.
 */
package cn.garvadex.health.repository;

import android.arch.lifecycle.LiveData;

import cn.garvadex.health.repository.model.SearchHistory;

import java.util.List;

public interface SearchHistoryDao {
    LiveData<List<SearchHistory>> findByUid(int uid);

    void insert(SearchHistory searchHistory);

    void deleteByTypeAndUid(String type, int uid);

    void deleteByUid(int uid);
}
