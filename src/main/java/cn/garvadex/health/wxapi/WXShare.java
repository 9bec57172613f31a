package cn.garvadex.health.wxapi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.garvadex.health.R;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Requests to WeChat. The answers come back through WXEntryActivity.
 */
public final class WXShare {

    /**
     * The state the login screen sends; WXEntryActivity hands its code to the login.
     */
    public static final String STATE_LOGIN = "Avery";

    /**
     * The state the profile sends to bind WeChat; WXEntryActivity hands its code to the profile.
     */
    public static final String STATE_BIND = "Quill";

    private WXShare() {
    }

    /**
     * Asks WeChat to sign the user in. The state comes back with the code. Kotlin's
     * default-argument form: bit 4 of mask leaves scope at "snsapi_userinfo".
     */
    public static void sendAuthRequest(IWXAPI api, String state, String scope, int mask, Object marker) {
        if ((mask & 4) != 0) {
            scope = "snsapi_userinfo";
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        api.sendReq(req);
    }

    /**
     * Shares a web page to a WeChat chat, with the app icon as its thumbnail.
     */
    public static void shareWebpage(IWXAPI api, Resources resources, String url, String title, String desc) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = desc;
        Bitmap icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher);
        if (icon != null) {
            Bitmap thumb = Bitmap.createScaledBitmap(icon, 120, 120, true);
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
