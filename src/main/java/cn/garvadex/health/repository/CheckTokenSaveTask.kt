package cn.garvadex.health.repository

import cn.garvadex.health.repository.model.User

class CheckTokenSaveTask(
    private val user: User,
    private val repository: Repository
) : Runnable {
    override fun run() {
        // A null phone is stored as an empty string.
        repository.preferences.setPhone(user.phone ?: "")
        val existed = repository.userDao.getById(user.id)
        // Only a user already cached is updated. An unknown id is never inserted here.
        if (existed != null) {
            repository.preferences.setUserId(user.id)
            if (!user.head_pic.isNullOrEmpty()) {
                user.head_pic = repository.preferences.getHeadPicBase() + user.head_pic
            }
            user.isLatest = true
            // Runs before update so this user's isLatest flag is kept.
            repository.userDao.clearLatest()
            repository.userDao.update(user)
        }
    }
}
