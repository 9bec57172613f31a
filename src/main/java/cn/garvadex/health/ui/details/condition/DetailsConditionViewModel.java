/*
 * Holds the state for one diagnosis record, driven by a single distinguish-id LiveData. Setting
 * that id loads the Distinguish through the repository. switchMap chains derive disease details
 * and a crop name from it, and mediators copy its pictures, build a title by state and turn the
 * details into a list of info items. Because switchMap results and mediator sources only run while
 * observed, nothing loads until the fragment or its layout observes these values.
 * loadDiseaseDetails is separate: it returns a new repository request on each call, keyed by
 * disease and the current id.
 */
package cn.garvadex.health.ui.details.condition;

import kotlin.jvm.internal.Intrinsics;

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
import cn.garvadex.health.repository.model.Disease;
import cn.garvadex.health.repository.model.DiseaseDetails;
import cn.garvadex.health.repository.model.DiseaseDetailsInfo;
import cn.garvadex.health.repository.model.Distinguish;
import cn.melsalin.resource.Resource;

import java.util.List;

public final class DetailsConditionViewModel extends ViewModel {

    /**
     * Input of the chain; the fragment sets it in onActivityCreated, and loadDiseaseDetails reads
     * its current value.
     */
    private final MutableLiveData<Integer> distinguishIdTrigger;
    private final LiveData<Distinguish> distinguish;
    private final LiveData<Resource<DiseaseDetails>> diseaseDetails;
    private final MediatorLiveData<Resource<List<DiseaseDetailsInfo>>> diseaseDetailsInfos;
    private final MediatorLiveData<String> yourPics;
    private final MediatorLiveData<String> title;
    private final LiveData<String> cropName;
    private final HealthRepository2 repository;
    private final Resources resources;
    private final MutableLiveData<Boolean> loading;
    /**
     * Crop id of the current record, or 0 when the record is null. It only updates while yourPics
     * has an active observer, and it is read when the other-result dialog opens.
     */
    private int selectedId;

    /**
     * Example: a Disease with diss_id 7, before any id has been set, gives getDiseaseDetails(7,
     * 0). Nothing is cached here, so each call returns whatever the repository gives for that
     * pair.
     */
    public final LiveData<Resource<DiseaseDetails>> loadDiseaseDetails(Disease params) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        HealthRepository2 repo = this.repository;
        int dissId = params.getDiss_id();
        Integer distinguishId = this.distinguishIdTrigger.getValue();
        if (distinguishId == null) {
            distinguishId = 0;
        }

