/*
 * Backs the Preferences contract with the process-wide default MMKV store. Per-md5 entries, a
 * hot-keyword set, user id, token, last phone, picture URL and OSS URL each live under their own
 * key. putKey and putKeyWithUid write into the same md5 key, so the last writer wins and getKey
 * returns whichever raw string was stored. String getters with a default fall back to "" and
 * getUserId to 0, so callers never see null from those.
 */
package cn.garvadex.health.repository.prefs;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Set;

public final class MmkvPreferences implements Preferences {
    public static final Companion Companion = new Companion(null);
    /**
     * The store is taken once per instance, and every method reads and writes this same MMKV
     * handle.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();

    @Override
    public void putKey(String md5, String key) {
        Intrinsics.checkParameterIsNotNull(md5, "md5");
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.mmkv.putString(md5, key);
    }

    @Override
    public void putKeyWithUid(String md5, String uid, String timestamp) {
        Intrinsics.checkParameterIsNotNull(md5, "md5");
        Intrinsics.checkParameterIsNotNull(uid, "uid");
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        // Stores uid and timestamp joined by a comma, for example "42" and "1700" become
        // "42,1700". getKeyPair splits the value back apart.
        StringBuilder buf = new StringBuilder();
        buf.append(uid);
        buf.append(",");
        buf.append(timestamp);
        this.mmkv.putString(md5, buf.toString());
    }

    @Override
    public Pair<String, String> getKeyPair(String md5) {
        Intrinsics.checkParameterIsNotNull(md5, "md5");
        MMKV mmkv = this.mmkv;
        String string = mmkv.getString(md5, null);
        if (string != null) {
            // Splits on every comma, since a limit of 0 means no limit. "42,1700" yields two
            // parts, but a uid containing a comma yields three.
            List parts = StringsKt.split((CharSequence) string, new String[]{","}, false, 0);
            // Only an exact two-part value becomes a Pair. A value with no comma or with extra
            // commas returns null, as a missing key does.
            return parts.size() != 2 ? null : new Pair(parts.get(0), parts.get(1));
        }
        return null;
    }

    @Override
    public String getKey(String md5) {
        Intrinsics.checkParameterIsNotNull(md5, "md5");
        return this.mmkv.getString(md5, null);
    }

    @Override
    public void setHotKeywords(List<String> keywords) {
        Intrinsics.checkParameterIsNotNull(keywords, "value");
        // Saved as a set, so duplicate keywords collapse. The list read back follows the set's
        // iteration order, not the order passed in.
        this.mmkv.putStringSet("HOT", CollectionsKt.toSet(keywords));
    }

    @Override
    public List<String> getHotKeywords() {
        List<String> result;
        // A missing set comes back as null and ends in an empty list, so callers never receive
        // null.
        Set stringSet = this.mmkv.getStringSet("HOT", null);

        if (stringSet != null) {
            List<String> list = CollectionsKt.toList(stringSet);

            if (list != null) {
                result = list;
                return result != null ? result : CollectionsKt.<String>emptyList();
            }
        }
        result = null;
        return result != null ? result : CollectionsKt.<String>emptyList();
    }

    @Override
    public void setUserId(int userId) {
        this.mmkv.putInt("USER_ID", userId);
    }

    @Override
    public int getUserId() {
        // 0 is both the default and the value clearUser writes, so a signed-out user and an unset
        // user read the same.
        return this.mmkv.getInt("USER_ID", 0);
    }

    @Override
    public void clearUser() {
        // Resets the id to 0 and the token to "". Afterwards getUserId and getToken return the
        // same values as on a fresh install.
        setUserId(0);
        setToken("");
    }

    @Override
    public String getPicUrl() {
        String string = this.mmkv.getString("PIC_URL", "");
        // Guards against a null stored value, so the getter stays non-null even if the default is
        // bypassed.
        if (string == null) {
            string = "";
        }
        return string;
    }

    @Override
    public void setPicUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "value");
        this.mmkv.putString("PIC_URL", url);
    }

    @Override
    public void setLastPhone(String phone) {
        Intrinsics.checkParameterIsNotNull(phone, "value");
        this.mmkv.putString("LAST_PHONE", phone);
    }

    @Override
    public String getToken() {
        // An absent token reads as "", the same value clearUser stores.
        String string = this.mmkv.getString("TOKEN", "");
        if (string == null) {
            string = "";
        }
        return string;
    }

    @Override
    public void setToken(String token) {
        Intrinsics.checkParameterIsNotNull(token, "value");
        this.mmkv.putString("TOKEN", token);
    }

    @Override
    public String getOssUrl() {
        String string = this.mmkv.getString("OSS_URL", "");
        if (string == null) {
            string = "";
        }
        return string;
    }

    @Override
    public void setOssUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "value");
        this.mmkv.putString("OSS_URL", url);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(Object marker) {
            this();
        }
    }
}
