/*
 * Defines the settings contract: md5-keyed strings, including uid and timestamp pairs, a
 * hot-keyword list, the signed-in user id and token, the last phone, and picture and OSS base
 * URLs. MmkvPreferences is the shown implementation.
 */
package cn.garvadex.health.repository.prefs;

import kotlin.Pair;

import java.util.List;

/**
 * @Description: 提供配置文件操作
 */
public interface Preferences {
    void putKey(String md5, String key);

    void putKeyWithUid(String md5, String uid, String timestamp);

    /**
     * May return null when nothing is stored under the md5 or the stored value does not form a
     * pair.
     */
    Pair<String, String> getKeyPair(String md5);

    List<String> getHotKeywords();

    String getKey(String md5);

    void setHotKeywords(List<String> keywords);

    void setUserId(int userId);

    void clearUser();

    String getPicUrl();

    void setPicUrl(String url);

    int getUserId();

    void setLastPhone(String phone);

    String getToken();

    void setToken(String token);

    String getOssUrl();

    void setOssUrl(String url);
}
