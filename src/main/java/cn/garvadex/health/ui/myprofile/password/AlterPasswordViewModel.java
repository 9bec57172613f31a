package cn.garvadex.health.ui.myprofile.password;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.res.Resources;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.util.RegexUtils;
import cn.garvadex.health.util.ResultLiveData;
import cn.melsalin.data.Result;

/**
 * Backs the change-password form: three bound inputs, one error LiveData per input, a canSubmit
 * flag and the submit call.
 */
public final class AlterPasswordViewModel extends ViewModel {

    private final HealthRepository2 repository;
    private final Resources resources;

    // Binding data:
    private final MutableLiveData<String> oldPassword;
    private final MutableLiveData<String> password;
    private final MutableLiveData<String> repeatPassword;

    // Binding config:
    private final MediatorLiveData<Boolean> canSubmit;
    /**
     * Error values are null until the field is first edited, "" for no error, otherwise a message
     * read from resources.
     */
    private final MediatorLiveData<String> oldPasswordError;
    private final MediatorLiveData<String> passwordError;
    private final MediatorLiveData<String> repeatPasswordError;

    // Constants:
    private final String emptyOldPasswordMessage;
    private final String emptyPasswordMessage;
    private final String passwordFormatMessage;
    private final String noSamePasswordMessage;

