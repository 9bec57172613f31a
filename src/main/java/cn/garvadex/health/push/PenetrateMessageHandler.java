package cn.garvadex.health.push;

import android.content.Context;

import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.AppPenetrate;
import cn.garvadex.health.repository.model.AppPenetrateData;
import cn.garvadex.health.util.CommonUtilKt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * Pass-through ("penetrate") push messages: Umeng hands the message's custom text, an
 * AppPenetrate {scene_id, data: {unread: [AppPenetrateMsgCount]}}, to dealWithCustomMessage. The
 * unread counts replace the stored ones, and the Mine tab's badge, which reads them from the
 * database, follows. HealthApp sets this handler on the PushAgent.
 */
public class PenetrateMessageHandler extends UmengMessageHandler {
    private final HealthRepository2 repository;
    private final Gson gson;

    public PenetrateMessageHandler(HealthRepository2 repository, Gson gson) {
        this.repository = repository;
        this.gson = gson;
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        CommonUtilKt.logDebug("penetrate message: " + msg.custom);
        AppPenetrate penetrate;
        try {
            penetrate = gson.fromJson(msg.custom, AppPenetrate.class);
        } catch (JsonParseException e) {
            CommonUtilKt.logError("penetrate message not read: " + e.getMessage());
            return;
        }
        AppPenetrateData data = penetrate != null ? penetrate.getData() : null;
        if (data != null && data.getUnread() != null) {
            repository.updateMsgCount(data.getUnread());
        }
    }
}
