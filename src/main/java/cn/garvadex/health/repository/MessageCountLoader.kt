/*
 * Fetches the current user's unread message counts and stores them per user, without reading the
 * database first. convertRequest schedules the write on the async executor and returns true at
 * once, so true does not mean the write has finished.
 */
package cn.garvadex.health.repository

import cn.garvadex.health.repository.model.AppPenetrateMsgCount
import cn.garvadex.health.repository.model.MessageCount
import cn.garvadex.health.util.NetworkOnlyResource

class MessageCountLoader(
        private val repository: HealthRepository2): NetworkOnlyResource<Boolean, MessageCount> () {

    override fun loadFromDb() = repository.apiService.getUnreadMsgCount(repository.currentUser)

    override fun convertRequest(count: MessageCount?): Boolean {
        count?.let { msg ->
            repository.asyncExecutor.execute {
                // Deleting first leaves one pair of rows, dynamic and notification, for this user.
                repository.appPenetrateMsgDao.deleteMsgCount(repository.preferences.userId)
                repository.appPenetrateMsgDao.insertMsgCounts(listOf(
                        AppPenetrateMsgCount(1, "dynamic", msg.dynamic,
                                repository.preferences.userId),
                        AppPenetrateMsgCount(2, "notification", msg.notice,
                                repository.preferences.userId)
                ))
            }
        }
        return true
    }
}
