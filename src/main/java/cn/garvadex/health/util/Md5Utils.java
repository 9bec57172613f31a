/*
 * Computes hex digests and request signatures. signRequest flattens a JSON element into string
 * pairs with toMap and turns them into one string with buildSignString. That string is a
 * five-minute time bucket, then the pairs, then the key, with quotes, slashes, spaces and similar
 * characters removed. signRequest returns the SHA-1 of that string as lowercase hex through toHex.
 * md5 hashes a file's bytes into the same hex form. Failures inside md5 and sha1 are printed and
 * returned as null rather than thrown.
 */
package cn.garvadex.health.util;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class Md5Utils {
    public static final String signRequest(JsonElement json, Gson gson,
                                           String signKey, boolean uriEncodeEnable, boolean ignoreCase)
            throws IOException {
        Intrinsics.checkParameterIsNotNull(json, "json");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        Intrinsics.checkParameterIsNotNull(signKey, "extra");

        // Mask 16 fills in only the charset, as UTF-8. signKey, uriEncodeEnable and ignoreCase are
        // passed through as the caller gave them.
        String data = buildSignString(toMap(json, gson), signKey,
                uriEncodeEnable, ignoreCase, null, 16, null);

        String mSha = sha1(data);
        return mSha;
    }

    public static final String md5(File file) {
        Intrinsics.checkParameterIsNotNull(file, "receiver$0");

        // Directories and missing paths return null without opening a stream.
        if (!file.isFile()) return null;
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;

        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // The file is read in 1024-byte chunks, and only the len bytes actually read go to the
            // digest, so a short final chunk is hashed correctly.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();

            // MD5 yields 16 bytes, so the returned string is 32 hex characters.
            return toHex(digest.digest());

        } catch (Exception e) {
            e.printStackTrace();
            // The stream is closed here only if it had been opened before the failure.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            return null;
        }
    }

    public static final String sha1(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");

        try {
            // Hashing the UTF-8 bytes makes the result independent of the platform's default
            // charset.
            byte[] codeByte = code.getBytes(Charsets.UTF_8);
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(codeByte);
            byte[] des = md.digest();
            // SHA-1 yields 20 bytes, so the result is 40 lowercase hex characters.
            String result = toHex(des);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Builds the text to hash in this order: the time bucket, then each pair as key=value, then
     * signKey, and finally the character stripping.
     */
    public static final String buildSignString(Map<String, String> values, String signKey,
                                               boolean uriEncodeEnable, boolean ignoreCase,
                                               String charset) throws IOException {
        Map mValues = values;
        // When ignoreCase is true, pairs are iterated in ascending key order. Otherwise the map's
        // own order is used, and for the HashMap from toMap that order is unspecified.
        if (ignoreCase) mValues = (Map) MapsKt.toSortedMap(values);

        StringBuilder tmp = new StringBuilder();
        // Integer division by 300000 ms gives the index of the current five-minute window. For
        // example, clocks of 600000 ms and 899999 ms both give 2, so the built string changes only
        // every five minutes.
        long expTime = (System.currentTimeMillis() / (5 * 60 * 1000));

        tmp.append(expTime);
        if (uriEncodeEnable) {
            for (Map.Entry e : (Set<Map.Entry>) mValues.entrySet()) {
                String k = (String) e.getKey();
                String v = (String) e.getValue();
                // URLEncoder.encode throws UnsupportedEncodingException, a subclass of
                // IOException, for an unknown charset; this is why the method declares
                // IOException.
                String mK = URLEncoder.encode(k, charset);
                String mV = URLEncoder.encode(v.toString(), charset);
                // Pairs are joined with no separator between them. For example, sorted entries a=1
                // and b=2 give "a=1b=2" after the time bucket.
                tmp.append(mK).append("=").append(mV);
            }
        } else {
            for (Map.Entry e : (Set<Map.Entry>) mValues.entrySet()) {
                String k = (String) e.getKey();
                String v = (String) e.getValue();
                String mK = k;
                String mV = v;
                tmp.append(mK).append("=").append(mV);
            }
        }
        // The key always comes last, after every pair; with mask bit 2 it is empty and adds
        // nothing.
        tmp.append(signKey);

        String originalData = tmp.toString();
        // Stripping applies to the whole string, including the bucket and the key. The
        // two-character sequence backslash-n is removed before single backslashes; the reverse
        // order would leave a stray "n". This step also drops the quotes that toMap keeps around
        // string values.
        String data = StringsKt.replace(originalData, "\"", "", false);
        data = StringsKt.replace(data, "\\n", "", false);
        data = StringsKt.replace(data, "\n", "", false);
        data = StringsKt.replace(data, "\\", "", false);
        data = StringsKt.replace(data, "/", "", false);
        data = StringsKt.replace(data, " ", "", false);
        data = StringsKt.replace(data, "'", "", false);

        return data;

    }

    public static String buildSignString(Map values, String signKey, boolean uriEncodeEnable, boolean ignoreCase, String charset, int mask, Object signString2) throws IOException {
        // Each mask bit replaces one argument with its default: 2 empties signKey, 4 turns URL
        // encoding on, 8 turns key sorting on, and 16 sets the charset to UTF-8. For example, mask
        // 16 changes only the charset.
        if ((mask & 2) != 0) {
            signKey = "";
        }

        if ((mask & 4) != 0) {
            uriEncodeEnable = true;
        }

        if ((mask & 8) != 0) {
            ignoreCase = true;
        }

        if ((mask & 16) != 0) {
            charset = "UTF-8";
        }

        return buildSignString(values, signKey, uriEncodeEnable, ignoreCase, charset);
    }

    public static final String toHex(byte[] bytes) {
        Intrinsics.checkParameterIsNotNull(bytes, "receiver$0");

        StringBuilder des = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF first turns the signed byte into 0..255. For example, byte -1
            // becomes 255 and prints as "ff" rather than "ffffffff".
            String hex = Integer.toHexString(b & 0xFF);
            // Values below 16 get a leading zero so each byte takes exactly two characters; for
            // example, 10 becomes "0a".
            if (hex.length() == 1) {
                des.append("0");
            }
            des.append(hex);
        }
        String str = des.toString();
        Intrinsics.checkExpressionValueIsNotNull(str, "des.toString()");
        return str;
    }

    public static final Map<String, String> toMap(Object data, Gson gson) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(gson, "gson");

        // Any object is first turned into a JSON tree. Only a JSON object yields a map; arrays and
        // primitives reach the IllegalArgumentException below.
        JsonElement element = gson.toJsonTree(data);

        if (element instanceof JsonObject) {
            Iterator iterator = ((JsonObject) element).entrySet().iterator();

            HashMap<String, String> map = new HashMap<>();

            while (iterator.hasNext()) {
                Map.Entry p = (Map.Entry) iterator.next();
                String k = (String) p.getKey();
                JsonElement v = (JsonElement) p.getValue();
                // Values keep their JSON text form. A string ab is stored with its quotes as "ab",
                // a number 5 as 5, and a nested object as its JSON text.
                String s = v.toString();
                Intrinsics.checkExpressionValueIsNotNull(s, "v.toString()");
                map.put(k, s);
            }

            return map;
        } else {
            throw new IllegalArgumentException("非法参数");
        }
    }
}
