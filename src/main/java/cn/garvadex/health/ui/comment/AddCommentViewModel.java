/*
 * Holds the state of the comment form and builds the publish request. The text, its length label,
 * the picture list, the disease labels and canSubmit are LiveData read by the layout and the
 * fragment; cropId, articleId and the chosen Disease are plain fields set by the fragment.
 * canSubmit is recomputed from the text and the loading flag whenever the text changes or
 * setLoading is called. submit checks the same 1 to 300 character rule and either returns the
 * repository's publish LiveData or shows a toast and returns null.
 */
package cn.garvadex.health.ui.comment;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.content.res.Resources;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.HealthRepository;
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.Disease;
import cn.garvadex.health.util.CommonUtilKt;
import cn.melsalin.resource.Resource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AddCommentViewModel extends ViewModel {
    private final HealthRepository2 repository;
    private final HealthRepository ossRepository;
    /**
     * Used here only to look up the disease label strings in setDisease.
     */
    private final Resources resources;
    /**
     * Set by the fragment from the request status; while true, canSubmit stays false and submit
     * refuses with a toast.
     */
    private boolean loading;
    private final MutableLiveData<String> content;
    /**
     * Derived label such as 12/300, recomputed through ContentLengthFormatter on each content
     * change.
     */
    private final LiveData<String> contentLength;
    @NotNull
    private MutableLiveData<ArrayList<String>> pictures;
    @NotNull
    private final MediatorLiveData<Boolean> canSubmit;
    private final MutableLiveData<String> diseaseHint;
    private final MutableLiveData<String> diseaseName;
    private Disease disease;
    private int cropId;
    private int articleId;

    public AddCommentViewModel(@NotNull HealthRepository2 repository, @NotNull HealthRepository ossRepository, @NotNull Resources resources) {
        super();
        this.repository = repository;
        this.ossRepository = ossRepository;
        this.resources = resources;
        this.content = new MutableLiveData<>();
        LiveData<String> lengthText = Transformations.map(this.content, ContentLengthFormatter.instance);
        this.contentLength = lengthText;
        this.pictures = new MutableLiveData<>();
        this.canSubmit = new MediatorLiveData<>();
        this.diseaseHint = new MutableLiveData<>();
        this.diseaseName = new MutableLiveData<>();
        // Starting values: an empty list and empty text, so getValue does not begin at null, and
        // canSubmit starts false.
        this.pictures.setValue(new ArrayList<String>());
        this.content.setValue("");
        this.canSubmit.setValue(false);
        // MediatorLiveData listens to its sources only while it has active observers, so text
        // changes refresh canSubmit only while something observes it.
        this.canSubmit.addSource(this.content, new Observer<String>() {
            @Override
            public final void onChanged(@Nullable String text) {
                AddCommentViewModel.this.updateSubmitState();
            }
        });
        // Fills diseaseHint with the prompt text and clears diseaseName before any disease is
        // chosen.
        this.setDisease((Disease) null);
    }

    // submitting is allowed when not loading and the text has 1 to 300 characters
    private final void updateSubmitState() {
        if (!this.loading) {
            String text = this.content.getValue();
            boolean valid;
            // For example, 300 characters gives true, while 301 characters or an empty string
            // gives false.
            if (text != null && text.length() != 0 && text.length() <= 300) {
                valid = true;
            } else {
                valid = false;
            }

            if (valid) {
                this.canSubmit.setValue(true);
                return;
            }

            this.canSubmit.setValue(false);
        } else {
            this.canSubmit.setValue(false);
        }
    }

    public final int getCropId() {
        return this.cropId;
    }

    public final void setCropId(int cropId) {
        this.cropId = cropId;
    }

    public final void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    @NotNull
    public final MutableLiveData<String> getContent() {
        return this.content;
    }

    @NotNull
    public final LiveData<String> getContentLength() {
        return this.contentLength;
    }

    @NotNull
    public final MutableLiveData<ArrayList<String>> getPictures() {
        return this.pictures;
    }

    @NotNull
    public final MediatorLiveData<Boolean> getCanSubmit() {
        return this.canSubmit;
    }

    @NotNull
    public final MutableLiveData<String> getDiseaseHint() {
        return this.diseaseHint;
    }

    @NotNull
    public final MutableLiveData<String> getDiseaseName() {
        return this.diseaseName;
    }

    @Nullable
    public final Disease getDisease() {
        return this.disease;
    }

    /**
     * A null disease or an empty name shows the hint_disease_type prompt and no name. Otherwise
     * the disease_type label is shown and diseaseName receives the disease's name.
     */
    public final void setDisease(@Nullable Disease disease) {
        this.disease = disease;
        String dissName = disease != null ? disease.getDiss_name() : null;
        if (dissName == null || dissName.length() == 0) {
            this.diseaseHint.setValue(this.resources.getString(R.string.hint_disease_type));
            this.diseaseName.setValue((String) null);
        } else {
            this.diseaseHint.setValue(this.resources.getString(R.string.disease_type));
            this.diseaseName.setValue(dissName);
        }

    }

    /**
     * ArrayList.remove drops only the first equal entry; the list is set again even when nothing
     * matched.
     */
    public final void removePicture(@NotNull String url) {
        ArrayList<String> pictureList = this.pictures.getValue();
        if (pictureList != null) {
            pictureList.remove(url);
            this.pictures.setValue(pictureList);
        }

    }

    /**
     * Appends only paths not already present, checking against the growing list, so [a] plus [a,
     * b, b] gives [a, b]. A null argument or a null current list changes nothing.
     */
    public final void addPictures(@Nullable List<String> pics) {
        if (pics != null) {
            ArrayList<String> pictureList = this.pictures.getValue();
            if (pictureList != null) {
                Iterator<String> iterator = pics.iterator();

                while (iterator.hasNext()) {
                    String pic = iterator.next();
                    if (!pictureList.contains(pic)) {
                        pictureList.add(pic);
                    }
                }

                this.pictures.setValue(pictureList);
            }
        }

    }

    /**
     * Returns null in three cases, each with its own toast: already loading, empty or null text,
     * and text over 300 characters (for example, 350 characters shows error_comment_length).
     * Otherwise the disease id and name are passed, or null for both when no disease is chosen.
     */
    @Nullable
    public final LiveData<Resource<Boolean>> submit() {
        LiveData<Resource<Boolean>> result;
        if (this.loading) {
            CommonUtilKt.showToast(R.string.error_loading);
            result = null;
        } else {
            String text = this.content.getValue();
            if (text != null && text.length() != 0 && text.length() <= 300) {
                result = this.ossRepository.publishComment(text, this.pictures.getValue(), this.articleId,
                        this.disease != null ? Integer.valueOf(this.disease.getDiss_id()) : null,
                        this.disease != null ? this.disease.getDiss_name() : (String) null);
            } else {
                if (text != null && text.length() != 0) {
                    CommonUtilKt.showToast(R.string.error_comment_length);
                } else {
                    CommonUtilKt.showToast(R.string.empty_comment_tips);
                }

                result = null;
            }
        }

        return result;
    }

    /**
     * Recomputes canSubmit at once, because the loading flag is not a source of the mediator.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        this.updateSubmitState();
    }
}
