package cn.garvadex.health.repository;

public final class GsonHolder {
    /**
     * One instance, created at class load and handed to every caller of getGson.
     */
    private static final com.google.gson.f gson = new com.google.gson.f();

    public static final com.google.gson.f getGson() {
        return gson;
    }
}
