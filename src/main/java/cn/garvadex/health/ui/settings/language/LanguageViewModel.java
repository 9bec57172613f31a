/*
 * Holds the language settings state. It exposes the repository's config LiveData and keeps a
 * language and a value set by the fragment. saveLanguage passes both to the repository's
 * updateLanguage.
 */
package cn.garvadex.health.ui.settings.language;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.Config;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageViewModel extends AndroidViewModel {

    private final HealthRepository2 repository;
    private final LiveData<Config> configLiveData;
    /**
     * Both fields start out null, so saving before any config emission or click sends nulls.
     */
    private String selectedValue;
    private String selectedLanguage;

    public final LiveData<Config> getConfig() {
        return this.configLiveData;
    }

    public final void setLanguage(String valueName) {
        this.selectedLanguage = valueName;
    }

    /**
     * Sends whatever the two fields hold at the time of the call.
     */
    public final LiveData<Boolean> saveLanguage() {
        return this.repository.updateLanguage(this.selectedLanguage, this.selectedValue);
    }

    public final void setValue(String value) {
        this.selectedValue = value;
    }

    public LanguageViewModel(HealthRepository2 repository, Application app) {
        super(app);
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(app, "app");
        this.repository = repository;
        // Fetched once in the constructor, so every getConfig call returns this same instance.
        this.configLiveData = this.repository.getConfig();
    }
}
