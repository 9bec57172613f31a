/*
 * Refreshes the signed-in user from the server. convertRequest calls setAlias again and, on the
 * async executor, updates the cached row only when that id already exists, so a user not yet in
 * the database is never inserted. onLoadFinished removes the alias, clears the user preferences
 * and clears latest flags.
 */
package cn.garvadex.health.repository

import cn.garvadex.health.repository.model.User
import cn.garvadex.health.util.NetworkOnlyResource
import cn.melsalin.thread.AsyncExecutor

class UserInfoLoader(
        private val repository: HealthRepository2): NetworkOnlyResource<Boolean, User> () {

    override fun onLoadFinished() {
        //将此用户的别名从推送服务器中移除
        repository.removeAlias(repository.preferences.userId)
        //清理缓存的用户信息
        repository.preferences.clearUser()
        //清理数据库缓存
        AsyncExecutor.execute { repository.userDao.clearLatest() }
    }

    override fun loadFromDb() = repository.apiService.getOnlineUser(repository.currentUser)

    override fun convertRequest(user: User?): Boolean {
        repository.setAlias(repository.preferences.userId)
        user?.let {
            repository.asyncExecutor.execute {
                // The last phone is saved even when the id is not cached, falling back to an empty
                // string.
                repository.preferences.setLastPhone(it.phone?: "")
                val existedUser = repository.userDao.getUserById(it.id)
                if (existedUser != null) {
                    //更新用户缓存
                    repository.preferences.userId = it.id
                    if (!it.head_pic.isNullOrEmpty()) {
                        it.head_pic = repository.preferences.picUrl + it.head_pic
                    }
                    it.latest = true
                    repository.userDao.clearLatest()
                    repository.userDao.update(it)
                }
            }
        }
        return true
    }


}
