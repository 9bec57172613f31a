/*
 * Turns a selected record id into several observable streams for the diagnosis screen. Writing an
 * id into selectedId makes distinguish switch to the repository's record for that id. cropName,
 * title and displayTitle are all derived from distinguish, so they all react to the same id
 * change. The load methods read the current id when they are called, use 0 when none has been set,
 * and return the repository's LiveData directly without storing it.
 */
package cn.garvadex.health.ui.diagnosis;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.content.res.Resources;

import cn.garvadex.health.R;
import cn.garvadex.health.livedata.EmptyLiveData;
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.ConfirmDisease;
import cn.garvadex.health.repository.model.Disease;
import cn.garvadex.health.repository.model.DiseaseDetails;
import cn.garvadex.health.repository.model.Distinguish;
import cn.melsalin.resource.Resource;

public final class DiagnosisViewModel extends ViewModel {
    private final HealthRepository2 repository;
    private final Resources resources;

    public DiagnosisViewModel(HealthRepository2 repository, Resources resources) {
        this.repository = repository;
        this.resources = resources;
        selectedId = new MutableLiveData<>();
        // Each new id drops the previous repository source and observes the one for the new id, so
        // only the latest selection feeds distinguish.
        LiveData<Distinguish> switchMap = Transformations.switchMap(selectedId, new Function<Integer, LiveData<Distinguish>>() {
            @Override
            public LiveData<Distinguish> apply(Integer input) {
                HealthRepository2 healthRepository2 = repository;
                return healthRepository2.getDistinguish(input.intValue());
            }
        });
        distinguish = switchMap;

        title = new MediatorLiveData<>();

        // A null record maps to an empty source instead of a repository call, so cropName gets
        // nothing until a record arrives.
        cropName = Transformations.switchMap(distinguish, new Function<Distinguish, LiveData<String>>() {
            @Override
            public LiveData<String> apply(final Distinguish distinguish) {
                if (distinguish == null) {
                    return EmptyLiveData.Companion.create();
                }

                return repository.getDiseaseList(distinguish.getCrop_id());
            }
        });

        displayTitle = new MediatorLiveData<>();

        // title mirrors the record's yourpics value and becomes null when the record is null.
        // displayTitle below instead keeps its last value when the record is null.
        title.addSource(distinguish, new Observer<Distinguish>() {
            @Override
            public void onChanged(Distinguish distinguish) {
                getTitle().setValue(distinguish != null ? distinguish.getYourpics() : null);
            }
        });
        displayTitle.addSource(distinguish, new Observer<Distinguish>() {
            @Override
            public void onChanged(Distinguish distinguish) {
                if (distinguish != null) {
                    MediatorLiveData<String> target = getDisplayTitle();
                    String text;
                    // States 11 and 12 show the record's own title, every other state the crop diagnosis title
                    switch (distinguish.getState()) {
                        // For example, a record with state 11 and title X shows X inside
                        // format_details_title, and state 12 shows X unchanged. State 0 shows the
                        // crop name inside format_dianosis_title.
                        case 11:
                            text = DiagnosisViewModel.this.resources
                                    .getString(R.string.format_details_title, distinguish.getTitle());
                            break;
                        case 12:
                            text = distinguish.getTitle();
                            break;
                        default:
                            text = DiagnosisViewModel.this.resources
                                    .getString(R.string.format_dianosis_title, distinguish.getCrop_name());
                            break;
                    }
                    target.setValue(text);
                }
            }
        });
    }

    /**
     * Combines the attribute and disease ids of the confirmed item with the current selection.
     * With no id selected the repository receives 0, so attr 5, diss 7 and no selection become (5,
     * 7, 0).
     */
    public final LiveData<Resource<DiseaseDetails>> loadConfirmedDetails(ConfirmDisease params) {
        return repository.getDiseaseDetailsByIds(
                params.getAttr_id(), params.getDiss_id(), selectedId.getValue() != null ? selectedId.getValue() : 0);
    }

    public final LiveData<Resource<DiseaseDetails>> loadDiseaseDetails(Disease params) {
        return repository.getDiseaseDetails(params.getDiss_id(),
                selectedId.getValue() != null ? selectedId.getValue() : 0);
    }

    /**
     * Set by the host. The getter returns this mutable source itself, so callers set the id
     * through it.
     */
    private final MutableLiveData<Integer> selectedId;

    public final MutableLiveData<Integer> getSelectedId() {
        return selectedId;
    }

    private final LiveData<Distinguish> distinguish;

    public final LiveData<Distinguish> getDistinguish() {
        return distinguish;
    }

    /**
     * Uses the same id fallback as loadDiseaseDetails, but goes through the repository's alternate
     * details call.
     */
    public final LiveData<Resource<DiseaseDetails>> loadDiseaseInfo(Disease params) {
        return repository.getDiseaseDetailsAlt(params.getDiss_id(),
                selectedId.getValue() != null ? selectedId.getValue() : 0);
    }

    private final MediatorLiveData<String> title;

    public final MediatorLiveData<String> getTitle() {
        return title;
    }

    private final LiveData<String> cropName;

    public final LiveData<String> getCropName() {
        return cropName;
    }

    private final MediatorLiveData<String> displayTitle;

    public final MediatorLiveData<String> getDisplayTitle() {
        return displayTitle;
    }
}