        return repo.getDiseaseDetails(dissId, distinguishId);
    }

    public final MutableLiveData<Integer> getDistinguishId() {
        return this.distinguishIdTrigger;
    }

    public final void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public final MediatorLiveData<String> getYourPics() {
        return this.yourPics;
    }

    public final int getSelectedId() {
        return this.selectedId;
    }

    public final MediatorLiveData<Resource<List<DiseaseDetailsInfo>>> getDiseaseDetailsInfos() {
        return this.diseaseDetailsInfos;
    }

    public final MediatorLiveData<String> getTitle() {
        return this.title;
    }

    public final LiveData<String> getCropName() {
        return this.cropName;
    }

    public DetailsConditionViewModel(HealthRepository2 repository, Resources resources) {
        super();
        this.repository = repository;
        this.resources = resources;
        this.distinguishIdTrigger = new MutableLiveData<>();
        this.yourPics = new MediatorLiveData<>();
        // switchMap drops the previous Distinguish source whenever a new id arrives; a null id
        // makes the not-null check throw.
        LiveData source = Transformations.switchMap((LiveData) this.distinguishIdTrigger, (Function) (new Function<Integer, LiveData<Distinguish>>() {
            @Override
            public final LiveData<Distinguish> apply(Integer it) {
                HealthRepository2 repo = DetailsConditionViewModel.access$getRepository$p(DetailsConditionViewModel.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                return repo.getDistinguish(it);
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(source, "Transformations.switchMa….getDistinguish(it)\n    }");
        this.distinguish = source;
        // A null Distinguish maps to an empty LiveData, so the details stay absent instead of
        // failing; otherwise the cached details for its disease_id are used.
        source = (LiveData) Transformations.switchMap(this.distinguish, (Function) (new Function<Distinguish, LiveData<Resource<DiseaseDetails>>>() {
            @Override
            public final LiveData<Resource<DiseaseDetails>> apply(Distinguish it) {
                if (it == null) {
                    return EmptyLiveData.Companion.empty();
                } else {
                    return DetailsConditionViewModel.access$getRepository$p(DetailsConditionViewModel.this).getDiseaseDetailsCached(it.getDisease_id());
                }
            }
        }));
        this.diseaseDetails = source;
        this.diseaseDetailsInfos = new MediatorLiveData<>();
        this.title = new MediatorLiveData<>();
        // Same null handling as the details chain, with the crop name taken from getDiseaseList
        // keyed by the record's crop_id.
        source = Transformations.switchMap(this.distinguish, (Function) (new Function<Distinguish, LiveData<String>>() {
            @Override
            public final LiveData<String> apply(Distinguish it) {
                if (it == null) {
                    return EmptyLiveData.Companion.empty();
                } else {
                    return DetailsConditionViewModel.access$getRepository$p(DetailsConditionViewModel.this).getDiseaseList(it.getCrop_id());
                }
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(source, "Transformations.switchMa….crop_id)\n        }\n    }");
        this.cropName = source;
        this.loading = new MutableLiveData<>();
        // Both values are updated together from the same Distinguish, so a null record gives null
        // pictures and a selectedId of 0.
        this.yourPics.addSource(this.distinguish, new Observer<Distinguish>() {
            @Override
            public final void onChanged(Distinguish it) {
                DetailsConditionViewModel.this.getYourPics().setValue(it != null ? it.getYourpics() : null);
                DetailsConditionViewModel.this.setSelectedId(it != null ? it.getCrop_id() : 0);
            }
        });
        // A null Distinguish leaves the last title unchanged.
        this.title.addSource(this.distinguish, new Observer<Distinguish>() {
            @Override
            public final void onChanged(Distinguish it) {
                if (it != null) {
                    MediatorLiveData<String> titleData = DetailsConditionViewModel.this.getTitle();
                    String text;
                    // States 11 and 12 use the record's own title, formatted for 11 and raw for
                    // 12. States 3 and 13, and any other state, format the crop name into the
                    // diagnosis title. For example, state 12 publishes getTitle() exactly as
                    // stored.
                    switch (it.getState()) {
                        case 3:
                            text = DetailsConditionViewModel.access$getResources$p(DetailsConditionViewModel.this).getString(R.string.format_dianosis_title, new Object[]{it.getCrop_name()});
                            break;
                        case 11:
                            text = DetailsConditionViewModel.access$getResources$p(DetailsConditionViewModel.this).getString(R.string.format_details_title, new Object[]{it.getTitle()});
                            break;
                        case 12:
                            text = it.getTitle();
                            break;
                        case 13:
                            text = DetailsConditionViewModel.access$getResources$p(DetailsConditionViewModel.this).getString(R.string.format_dianosis_title, new Object[]{it.getCrop_name()});
                            break;
                        default:
                            text = DetailsConditionViewModel.access$getResources$p(DetailsConditionViewModel.this).getString(R.string.format_dianosis_title, new Object[]{it.getCrop_name()});
                    }

                    titleData.setValue(text);
                }

            }
        });
        // Re-wraps each details Resource, keeping its status and message and replacing the data
        // with its info list, or with null when the details data is null. A null Resource
        // publishes nothing.
        this.diseaseDetailsInfos.addSource(this.diseaseDetails, new Observer<Resource<DiseaseDetails>>() {
            @Override
            public final void onChanged(Resource<DiseaseDetails> it) {
                if (it != null) {
                    MediatorLiveData infos = DetailsConditionViewModel.this.getDiseaseDetailsInfos();
                    DiseaseDetails details = it.getData();
                    infos.setValue(new Resource(it.getStatus(), details != null ? details.getInfo() : null, it.getMessage()));
                }

            }
        });
    }

    public static final HealthRepository2 access$getRepository$p(DetailsConditionViewModel model) {
        return model.repository;
    }

    public static final Resources access$getResources$p(DetailsConditionViewModel model) {
        return model.resources;
    }
}
