/*
 * Loads a crop's diseases and pests and republishes them filtered by type and name. setCropId
 * drives a switchMap onto the repository. Each non-null resource it emits is cached in
 * lastResource and run through applyFilter. setSearchQuery and setSelectedIndex rerun applyFilter
 * on that cached copy without a new fetch.
 */
package cn.garvadex.health.ui.database.disease;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import cn.garvadex.health.livedata.EmptyLiveData;
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.Disease;
import cn.melsalin.resource.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one crop's diseases and pests, shown by type (0 = disease, 1 = pest) and filtered by a
 * name.
 */
public final class DatabaseDiseaseViewModel extends ViewModel {
    private final HealthRepository2 repository;
    private final MutableLiveData<Integer> cropId;
    private final MediatorLiveData<Resource<List<Disease>>> diseaseResults;
    /**
     * Unfiltered copy of the latest load, kept so the filter can change without refetching.
     */
    private Resource<List<Disease>> lastResource;
    /**
     * Null or empty means every name matches.
     */
    private String filterText;
    /**
     * Starts at 0, so type-0 rows are shown until a switch state arrives.
     */
    private int selectedIndex;

    public DatabaseDiseaseViewModel(HealthRepository2 repository) {
        this.repository = repository;
        this.cropId = new MutableLiveData<>();
        this.diseaseResults = new MediatorLiveData<>();
        LiveData<Resource<List<Disease>>> diseases = Transformations.switchMap(this.cropId, new Function<Integer, LiveData<Resource<List<Disease>>>>() {
            @Override
            public LiveData<Resource<List<Disease>>> apply(Integer id) {
                if (id == null) {
                    // A null id gives EmptyLiveData instead of a repository call.
                    return EmptyLiveData.Companion.create();
                }
                return DatabaseDiseaseViewModel.this.repository.getDiseases(id);
            }
        });
        this.diseaseResults.addSource(diseases, new Observer<Resource<List<Disease>>>() {
            @Override
            public void onChanged(Resource<List<Disease>> resource) {
                // Null resources are skipped, leaving the last list in place.
                if (resource != null) {
                    lastResource = resource;
                    applyFilter();
                }
            }
        });
    }

    /**
     * Emits the last loaded resource with only the diseases of the selected type whose name
     * contains the filter text.
     */
    private void applyFilter() {
        Resource<List<Disease>> resource = this.lastResource;
        if (resource == null) {
            // Before the first load, filter changes are only stored, and they take effect with the
            // first resource.
            return;
        }
        List<Disease> list = null;
        if (resource.getData() != null) {
            list = new ArrayList<>();
            for (Disease disease : resource.getData()) {
                String name = disease.getDiss_name();
                // contains is case-sensitive: the filter rot matches Root rot, but Rot does not
                // match root rot.
                boolean matches = filterText == null || filterText.length() == 0
                        || (name != null && name.contains(filterText));
                if (disease.getDiss_type() == selectedIndex && matches) {
                    list.add(disease);
                }
            }
        }
        // Status and message pass through unchanged, and data stays null when the load had none,
        // so loading and failed states also reach the fragment.
        diseaseResults.setValue(new Resource<>(resource.getStatus(), list, resource.getMessage()));
    }

    public final MediatorLiveData<Resource<List<Disease>>> getDiseaseResults() {
        return this.diseaseResults;
    }

    public final void setCropId(int id) {
        this.cropId.setValue(id);
    }

    public final void setSearchQuery(String query) {
        this.filterText = query;
        applyFilter();
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
        applyFilter();
    }
}
