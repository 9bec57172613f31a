/*
 * Validates a password form held as three text LiveData fields and turns the result into messages
 * and flags for the bound layout. Each input feeds MediatorLiveData observers that recompute that
 * field's error text and the shared canSubmit flag. bindFormState derives empty-field and
 * label-error booleans from these. The fragment calls setMode once its arguments are known; it
 * stores a reset phone and code and decides whether the old password is required. getSubmitResult
 * repeats the basic checks, then sends the request to forgotPassword, changePassword or
 * alterPassword on the repository, whose LiveData the fragment observes.
 */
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
import cn.garvadex.health.util.ConstantLiveData;
import cn.garvadex.health.util.RegexValidator;
import cn.melsalin.resource.Resource;

public final class PasswordViewModel extends ViewModel {

    private final HealthRepository2 repository;
    private final Resources resources;

    // Binding data:
    private final MutableLiveData<String> oldPassword;
    private final MutableLiveData<String> password;
    private final MutableLiveData<String> repeatPassword;

    // Binding config:
    private final MediatorLiveData<Boolean> canSubmit;
    /**
     * Each error holds "" when its field is fine and a message when it is not. It stays null until
     * its field first gets a value.
     */
    private final MediatorLiveData<String> oldPasswordError;
    private final MediatorLiveData<String> passwordError;
    private final MediatorLiveData<String> repeatPasswordError;

    // Constants:
    private final String emptyOldPasswordMessage;
    /**
     * Resolved once from resources in the constructor and reused by the observers and
     * getSubmitResult.
     */
    private final String emptyPasswordMessage;
    private final String passwordFormatMessage;
    private final String noSamePasswordMessage;

