/*
 * Holds the login screen's state as LiveData and turns it into repository calls. The constructor
 * derives the display values (phone-empty flag, mode label, quick-login flag and countdown text)
 * from phone, loginType and countdown with Transformations.map, so they update whenever their
 * source is set. login() checks the pending token first, then the current mode and inputs. It
 * returns either a repository LiveData or a ConstantLiveData that carries an error Resource.
 * setToken() must run before login() for the token path to be taken; requestCode(),
 * startCountdown() and syncIds() are separate entry points.
 */
package cn.garvadex.health.ui.login;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.content.res.Resources;

import cn.garvadex.health.R;
import cn.garvadex.health.livedata.EmptyLiveData;
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.Config;
import cn.garvadex.health.repository.model.User;
import cn.garvadex.health.util.ConstantLiveData;
import cn.garvadex.health.util.CountDownLiveData;
import cn.garvadex.health.wxapi.WXShare;
import cn.melsalin.resource.Resource;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Locale;

public final class LoginViewModel extends ViewModel {

    private final LiveData<Config> config;

    private final MutableLiveData<String> phone, password, codeInput;

    private final LiveData<Boolean> phoneEmpty;

    private final String codeButtonText, countdownFormat;

    /**
     * This is kept only for the next login(); tokenPending, not whether the value is empty,
     * decides whether it is used.
     */
    private String token;
    private boolean tokenPending;

    // 0 = password login, any other value = verification code login
    private final MutableLiveData<Integer> loginType;

    private final LiveData<String> loginTypeText;

    private final LiveData<Boolean> quickLogin;

    private final CountDownLiveData countdown;

    private final LiveData<String> countdownText;

    private final LiveData<Boolean> countdownStopped;

    private final MutableLiveData<Boolean> passwordVisible;

    private final HealthRepository2 repository;

    private final Resources resources;

    private final IWXAPI wxApi;

    public LoginViewModel(HealthRepository2 repository,
                          Resources resources,
                          IWXAPI api) {
        this.repository = repository;
        this.resources = resources;
        this.wxApi = api;
        config = repository.getConfig();
        codeInput = new MutableLiveData<>();
        phone = new MutableLiveData<>();
        password = new MutableLiveData<>();
        // Phone is set to "" below, so this reports true until input arrives.
        phoneEmpty = Transformations.map(phone, PhoneEmptyMapper.INSTANCE);
        token = "";
        loginType = new MutableLiveData<>();
        // Type 0 maps to R.string.quick_login; any other value, null included, maps to
        // R.string.password_login.
        loginTypeText = Transformations.map(loginType, (Function<Integer, String>) input -> {
            if (input != null && input == 0) {
                return resources.getString(R.string.quick_login);
            } else {
                return resources.getString(R.string.password_login);
            }
        });
        quickLogin = Transformations.map(loginType, QuickLoginMapper.INSTANCE);
        codeButtonText = resources.getString(R.string.get_code);
        countdownFormat = resources.getString(R.string.format_get_code);
        countdown = new CountDownLiveData();
        // The choice comes from countdown.getStopped(), not from the tick value. While stopped,
        // the text is the fixed get_code label; otherwise the tick is put into the format_get_code
        // string using the device locale.
        countdownText = Transformations.map(countdown, (Function<Integer, String>) input -> {
            if (countdown.getStopped()) {
                return codeButtonText;
            } else {
                String format = countdownFormat;
                return String.format(Locale.getDefault(), format, input);
            }
        });
        countdownStopped = Transformations.map(countdown, (Function<Integer, Boolean>) input -> countdown.getStopped());
        passwordVisible = new MutableLiveData<>();

        // Starts in password mode with an empty phone and a hidden password; password and
        // codeInput stay null, which login() checks for.
        loginType.setValue(0);
        phone.setValue("");

        passwordVisible.setValue(false);

    }

    public MutableLiveData<String> getCodeInput() {
        return codeInput;
    }

    // A token set here is used once by the next login() call
    public void setToken(String value) {
        // The flag is set first, so login() takes the token branch even if the value is empty.
        tokenPending = true;
        token = value;
    }

