/*
 * Shares one Gson instance, created at class load, through a static getter.
 */
package cn.garvadex.health.repository;

public final class GsonHolder {
    private static final com.google.gson.Gson gson = new com.google.gson.Gson();

    public static final com.google.gson.Gson getGson() {
        return gson;
    }
}
