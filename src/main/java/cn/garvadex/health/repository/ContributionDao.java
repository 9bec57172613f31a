/*
 * Declares bulk storage of Contribution lists and LiveData reads filtered by type, by page or by a
 * max and min range.
 */
package cn.garvadex.health.repository;

import android.arch.lifecycle.LiveData;

import cn.garvadex.health.repository.model.Contribution;

import java.util.List;

public interface ContributionDao {
    void insertContributions(List<Contribution> list);

    LiveData<List<Contribution>> observeContributions(int type, int page);

    LiveData<List<Contribution>> observeContributionsByRange(int type, int max, int min);
}
