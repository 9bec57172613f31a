/*
 * Holds the phone and code inputs and derives UI flags from them. Strings come from resources,
 * both at construction and whenever setState runs. currentBindPhoneTip follows the repository's
 * user LiveData. countdownTips and countdownStopped are both mapped from one CountDownLiveData,
 * which startCountdown resets. sendCode and bindPhone pass the current input values to the
 * repository and return its LiveData unchanged.
 */
package cn.garvadex.health.ui.myprofile.phone;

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
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.BindingResult;
import cn.garvadex.health.repository.model.User;
import cn.garvadex.health.util.CountDownLiveData;
import cn.garvadex.health.util.RegexValidator;
import cn.melsalin.resource.Resource;

/**
 * A phone number and its SMS code, for binding a phone (state 0), verifying one before a new
 * password (state 1) or replacing the bound one (state 2). The code button counts down 60 s after
 * a code is sent.
 */
public final class PhoneViewModel extends ViewModel {
    private final HealthRepository2 repository;
    private final Resources resources;
    private final MutableLiveData<String> phone = new MutableLiveData<>();
    private final MutableLiveData<String> code = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> phoneEmpty = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> getCodeEnabled = new MediatorLiveData<>();
    // True hides the line with the phone bound now (nothing to show when binding or verifying).
    private final MutableLiveData<Boolean> buttonEnabled = new MutableLiveData<>();
    private final MutableLiveData<String> buttonText = new MutableLiveData<>();
    private final LiveData<CharSequence> currentBindPhoneTip;
    private final CountDownLiveData countdown = new CountDownLiveData();
    private final LiveData<String> countdownTips;
    private final LiveData<Boolean> countdownStopped;

    public PhoneViewModel(HealthRepository2 repository, Resources resources) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        this.repository = repository;
        this.resources = resources;
        buttonEnabled.setValue(true);
        buttonText.setValue(resources.getString(R.string.bind_phone));
        // A null user or a null phone is formatted with an empty string in place of the number.
        currentBindPhoneTip = Transformations.map(repository.getUser(), (Function<User, CharSequence>) user ->
                resources.getString(R.string.format_current_phone, user != null && user.getPhone() != null ? user.getPhone() : ""));
        // The stopped state is read from the countdown itself at each emission, not from the
        // emitted value. While it runs, an emission of 42 shows format_get_code filled with 42.
        // Once stopped, it shows the plain get_code text.
        countdownTips = Transformations.map(countdown, (Function<Integer, String>) seconds ->
                countdown.getStopped() ? resources.getString(R.string.get_code) : resources.getString(R.string.format_get_code, seconds));
        countdownStopped = Transformations.map(countdown, (Function<Integer, Boolean>) seconds -> countdown.getStopped());
        // The observer ignores s and reads both fields, so either edit recomputes both flags from
        // the current pair. Example: a valid phone with code "" gives false; the same phone with
        // code "1234" gives true. Each update arrives only while the mediator owning the changed
        // source is observed.
        Observer<String> inputObserver = s -> {
            String number = phone.getValue();
            String sms = code.getValue();
            phoneEmpty.setValue(number == null || number.isEmpty());
            getCodeEnabled.setValue(number != null && RegexValidator.isPhoneNumber(number) && sms != null && !sms.isEmpty());
        };
        // Both flags start with values before any input, so the layout first shows an empty phone
        // and a disabled action.
        phoneEmpty.setValue(true);
        getCodeEnabled.setValue(false);
        phoneEmpty.addSource(phone, inputObserver);
        getCodeEnabled.addSource(code, inputObserver);
    }

    /**
     * 1 verifies the phone for a new password, 2 replaces the bound phone, anything else binds one.
     */
    public final void setState(int state) {
        // Example: setState(2) sets buttonEnabled to false, which shows the line with the bound
        // phone, and uses the replace_phone text. setState(1) sets it to true and uses next_step.
        buttonEnabled.setValue(state != 2);
        buttonText.setValue(resources.getString(state == 1 ? R.string.next_step : state == 2 ? R.string.replace_phone : R.string.bind_phone));
    }

    public final MutableLiveData<String> getPhone() {
        return phone;
    }

    public final MutableLiveData<String> getCode() {
        return code;
    }

    public final MediatorLiveData<Boolean> getPhoneEmpty() {
        return phoneEmpty;
    }

    public final MediatorLiveData<Boolean> getGetCodeEnabled() {
        return getCodeEnabled;
    }

    public final MutableLiveData<Boolean> getButtonEnabled() {
        return buttonEnabled;
    }

    public final MutableLiveData<String> getButtonText() {
        return buttonText;
    }

    public final LiveData<CharSequence> getCurrentBindPhoneTip() {
        return currentBindPhoneTip;
    }

    public final LiveData<String> getCountdownTips() {
        return countdownTips;
    }

    public final LiveData<Boolean> getCountdownStopped() {
        return countdownStopped;
    }

    public final boolean isPhoneValid() {
        // A null phone counts as invalid before isPhoneNumber is ever called.
        return phone.getValue() != null && RegexValidator.isPhoneNumber(phone.getValue());
    }

    public final LiveData<Resource<Boolean>> sendCode() {
        // The phone is sent unchecked; PhoneFragment calls isPhoneValid before this.
        return repository.sendPhoneCode(phone.getValue());
    }

    public final void startCountdown() {
        // countdownTips and countdownStopped follow the reset through their maps.
        countdown.reset();
    }

    /**
     * Null data means the phone is bound now; a BindingResult names the account that has it.
     */
    public final LiveData<Resource<BindingResult>> bindPhone() {
        // Neither value is checked here, so a null or empty code reaches the repository as is.
        return repository.bindPhone(phone.getValue(), code.getValue());
    }

    public final void clearPhone() {
        // Sets "" rather than null; the input observer then sets phoneEmpty to true and
        // getCodeEnabled to false.
        phone.setValue("");
    }
}
