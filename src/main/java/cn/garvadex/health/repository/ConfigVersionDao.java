/*
 * Declares how the app's config and version records are saved, cleared and read, either observed
 * as LiveData or loaded directly.
 */
package cn.garvadex.health.repository;

import android.arch.lifecycle.LiveData;

import cn.garvadex.health.repository.model.Config;
import cn.garvadex.health.repository.model.Version;

public interface ConfigVersionDao {

    LiveData<Config> observeConfig();

    Config loadConfig();

    void saveConfig(Config config);

    LiveData<Version> observeVersion();

    void saveVersion(Version version);

    void clearVersions();
}
