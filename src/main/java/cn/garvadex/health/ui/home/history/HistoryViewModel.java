/*
 * Pages through distinguish history records from the repository. pageTrigger holds the current
 * page number, and switchMap turns each new value into a fresh repository LiveData, so historyList
 * follows only the most recent request. refresh resets to page 1 and records whether the load is
 * forced, and nextPage increments the page. isFirstPage lets the fragment choose between replacing
 * and appending results.
 */
package cn.garvadex.health.ui.home.history;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import cn.garvadex.health.livedata.EmptyLiveData;
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.Distinguish;
import cn.garvadex.health.repository.model.User;
import cn.melsalin.resource.Resource;

import java.util.List;

public final class HistoryViewModel extends ViewModel {
    /**
     * Read inside switchMap when a page is requested; nextPage leaves it unchanged, so later pages
     * reuse the flag of the last refresh.
     */
    private boolean isRefreshing;
    private final HealthRepository2 repository;
    private final LiveData<User> user;
    private final MutableLiveData<Integer> pageTrigger;
    private final LiveData<Resource<List<Distinguish>>> historyList;

    public HistoryViewModel(HealthRepository2 repository) {
        this.repository = repository;
        user = repository.getUser();
        pageTrigger = new MutableLiveData<>();
        historyList = Transformations.switchMap(pageTrigger,
                new Function<Integer, LiveData<Resource<List<Distinguish>>>>() {
                    @Override
                    public LiveData<Resource<List<Distinguish>>> apply(Integer page) {
                        // A null or non-positive page yields an empty LiveData; for example
                        // nextPage before any refresh sets null and loads nothing.
                        if (page != null && page.intValue() >= 1) {
                            return HistoryViewModel.this.repository.getDistinguishResults(page.intValue(), isRefreshing);
                        }
                        return EmptyLiveData.Companion.create();
                    }
                });
    }

    // Bit 0 of mask set means isRefresh takes its default value, false
    public static void refresh$default(HistoryViewModel model, boolean isRefresh, int mask, Object marker) {
        model.refresh((mask & 1) != 0 ? false : isRefresh);
    }

    public LiveData<User> getUser() {
        return user;
    }

    public LiveData<Resource<Boolean>> deleteRecord(int distinguishId) {
        return repository.deleteHistory(distinguishId);
    }

    public void refresh(boolean isRefresh) {
        isRefreshing = isRefresh;
        // Setting 1 restarts paging from the first page even when the current value is already 1.
        pageTrigger.setValue(1);
    }

    public boolean isFirstPage() {
        Integer value = pageTrigger.getValue();
        // A null value, before the first refresh, counts as not the first page.
        return value != null && value.intValue() == 1;
    }

    public LiveData<Resource<List<Distinguish>>> getHistoryList() {
        return historyList;
    }

    public void nextPage() {
        Integer value = pageTrigger.getValue();
        // Example: page 2 becomes 3; a null page stays null, so paging cannot start without
        // refresh.
        pageTrigger.setValue(value != null ? Integer.valueOf(value.intValue() + 1) : null);
    }
}
