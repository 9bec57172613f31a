package cn.garvadex.health.repository

import androidx.lifecycle.LiveData
import cn.garvadex.health.repository.model.NormalLogin
import cn.garvadex.health.repository.model.Result
import cn.garvadex.health.repository.model.User
import cn.garvadex.health.repository.model.UserInfo
import cn.garvadex.health.util.NBiNetworkResource
import cn.melsalin.livedata.a.a_2

class NormalLoginResource(
    private val repository: Repository,
    private val phone: String,
    private val password: String
) : NBiNetworkResource<User, UserInfo>() {

    /**
     * Saves the token and phone, then hands the user record to the executor. Returns null when the
     * response or its userinfo is null.
     */
    override fun convertRequest(data: UserInfo?): User? {
        data?.let {
            repository.preferences.setToken(it.token)
            repository.preferences.setPhone(phone)
            it.userinfo?.let { user ->
                repository.executor.execute(NormalLoginSaveTask(user, repository))
            }
        }
        return data?.userinfo
    }

    /**
     * Sends the phone and password as a NormalLogin body.
     */
    override fun createCall(): LiveData<a_2<Result<UserInfo>>> {
        return repository.api.login(
            NormalLogin(phone, password)
        )
    }
}
