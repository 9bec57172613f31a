package cn.garvadex.health.push;

import com.google.gson.Gson;

public final class PushActivityGsonInjector {
    /**
     * Writes the activity's gson field, which it uses to read the pushed message.
     */
    public static void injectGson(PushActivity activity, Gson gson) {
        activity.gson = gson;
    }
}
