/*
 * Calls the online-user endpoint with the stored token request. convertRequest keeps the alias for
 * the stored user id and saves any returned user through CheckTokenSaveTask. onFetchSuccess
 * removes that alias, clears the stored user and clears the latest flag on a background thread.
 */
package cn.garvadex.health.repository

import android.arch.lifecycle.LiveData
import cn.garvadex.health.repository.model.Result
import cn.garvadex.health.repository.model.User
import cn.garvadex.health.util.NBiNetworkResource
import cn.melsalin.livedata.api.ApiResponse
import cn.melsalin.repository.ioThread

class CheckTokenResource(
    private val repository: HealthRepository2
) : NBiNetworkResource<Boolean, User>() {

    override fun convertRequest(data: User?): Boolean {
        repository.addAlias(
            repository.preferences.getUserId()
        )
        data?.let {
            repository.executor.execute(CheckTokenSaveTask(it, repository))
        }
        // The result is true whatever the response held, even when the user is null.
        return true
    }

    override fun onFetchSuccess() {
        repository.removeAlias(repository.preferences.getUserId())
        repository.preferences.clearUser()
        ioThread {
            repository.userDao.clearLatest()
        }
    }


    override fun createCall(): LiveData<ApiResponse<Result<User>>> {
        return repository.api.getOnlineUser(repository.tokenRequest)
    }
}
