// Stand-in for the app's backend, which can't be had: crops, diseases and pests, search, hot
// keywords, market banners and the picture URL prefixes (disease/*, diseasesearch/*, marketing/*,
// index/getUrlPrefix).
package stubserver;

import static stubserver.Call.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Diseases {

    private Diseases() {
    }

    static void register(Map<String, StubServer.Route> r, Store s) {
        r.put("index/getUrlPrefix", c -> obj("picurl", c.filesRoot(), "ossurl", c.filesRoot()));
        r.put("disease/getCropAssList", c -> {
            List<Object> info = new ArrayList<>();
            for (Store.Crop crop : s.crops.values()) {
                info.add(obj("crop_id", crop.id, "name", crop.name, "pics", crop.pics, "mapping", crop.mapping));
            }
            return obj("picurl", c.filesRoot(), "info", info);
        });
        // type "all", "0" (diseases) or "1" (pests)
        r.put("disease/selectDiseaseFromCrop", c -> {
            Store.Crop crop = crop(s, c.num("crop_id", 0));
            int type = typeFilter(c.str("type"));
            List<Object> info = new ArrayList<>();
            for (Store.Disease d : crop.diseases) {
                if (!d.healthy && (type < 0 || d.type == type)) info.add(disease(d));
            }
            return obj("picurl", c.filesRoot(), "info", info);
        });
        r.put("disease/selectDissInfoFromDiseaseId", c -> details(c, disease(s, c.num("diss_id", 0))));
        // case-insensitive words in name, description or crop name; crop_id 0 and diss_type -1 = all
        r.put("diseasesearch/getSearchDisease", c -> {
            String query = c.need("query", "搜索内容");
            int cropId = c.num("crop_id", 0);
            int type = c.num("diss_type", -1);
            String q = query.toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (Store.Crop crop : s.crops.values()) {
                if (cropId > 0 && crop.id != cropId) continue;
                for (Store.Disease d : crop.diseases) {
                    if (d.healthy || (type >= 0 && d.type != type)) continue;
                    String text = (d.name + " " + d.describe + " " + crop.name).toLowerCase(Locale.ROOT);
                    if (text.contains(q)) {
                        Map<String, Object> o = disease(d);
                        o.put("crop_name", crop.name);
                        found.add(o);
                    }
                }
            }
            if (c.page() == 1) s.searchCounts.merge(query, 1, Integer::sum);
            return obj("picurl", c.filesRoot(), "sum", found.size(),
                    "info", Call.slice(found, c.page(), c.size("pagenumber")));
        });
        r.put("diseasesearch/getHotSearch", c -> {
            List<Map.Entry<String, Integer>> all = new ArrayList<>(s.searchCounts.entrySet());
            all.sort((a, b) -> b.getValue() - a.getValue());
            List<String> top = new ArrayList<>();
            for (int i = 0; i < all.size() && i < 10; i++) top.add(all.get(i).getKey());
            return top;
        });
        // table 1 = home banners, 2 = encyclopedia banners
        r.put("marketing/getMarketingList", c -> {
            int table = c.num("table", 0);
            List<Object> home = new ArrayList<>();
            List<Object> encyc = new ArrayList<>();
            for (Store.Market m : s.markets) {
                String url = m.url.startsWith("http") ? m.url : c.base() + m.url;
                (m.put == 1 ? home : encyc).add(obj("id", m.id, "pic", m.pic, "url", url, "title", m.title, "put", m.put));
            }
            return obj("picurl", c.filesRoot(), "home", table == 2 ? null : home, "encyc", table == 1 ? null : encyc);
        });
    }

    private static int typeFilter(String type) {
        if ("0".equals(type)) return 0;
        if ("1".equals(type)) return 1;
        return -1;
    }

    static Store.Crop crop(Store s, int id) {
        Store.Crop crop = s.crops.get(id);
        if (crop == null) throw new StubServer.Fail(404, "作物不存在");
        return crop;
    }

    static Store.Disease disease(Store s, int id) {
        Store.Disease d = s.diseases.get(id);
        if (d == null) throw new StubServer.Fail(404, "病害不存在");
        return d;
    }

    static Map<String, Object> disease(Store.Disease d) {
        return obj("diss_id", d.id, "diss_name", d.name, "diss_type", d.type,
                "diss_pics", d.pics.isEmpty() ? "" : d.pics.get(0), "describe", d.describe, "crop_id", d.cropId);
    }

    /** DiseaseDetails: pictures as relative paths, picurl their root. */
    static Map<String, Object> details(Call c, Store.Disease d) {
        List<Object> info = new ArrayList<>();
        for (String[] i : d.info) info.add(obj("title", i[0], "content", i[1]));
        return obj("id", d.id, "diss_name", d.name, "describe", d.describe, "info", info,
                "pics", d.pics, "picurl", c.filesRoot());
    }
}
