/*
 * Logs in with phone and password. On success, convertRequest stores the token and last phone,
 * saves the user on the repository executor through NormalLoginSaveTask, and returns that user to
 * callers.
 */
package cn.garvadex.health.repository

import android.arch.lifecycle.LiveData
import cn.garvadex.health.repository.model.NormalLogin
import cn.garvadex.health.repository.model.Result
import cn.garvadex.health.repository.model.User
import cn.garvadex.health.repository.model.UserInfo
import cn.garvadex.health.util.NBiNetworkResource
import cn.melsalin.livedata.api.ApiResponse

class NormalLoginResource(
    private val repository: HealthRepository2,
    private val phone: String,
    private val password: String
) : NBiNetworkResource<User, UserInfo>() {

    override fun convertRequest(data: UserInfo?): User? {
        data?.let {
            repository.preferences.setToken(it.token)
            repository.preferences.setLastPhone(phone)
            it.userinfo?.let { user ->
                repository.executor.execute(NormalLoginSaveTask(user, repository))
            }
        }
        // Returns null when the response or its userinfo is null. If only userinfo is missing, the
        // token and phone are still stored.
        return data?.userinfo
    }

    override fun createCall(): LiveData<ApiResponse<Result<UserInfo>>> {
        return repository.api.loginWithPassword(
            NormalLogin(phone, password)
        )
    }
}
