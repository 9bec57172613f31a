/*
 * Makes the logged-in user the current one. It records the user's id and alias, prefixes the
 * avatar path, flags the user latest and inserts or updates the row.
 */
package cn.garvadex.health.repository

import cn.garvadex.health.repository.model.User
import cn.garvadex.health.util.Logger

class NormalLoginSaveTask(
    private val user: User,
    private val repository: HealthRepository2
) : Runnable {
    override fun run() {
        // This is read before any write, so the insert-or-update choice reflects the table as it
        // was.
        val existed = repository.userDao.getUserById(user.id)
        repository.preferences.setUserId(user.id)
        repository.addAlias(user.id)
        // An empty or null avatar path is left as is; otherwise getPicUrl() is prepended.
        if (!user.head_pic.isNullOrEmpty()) {
            user.head_pic = repository.preferences.getPicUrl() + user.head_pic
            Logger.log("头像:" + user.head_pic)
        }
        Logger.log("缓存的id:" + repository.preferences.getUserId())
        user.latest = true
        // clearLatest runs before the write so the flag just set stays on this user.
        repository.userDao.clearLatest()
        if (existed == null) {
            repository.userDao.insert(user)
        } else {
            repository.userDao.update(user)
        }
    }
}