    public MutableLiveData<String> getPhone() {
        return phone;
    }

    public MutableLiveData<String> getPassword() {
        return password;
    }

    public LiveData<Boolean> getPhoneEmpty() {
        return phoneEmpty;
    }

    public LiveData<String> getLoginTypeText() {
        return loginTypeText;
    }

    public LiveData<Boolean> getQuickLogin() {
        return quickLogin;
    }

    public LiveData<String> getCountdownText() {
        return countdownText;
    }

    public LiveData<Boolean> getCountdownStopped() {
        return countdownStopped;
    }

    public MutableLiveData<Boolean> getPasswordVisible() {
        return passwordVisible;
    }

    public LiveData<Resource<Boolean>> requestCode() {
        String phoneValue = phone.getValue();
        // Phone is "" from the constructor and from clearPhone(), so this check catches only a
        // null written through getPhone(); an empty string still goes to sendPhoneCode().
        if (phoneValue != null) {
            return repository.sendPhoneCode(phoneValue);
        } else {
            return new ConstantLiveData<>(
                    Resource.Companion.error(resources.getString(R.string.error_phone),
                            false));
        }
    }

    public LiveData<Resource<User>> login() {
        // The flag is cleared before the call, so a second login() without a new setToken() falls
        // back to the mode-based checks.
        if (tokenPending) {
            tokenPending = false;
            return repository.loginWithCode(token);
        }
        Integer loginTypeValue = loginType.getValue();
        if (loginTypeValue != null && loginTypeValue == 0) {
            String phoneValue = phone.getValue();
            String passwordValue = password.getValue();
            // Only length is checked: a 10-character phone gets error_phone, while an 11-character
            // phone with an empty password gets empty_password.
            if (phoneValue == null || phoneValue.length() < 11) {
                return new ConstantLiveData<>(Resource.Companion.error(resources.getString(R.string.error_phone), null));
            } else if (passwordValue == null
                    || passwordValue.length() == 0) {
                return new ConstantLiveData<>(Resource.Companion.error(resources.getString(R.string.empty_password), null));
            } else {
                return repository.login(phoneValue,
                        passwordValue);
            }
        } else {
            String phoneValue = phone.getValue();
            String codeValue = codeInput.getValue();
            // Code mode checks only for null, so empty strings reach register(); when both values
            // are null, the phone error wins.
            if (phoneValue != null
                    && codeValue != null) {
                return repository.register(phoneValue, codeValue);
            } else {
                String error;
                if (phoneValue == null) {
                    error = resources.getString(R.string.error_phone);
                } else {
                    error = resources.getString(R.string.error_code);
                }
                return new ConstantLiveData<>(Resource.Companion.error(error, null));
            }
        }
    }

    public void startCountdown() {
        // Tick values from countdown feed both countdownText and countdownStopped.
        countdown.start();
    }

    public void clearPhone() {
        phone.setValue("");
    }

    public void switchLoginType() {
        Integer value = loginType.getValue();
        // Toggles between 0 and 1; null or any other value becomes 0, which is password mode.
        loginType.setValue(value == null || value != 0 ? 0 : 1);
    }

    public void togglePasswordVisible() {
        // A null value counts as hidden, so the first toggle makes it true.
        passwordVisible.setValue(!Boolean.TRUE.equals(passwordVisible.getValue()));
    }

    public void wechatLogin() {
        WXShare.sendAuthRequest(wxApi, "Avery", null, 4, null);
    }

    public LiveData<Resource<Boolean>> syncIds() {
        // A null list gives EmptyLiveData. An empty list succeeds at once without calling
        // bindRecordsToUser(). Only a non-empty list is handled by the repository.
        return Transformations.switchMap(repository.getCropIds(), list -> {
            if (list == null) {
                return EmptyLiveData.Companion.create();
            } else if (list.isEmpty()) {
                Resource<Boolean> resource = Resource.Companion.success(true);
                return new ConstantLiveData<>(resource);
            }
            return repository.bindRecordsToUser(list);
        });
    }

}
