/*
 * Holds settings-screen state backed by the repository: a language label, a config text, the app
 * version, a nickname and a count exposed as the cache size. The constructor reads most values
 * once, the language label follows the repository's config LiveData, and clearCache and
 * getCacheSize call the repository each time.
 */
package cn.garvadex.health.ui.settings;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.res.Resources;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.Config;

public final class SettingsViewModel extends ViewModel {
  /**
   * Seeded with the first entry of the language array, then replaced by the value of each non-null
   * config; a null config leaves the current label in place.
   */
  private final MediatorLiveData<String> language = new MediatorLiveData<>();
  private final LiveData<String> configValue;
  private final String appVersion;
  private final HealthRepository2 repository;
  private final Resources resources;
  /**
   * Set by the fragment from its arguments and read when feedback opens; it is null when no
   * nickname was passed.
   */
  private String nickname;

  public final MediatorLiveData<String> getLanguage() {
    return this.language;
  }

  public final void setNickname(String value) {
    this.nickname = value;
  }

  public final LiveData<String> getConfigValue() {
    return this.configValue;
  }

  public final String getAppVersion() {
    return this.appVersion;
  }

  public final String getNickname() {
    return this.nickname;
  }

  public final void clearCache() {
    this.repository.clearCache();
  }

  /**
   * Returns the repository's unread feedback count LiveData, and the fragment treats any positive
   * value as checked.
   */
  public final LiveData<Integer> getCacheSize() {
    return this.repository.getFeedbackUnreadCount();
  }

  public SettingsViewModel(HealthRepository2 repository, Resources resources) {
    super();
    Intrinsics.checkParameterIsNotNull(repository, "repository");
    Intrinsics.checkParameterIsNotNull(resources, "resources");
    this.repository = repository;
    this.resources = resources;
    this.configValue = this.repository.getCacheSizeText();
    this.appVersion = this.repository.getAppVersion();
    this.language.setValue(this.resources.getStringArray(R.array.language)[0]);
    // MediatorLiveData forwards the source only while language has an active observer, so updates
    // arrive once the bound layout observes it.
    this.language.addSource(this.repository.getConfig(), (Observer) (new Observer() {
      public final void onConfigChanged(Config config) {
        if (config != null) {
          SettingsViewModel.this.getLanguage().setValue(config.getValue());
        }
      }

      @Override
      public void onChanged(Object o) {
        onConfigChanged((Config) o);
      }
    }));
  }
}
