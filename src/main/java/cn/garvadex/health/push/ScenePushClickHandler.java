package cn.garvadex.health.push;

import android.content.Context;
import android.content.Intent;

import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.AppScene;
import cn.garvadex.health.util.CommonUtilKt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Taps on scene notifications (after_open "go_custom"): the notification's custom text is an
 * AppScene {scene_id, data: AppSceneData}; PushActivity opens the screen it names. Whether that
 * happens as the logged-in user or as a guest is left to the login check of the screen opened
 * (LoginGuard), as for any other navigation. A text that is no scene just opens the app.
 * HealthApp sets this handler on the PushAgent.
 */
public class ScenePushClickHandler extends UmengNotificationClickHandler {
    private final HealthRepository2 repository;
    private final Gson gson;

    public ScenePushClickHandler(HealthRepository2 repository, Gson gson) {
        this.repository = repository;
        this.gson = gson;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        CommonUtilKt.logDebug("scene notification: " + msg.custom);
        AppScene scene;
        try {
            scene = gson.fromJson(msg.custom, AppScene.class);
        } catch (JsonParseException e) {
            scene = null;
        }
        if (scene == null) {
            launchApp(context, msg);
            return;
        }
        Intent intent = new Intent(context, PushActivity.class);
        intent.putExtra(PushActivity.EXTRA_SCENE, msg.custom);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
