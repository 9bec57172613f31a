package cn.garvadex.health.ui.diagnosis.disease;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.DiseaseResult;

import java.util.List;

/**
 * The suspected diseases of one diagnosis record, read from the records the upload stored.
 */
public final class DiseaseViewModel extends ViewModel {

    private final HealthRepository2 repository;
    private final MutableLiveData<Integer> selectedId;
    private final LiveData<List<DiseaseResult>> results;

    public DiseaseViewModel(HealthRepository2 repository) {
        this.repository = repository;
        this.selectedId = new MutableLiveData<>();
        // Each new record id swaps in that record's results.
        this.results = Transformations.switchMap(selectedId, new Function<Integer, LiveData<List<DiseaseResult>>>() {
            @Override
            public LiveData<List<DiseaseResult>> apply(Integer input) {
                return DiseaseViewModel.this.repository.getDiseaseResults(input);
            }
        });
    }

    public final MutableLiveData<Integer> getSelectedId() {
        return selectedId;
    }

    public final LiveData<List<DiseaseResult>> getResults() {
        return results;
    }

    /**
     * The signed-in user's token (a guest's default one), which a confirmation carries.
     */
    public final String getToken() {
        return repository.getTokenText();
    }
}
