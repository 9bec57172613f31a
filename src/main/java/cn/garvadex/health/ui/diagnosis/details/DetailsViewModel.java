/*
 * Loads the details of one disease and exposes only their info list. setDiseaseId writes
 * selectedId, which switches details to the repository's cached details for that id. infoList
 * observes details and re-wraps each non-null result. Status and message pass through unchanged,
 * while the payload is narrowed to the info list.
 */
package cn.garvadex.health.ui.diagnosis.details;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import cn.garvadex.health.livedata.EmptyLiveData;
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.DiseaseDetails;
import cn.garvadex.health.repository.model.DiseaseDetailsInfo;
import cn.melsalin.resource.Resource;

import java.util.List;

public final class DetailsViewModel extends ViewModel {

    private final HealthRepository2 repository;

    private final MutableLiveData<Integer> selectedId;
    private final LiveData<Resource<DiseaseDetails>> details;
    private final MediatorLiveData<Resource<List<DiseaseDetailsInfo>>> infoList;

    public DetailsViewModel(HealthRepository2 repository) {

        this.repository = repository;
        this.selectedId = new MutableLiveData<>();
        LiveData<Resource<DiseaseDetails>> switchMap = Transformations.switchMap(this.selectedId, new Function<Integer, LiveData<Resource<DiseaseDetails>>>() {
            @Override
            public LiveData<Resource<DiseaseDetails>> apply(Integer input) {
                // A null id yields an empty source, so no repository call is made.
                if (input == null) {
                    return EmptyLiveData.Companion.create();
                }

                return repository.getDiseaseDetailsCached(input.intValue());
            }
        });
        this.details = switchMap;
        this.infoList = new MediatorLiveData<>();

        infoList.addSource(details, new Observer<Resource<DiseaseDetails>>() {
            @Override
            public void onChanged(final Resource<DiseaseDetails> details) {
                // Null resources are ignored, and the previous list stays in place.
                if (details != null) {

                    // For example, an error Resource with null data becomes a Resource with the
                    // same status and message and null data. A success holding details becomes one
                    // holding just their info list.
                    getInfoList().setValue(new Resource<>(details.getStatus(), details.getData() != null ? details.getData().getInfo() : null, details.getMessage()));
                }
            }
        });

    }

    public final MediatorLiveData<Resource<List<DiseaseDetailsInfo>>> getInfoList() {
        return infoList;
    }

    public final void setDiseaseId(int diseaseId) {
        selectedId.setValue(diseaseId);
    }
}
