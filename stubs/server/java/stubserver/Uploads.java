// Stand-in for the app's backend, which can't be had: picture uploads (uploadfile/uploadOne,
// uploadfile/uploadMore) and the OSS-style signed upload (distinguish/getUploadObjectPostSign,
// then POST /objects/). Stored pictures are served under /files/.
package stubserver;

import static stubserver.Call.obj;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Uploads {

    private static final String OSS_KEY_PREFIX = "distinguish/";

    private Uploads() {
    }

    static void register(Map<String, StubServer.Route> r, Store s) {
        // multipart: token, file -> {picurl: relative path, picmd5}
        r.put("uploadfile/uploadOne", c -> {
            List<Multipart.Part> files = files(c);
            return upload(s, files.get(0));
        });
        // multipart: token, file[0], file[1], ... -> the same, in order
        r.put("uploadfile/uploadMore", c -> {
            List<Object> out = new ArrayList<>();
            for (Multipart.Part p : files(c)) out.add(upload(s, p));
            return out;
        });
        // an upload policy for POST /objects/: keys under distinguish/, 30 minutes, HMAC-SHA1 signed
        r.put("distinguish/getUploadObjectPostSign", c -> {
            long expire = Store.now() + 1800;
            String policyJson = "{\"expiration\":\"" + Instant.ofEpochSecond(expire) + "\",\"conditions\":"
                    + "[[\"starts-with\",\"$key\",\"" + OSS_KEY_PREFIX + "\"],[\"content-length-range\",0,10485760]]}";
            String policy = Base64.getEncoder().encodeToString(policyJson.getBytes(StandardCharsets.UTF_8));
            String token = c.str("token") == null ? "" : c.str("token");
            return obj("AccessKeyId", "stub-access-key", "SecurityToken", Store.hex(s.bytes(16)),
                    "host", c.base() + "objects/", "policy", policy, "signature", sign(s, policy),
                    "endPoint", c.base() + "objects/", "expire", expire, "token", token);
        });
    }

    private static List<Multipart.Part> files(Call c) {
        if (c.form == null) throw new StubServer.Fail(1, "请用 multipart/form-data 上传");
        List<Multipart.Part> files = c.form.files();
        if (files.isEmpty()) throw new StubServer.Fail(1, "没有收到文件");
        for (Multipart.Part p : files) {
            if (!Pictures.contentType(p.body).startsWith("image/")) throw new StubServer.Fail(1, "只能上传图片: " + p.filename);
        }
        return files;
    }

    private static Object upload(Store s, Multipart.Part p) {
        String path = s.putUpload(p.body);
        return obj("picurl", path, "picmd5", s.blob(path).md5);
    }

    /** POST /objects/ (fields key, policy, OSSAccessKeyId, signature, file); null = stored, else why not. */
    static String postObject(Store s, Multipart form) {
        String key = form.text("key");
        String policy = form.text("policy");
        if (key == null || policy == null || !sign(s, policy).equals(form.text("signature"))) return "bad signature";
        String json = new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8);
        int at = json.indexOf("\"expiration\":\"") + 14;
        if (Instant.parse(json.substring(at, json.indexOf('"', at))).getEpochSecond() < Store.now()) return "policy expired";
        if (!key.startsWith(OSS_KEY_PREFIX) || key.contains("..")) return "key not allowed";
        List<Multipart.Part> files = form.files();
        if (files.isEmpty()) return "no file";
        s.blobs.put(key, s.blob(files.get(0).body));
        return null;
    }

    private static String sign(Store s, String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(s.ossSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