    public AlterPasswordViewModel(HealthRepository2 repository, Resources resources) {
        super();
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        this.repository = repository;
        this.resources = resources;
        this.oldPassword = new MutableLiveData<>();
        this.password = new MutableLiveData<>();
        this.repeatPassword = new MutableLiveData<>();
        // Recomputed from all three inputs whenever any of them changes; starts as false.
        this.canSubmit = new MediatorLiveData<>();
        this.oldPasswordError = new MediatorLiveData<>();
        this.passwordError = new MediatorLiveData<>();
        this.repeatPasswordError = new MediatorLiveData<>();
        // Messages are read once here, so they follow the configuration at construction time.
        this.emptyOldPasswordMessage = this.resources.getString(R.string.error_empty_old_password);
        this.emptyPasswordMessage = this.resources.getString(R.string.error_empty_password);
        this.passwordFormatMessage = this.resources.getString(R.string.error_password);
        this.noSamePasswordMessage = this.resources.getString(R.string.error_no_same_password);
        // Each source passes its own new value and reads the other two from their LiveData, so
        // canSubmit is always computed from the full current set.
        this.canSubmit.addSource((LiveData) this.oldPassword, (Observer) (new Observer() {
            public final void update(String s) {
                AlterPasswordViewModel.checkInputs(AlterPasswordViewModel.this, s, (String) AlterPasswordViewModel.this.getPassword().getValue(),
                        (String) AlterPasswordViewModel.this.getRepeatPassword().getValue());
            }

            public void onChanged(Object o) {
                this.update((String) o);
            }
        }));
        this.canSubmit.addSource((LiveData) this.password, (Observer) (new Observer() {
            public final void update(String s) {
                AlterPasswordViewModel.checkInputs(AlterPasswordViewModel.this, (String) AlterPasswordViewModel.this.getOldPassword().getValue(), s,
                        (String) AlterPasswordViewModel.this.getRepeatPassword().getValue());
            }

            public void onChanged(Object o) {
                this.update((String) o);
            }
        }));
        this.canSubmit.addSource((LiveData) this.repeatPassword, (Observer) (new Observer() {
            public final void update(String s) {
                AlterPasswordViewModel.checkInputs(AlterPasswordViewModel.this, (String) AlterPasswordViewModel.this.getOldPassword().getValue(),
                        (String) AlterPasswordViewModel.this.getPassword().getValue(), s);
            }

            public void onChanged(Object o) {
                this.update((String) o);
            }
        }));
        this.oldPasswordError.addSource((LiveData) this.oldPassword, (Observer) (new Observer() {
            public final void update(String s) {
                // A null value means no input yet and leaves the error untouched.
                if (s != null) {
                    if (((CharSequence) s).length() == 0) {
                        // setValue notifies observers even for an equal value, so each write is
                        // guarded by a comparison to skip redundant UI updates.
                        if (!Intrinsics.areEqual((String) AlterPasswordViewModel.this.getOldPasswordError().getValue(),
                                AlterPasswordViewModel.getEmptyPasswordMessage(AlterPasswordViewModel.this))) {
                            AlterPasswordViewModel.this.getOldPasswordError()
                                    .setValue(AlterPasswordViewModel.getEmptyPasswordMessage(AlterPasswordViewModel.this));
                        }

                        return;
                    }

                    // Accepts 6 to 16 non-whitespace characters that are not all letters, not all
                    // digits and not all symbols or underscores. Example: "abc123" passes;
                    // "abcdef", "123456", "!!!!!!" and "abc 12" fail.
                    if (!RegexUtils.matches("^(?![A-Za-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{6,16}$", s)) {
                        if (!Intrinsics.areEqual((String) AlterPasswordViewModel.this.getOldPasswordError().getValue(),
                                AlterPasswordViewModel.getPasswordFormatMessage(AlterPasswordViewModel.this))) {
                            AlterPasswordViewModel.this.getOldPasswordError()
                                    .setValue(AlterPasswordViewModel.getPasswordFormatMessage(AlterPasswordViewModel.this));
                        }

                        return;
                    }

                    if (!Intrinsics.areEqual((String) AlterPasswordViewModel.this.getOldPasswordError().getValue(), "")) {
                        AlterPasswordViewModel.this.getOldPasswordError().setValue("");
                    }
                }

            }

            public void onChanged(Object o) {
                this.update((String) o);
            }
        }));


        this.passwordError.addSource((LiveData) this.password, (Observer) (new Observer() {
            public final void update(String s) {
                if (s != null) {
                    if (((CharSequence) s).length() == 0) {
                        if (!Intrinsics.areEqual((String) AlterPasswordViewModel.this.getPasswordError().getValue(),
                                AlterPasswordViewModel.getEmptyPasswordMessage(AlterPasswordViewModel.this))) {
                            AlterPasswordViewModel.this.getPasswordError()
                                    .setValue(AlterPasswordViewModel.getEmptyPasswordMessage(AlterPasswordViewModel.this));
                        }

                        // While the new password itself is empty or invalid, any mismatch message
                        // under the repeat field is cleared so only one error shows.
                        // repeatPasswordError is recomputed only when repeatPassword changes;
                        // edits here can only clear it.
                        CharSequence repeatError = (CharSequence) AlterPasswordViewModel.this.getRepeatPasswordError().getValue();
                        if (!(repeatError == null || repeatError.length() == 0)) {
                            AlterPasswordViewModel.this.getRepeatPasswordError().setValue("");
                        }

                        return;
                    }

                    if (!RegexUtils.matches("^(?![A-Za-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{6,16}$", s)) {
                        if (!Intrinsics.areEqual((String) AlterPasswordViewModel.this.getPasswordError().getValue(),
                                AlterPasswordViewModel.getPasswordFormatMessage(AlterPasswordViewModel.this))) {
                            AlterPasswordViewModel.this.getPasswordError()
                                    .setValue(AlterPasswordViewModel.getPasswordFormatMessage(AlterPasswordViewModel.this));
                        }

                        CharSequence repeatError = (CharSequence) AlterPasswordViewModel.this.getRepeatPasswordError().getValue();
                        if (!(repeatError == null || repeatError.length() == 0)) {
                            AlterPasswordViewModel.this.getRepeatPasswordError().setValue("");
                        }

                        return;
                    }

                    if (!Intrinsics.areEqual((String) AlterPasswordViewModel.this.getPasswordError().getValue(), "")) {
                        AlterPasswordViewModel.this.getPasswordError().setValue("");
                    }

                }
            }

            public void onChanged(Object o) {
                this.update((String) o);
            }

        }));
        this.repeatPasswordError.addSource((LiveData) this.repeatPassword, (Observer) (new Observer() {
            public final void update(String s) {
                // Intrinsics.areEqual is null-safe, so two nulls count as equal and fall through
                // to clearing the error.
                if (!Intrinsics.areEqual(s, (String) AlterPasswordViewModel.this.getPassword().getValue())) {
                    // Both fields empty (one null, one "") count as matching
                    boolean bothEmpty = false;
                    if (s == null || s.length() == 0) {
                        CharSequence passwordValue = (CharSequence) AlterPasswordViewModel.this.getPassword().getValue();
                        bothEmpty = passwordValue == null || passwordValue.length() == 0;
                    }

                    if (!bothEmpty) {
                        if (!Intrinsics.areEqual((String) AlterPasswordViewModel.this.getRepeatPasswordError().getValue(),
                                AlterPasswordViewModel.getNoSamePasswordMessage(AlterPasswordViewModel.this))) {
                            AlterPasswordViewModel.this.getRepeatPasswordError()
                                    .setValue(AlterPasswordViewModel.getNoSamePasswordMessage(AlterPasswordViewModel.this));
                        }

                        return;
                    }
                }

                if (!Intrinsics.areEqual((String) AlterPasswordViewModel.this.getRepeatPasswordError().getValue(), "")) {
                    AlterPasswordViewModel.this.getRepeatPasswordError().setValue("");
                }

            }

            public void onChanged(Object o) {
                this.update((String) o);
            }
        }));
        // Set after the sources are attached; the inputs start with no value, so no source has
        // emitted before this.
        this.canSubmit.setValue(false);
    }

