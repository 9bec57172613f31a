/*
 * Refreshes a user that is already in the local table after a token check. For an unknown id, only
 * the stored last phone changes.
 */
package cn.garvadex.health.repository

import cn.garvadex.health.repository.model.User

class CheckTokenSaveTask(
    private val user: User,
    private val repository: HealthRepository2
) : Runnable {
    override fun run() {
        // A null phone is stored as an empty string.
        repository.preferences.setLastPhone(user.phone ?: "")
        val existed = repository.userDao.getUserById(user.id)
        if (existed != null) {
            repository.preferences.setUserId(user.id)
            if (!user.head_pic.isNullOrEmpty()) {
                user.head_pic = repository.preferences.getPicUrl() + user.head_pic
            }
            user.latest = true
            // clearLatest runs before update so the latest flag set on this user is kept.
            repository.userDao.clearLatest()
            repository.userDao.update(user)
        }
    }
}
