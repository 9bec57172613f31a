// Stand-in for the app's backend, which can't be had: diagnosis of an uploaded photo by a plain
// colour rule, its confirmation, and the diagnosis history (distinguish/*, record/*).
package stubserver;

import static stubserver.Call.obj;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Diagnosis {

    private Diagnosis() {
    }

    static void register(Map<String, StubServer.Route> r, Store s) {
        // the photo was uploaded first (uploadOne); uidkey names it
        r.put("distinguish/receiveForwardAlgorithm", c -> {
            Store.Crop crop = Diseases.crop(s, c.num("crop_id", 0));
            String pic = s.findPicture(c.str("uidkey"));
            if (pic == null) throw new StubServer.Fail(1, "图片未上传");
            Store.Record rec = new Store.Record();
            rec.id = s.id("record", 0);
            rec.uid = c.uid();
            rec.cropId = crop.id;
            rec.pic = pic;
            rec.createTime = Store.now();
            diagnose(rec, s.blob(pic), crop);
            s.records.put(rec.id, rec);
            System.out.println("[stub-server] diagnosis " + rec.id + " of " + pic + " on " + crop.name
                    + ": state " + rec.state + " (colour rule)");
            return record(c, s, rec);
        });
        // the user confirms one of the suggestions; attr_id is the record's id
        r.put("distinguish/diagnosisConfirmDisease", c -> {
            Store.Record rec = record(c, s, c.num("attr_id", 0));
            int dissId = c.num("diss_id", 0);
            Store.Result chosen = null;
            for (Store.Result x : rec.list) if (x.diseaseId == dissId) chosen = x;
            if (chosen == null) throw new StubServer.Fail(1, "该病害不在识别结果中");
            for (Store.Result x : rec.list) x.confirm = 0;
            chosen.confirm = 1;
            chosen.recog = 1;
            rec.state = 11;
            return Diseases.details(c, Diseases.disease(s, dissId));
        });
        StubServer.Route userChoice = c -> {
            Store.Record rec = record(c, s, c.num("disting_id", 0));
            Store.Disease d = Diseases.disease(s, c.num("diss_id", 0));
            if (d.cropId != rec.cropId) throw new StubServer.Fail(1, "该病害不属于所选作物");
            Store.Result chosen = null;
            for (Store.Result x : rec.list) {
                x.confirm = 0;
                if (x.diseaseId == d.id) chosen = x;
            }
            if (chosen == null) {
                chosen = new Store.Result();
                chosen.diseaseId = d.id;
                rec.list.add(chosen);
            }
            chosen.confirm = 1;
            chosen.recog = 2;
            rec.state = 12;
            return Diseases.details(c, d);
        };
        r.put("distinguish/userConfirmDisease", userChoice);
        r.put("distinguish/userConfirmAndresAccurate", userChoice);
        r.put("record/getDistinguishRecordList", c -> {
            int uid = c.uid();
            List<Object> mine = new ArrayList<>();
            if (uid != 0) {
                List<Store.Record> all = new ArrayList<>(s.records.values());
                all.sort(Comparator.comparingInt((Store.Record x) -> x.id).reversed());
                for (Store.Record x : all) if (x.uid == uid) mine.add(record(c, s, x));
            }
            return Call.slice(mine, c.page(), c.size("pagenum"));
        });
        r.put("record/delRecord", c -> {
            Store.Record rec = record(c, s, c.num("distinguish_id", 0));
            s.records.remove(rec.id);
            return null;
        });
        // after sign-in: the guest's records (uid 0) named here become the user's
        r.put("record/recordBindUser", c -> {
            Store.User u = c.user();
            for (int id : c.ints("distinguish_ids")) {
                Store.Record rec = s.records.get(id);
                if (rec != null && rec.uid == 0) rec.uid = u.id;
            }
            return null;
        });
    }

    /** A record the caller may see: their own, or a guest's. */
    private static Store.Record record(Call c, Store s, int id) {
        Store.Record rec = s.records.get(id);
        if (rec == null || (rec.uid != 0 && rec.uid != c.uid())) throw new StubServer.Fail(404, "记录不存在");
        return rec;
    }

    /** Distinguish as the app reads it; yourpics is a full URL. */
    static Map<String, Object> record(Call c, Store s, Store.Record rec) {
        Store.Crop crop = s.crops.get(rec.cropId);
        List<Object> list = new ArrayList<>();
        Store.Disease answer = null;
        StringBuilder summary = new StringBuilder();
        for (Store.Result x : rec.list) {
            Store.Disease d = s.diseases.get(x.diseaseId);
            list.add(obj("disease_id", d.id, "prob", x.prob,
                    "base_info", obj("name", d.name, "describe", d.describe, "pics", d.pics.isEmpty() ? "" : d.pics.get(0)),
                    "attr_id", rec.id, "confirm", x.confirm, "recog", x.recog, "distinguish_id", rec.id, "uid", rec.uid));
            if (x.confirm == 1) answer = d;
            if (list.size() <= 2) {
                summary.append(d.name).append(' ').append(Math.round(x.prob * 10000) / 100.0).append("%\n");
            }
        }
        String title;
        String content;
        switch (rec.state) {
            case 11: title = answer.name; content = answer.describe; break;
            case 12: title = "其他结果：" + answer.name; content = answer.describe; break;
            case 13: title = "无法确定，疑似以下病害"; content = summary.toString().trim(); break;
            default: title = "无法诊断"; content = "图片中没有找到植物，欢迎投稿帮助我们改进";
        }
        return obj("distinguish_id", rec.id, "yourpics", c.filesRoot() + rec.pic, "uid", rec.uid, "crop_id", rec.cropId,
                "picurl", c.filesRoot(), "crop_name", crop == null ? "" : crop.name, "createTime", rec.createTime,
                "state", rec.state, "list", list, "title", title, "content", content,
                "disease_id", answer == null ? 0 : answer.id);
    }

    /**
     * The rule: sort the photo's pixels into five colour classes (green, yellow, brown, dark,
     * white; everything else is background). Under 15% plant pixels: state 3. Else compare the
     * class shares with each of the crop's disease profiles (similarity 1 - half the L1 distance),
     * turn similarities into probabilities (softmax of 10 x similarity), keep the top 3; state 11
     * with the top one confirmed when it reaches 0.6, else state 13. An undecodable file: state 3.
     */
    static void diagnose(Store.Record rec, Store.Blob blob, Store.Crop crop) {
        double[] share = shares(Pictures.decode(blob.bytes));
        if (share == null) {
            rec.state = 3;
            return;
        }
        List<Store.Disease> ds = crop.diseases;
        double[] score = new double[ds.size()];
        double total = 0;
        for (int i = 0; i < ds.size(); i++) {
            double[] p = ds.get(i).profile;
            double sum = 0;
            for (double v : p) sum += v;
            double dist = 0;
            for (int k = 0; k < 5; k++) dist += Math.abs(share[k] - p[k] / sum);
            score[i] = Math.exp(10 * (1 - dist / 2));
            total += score[i];
        }
        List<Store.Result> results = new ArrayList<>();
        for (int i = 0; i < ds.size(); i++) {
            Store.Result x = new Store.Result();
            x.diseaseId = ds.get(i).id;
            x.prob = (float) (Math.round(score[i] / total * 10000) / 10000.0);
            x.recog = 1;
            results.add(x);
        }
        results.sort(Comparator.comparingDouble((Store.Result x) -> -x.prob).thenComparingInt(x -> x.diseaseId));
        rec.list.addAll(results.subList(0, Math.min(3, results.size())));
        if (rec.list.get(0).prob >= 0.6f) {
            rec.state = 11;
            rec.list.get(0).confirm = 1;
        } else {
            rec.state = 13;
        }
    }

    /** Shares of green, yellow, brown, dark, white among plant pixels; null = no plant (or no picture). */
    private static double[] shares(BufferedImage img) {
        if (img == null) return null;
        int stepX = Math.max(1, img.getWidth() / 128);
        int stepY = Math.max(1, img.getHeight() / 128);
        int[] n = new int[5];
        int all = 0;
        for (int y = 0; y < img.getHeight(); y += stepY) {
            for (int x = 0; x < img.getWidth(); x += stepX) {
                all++;
                int k = colourClass(img.getRGB(x, y));
                if (k >= 0) n[k]++;
            }
        }
        int plant = n[0] + n[1] + n[2] + n[3] + n[4];
        if (all == 0 || plant < 0.15 * all) return null;
        double[] f = new double[5];
        for (int k = 0; k < 5; k++) f[k] = (double) n[k] / plant;
        return f;
    }

    /** 0 green, 1 yellow, 2 brown, 3 dark, 4 white, -1 background; from hue/saturation/value. */
    private static int colourClass(int rgb) {
        double r = (rgb >> 16 & 0xff) / 255.0;
        double g = (rgb >> 8 & 0xff) / 255.0;
        double b = (rgb & 0xff) / 255.0;
        double max = Math.max(r, Math.max(g, b));
        double min = Math.min(r, Math.min(g, b));
        double v = max;
        double sat = max == 0 ? 0 : (max - min) / max;
        double hue;
        if (max == min) hue = 0;
        else if (max == r) hue = 60 * (((g - b) / (max - min) + 6) % 6);
        else if (max == g) hue = 60 * ((b - r) / (max - min) + 2);
        else hue = 60 * ((r - g) / (max - min) + 4);
        if (v < 0.2) return 3;
        if (sat < 0.15) return v >= 0.7 ? 4 : -1;
        if (hue >= 70 && hue < 170 && sat >= 0.2) return 0;
        if (hue >= 45 && hue < 70 && sat >= 0.25 && v >= 0.35) return 1;
        if (hue >= 10 && hue < 45 && sat >= 0.25 && v >= 0.15 && v < 0.85) return 2;
        return -1;
    }
}