    public PasswordViewModel(HealthRepository2 repository, Resources resources) {
        super();
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        this.repository = repository;
        this.resources = resources;
        this.oldPassword = new MutableLiveData<>();
        this.password = new MutableLiveData<>();
        this.repeatPassword = new MutableLiveData<>();
        this.canSubmit = new MediatorLiveData<>();
        this.oldPasswordError = new MediatorLiveData<>();
        this.passwordError = new MediatorLiveData<>();
        this.repeatPasswordError = new MediatorLiveData<>();
        this.emptyOldPasswordMessage = this.resources.getString(R.string.error_empty_old_password);
        this.emptyPasswordMessage = this.resources.getString(R.string.error_empty_password);
        this.passwordFormatMessage = this.resources.getString(R.string.error_password);
        this.noSamePasswordMessage = this.resources.getString(R.string.error_no_same_password);
        // canSubmit has one source per input. Each observer passes its own new value plus the
        // other two fields' current values to checkInputs, so any edit re-evaluates the whole
        // form.
        this.canSubmit.addSource((LiveData) this.oldPassword, (Observer) (new Observer() {
            public final void update(String s) {
                PasswordViewModel.checkInputs(PasswordViewModel.this, s, (String) PasswordViewModel.this.getPassword().getValue(),
                        (String) PasswordViewModel.this.getRepeatPassword().getValue());
            }

            public void onChanged(Object o) {
                this.update((String) o);
            }
        }));
        this.canSubmit.addSource((LiveData) this.password, (Observer) (new Observer() {
            public final void update(String s) {
                PasswordViewModel.checkInputs(PasswordViewModel.this, (String) PasswordViewModel.this.getOldPassword().getValue(), s,
                        (String) PasswordViewModel.this.getRepeatPassword().getValue());
            }

            public void onChanged(Object o) {
                this.update((String) o);
            }
        }));
        this.canSubmit.addSource((LiveData) this.repeatPassword, (Observer) (new Observer() {
            public final void update(String s) {
                PasswordViewModel.checkInputs(PasswordViewModel.this, (String) PasswordViewModel.this.getOldPassword().getValue(),
                        (String) PasswordViewModel.this.getPassword().getValue(), s);
            }

            public void onChanged(Object o) {
                this.update((String) o);
            }
        }));
        // Null, the field's starting state, leaves the error untouched; a message appears only
        // after the field is edited or cleared to "".
        this.oldPasswordError.addSource((LiveData) this.oldPassword, (Observer) (new Observer() {
            public final void update(String s) {
                if (s != null) {
                    if (((CharSequence) s).length() == 0) {
                        // Each branch writes only when the value differs, so observers of the
                        // error are not notified again with the same text.
                        if (!Intrinsics.areEqual((String) PasswordViewModel.this.getOldPasswordError().getValue(),
                                PasswordViewModel.this.emptyOldPasswordMessage)) {
                            PasswordViewModel.this.getOldPasswordError()
                                    .setValue(PasswordViewModel.this.emptyOldPasswordMessage);
                        }

                        return;
                    }

                    // The pattern accepts 6 to 16 non-whitespace characters that are not all
                    // letters, not all digits and not all symbols or underscores. So "abc123"
                    // passes, while "abcdef", "123456" and "abc" fail.
                    if (!RegexValidator.matchesRegex("^(?![A-Za-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{6,16}$", s)) {
                        if (!Intrinsics.areEqual((String) PasswordViewModel.this.getOldPasswordError().getValue(),
                                PasswordViewModel.getPasswordFormatMessage(PasswordViewModel.this))) {
                            PasswordViewModel.this.getOldPasswordError()
                                    .setValue(PasswordViewModel.getPasswordFormatMessage(PasswordViewModel.this));
                        }

                        return;
                    }

                    // A valid value sets "" rather than null; the label flags read "" as no error.
                    if (!Intrinsics.areEqual((String) PasswordViewModel.this.getOldPasswordError().getValue(), "")) {
                        PasswordViewModel.this.getOldPasswordError().setValue("");
                    }
                }

            }

            public void onChanged(Object o) {
                this.update((String) o);
            }
        }));


        // Same empty and format checks as the old password, with the new password's own messages.
        this.passwordError.addSource((LiveData) this.password, (Observer) (new Observer() {
            public final void update(String s) {
                if (s != null) {
                    if (((CharSequence) s).length() == 0) {
                        if (!Intrinsics.areEqual((String) PasswordViewModel.this.getPasswordError().getValue(),
                                PasswordViewModel.getEmptyPasswordMessage(PasswordViewModel.this))) {
                            PasswordViewModel.this.getPasswordError()
                                    .setValue(PasswordViewModel.getEmptyPasswordMessage(PasswordViewModel.this));
                        }

                        // While the new password is empty or malformed, any mismatch error on the
                        // repeat field is blanked, leaving the new-password error as the only one
                        // on those two fields.
                        CharSequence repeatError = (CharSequence) PasswordViewModel.this.getRepeatPasswordError().getValue();
                        if (!(repeatError == null || repeatError.length() == 0)) {
                            PasswordViewModel.this.getRepeatPasswordError().setValue("");
                        }

                        return;
                    }

                    if (!RegexValidator.matchesRegex("^(?![A-Za-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{6,16}$", s)) {
                        if (!Intrinsics.areEqual((String) PasswordViewModel.this.getPasswordError().getValue(),
                                PasswordViewModel.getPasswordFormatMessage(PasswordViewModel.this))) {
                            PasswordViewModel.this.getPasswordError()
                                    .setValue(PasswordViewModel.getPasswordFormatMessage(PasswordViewModel.this));
                        }

                        CharSequence repeatError = (CharSequence) PasswordViewModel.this.getRepeatPasswordError().getValue();
                        if (!(repeatError == null || repeatError.length() == 0)) {
                            PasswordViewModel.this.getRepeatPasswordError().setValue("");
                        }

                        return;
                    }

                    if (!Intrinsics.areEqual((String) PasswordViewModel.this.getPasswordError().getValue(), "")) {
                        PasswordViewModel.this.getPasswordError().setValue("");
                    }

                }
            }

            public void onChanged(Object o) {
                this.update((String) o);
            }

        }));
        // Runs only when the repeat field changes, comparing it with the password's current value.
        this.repeatPasswordError.addSource((LiveData) this.repeatPassword, (Observer) (new Observer() {
            public final void update(String s) {
                if (!Intrinsics.areEqual(s, (String) PasswordViewModel.this.getPassword().getValue())) {
                    // Both fields empty (one null, one "") count as matching
                    boolean bothEmpty = false;
                    if (s == null || s.length() == 0) {
                        CharSequence passwordValue = (CharSequence) PasswordViewModel.this.getPassword().getValue();
                        bothEmpty = passwordValue == null || passwordValue.length() == 0;
                    }

                    // Example: password "abc123" with repeat "abc12" sets the mismatch message.
                    // Repeat "" with password null counts as both empty and clears the error.
                    if (!bothEmpty) {
                        if (!Intrinsics.areEqual((String) PasswordViewModel.this.getRepeatPasswordError().getValue(),
                                PasswordViewModel.getNoSamePasswordMessage(PasswordViewModel.this))) {
                            PasswordViewModel.this.getRepeatPasswordError()
                                    .setValue(PasswordViewModel.getNoSamePasswordMessage(PasswordViewModel.this));
                        }

                        return;
                    }
                }

                if (!Intrinsics.areEqual((String) PasswordViewModel.this.getRepeatPasswordError().getValue(), "")) {
                    PasswordViewModel.this.getRepeatPasswordError().setValue("");
                }

            }

            public void onChanged(Object o) {
                this.update((String) o);
            }
        }));
        // Starts disabled. The sources above emit nothing until their fields receive values, so
        // this stays canSubmit's value until the first edit.
        this.canSubmit.setValue(false);
        // Field initializers declared below the constructor run right after super(), so the
        // LiveData used by bindFormState already exist here.
        bindFormState();
    }

