/*
 * Derives the nickname editor's display state from one MutableLiveData and saves it through the
 * repository. Several MediatorLiveData values follow nickname: the help-or-error line, the
 * character counter, and the empty and valid-length flags. overLimit and nicknameChanged are
 * written from those observers. As with any MediatorLiveData, these sources update only while the
 * mediator is observed. saveNickname enforces its own stricter length rule before calling the
 * repository.
 */
package cn.garvadex.health.ui.myprofile.nickname;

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

public final class NicknameViewModel extends ViewModel {
    /**
     * Help and error strings are read from resources once at construction. The nicknameInput
     * observer compares against these same instances.
     */
    private final String helpText;
    private final MediatorLiveData<Boolean> hasText;
    private final MutableLiveData<String> nickname;
    private final MutableLiveData<Boolean> nicknameChanged;
    private final MediatorLiveData<String> nicknameCount;
    private final MediatorLiveData<String> nicknameInput;
    private final String lengthErrorMessage;
    private final MutableLiveData<Boolean> overLimit;
    private final HealthRepository2 repository;
    private final Resources resources;
    private final MediatorLiveData<Boolean> validLength;

    public NicknameViewModel(HealthRepository2 repository, Resources resources) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        this.repository = repository;
        this.resources = resources;
        this.nickname = new MutableLiveData();
        this.nicknameInput = new MediatorLiveData();
        this.nicknameChanged = new MutableLiveData();
        this.nicknameCount = new MediatorLiveData();
        this.overLimit = new MutableLiveData();
        this.hasText = new MediatorLiveData();
        this.validLength = new MediatorLiveData();
        this.lengthErrorMessage = this.resources.getString(R.string.error_nickname_length);
        this.helpText = this.resources.getString(R.string.nickname_help);
        // Switches the help line between the help text and the length error. For example, 5 chars
        // with the line not already showing the help text sets the help text and changed=false. 12
        // chars with the line not already showing the error sets the error and changed=true. When
        // the line already shows the matching text, nothing is written, and null is ignored.
        this.nicknameInput.addSource((LiveData) this.nickname, (Observer) new Observer<Object>() {
            @Override
            public void onChanged(Object t) {
                onNicknameUpdated((String) t);
            }

            private void onNicknameUpdated(String s) {
                if (s != null) {
                    String nickname = (String) NicknameViewModel.this.getNicknameInput().getValue();
                    MutableLiveData<Boolean> nicknameChangedLiveData;
                    Boolean flag;
                    if (s.length() <= 10 && !Intrinsics.areEqual((Object) nickname,
                            (Object) NicknameViewModel.access$getHelpText$p(NicknameViewModel.this))) {
                        NicknameViewModel.this.getNicknameInput().setValue(NicknameViewModel.access$getHelpText$p(NicknameViewModel.this));
                        nicknameChangedLiveData = NicknameViewModel.this.getNicknameChanged();
                        flag = Boolean.FALSE;
                    } else if (s.length() <= 10 || Intrinsics.areEqual((Object) nickname,
                            (Object) NicknameViewModel.access$getLengthErrorMessage$p(NicknameViewModel.this))) {
                        return;
                    } else {
                        NicknameViewModel.this.getNicknameInput().setValue(NicknameViewModel.access$getLengthErrorMessage$p(NicknameViewModel.this));
                        nicknameChangedLiveData = NicknameViewModel.this.getNicknameChanged();
                        flag = Boolean.TRUE;
                    }
                    nicknameChangedLiveData.setValue(flag);
                }
            }
        });
        this.nicknameCount.addSource((LiveData) this.nickname, (Observer) new Observer<Object>() {
            @Override
            public void onChanged(Object t) {
                updateNicknameCount((String) t);
            }

            private void updateNicknameCount(String s) {
                MediatorLiveData<String> countLiveData = NicknameViewModel.this.getNicknameCount();
                boolean empty;
                if (s != null) {
                    empty = s.length() == 0;
                } else {
                    empty = true;
                }
                // For example, "abc" gives "3/10", null or "" gives "0/10", and 12 chars gives
                // "12/10".
                countLiveData.setValue(empty ? "0/10" : s.length() + "/10");
                // The null check short-circuits before s.length() is called. The value is true
                // only for a non-null string longer than 10.
                NicknameViewModel.this.getOverLimit().setValue(!(s != null ? s.length() == 0 : true) && s.length() > 10);
            }
        });
        // Starts true before nickname has a value. The observer keeps it true for null or empty
        // text, so it marks an empty field.
        this.hasText.setValue(Boolean.valueOf(true));
        this.hasText.addSource((LiveData) this.nickname, (Observer) new Observer<Object>() {
            @Override
            public void onChanged(Object t) {
                updateHasText((String) t);
            }

            private void updateHasText(String s) {
                MediatorLiveData<Boolean> hasTextLiveData = NicknameViewModel.this.getHasText();
                hasTextLiveData.setValue(s != null ? s.length() == 0 : true);
            }
        });
        this.validLength.addSource((LiveData) this.nickname, (Observer) new Observer<Object>() {
            @Override
            public void onChanged(Object t) {
                updateValidLength((String) t);
            }

            private void updateValidLength(String s) {
                MediatorLiveData<Boolean> validLiveData = NicknameViewModel.this.getValidLength();
                boolean valid = false;
                // True for 1 to 10 characters. saveNickname requires 4 to 10, so "abc" counts as
                // valid here but is rejected on save.
                if (!(s != null ? s.length() == 0 : true) && s.length() <= 10) {
                    valid = true;
                }
                validLiveData.setValue(valid);
            }
        });
    }

    /**
     * Static accessors that let the anonymous observers read the private strings.
     */
    public static final String access$getHelpText$p(NicknameViewModel model) {
        return model.helpText;
    }

    public static final String access$getLengthErrorMessage$p(NicknameViewModel model) {
        return model.lengthErrorMessage;
    }

    public final MutableLiveData<String> getNickname() {
        return this.nickname;
    }

    /**
     * Does not change nickname. It shows the given text on the help line and marks nicknameChanged
     * true, which is how the fragment surfaces save errors.
     */
    public final void setNickname(String str) {
        this.nicknameInput.setValue(str);
        this.nicknameChanged.setValue(Boolean.valueOf(true));
    }

    public final MediatorLiveData<String> getNicknameInput() {
        return this.nicknameInput;
    }

    public final MutableLiveData<Boolean> getNicknameChanged() {
        return this.nicknameChanged;
    }

    public final MediatorLiveData<String> getNicknameCount() {
        return this.nicknameCount;
    }

    public final MutableLiveData<Boolean> getOverLimit() {
        return this.overLimit;
    }

    public final MediatorLiveData<Boolean> getHasText() {
        return this.hasText;
    }

    public final MediatorLiveData<Boolean> getValidLength() {
        return this.validLength;
    }

    public final LiveData<Resource<Boolean>> saveNickname() {
        CharSequence charSequence = (String) this.nickname.getValue();
        if (charSequence == null) {
            charSequence = "";
        }
        Intrinsics.checkExpressionValueIsNotNull(charSequence, "nickname.value ?: \"\"");
        // A null value is treated as "". For example, "abcd" (4 chars) goes to changeNickname,
        // while "" or "abc" gets a ConstantLiveData error carrying lengthErrorMessage and false.
        return 4 <= charSequence.length() && 10 >= charSequence.length() ? this.repository.changeNickname((String) charSequence) : new ConstantLiveData(Resource.Companion.error(this.lengthErrorMessage, Boolean.valueOf(false)));
    }

    public final void clearNickname() {
        // Setting "" drives every observer: the count becomes "0/10", hasText true, validLength
        // false, overLimit false, and the help text is shown unless it already is.
        this.nickname.setValue("");
    }
}
