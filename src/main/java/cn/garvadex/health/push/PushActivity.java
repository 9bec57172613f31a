package cn.garvadex.health.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.repository.model.AppScene;
import cn.garvadex.health.repository.model.AppSceneData;
import cn.garvadex.health.repository.prefs.MmkvPreferences;
import cn.garvadex.health.ui.BasisActivity;
import cn.garvadex.health.ui.details.DetailsActivity;
import cn.garvadex.health.ui.diagnosis.DiagnosisActivity;
import cn.garvadex.health.ui.login.LoginActivity;
import cn.garvadex.health.ui.webview.WebViewActivity;
import cn.garvadex.health.util.CommonUtilKt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Opens the screen a tapped scene notification names, then finishes; it shows nothing itself.
 * The scene (AppScene JSON) comes from ScenePushClickHandler under EXTRA_SCENE. A link opens the
 * web page; otherwise scene_id picks the screen: an article (topic_id, comment_id), a diagnosis
 * record (topic_id is the record id, status its state, read as the history list reads it) or my
 * messages. The screens are started as the app's own screens start them (arguments under
 * "ARGS_DATA"), so their login check decides for a guest; my messages, for users only (LoginGuard),
 * waits here while a guest logs in first. Nothing else fixes the scene ids: these are the ones this
 * app sends.
 */
public class PushActivity extends Activity implements SubcomponentMarker {
    public static final String EXTRA_SCENE = "SCENE";

    public static final int SCENE_ARTICLE = 1;
    public static final int SCENE_RECORD = 2;
    public static final int SCENE_MY_MESSAGE = 3;

    // Written by PushActivityGsonInjector.
    Gson gson;

    private boolean loggingIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open(getIntent());
        if (!loggingIn) {
            finish();
        }
    }

    /** Back from the login screen: the scene's screen opens if the guest logged in there. */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (new MmkvPreferences().getUserId() != 0) {
            open(getIntent());
        }
        finish();
    }

    private void open(Intent intent) {
        String json = intent.getStringExtra(EXTRA_SCENE);
        AppScene scene;
        try {
            scene = gson.fromJson(json, AppScene.class);
        } catch (JsonParseException e) {
            scene = null;
        }
        if (scene == null || scene.getData() == null) {
            CommonUtilKt.logError("scene not read: " + json);
            return;
        }
        AppSceneData data = scene.getData();
        Bundle args = new Bundle();
        Class<? extends Activity> target;
        if (data.getLink() != null && !data.getLink().isEmpty()) {
            target = WebViewActivity.class;
            args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_WEB_VIEW");
            args.putString("URL", data.getLink());
        } else if (scene.getScene_id() == SCENE_ARTICLE) {
            target = DetailsActivity.class;
            args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_DETAILS_ARTICLE");
            args.putInt("ARTICLE_ID", data.getTopic_id());
            args.putInt("COMMENT_ID", data.getComment_id());
        } else if (scene.getScene_id() == SCENE_RECORD) {
            switch (data.getStatus()) {
                case 11:
                case 12:
                    target = DetailsActivity.class;
                    args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_DETAILS_CONDITION");
                    break;
                case 3:
                case 13:
                    target = DiagnosisActivity.class;
                    break;
                default:
                    return;
            }
            args.putInt("distinguish_id", data.getTopic_id());
        } else if (scene.getScene_id() == SCENE_MY_MESSAGE) {
            target = BasisActivity.class;
            args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_MY_MESSAGE");
            loggingIn = new MmkvPreferences().getUserId() == 0;
            if (loggingIn) {
                target = LoginActivity.class;
                args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_LOGIN");
            }
        } else {
            CommonUtilKt.logError("unknown scene " + scene.getScene_id());
            return;
        }
        startActivity(new Intent(this, target).putExtra("ARGS_DATA", args));
    }
}
