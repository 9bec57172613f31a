/*
 * Holds the crop selection, the loading flag and derived UI text for the classify screen, and
 * starts uploads. Selecting a crop or calling setLoading runs updateState, which recomputes
 * canClassify and the status text. cropName follows the selected crop through a map. uploadImage
 * checks the path and then the crop before calling the repository.
 */
package cn.garvadex.health.ui.classify;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.content.res.Resources;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.HealthRepository;
import cn.garvadex.health.repository.model.Crop;
import cn.garvadex.health.util.CommonUtilKt;
import cn.melsalin.resource.Resource;

import java.util.List;

public final class ClassifyViewModel extends ViewModel {

    /**
     * Set only through setLoading. It is not LiveData, so changes reach the UI only when
     * updateState runs.
     */
    private boolean loading;
    private final HealthRepository ossRepository;
    private final HealthRepository2 repository;
    private final Resources resources;
    private final MutableLiveData<Crop> _selectedCrop;
    private final MediatorLiveData<Boolean> _canClassify;
    private final LiveData<String> _cropName;
    private final MutableLiveData<String> _statusText;

    public ClassifyViewModel(HealthRepository ossRepository, HealthRepository2 repository, Resources resources) {
        this.ossRepository = ossRepository;
        this.repository = repository;
        this.resources = resources;
        _selectedCrop = new MutableLiveData<>();
        _canClassify = new MediatorLiveData<>();
        // A null crop maps to the unchoose string; otherwise format_choose is filled with the
        // crop's name.
        _cropName = Transformations.map(_selectedCrop, crop -> {
            if (crop == null) {
                return this.resources.getString(R.string.unchoose);
            }
            return this.resources.getString(R.string.format_choose, crop.getName());
        });
        _statusText = new MutableLiveData<>();
        // Gives the selected-crop source an initial null value, so the mapped name and canClassify
        // start from the no-crop state once observed.
        _selectedCrop.setValue(null);
        _statusText.setValue(resources.getString(R.string.start_classify));
        _canClassify.addSource(_selectedCrop, crop -> updateState());
    }

    private void updateState() {
        // Example: not loading with a crop selected gives true; loading, or no crop, gives false.
        _canClassify.setValue(!loading && _selectedCrop.getValue() != null);
        if (loading) {
            _statusText.setValue(resources.getString(R.string.loading_classify));
        } else {
            _statusText.setValue(resources.getString(R.string.start_classify));
        }
    }

    public final LiveData<Resource<Integer>> uploadImage(String path) {
        int errorId;
        // The path is checked first, so a missing path reports error_path even when no crop is
        // selected either.
        if (path == null) {
            errorId = R.string.error_path;
        } else {
            Crop crop = _selectedCrop.getValue();
            if (crop != null) {
                return ossRepository.classifyImage(path, crop.getCrop_id());
            }
            errorId = R.string.error_crop_id;
        }
        // Both failure cases show a toast and return null, so callers must handle a null result.
        CommonUtilKt.showToast(errorId);
        return null;
    }

    public final MediatorLiveData<Boolean> getCanClassify() {
        return _canClassify;
    }

    public final void setSelectedCrop(Crop crop) {
        _selectedCrop.setValue(crop);
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        updateState();
    }

    public final LiveData<String> getCropName() {
        return _cropName;
    }

    public final MutableLiveData<String> getStatusText() {
        return _statusText;
    }

    /**
     * Each call asks the repository again, always passing false.
     */
    public final LiveData<Resource<List<Crop>>> getCrops() {
        return repository.getCrops(false);
    }
}
