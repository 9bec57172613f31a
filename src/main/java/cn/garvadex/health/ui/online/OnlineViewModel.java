/*
 * Holds the state of the online post form and exposes it as LiveData for the screen: title and
 * content text, the picture list, the chosen crop and disease, and derived labels, character
 * counters and the submit button state. Title and content changes reach the counters and the
 * submit state through submitEnabled, a MediatorLiveData over both. setCrop, setLoading and each
 * text change recompute the submit state with the same rules that submit checks again before it
 * either shows a toast and returns null or returns the repository's publish result.
 */
package cn.garvadex.health.ui.online;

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

public final class OnlineViewModel extends ViewModel {

    /**
     * 话题标题限制长度
     */
    private static final int TITLE_MAX_LENGTH = 25;

    /**
     * 话题内容限制长度
     */
    private static final int CONTENT_MAX_LENGTH = 140;

    /**
     * 查询作物数据使用的仓库
     */
    private final HealthRepository2 repository;

    /**
     * 提交内容使用的仓库
     */
    private final HealthRepository ossRepository;

    /**
     * 提交来源类型
     */
    private int source;

    /**
     * 标题数据
     */
    private final MutableLiveData<String> title = new MutableLiveData<>();

    /**
     * 内容数据
     */
    private final MutableLiveData<String> content = new MutableLiveData<>();

    /**
     * 图片数据
     */
    private MutableLiveData<ArrayList<String>> pictures = new MutableLiveData<>();

    /**
     * 选择的作物类型
     */
    private Crop crop;

    /**
     * 选择的病灶类型
     */
    private Disease disease;

    /**
     * 提交按钮状态
     */
    private final MediatorLiveData<Boolean> submitEnabled = new MediatorLiveData<>();

    /**
     * loading 状态， 决定了 submitEnabled的状态
     */
    private boolean loading;

    /**
     * 作物类型标签，未选择时为提示文字
     */
    private final MutableLiveData<String> cropTypeLabel = new MutableLiveData<>();

    /**
     * 作物类型文本
     */
    private final MutableLiveData<String> cropTypeText = new MutableLiveData<>();

    /**
     * 病灶类型标签，未选择时为提示文字
     */
    private final MutableLiveData<String> diseaseTypeLabel = new MutableLiveData<>();

    /**
     * 病灶类型文本
     */
    private final MutableLiveData<String> diseaseTypeText = new MutableLiveData<>();

    /**
     * 标题已输入的字数
     */
    private final MutableLiveData<String> titleCounter = new MutableLiveData<>();

    /**
     * 标题字数是否超限制, 超限时为 true
     */
    private final MutableLiveData<Boolean> titleOverLimit = new MutableLiveData<>();

    /**
     * 内容已输入的字数
     */
    private final MutableLiveData<String> contentCounter = new MutableLiveData<>();

    /**
     * 内容字数是否超限制, 超限时为 true
     */
    private final MutableLiveData<Boolean> contentOverLimit = new MutableLiveData<>();

    /**
     * 字符串访问资源
     */
    private final Resources resources;

    public OnlineViewModel(final HealthRepository2 repository,
                           final HealthRepository ossRepository,
                           final Resources resources) {
        super();
        this.repository = repository;
        this.ossRepository = ossRepository;
        this.resources = resources;

        // The picture list starts empty rather than null so addPictures and removePicture can
        // change it in place.
        pictures.setValue(new ArrayList<>());
        submitEnabled.setValue(false);

        // 标题或内容变化时，更新提交状态及字数计数
        submitEnabled.addSource(title, s -> {
            // These callbacks run only while submitEnabled has an active observer, as a
            // MediatorLiveData follows its sources only then; until then the counters keep their
            // initial values.
            updateSubmitState();
            updateTitleCounter(s);
        });
        submitEnabled.addSource(content, s -> {
            updateSubmitState();
            updateContentCounter(s);
        });

        // Calling the setters with null fills the crop and disease labels with their hint strings,
        // which needs resources to be set above. It also runs updateSubmitState, which gives false
        // while title and content are null.
        setCrop(null);
        setDisease(null);

        // Both counters start as 0 over their limit, with the over-limit flags false.
        updateContentCounter(null);
        updateTitleCounter(null);
    }