    public final MutableLiveData<String> getOldPassword() {
        return this.oldPassword;
    }

    public final MutableLiveData<String> getPassword() {
        return this.password;
    }

    public final MutableLiveData<String> getRepeatPassword() {
        return this.repeatPassword;
    }

    public final MediatorLiveData<Boolean> getCanSubmit() {
        return this.canSubmit;
    }

    public final MediatorLiveData<String> getOldPasswordError() {
        return this.oldPasswordError;
    }

    public final MediatorLiveData<String> getPasswordError() {
        return this.passwordError;
    }

    public final MediatorLiveData<String> getRepeatPasswordError() {
        return this.repeatPasswordError;
    }

    public static final String getEmptyPasswordMessage(AlterPasswordViewModel model) {
        return model.emptyPasswordMessage;
    }

    public static final String getPasswordFormatMessage(AlterPasswordViewModel model) {
        return model.passwordFormatMessage;
    }

    public static final String getNoSamePasswordMessage(AlterPasswordViewModel model) {
        return model.noSamePasswordMessage;
    }

    /**
     * Static entry point used by the canSubmit observers in the constructor.
     */
    public static final void checkInputs(AlterPasswordViewModel model, String oldPassword, String newPassword, String confirmPassword) {
        model.updateSubmitEnabled(oldPassword, newPassword, confirmPassword);
    }

    /**
     * canSubmit is true only when the old password passes the format rule, the new one is 6 to 16
     * characters and passes it, and the repeat equals the new one. Example: "abc123", "xyz789",
     * "xyz789" gives true; a repeat of "xyz78" gives false. Any null old or new value gives false.
     */
    private final void updateSubmitEnabled(String oldPassword, String newPassword, String confirmPassword) {
        Boolean isEnabled = (Boolean) this.canSubmit.getValue();
        if (oldPassword != null && RegexUtils.matches("^(?![A-Za-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{6,16}$", oldPassword)) {
            if (newPassword != null) {
                int length = newPassword.length();
                if (6 <= length && 16 >= length) {
                    if (!RegexUtils.matches("^(?![A-Za-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{6,16}$", newPassword)) {
                        if (!Intrinsics.areEqual(isEnabled, Boolean.valueOf(false))) {
                            this.canSubmit.setValue(false);
                        }

                        return;
                    }

                    boolean same = Intrinsics.areEqual(confirmPassword, newPassword);
                    // Written only when the value changes, so observers are not re-notified with
                    // the same flag.
                    if (!Intrinsics.areEqual(isEnabled, Boolean.valueOf(same))) {
                        this.canSubmit.setValue(same);
                    }

                    return;
                }
            }

            if (!Intrinsics.areEqual(isEnabled, Boolean.valueOf(false))) {
                this.canSubmit.setValue(false);
            }

            return;
        }

        if (!Intrinsics.areEqual(isEnabled, Boolean.valueOf(false))) {
            this.canSubmit.setValue(false);
        }

    }

    /**
     * Each call returns a new LiveData. Checks run in order: empty old password, empty new
     * password, mismatch; the first failure comes back as an error result with data false and the
     * repository is not called. The format rule is not checked here.
     */
    public final LiveData<Result<Boolean>> getSubmitResult() {
        String oldValue = (String) this.oldPassword.getValue();
        String newValue = (String) this.password.getValue();
        String repeatValue = (String) this.repeatPassword.getValue();

        if (oldValue == null || oldValue.length() == 0) {
            return (LiveData) (new ResultLiveData<>(Result.Companion.error(emptyOldPasswordMessage, Boolean.valueOf(false))));
        }

        if (newValue == null || newValue.length() == 0) {
            return (LiveData) (new ResultLiveData<>(Result.Companion.error(emptyPasswordMessage, Boolean.valueOf(false))));
        }

        if (!Intrinsics.areEqual(newValue, repeatValue)) {
            return (LiveData) (new ResultLiveData<>(Result.Companion.error(noSamePasswordMessage, Boolean.valueOf(false))));
        }


        return this.repository.alterPassword(oldValue, newValue);
    }

    /**
     * The fragment calls this only after a successful change, before opening the login screen.
     */
    public final void clearSession() {
        this.repository.logout();
    }
}
