// Stand-in for the app's backend, which can't be had: picture uploads (uploadfile/uploadOne,
// uploadfile/uploadMore). Stored pictures are served under /files/.
package stubserver;

import static stubserver.Call.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Uploads {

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
}