    // PasswordBinding's state besides the inputs and their errors (labels one, two and three are
    // the errors of the new, repeated and old password).
    private final MutableLiveData<String> titleText = new MutableLiveData<>();
    private final MutableLiveData<Boolean> titleError = new MutableLiveData<>();
    private final MutableLiveData<Boolean> errorVisible = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> oldPasswordEmpty = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> newPasswordEmpty = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> confirmPasswordEmpty = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> labelOneError = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> labelTwoError = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> labelThreeError = new MediatorLiveData<>();
    private String resetPhone;
    private String resetCode;

    /**
     * The old-password row starts shown (errorVisible true) until setMode runs. An empty flag is
     * true for null or "", and a label error flag is true for any non-empty error text; for
     * example, passwordError "" gives labelOneError false.
     */
    private void bindFormState() {
        titleError.setValue(false);
        errorVisible.setValue(true);
        oldPasswordEmpty.addSource(oldPassword, s -> oldPasswordEmpty.setValue(s == null || s.isEmpty()));
        newPasswordEmpty.addSource(password, s -> newPasswordEmpty.setValue(s == null || s.isEmpty()));
        confirmPasswordEmpty.addSource(repeatPassword, s -> confirmPasswordEmpty.setValue(s == null || s.isEmpty()));
        labelOneError.addSource(passwordError, s -> labelOneError.setValue(s != null && !s.isEmpty()));
        labelTwoError.addSource(repeatPasswordError, s -> labelTwoError.setValue(s != null && !s.isEmpty()));
        labelThreeError.addSource(oldPasswordError, s -> labelThreeError.setValue(s != null && !s.isEmpty()));
    }

    /**
     * hasPassword false: the account has none yet, so the old-password row hides and submit sets
     * one. A phone and SMS code (verified by PhoneFragment) reset the password instead.
     */
    public final void setMode(boolean hasPassword, String phone, String code) {
        // A non-null resetPhone switches getSubmitResult to the reset request, and resetCode is
        // sent with it.
        this.resetPhone = phone;
        this.resetCode = code;
        // The old password is required only for an account that has one and is not being reset.
        // (true, null, null) gives true; (false, null, null) or any non-null phone gives false.
        this.errorVisible.setValue(hasPassword && phone == null);
        this.titleText.setValue(this.resources.getString(R.string.password_help));
    }

    /**
     * errorVisible doubles as the old-password requirement; a null value counts as not shown.
     */
    private boolean isOldPasswordShown() {
        return Boolean.TRUE.equals(this.errorVisible.getValue());
    }

    public final MutableLiveData<String> getTitleText() {
        return titleText;
    }

    public final MutableLiveData<Boolean> getTitleError() {
        return titleError;
    }

    public final MutableLiveData<Boolean> getErrorVisible() {
        return errorVisible;
    }

    public final MediatorLiveData<Boolean> getOldPasswordEmpty() {
        return oldPasswordEmpty;
    }

    public final MediatorLiveData<Boolean> getNewPasswordEmpty() {
        return newPasswordEmpty;
    }

    public final MediatorLiveData<Boolean> getConfirmPasswordEmpty() {
        return confirmPasswordEmpty;
    }

    public final MediatorLiveData<Boolean> getLabelOneError() {
        return labelOneError;
    }

    public final MediatorLiveData<Boolean> getLabelTwoError() {
        return labelTwoError;
    }

