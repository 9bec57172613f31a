package cn.garvadex.health.repository

import androidx.lifecycle.LiveData
import cn.garvadex.health.repository.model.Result
import cn.garvadex.health.repository.model.User
import cn.garvadex.health.util.NBiNetworkResource
import cn.melsalin.livedata.a.a_2
import cn.melsalin.repository.b_2

class CheckTokenResource(
    private val repository: Repository
) : NBiNetworkResource<Boolean, User>() {

    /**
     * Re-registers the alias from the stored user id on every successful response, even one with a
     * null body. Always returns true.
     */
    override fun convertRequest(data: User?): Boolean {
        repository.addAlias(
            repository.preferences.getUserId()
        )
        data?.let {
            repository.executor.execute(CheckTokenSaveTask(it, repository))
        }
        return true
    }

    /**
     * A failed check signs out. The alias is removed while the user id is still stored, before
     * preferences are cleared.
     */
    override fun onFetchFailed() {
        repository.removeAlias(repository.preferences.getUserId())
        repository.preferences.clear()
        b_2.a {
            repository.userDao.clearLatest()
        }
    }


    override fun createCall(): LiveData<a_2<Result<User>>> {
        return repository.api.checkToken(repository.tokenRequest)
    }
}
