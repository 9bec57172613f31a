package cn.garvadex.health.repository

import android.arch.lifecycle.MutableLiveData
import cn.garvadex.health.util.logDebug
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback

class FeedbackUnreadCallback(private val liveData: MutableLiveData<Int>) : IUnreadCountCallback {
    override fun onSuccess(count: Int) {
        logDebug("反馈数：$count")
        liveData.postValue(count)
    }

    override fun onError(code: Int, msg: String?) {
        logDebug("code:$code,msg: $msg")
    }
}
