/*
 * Keeps the contribution form's choices and turns them into label text and a submit flag for the
 * screen. setCrop and setDisease store the chosen models and write their label pairs. addPictures
 * and removePicture edit one shared list held in pictures, and each emission of that list
 * recomputes submitEnabled through updateSubmitState; setLoading feeds the same flag. submit
 * checks the same three conditions in order, then hands a copy of the pictures and the crop and
 * disease ids to the upload repository.
 */
package cn.garvadex.health.ui.contribution;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.res.Resources;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.HealthRepository;
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.Crop;
import cn.garvadex.health.repository.model.Disease;
import cn.garvadex.health.util.CommonUtilKt;
import cn.melsalin.resource.Resource;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of the contribution form: the crop (required), the disease and up to 9
 * pictures (at least one). Submission is allowed when a crop and a picture are chosen and nothing
 * is loading.
 */
public final class ContributionViewModel extends ViewModel {

    /**
     * 投稿图片数量上限
     */
    private static final int MAX_PICTURES = 9;

    /**
     * Used only to look up a crop by id in loadCrop.
     */
    private final HealthRepository2 repository;

    /**
     * 提交投稿使用的仓库
     */
    private final HealthRepository ossRepository;

    /**
     * Source of the hint and label strings written into the type-text fields.
     */
    private final Resources resources;

    /**
     * 图片数据
     */
    private final MutableLiveData<ArrayList<String>> pictures = new MutableLiveData<>();

    /**
     * Null until a crop is chosen; a null crop blocks both the submit flag and submit.
     */
    private Crop crop;

    private Disease disease;

    /**
     * 提交按钮状态
     */
    private final MediatorLiveData<Boolean> submitEnabled = new MediatorLiveData<>();

    /**
     * Set through setLoading; while it is true the flag is false and submit shows error_loading.
     */
    private boolean loading;

    /**
     * 作物类型标签（未选择时为提示文字）与作物名称
     */
    private final MutableLiveData<String> cropTypeText = new MutableLiveData<>();

    private final MutableLiveData<String> cropName = new MutableLiveData<>();

    /**
     * 病害类型标签（未选择时为提示文字）与病害名称
     */
    private final MutableLiveData<String> diseaseTypeText = new MutableLiveData<>();

    private final MutableLiveData<String> diseaseName = new MutableLiveData<>();

    public ContributionViewModel(HealthRepository2 repository, HealthRepository ossRepository, Resources resources) {
        this.repository = repository;
        this.ossRepository = ossRepository;
        this.resources = resources;
        // addPictures and removePicture skip a null list, so the empty list is set first.
        pictures.setValue(new ArrayList<String>());
        submitEnabled.setValue(false);
        // Every pictures emission recomputes the flag, including one that repeats the same list
        // instance.
        submitEnabled.addSource(pictures, list -> updateSubmitState());
        // Here old and new crop are both null, so setCrop leaves the disease alone, hence the
        // separate setDisease(null) that fills in the disease hint.
        setCrop(null);
        setDisease(null);
    }

    public final Crop getCrop() {
        return crop;
    }

    public final Disease getDisease() {
        return disease;
    }

    /**
     * A new crop clears the disease chosen for the previous one.
     */
    public final void setCrop(Crop crop) {
        // Compared before the field is overwritten, with null-safe equals; choosing the same crop
        // again keeps the disease.
        if (!Intrinsics.areEqual(this.crop, crop)) {
            setDisease(null);
        }
        this.crop = crop;
        String name = crop != null ? crop.getName() : null;
        // A crop with a null or empty name gets the hint label, yet it is still stored and still
        // counts for submission.
        if (name == null || name.length() == 0) {
            cropTypeText.setValue(resources.getString(R.string.hint_crop_type));
            cropName.setValue(null);
        } else {
            cropTypeText.setValue(resources.getString(R.string.crop_type));
            cropName.setValue(name);
        }
        updateSubmitState();
    }

    public final void setDisease(Disease disease) {
        this.disease = disease;
        String name = disease != null ? disease.getDiss_name() : null;
        if (name == null || name.length() == 0) {
            diseaseTypeText.setValue(resources.getString(R.string.hint_disease_type));
            diseaseName.setValue(null);
        } else {
            diseaseTypeText.setValue(resources.getString(R.string.disease_type));
            diseaseName.setValue(name);
        }
    }

    public final void addPictures(List<String> paths) {
        ArrayList<String> pics = pictures.getValue();
        if (paths != null && pics != null) {
            for (String path : paths) {
                // Duplicates are skipped and nothing is added past the limit: with 8 pictures and
                // 3 new paths, only the first new one is kept.
                if (!pics.contains(path) && pics.size() < MAX_PICTURES) {
                    pics.add(path);
                }
            }
            // Sets the same list instance again so observers and the submit flag see the change.
            pictures.setValue(pics);
        }
    }

    public final void removePicture(String path) {
        ArrayList<String> pics = pictures.getValue();
        if (pics != null) {
            // A path not in the list changes nothing, but the list is still re-emitted.
            pics.remove(path);
            pictures.setValue(pics);
        }
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        updateSubmitState();
    }

    /**
     * Only fetches the crop; the caller must pass the loaded crop to setCrop.
     */
    public final LiveData<Crop> loadCrop(int cropId) {
        return repository.getCrop(cropId);
    }

    public final MutableLiveData<ArrayList<String>> getPictures() {
        return pictures;
    }

    public final MediatorLiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public final MutableLiveData<String> getCropTypeText() {
        return cropTypeText;
    }

    public final MutableLiveData<String> getCropName() {
        return cropName;
    }

    public final MutableLiveData<String> getDiseaseTypeText() {
        return diseaseTypeText;
    }

    public final MutableLiveData<String> getDiseaseName() {
        return diseaseName;
    }

    /**
     * Checks the form; on the first failing check it shows its message and returns null.
     */
    public final LiveData<Resource<Boolean>> submit() {
        int message;
        if (loading) {
            message = R.string.error_loading;
        } else if (crop == null) {
            message = R.string.error_crop_id;
        } else {
            ArrayList<String> pics = pictures.getValue();
            if (pics == null || pics.isEmpty()) {
                message = R.string.error_image;
            } else {
                // No disease is sent as id 0, since the disease is optional.
                int diseaseId = disease != null ? disease.getDiss_id() : 0;
                // A copy goes to the repository, so later edits to the form's list don't change
                // the upload.
                return ossRepository.publishContribution(new ArrayList<>(pics), crop.getCrop_id(), diseaseId);
            }
        }
        // Reached only from the three failure branches; for example, no crop while not loading
        // shows error_crop_id.
        CommonUtilKt.showToast(message);
        return null;
    }

    private void updateSubmitState() {
        ArrayList<String> pics = pictures.getValue();
        // The disease plays no part here, so setDisease never needs to refresh the flag.
        submitEnabled.setValue(!loading && crop != null && pics != null && !pics.isEmpty());
    }
}
