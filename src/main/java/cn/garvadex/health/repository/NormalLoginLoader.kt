/*
 * Logs in with phone and password and caches the returned user. convertRequest saves the token and
 * last phone right away and returns the user object immediately. On the async executor it records
 * the user id, calls setAlias, prefixes the avatar path with picUrl, and saves the user as the
 * latest one, inserting or updating by id.
 */
package cn.garvadex.health.repository

import cn.garvadex.health.repository.model.NormalLogin
import cn.garvadex.health.repository.model.User
import cn.garvadex.health.repository.model.UserInfo
import cn.garvadex.health.util.NetworkOnlyResource
import cn.garvadex.health.util.logDebug

class NormalLoginLoader(
        private val repository: HealthRepository2,
        private val phone: String,
        private val password: String
): NetworkOnlyResource<User, UserInfo>() {

    override fun loadFromDb() = repository.apiService.loginWithPassword(NormalLogin(phone, password))

    override fun convertRequest(info: UserInfo?): User? {
        info?.let {
            repository.preferences.token = it.token
            repository.preferences.setLastPhone(phone)
        }
        val user = info?.userinfo
        user?.let {
            repository.asyncExecutor.execute {
                //尝试从数据库中加载用户缓存
                val existedUser = repository.userDao.getUserById(it.id)
                repository.preferences.userId = it.id
                repository.setAlias(it.id)
                if (!it.head_pic.isNullOrEmpty()) {
                    it.head_pic = repository.preferences.picUrl + it.head_pic
                    logDebug("头像:${it.head_pic}")
                }
                logDebug("缓存的id:${repository.preferences.userId}")
                it.latest = true
                // Clearing latest flags before the write leaves this user as the latest row.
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
