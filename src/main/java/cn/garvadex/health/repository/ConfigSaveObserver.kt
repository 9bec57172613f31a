/*
 * Observes a loaded Config, writes the requested language and value back, then signals completion
 * through the mediator. The source is detached from the mediator first. On a background thread,
 * the config is saved, the language is applied to the app when one is given, and true is posted.
 */
package cn.garvadex.health.repository

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import cn.garvadex.health.repository.model.Config
import cn.garvadex.health.util.setLanguage
import cn.melsalin.thread.AsyncExecutor

class ConfigSaveObserver(
        private val repository: HealthRepository2,
        private val mediator: MediatorLiveData<Boolean>,
        private val source: LiveData<*>,
        private val language: String?,
        private val value: String?
): Observer<Config> {

    fun onConfigLoaded(config: Config?) {
        mediator.removeSource(source)
        //保存配置，并且通知应用语言发生改变
        AsyncExecutor.execute {
            // With no stored row a new Config is built from the constructor values; otherwise the
            // loaded row is overwritten in place.
            if (config == null) {
                val newConfig = Config(language, value)
                repository.configDao.saveConfig(newConfig)
            } else {
                config.language = language
                config.value = value
                repository.configDao.saveConfig(config)
            }
            if (language != null) {
                repository.app.saveLanguage(language)
                repository.app.setLanguage(language)
            }
            mediator.postValue(true)
        }

    }

    override fun onChanged(config: Config?) = onConfigLoaded(config)

}