    public final MediatorLiveData<Boolean> getLabelThreeError() {
        return labelThreeError;
    }

    /**
     * Clearing writes "" rather than null, so the field's error observer treats it as emptied and
     * shows the empty-field message.
     */
    public final void clearOldPassword() {
        oldPassword.setValue("");
    }

    public final void clearNewPassword() {
        password.setValue("");
    }

    public final void clearConfirmPassword() {
        repeatPassword.setValue("");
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

    /**
     * These static accessors let the anonymous observers in the constructor read the message
     * fields.
     */
    public static final String getEmptyPasswordMessage(PasswordViewModel model) {
        return model.emptyPasswordMessage;
    }

    public static final String getPasswordFormatMessage(PasswordViewModel model) {
        return model.passwordFormatMessage;
    }

    public static final String getNoSamePasswordMessage(PasswordViewModel model) {
        return model.noSamePasswordMessage;
    }

    /**
     * Forwards to updateSubmitEnabled for the constructor's observers.
     */
    public static final void checkInputs(PasswordViewModel model, String oldPassword, String newPassword, String confirmPassword) {
        model.updateSubmitEnabled(oldPassword, newPassword, confirmPassword);
    }

    /**
     * Submit is enabled only when three things hold. The old password passes the pattern, or its
     * row is hidden. The new password is 6 to 16 characters and passes the pattern. The repeat
     * equals it exactly. Example with the row hidden: new "abc123" with repeat "abc123" gives
     * true; repeat "abc124", or new "123456", gives false. Each path compares with the current
     * value first, so an unchanged result does not notify observers.
     */
    private final void updateSubmitEnabled(String oldPassword, String newPassword, String confirmPassword) {
        Boolean isEnabled = (Boolean) this.canSubmit.getValue();
        if (!isOldPasswordShown() || oldPassword != null && RegexValidator.matchesRegex("^(?![A-Za-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{6,16}$", oldPassword)) {
            if (newPassword != null) {
                int length = newPassword.length();
                // These bounds repeat the pattern's 6 to 16 limit. A null or out-of-range value
                // falls through and disables submit.
                if (6 <= length && 16 >= length) {
                    if (!RegexValidator.matchesRegex("^(?![A-Za-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{6,16}$", newPassword)) {
                        if (!Intrinsics.areEqual(isEnabled, Boolean.valueOf(false))) {
                            this.canSubmit.setValue(false);
                        }

                        return;
                    }

                    boolean same = Intrinsics.areEqual(confirmPassword, newPassword);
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
     * Checks run in order and stop at the first failure. Each failure returns a ConstantLiveData
     * error holding the message and false. The order is: empty old password (only when required),
     * empty new password, then a repeat that does not equal it. Format is not rechecked here.
     * Example: with the old row shown and old null, the empty-old-password error is returned even
     * if both new fields match.
     */
    public final LiveData<Resource<Boolean>> getSubmitResult() {
        String oldValue = (String) this.oldPassword.getValue();
        String newValue = (String) this.password.getValue();
        String repeatValue = (String) this.repeatPassword.getValue();

        if (isOldPasswordShown() && (oldValue == null || oldValue.length() == 0)) {
            return (LiveData) (new ConstantLiveData<>(Resource.Companion.error(emptyOldPasswordMessage, Boolean.valueOf(false))));
        }

        if (newValue == null || newValue.length() == 0) {
            return (LiveData) (new ConstantLiveData<>(Resource.Companion.error(emptyPasswordMessage, Boolean.valueOf(false))));
        }

        if (!Intrinsics.areEqual(newValue, repeatValue)) {
            return (LiveData) (new ConstantLiveData<>(Resource.Companion.error(noSamePasswordMessage, Boolean.valueOf(false))));
        }


        // A stored phone always sends forgotPassword with the phone, code and new password,
        // whatever hasPassword was. Otherwise a hidden old-password row sets a first password
        // through changePassword, and a shown one calls alterPassword with the old value.
        if (resetPhone != null) {
            return this.repository.forgotPassword(resetPhone, resetCode, newValue);
        }
        if (!isOldPasswordShown()) {
            return this.repository.changePassword(newValue);
        }
        return this.repository.alterPassword(oldValue, newValue);
    }

    /**
     * Logs out through the repository. The fragment calls this after a successful submit and
     * before opening LoginActivity.
     */
    public final void clearSession() {
        this.repository.logout();
    }
}
