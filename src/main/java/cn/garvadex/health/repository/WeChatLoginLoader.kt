/*
 * Exchanges a WeChat authorization code for a token and user, then caches the user. Unlike the
 * phone logins, no last phone is stored. convertRequest returns the user at once, while the async
 * executor sets the user id, calls setAlias, prefixes the avatar with picUrl and saves the row as
 * the latest user.
 */
package cn.garvadex.health.repository

import cn.garvadex.health.repository.model.User
import cn.garvadex.health.repository.model.UserInfo
import cn.garvadex.health.repository.model.WeChatCode
import cn.garvadex.health.util.NetworkOnlyResource
import cn.garvadex.health.util.logDebug

class WeChatLoginLoader(
        private val repository: HealthRepository2,
        private val code: String): NetworkOnlyResource<User, UserInfo>() {

    override fun loadFromDb() = repository.apiService.getWechatAuthInfo(WeChatCode(code))

    override fun convertRequest(info: UserInfo?): User? {
        info?.let {
            repository.preferences.token = it.token
        }
        val user = info?.userinfo
        user?.let {
            repository.asyncExecutor.execute {
                // Fetched before any write, so an id seen before is updated and a new one
                // inserted.
                val existedUser = repository.userDao.getUserById(it.id)
                repository.preferences.userId = it.id
                repository.setAlias(it.id)
                if (!it.head_pic.isNullOrEmpty()) {
                    it.head_pic = repository.preferences.picUrl + it.head_pic
                    logDebug("头像:${it.head_pic}")
                }
                logDebug("缓存的id:${repository.preferences.userId}")
                it.latest = true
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
