package cn.garvadex.health.ui.myprofile.signature;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.res.Resources;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.util.ConstantLiveData;
import cn.melsalin.resource.Resource;

/**
 * Derives the count, the hint line and the flags from the single signature value, as
 * NicknameViewModel does for the nickname. Thirty characters is the limit; an empty signature
 * may be saved.
 */
public final class SignatureViewModel extends ViewModel {
    private static final int MAX_LENGTH = 30;
    private final HealthRepository2 repository;
    private final String helpText;
    private final String lengthErrorMessage;
    private final MutableLiveData<String> signText = new MutableLiveData<>();
    private final MediatorLiveData<String> countText = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> overLimit = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> canSubmit = new MediatorLiveData<>();
    private final MediatorLiveData<String> hintText = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> hintWarning = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> emptyHint = new MediatorLiveData<>();

    public SignatureViewModel(HealthRepository2 repository, Resources resources) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        this.repository = repository;
        this.helpText = resources.getString(R.string.signature_help);
        this.lengthErrorMessage = resources.getString(R.string.error_signature_length);
        this.hintText.setValue(helpText);
        this.hintWarning.setValue(false);
        this.emptyHint.setValue(true);
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onChanged(String s) {
                int length = s != null ? s.length() : 0;
                boolean over = length > MAX_LENGTH;
                // For example "abc" shows "3/30"; null or empty shows "0/30".
                countText.setValue(length + "/" + MAX_LENGTH);
                overLimit.setValue(over);
                canSubmit.setValue(!over);
                emptyHint.setValue(length == 0);
                // The hint turns into the length error while the text is too long.
                hintText.setValue(over ? lengthErrorMessage : helpText);
                hintWarning.setValue(over);
            }
        };
        this.countText.addSource(signText, observer);
    }

    public final MutableLiveData<String> getSignText() {
        return signText;
    }

    public final MediatorLiveData<String> getCountText() {
        return countText;
    }

    public final MutableLiveData<Boolean> getOverLimit() {
        return overLimit;
    }

    public final MediatorLiveData<Boolean> getCanSubmit() {
        return canSubmit;
    }

    public final MediatorLiveData<String> getHintText() {
        return hintText;
    }

    public final MutableLiveData<Boolean> getHintWarning() {
        return hintWarning;
    }

    public final MediatorLiveData<Boolean> getEmptyHint() {
        return emptyHint;
    }

    /**
     * Shows a save error in the hint line, in the warning colour, and leaves the text as it is.
     */
    public final void setSignature(String message) {
        hintText.setValue(message);
        hintWarning.setValue(true);
    }

    /**
     * Null counts as empty. Over 30 characters returns the length error and calls nothing.
     */
    public final LiveData<Resource<Boolean>> saveSignature() {
        String sign = signText.getValue() != null ? signText.getValue() : "";
        return sign.length() <= MAX_LENGTH ? repository.changeSign(sign) : new ConstantLiveData(Resource.Companion.error(lengthErrorMessage, false));
    }

    public final void clearSign() {
        signText.setValue("");
    }
}
