/*
 * Receives the outcome of setting the push alias for id and only logs it.
 */
package cn.garvadex.health.repository

import cn.garvadex.health.util.logDebug
import com.umeng.message.UTrack

class SetAliasCallback(private val id: Int) : UTrack.ICallBack {
    override fun onMessage(success: Boolean, message: String?) {
        logDebug("设置别名回调结果:id:$id,${success},消息：${message}")
    }

}
