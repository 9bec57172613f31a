/*
 * Drives a disease page from a single id: setDiseaseId feeds selectedId, which switchMap turns
 * into the repository's cached details. infoList observes those details and, for each Resource,
 * updates loading, name and pictures, then re-emits the info sections in a new Resource with the
 * same status and message. A MediatorLiveData watches its sources only while it has active
 * observers, so name, pics and loading change only while infoList is observed.
 */
package cn.garvadex.health.ui.details.disease;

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
import cn.melsalin.resource.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a disease id into its encyclopedia page: the name, the header pictures (full URLs) and a
 * Resource that holds the info sections.
 */
public final class DetailsDiseaseViewModel extends ViewModel {

    private final HealthRepository2 repository;

    /**
     * Each new value makes switchMap drop the previous details source and follow the new one.
     */
    private final MutableLiveData<Integer> selectedId;
    private final LiveData<Resource<DiseaseDetails>> details;
    private final MediatorLiveData<Resource<List<DiseaseDetailsInfo>>> infoList;
    private final MutableLiveData<String> name;
    private final MutableLiveData<List<String>> pics;
    /**
     * True only while the latest resource has status LOADING.
     */
    private final MutableLiveData<Boolean> loading;

    public DetailsDiseaseViewModel(HealthRepository2 repository) {
        this.repository = repository;
        this.selectedId = new MutableLiveData<>();
        this.name = new MutableLiveData<>();
        this.pics = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
        this.details = Transformations.switchMap(this.selectedId, new Function<Integer, LiveData<Resource<DiseaseDetails>>>() {
            @Override
            public LiveData<Resource<DiseaseDetails>> apply(Integer input) {
                // A null id maps to a source that never emits.
                if (input == null) {
                    return EmptyLiveData.Companion.create();
                }
                return DetailsDiseaseViewModel.this.repository.getDiseaseDetailsCached(input.intValue());
            }
        });
        this.infoList = new MediatorLiveData<>();
        infoList.addSource(details, new Observer<Resource<DiseaseDetails>>() {
            @Override
            public void onChanged(Resource<DiseaseDetails> resource) {
                if (resource == null) {
                    return;
                }
                DiseaseDetails data = resource.getData();
                // Set before the data check, so a resource without data still updates the flag.
                loading.setValue(resource.getStatus() == Status.LOADING);
                // Without data, name and pictures keep their previous values.
                if (data != null) {
                    name.setValue(data.getDiss_name());
                    // Pictures come as paths under picurl.
                    List<String> urls = new ArrayList<>();
                    if (data.getPics() != null) {
                        for (String pic : data.getPics()) {
                            // For example, picurl img/ and pic a.jpg give img/a.jpg; with no
                            // picurl the path is used as given.
                            urls.add(data.getPicurl() != null ? data.getPicurl() + pic : pic);
                        }
                    }
                    // Null pics yield an empty list.
                    pics.setValue(urls);
                }
                // Emitted for every non-null resource, with null sections when there are no
                // details.
                infoList.setValue(new Resource<>(resource.getStatus(), data != null ? data.getInfo() : null, resource.getMessage()));
            }
        });
    }

    public final MediatorLiveData<Resource<List<DiseaseDetailsInfo>>> getInfoList() {
        return infoList;
    }

    public final LiveData<String> getName() {
        return name;
    }

    public final LiveData<List<String>> getPics() {
        return pics;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final void setDiseaseId(int diseaseId) {
        selectedId.setValue(diseaseId);
    }
}
