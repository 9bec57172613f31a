/*
 * Logs in with phone and verification code, following the same steps as the password login. The
 * token and last phone are stored immediately and the user is returned at once. The async executor
 * then sets the user id, calls setAlias, prefixes head_pic with picUrl and saves the row as
 * latest.
 */
package cn.garvadex.health.repository

import cn.garvadex.health.repository.model.QuickLogin
import cn.garvadex.health.repository.model.User
import cn.garvadex.health.repository.model.UserInfo
import cn.garvadex.health.util.NetworkOnlyResource
import cn.garvadex.health.util.logDebug

class QuickLoginLoader(
        private val repository: HealthRepository2,
        private val phone: String,
        private val code: String): NetworkOnlyResource<User, UserInfo>() {

    override fun loadFromDb() = repository.apiService.loginQuick(QuickLogin(phone, code))

    override fun convertRequest(info: UserInfo?): User? {
        info?.let {
            repository.preferences.token = it.token
            repository.preferences.setLastPhone(phone)
        }
        val user = info?.userinfo
        user?.let {
            repository.asyncExecutor.execute {
                // Read before any change, so a cached id leads to update and a new id to insert.
                val existedUser = repository.userDao.getUserById(it.id)
                repository.preferences.userId = it.id
                repository.setAlias(it.id)
                if (!it.head_pic.isNullOrEmpty()) {
                    it.head_pic = repository.preferences.picUrl + it.head_pic
                    logDebug("头像:${it.head_pic}")
                }
                logDebug("缓存的id:${repository.preferences.userId}")
                it.latest = true
                // Clears every latest flag before writing, leaving this user as the latest row.
                repository.userDao.clearLatest()
                if (existedUser == null) {
                    repository.userDao.insert(it)
                } else {
                    repository.userDao.update(it)
                }
            }
        }
        return user
    }
}