    /**
     * 返回选择的作物数据
     *
     * @return 当前选择的作物
     */
    public final Crop getCrop() {
        return crop;
    }

    /**
     * 设置话题提交来源
     *
     * @param source 当前提交类型
     */
    public final void setSource(int source) {
        this.source = source;
    }

    /**
     * 对作物显示区域及数据 进行修改， 同时更新提交按钮状态。
     * 当作物发生改变时 同时清除病灶信息。
     *
     * @param crop 选择的作物信息
     */
    public final void setCrop(Crop crop) {
        // Crops are compared with equals; only a different crop, including a change to or from
        // null, clears the disease, so picking the same crop again keeps it.
        if (!Intrinsics.areEqual(this.crop, crop)) {
            setDisease(null);
        }
        this.crop = crop;
        String name = crop != null ? crop.getName() : null;
        // A crop with a null or empty name shows as unselected here but is still stored, so it
        // still satisfies the crop check for submitting.
        if (name == null || name.length() == 0) {
            cropTypeLabel.setValue(resources.getString(R.string.hint_crop_type));
            cropTypeText.setValue(null);
        } else {
            cropTypeLabel.setValue(resources.getString(R.string.crop_type));
            cropTypeText.setValue(name);
        }
        updateSubmitState();
    }

    /**
     * 对病灶显示区域及数据 进行修改
     *
     * @param disease 选择的病灶信息
     */
    public final void setDisease(Disease disease) {
        // The disease is optional for submitting, so the submit state is not recalculated here.
        this.disease = disease;
        String name = disease != null ? disease.getDiss_name() : null;
        if (name == null || name.length() == 0) {
            diseaseTypeLabel.setValue(resources.getString(R.string.hint_disease_type));
            diseaseTypeText.setValue(null);
        } else {
            diseaseTypeLabel.setValue(resources.getString(R.string.disease_type));
            diseaseTypeText.setValue(name);
        }
    }

    /**
     * 删除相应的图片标识
     *
     * @param url 图片 url
     */
    public final void removePicture(String url) {
        ArrayList<String> pics = pictures.getValue();
        if (pics != null) {
            // The list is changed in place and set again on the same instance so observers are
            // notified; only the first matching URL is removed.
            pics.remove(url);
            pictures.setValue(pics);
        }
    }

    /**
     * 更新图片信息
     *
     * @param name 待追加的图片列表
     */
    public final void addPictures(List<String> name) {
        if (name != null) {
            ArrayList<String> pics = pictures.getValue();
            if (pics != null) {
                for (String path : name) {
                    // Duplicates are skipped both against the current list and within the batch:
                    // with [a] present, adding [a, b, b] leaves [a, b].
                    if (!pics.contains(path)) {
                        pics.add(path);
                    }
                }
                pictures.setValue(pics);
            }
        }
    }

    /**
     * 更新 loading 状态， 并重新更新提交按钮状态
     *
     * @param loading loading 状态
     */
    public final void setLoading(boolean loading) {
        // While loading, the submit button is disabled and submit refuses with an error toast.
        this.loading = loading;
        updateSubmitState();
    }

    /**
     * 根据 id 获取作物信息
     *
     * @param cropId 作物 id
     */
    public final LiveData<Crop> loadCrop(int cropId) {
        // The repository's LiveData is returned as is and its result is not stored here; only
        // setCrop changes the selected crop.
        return repository.getCrop(cropId);
    }

    public final Disease getDisease() {
        return disease;
    }

    public final MutableLiveData<String> getTitle() {
        return title;
    }

    public final MutableLiveData<String> getContent() {
        return content;
    }

    public final MutableLiveData<ArrayList<String>> getPictures() {
        return pictures;
    }

    public final MediatorLiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public final MutableLiveData<String> getCropTypeLabel() {
        return cropTypeLabel;
    }

    public final MutableLiveData<String> getCropTypeText() {
        return cropTypeText;
    }

    public final MutableLiveData<String> getDiseaseTypeLabel() {
        return diseaseTypeLabel;
    }

    public final MutableLiveData<String> getDiseaseTypeText() {
        return diseaseTypeText;
    }

    public final MutableLiveData<String> getTitleCounter() {
        return titleCounter;
    }

    public final MutableLiveData<Boolean> getTitleOverLimit() {
        return titleOverLimit;
    }

    public final MutableLiveData<String> getContentCounter() {
        return contentCounter;
    }

    public final MutableLiveData<Boolean> getContentOverLimit() {
        return contentOverLimit;
    }

    /**
     * 根据状态数据进行数据验证，若验证失败，提示错误并返回 null
     * 若验证成功，则返回 liveData 数据
     */
    public final LiveData<Resource<Boolean>> submit() {
        int message;
        // Each failed check sets the message and breaks out of this block to the toast below;
        // checks run in this order, so the first failure wins. Example: not loading and title
        // "abc" fails the length rule (3 < 4), showing the title length error even if the content
        // is empty.
        label:
        {
            // loading state check
            if (loading) {
                message = R.string.error_loading;
                break label;
            }

            // title check
            String title = this.title.getValue();
            if (title == null || title.length() == 0) {
                message = R.string.error_empty_title;
                break label;
            } else if (title.length() < 4 || title.length() > TITLE_MAX_LENGTH) {
                message = R.string.error_title_length;
                break label;
            }

            // content check
            String content = this.content.getValue();
            if (content == null || content.length() == 0) {
                message = R.string.error_empty_content;
                break label;
            } else if (content.length() < 10
                    || content.length() > CONTENT_MAX_LENGTH) {
                message = R.string.error_content_length;
                break label;
            }

            // crop check
            final ArrayList<String> pictures = this.pictures.getValue();
            Crop crop = this.crop;
            // A missing crop reuses the crop hint string as the error text.
            if (crop == null) {
                message = R.string.hint_crop_type;
                break label;
            }

            // disease id, 0 when none selected
            int diseaseId = 0;
            if (disease != null) {
                diseaseId = disease.getDiss_id();
            }

            // Without pictures, use the api that takes no picture list.
            if (pictures == null || pictures.isEmpty()) {
                // The repository's LiveData is returned as is, carrying the source set through
                // setSource (0 if never set) and the crop id.
                return ossRepository.publishOnline(title
                        , content
                        , source
                        , crop.getCrop_id()
                        , diseaseId);
            }

            return ossRepository.publishTopic(title
                    , content
                    , pictures
                    , source
                    , crop.getCrop_id()
                    , diseaseId);
        }

        // Reached only after a failed check; callers must handle the null return.
        CommonUtilKt.showToast(message);
        return null;
    }

    private void updateContentCounter(String content) {
        // Example: 150 characters give "150 / 140" and set contentOverLimit to true; null or empty
        // gives "0 / 140" and false.
        contentCounter.setValue(
                (content == null || content.length() == 0
                        ? 0
                        : content.length()) + " / " + CONTENT_MAX_LENGTH);
        contentOverLimit.setValue(
                content == null ? false : content.length() > CONTENT_MAX_LENGTH);
    }

    private void updateTitleCounter(String title) {
        // Same rule as the content counter with the limit of 25, so 30 characters give "30 / 25"
        // and true.
        titleCounter.setValue(
                (title == null || title.length() == 0
                        ? 0
                        : title.length()) + " / " + TITLE_MAX_LENGTH);
        titleOverLimit.setValue(
                title == null ? false : title.length() > TITLE_MAX_LENGTH);
    }

    /**
     * 根据状态数据更新提交状态
     */
    private void updateSubmitState() {
        // Mirrors the checks in submit: not loading, title of 4 to 25 characters, content of 10 to
        // 140 and a crop chosen; the disease is not required.
        final boolean enable =
                !loading &&
                        title.getValue() != null &&
                        (title.getValue().length() != 0) &&
                        title.getValue().length() >= 4 &&
                        title.getValue().length() <= TITLE_MAX_LENGTH &&
                        content.getValue() != null &&
                        content.getValue().length() != 0 &&
                        content.getValue().length() >= 10 &&
                        content.getValue().length() <= CONTENT_MAX_LENGTH &&
                        crop != null;
        submitEnabled.setValue(enable);
    }
}
