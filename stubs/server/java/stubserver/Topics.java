// Stand-in for the app's backend, which can't be had: the plaza's articles and questions, their
// comments, replies and votes, the messages those make, and contributions with their review
// (topics/*, notices/*, devote/*).
package stubserver;

import static stubserver.Call.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Topics {

    private Topics() {
    }

    static void register(Map<String, StubServer.Route> r, Store s) {
        r.put("topics/getTopicList", c -> {
            List<Store.Topic> all = new ArrayList<>();
            for (Store.Topic t : s.topics.values()) if (!t.deleted) all.add(t);
            all.sort(Comparator.comparingLong((Store.Topic t) -> t.ctime).thenComparingInt(t -> t.id).reversed());
            List<Object> info = new ArrayList<>();
            for (Store.Topic t : Call.slice(all, c.page(), c.size("pagenum"))) info.add(article(s, t));
            return obj("picurl", c.filesRoot(), "info", info);
        });
        r.put("topics/getTopicDetailsInfo", c -> {
            Store.Topic t = topic(s, c.num("topic_id", 0));
            Store.User u = author(s, t.uid);
            Store.Crop crop = s.crops.get(t.cropId);
            Store.Disease d = s.diseases.get(t.diseaseId);
            return obj("picurl", c.filesRoot(), "info", obj("id", t.id, "content", t.content, "pics", t.pics,
                    "uid", t.uid, "title", t.title, "ctime", t.ctime, "type", t.type, "state", u.certified,
                    "nickname", u.nickname, "head_pic", u.headPic,
                    "tags", obj("crop", crop == null ? null : crop.name, "crop_id", t.cropId,
                            "disease", d == null ? null : d.name, "disease_id", t.diseaseId)));
        });
        // the chosen diagnosis first, then newest first; each with its 2 latest replies
        r.put("topics/getTopicDetailsComment", c -> {
            Store.Topic t = topic(s, c.num("topic_id", 0));
            int me = c.uid();
            List<Store.Comment> all = new ArrayList<>();
            for (Store.Comment x : s.comments.values()) if (x.topicId == t.id) all.add(x);
            all.sort(Comparator.comparingInt((Store.Comment x) -> x.state).thenComparingInt(x -> x.id).reversed());
            List<Object> info = new ArrayList<>();
            for (Store.Comment x : Call.slice(all, c.page(), c.size("pagenum"))) {
                List<Store.Reply> rs = replies(s, x.id);
                List<Object> latest = new ArrayList<>();
                for (int i = rs.size() - 1; i >= 0 && latest.size() < 2; i--) latest.add(reply(s, rs.get(i), me));
                List<Object> pics = new ArrayList<>();
                for (String p : x.pics) {
                    Store.Blob b = s.blob(p);
                    pics.add(obj("w", b == null ? 0 : b.w, "h", b == null ? 0 : b.h, "url", p));
                }
                Store.User u = author(s, x.uid);
                info.add(obj("comment_id", x.id, "uid", x.uid, "nickname", u.nickname, "head_pic", u.headPic,
                        "ctime", x.ctime, "comment_agree", x.agree, "comment_opp", x.opp, "state", x.state,
                        "comment_re_count", rs.size(), "user_eva_comment", x.votes.getOrDefault(me, -1),
                        "content", obj("pics", pics, "content", x.content),
                        "tags", x.diseaseId == 0 ? null : obj("id", x.diseaseId, "name", x.diseaseName),
                        "reply", latest));
            }
            return obj("picurl", c.filesRoot(), "info", info);
        });
        r.put("topics/getReplyList", c -> {
            Store.Comment x = comment(s, c.num("comment_id", 0));
            int me = c.uid();
            List<Object> out = new ArrayList<>();
            for (Store.Reply y : Call.slice(replies(s, x.id), c.page(), c.size("pagenum"))) out.add(reply(s, y, me));
            return out;
        });
        // optional disease tag and pictures; messages the topic's author (type 1)
        r.put("topics/addComment", c -> {
            Store.User me = c.user();
            Store.Topic t = topic(s, c.num("topic_id", 0));
            String content = c.str("content");
            List<String> pics = pictures(s, c.strings("files"));
            if ((content == null || content.trim().isEmpty()) && pics.isEmpty()) throw new StubServer.Fail(1, "请填写评论内容");
            Store.Comment x = new Store.Comment();
            x.id = s.id("comment", 0);
            x.topicId = t.id;
            x.uid = me.id;
            x.content = content == null ? "" : content.trim();
            x.pics.addAll(pics);
            int dissId = c.num("disease_id", 0);
            if (dissId > 0) {
                x.diseaseId = dissId;
                Store.Disease d = s.diseases.get(dissId);
                x.diseaseName = d != null ? d.name : c.str("disease_name");
            }
            x.ctime = Store.now();
            s.comments.put(x.id, x);
            Store.Msg m = message(s, t.uid, me.id, 1, t);
            if (m != null) {
                m.commentId = x.id;
                m.content = x.content;
            }
            return x.id;
        });
        // to the comment, or (to_uid) to someone in its thread; messages them (type 3)
        r.put("topics/addReply", c -> {
            Store.User me = c.user();
            Store.Comment x = comment(s, c.num("comment_id", 0));
            Store.Topic t = topic(s, x.topicId);
            Store.Reply y = new Store.Reply();
            y.id = s.id("reply", 0);
            y.commentId = x.id;
            y.topicId = t.id;
            y.uid = me.id;
            y.toUid = c.num("to_uid", 0) > 0 && s.users.containsKey(c.num("to_uid", 0)) ? c.num("to_uid", 0) : x.uid;
            y.toName = s.users.get(y.toUid) == null ? c.str("to_name") : s.users.get(y.toUid).nickname;
            y.content = c.need("content", "回复内容");
            y.ctime = Store.now();
            s.replies.put(y.id, y);
            Store.Msg m = message(s, y.toUid, me.id, 3, t);
            if (m != null) {
                m.commentId = x.id;
                m.replyId = y.id;
                m.content = y.content;
            }
            return y.id;
        });
        // state 1 toggles agree, 2 toggles oppose; switching side moves the vote (as the app does)
        r.put("topics/giveSubmitManner", c -> {
            Store.User me = c.user();
            int state = c.num("state", 0);
            if (state != 1 && state != 2) throw new StubServer.Fail(1, "state 只能是 1 或 2");
            if (c.num("reply_id", 0) > 0) {
                Store.Reply y = s.replies.get(c.num("reply_id", 0));
                if (y == null) throw new StubServer.Fail(404, "回复不存在");
                int[] n = vote(y.votes, me.id, state, y.agree, y.opp);
                y.agree = n[0];
                y.opp = n[1];
            } else {
                Store.Comment x = comment(s, c.num("comment_id", 0));
                int[] n = vote(x.votes, me.id, state, x.agree, x.opp);
                x.agree = n[0];
                x.opp = n[1];
            }
            return null;
        });
        // the topic's author picks the comment that diagnosed it; messages its writer (type 5)
        r.put("topics/confirmTheBest", c -> {
            Store.User me = c.user();
            Store.Comment x = comment(s, c.num("comment_id", 0));
            Store.Topic t = topic(s, x.topicId);
            if (t.uid != me.id) throw new StubServer.Fail(1, "只有提问者可以采纳");
            int state = c.num("state", 1) == 0 ? 0 : 1;
            if (state == 1) for (Store.Comment o : s.comments.values()) if (o.topicId == t.id) o.state = 0;
            x.state = state;
            if (state == 1) {
                Store.Msg m = message(s, x.uid, me.id, 5, t);
                if (m != null) {
                    m.commentId = x.id;
                    m.content = x.content;
                    m.state = "你的回答被采纳为诊断结果";
                }
            }
            return null;
        });
        // a question to the experts ("online"); pictures uploaded first, or the diagnosis photo
        r.put("topics/releaseSquare", c -> {
            Store.User me = c.user();
            Store.Topic t = new Store.Topic();
            t.title = c.need("title", "标题");
            t.content = c.str("describe") == null ? "" : c.str("describe").trim();
            t.pics.addAll(pictures(s, c.strings("files")));
            t.cropId = c.num("crop_id", 0);
            t.diseaseId = c.num("disease_id", 0);
            int recId = c.num("distinguish_id", 0);
            Store.Record rec = s.records.get(recId);
            if (recId > 0 && (rec == null || (rec.uid != 0 && rec.uid != me.id))) throw new StubServer.Fail(404, "记录不存在");
            if (rec != null) {
                t.distinguishId = rec.id;
                if (t.pics.isEmpty()) t.pics.add(rec.pic);
                if (t.cropId == 0) t.cropId = rec.cropId;
                if (t.diseaseId == 0) for (Store.Result x : rec.list) if (x.confirm == 1) t.diseaseId = x.diseaseId;
            }
            if (t.cropId != 0) Diseases.crop(s, t.cropId);
            if (t.diseaseId != 0) Diseases.disease(s, t.diseaseId);
            t.id = s.id("topic", 0);
            t.uid = me.id;
            t.type = 1;
            t.ctime = Store.now();
            s.topics.put(t.id, t);
            return t.id;
        });
        r.put("devote/releaseDevote", c -> {
            Store.User me = c.user();
            Store.Contribution x = new Store.Contribution();
            x.cropId = Diseases.crop(s, c.num("crop_id", 0)).id;
            x.diseaseId = c.num("disease_id", 0);
            if (x.diseaseId != 0 && Diseases.disease(s, x.diseaseId).cropId != x.cropId) {
                throw new StubServer.Fail(1, "该病害不属于所选作物");
            }
            x.pics.addAll(pictures(s, c.strings("files")));
            if (x.pics.isEmpty()) throw new StubServer.Fail(1, "请上传图片");
            x.id = s.id("devote", 0);
            x.uid = me.id;
            x.ctime = Store.now();
            s.contributions.put(x.id, x);
            return x.id;
        });
        // state -1 = all; else 0 pending, 1 accepted, 2 rejected
        r.put("devote/getMyDevoteList", c -> {
            Store.User me = c.user();
            int state = c.num("state", -1);
            List<Store.Contribution> all = new ArrayList<>();
            for (Store.Contribution x : s.contributions.values()) {
                if (x.uid == me.id && (state == -1 || x.state == state)) all.add(0, x);
            }
            List<Object> info = new ArrayList<>();
            for (Store.Contribution x : Call.slice(all, c.page(), c.size("pagenum"))) {
                Store.Crop crop = s.crops.get(x.cropId);
                Store.Disease d = s.diseases.get(x.diseaseId);
                info.add(obj("id", x.id, "crop_id", x.cropId, "crop_name", crop.name, "disease_id", x.diseaseId,
                        "disease_name", d == null ? null : d.name, "state", x.state, "ctime", x.ctime,
                        "audit_time", x.auditTime, "pics", x.pics, "uid", x.uid));
            }
            return obj("picurl", c.filesRoot(), "info", info);
        });
        // state 1 = the timeline (types 1-4: comments, replies), 2 = notifications (5-8); read once returned
        r.put("notices/getMessage", c -> {
            Store.User me = c.user();
            int state = c.num("state", 0);
            List<Store.Msg> all = new ArrayList<>();
            for (Store.Msg m : s.messages) if (m.toUid == me.id && inCategory(m, state)) all.add(0, m);
            List<Object> out = new ArrayList<>();
            for (Store.Msg m : Call.slice(all, c.page(), c.size("pagenum"))) {
                out.add(message(s, m));
                m.read = 1;
            }
            return out;
        });
        r.put("notices/getUnreadMsgCount", c -> {
            int uid = c.uid();
            int dynamic = 0;
            int notice = 0;
            for (Store.Msg m : s.messages) {
                if (m.toUid != uid || uid == 0 || m.read == 1) continue;
                if (inCategory(m, 1)) dynamic++;
                else notice++;
            }
            return obj("dynamic", dynamic, "notice", notice);
        });
    }

    /** Reviews a contribution (1 accepted, 2 rejected) and notifies its author (type 6). */
    static void review(Store s, int id, int state, String reason) {
        Store.Contribution x = s.contributions.get(id);
        if (x == null) throw new IllegalArgumentException("no contribution " + id);
        x.state = state;
        x.auditTime = Store.now();
        x.reason = reason;
        Store.Msg m = message(s, x.uid, 0, 6, null);
        if (m == null) return;
        m.devoteId = x.id;
        m.state = state == 1 ? "投稿已采纳" : "投稿未通过";
        m.reason = reason;
        Store.Crop crop = s.crops.get(x.cropId);
        m.title = crop == null ? "投稿" : "投稿：" + crop.name;
    }

    private static boolean inCategory(Store.Msg m, int state) {
        if (state == 1) return m.type <= 4;
        if (state == 2) return m.type >= 5;
        return true;
    }

    private static int[] vote(Map<Integer, Integer> votes, int uid, int state, int agree, int opp) {
        int old = votes.getOrDefault(uid, -1);
        if (old == 1) agree--;
        if (old == 2) opp--;
        if (old == state) {
            votes.remove(uid);
        } else {
            votes.put(uid, state);
            if (state == 1) agree++;
            else opp++;
        }
        return new int[]{agree, opp};
    }

    private static Store.Topic topic(Store s, int id) {
        Store.Topic t = s.topics.get(id);
        if (t == null || t.deleted) throw new StubServer.Fail(11, "文章已被删除");
        return t;
    }

    private static Store.Comment comment(Store s, int id) {
        Store.Comment x = s.comments.get(id);
        if (x == null || s.topics.get(x.topicId) == null || s.topics.get(x.topicId).deleted) {
            throw new StubServer.Fail(404, "评论不存在");
        }
        return x;
    }

    private static Store.User author(Store s, int uid) {
        Store.User u = s.users.get(uid);
        if (u != null) return u;
        u = new Store.User();
        u.id = uid;
        u.nickname = "已注销用户";
        u.headPic = "seed/avatar/0.png";
        return u;
    }

    private static List<Store.Reply> replies(Store s, int commentId) {
        List<Store.Reply> out = new ArrayList<>();
        for (Store.Reply y : s.replies.values()) if (y.commentId == commentId) out.add(y);
        return out;
    }

    /** Relative paths of pictures that are there (uploaded or seeded). */
    private static List<String> pictures(Store s, List<String> files) {
        List<String> out = new ArrayList<>();
        for (String f : files) {
            String rel = s.relative(f);
            if (s.blob(rel) == null) throw new StubServer.Fail(1, "图片不存在，请先上传: " + f);
            out.add(rel);
        }
        return out;
    }

    private static Map<String, Object> article(Store s, Store.Topic t) {
        Store.User u = author(s, t.uid);
        int count = 0;
        for (Store.Comment x : s.comments.values()) if (x.topicId == t.id) count++;
        Store.Blob first = t.pics.isEmpty() ? null : s.blob(t.pics.get(0));
        Store.Crop crop = s.crops.get(t.cropId);
        Store.Disease d = s.diseases.get(t.diseaseId);
        return obj("id", t.id, "uid", t.uid, "title", t.title, "replycount", count, "type", t.type,
                "state", u.certified, "nickname", u.nickname, "head_pic", u.headPic,
                "pic", t.pics.isEmpty() ? "" : t.pics.get(0),
                "pic_proportion", first == null ? null : obj("width", first.w, "height", first.h),
                "tags", obj("crop", crop == null ? null : crop.name, "disease", d == null ? null : d.name,
                        "custom", t.custom),
                "ctime", t.ctime);
    }

    private static Map<String, Object> reply(Store s, Store.Reply y, int me) {
        Store.User u = author(s, y.uid);
        return obj("reply_id", y.id, "reply_uid", y.uid, "reply_nickname", u.nickname, "reply_head_pic", u.headPic,
                "to_uid", y.toUid, "to_u_info", obj("name", y.toName), "reply_content", y.content,
                "reply_agree", y.agree, "reply_opp", y.opp, "reply_ctime", y.ctime,
                "user_eva_reply", y.votes.getOrDefault(me, -1));
    }

    /** Stores a message to a user about a topic; none to oneself (returns null then). */
    private static Store.Msg message(Store s, int to, int from, int type, Store.Topic t) {
        if (to == from || !s.users.containsKey(to)) return null;
        Store.Msg m = new Store.Msg();
        m.id = s.id("message", 0);
        m.toUid = to;
        m.fromUid = from;
        m.type = type;
        m.ctime = Store.now();
        if (t != null) {
            m.topicId = t.id;
            m.title = t.title;
        }
        s.messages.add(m);
        return m;
    }

    private static Map<String, Object> message(Store s, Store.Msg m) {
        Store.User from = m.fromUid == 0 ? null : author(s, m.fromUid);
        Store.Topic t = s.topics.get(m.topicId);
        Store.Contribution x = s.contributions.get(m.devoteId);
        int cropId = t != null ? t.cropId : x != null ? x.cropId : 0;
        int dissId = t != null ? t.diseaseId : x != null ? x.diseaseId : 0;
        Store.Crop crop = s.crops.get(cropId);
        Store.Disease d = s.diseases.get(dissId);
        return obj("id", m.id, "type", m.type, "isread", m.read, "ctime", m.ctime, "from_uid", m.fromUid,
                "nickname", from == null ? "系统通知" : from.nickname,
                "head_pic", from == null ? "seed/avatar/0.png" : from.headPic,
                "crop_id", cropId, "crop_name", crop == null ? null : crop.name,
                "disease_id", dissId, "disease_name", d == null ? null : d.name,
                "notice", obj("comment_id", m.commentId, "reply_id", m.replyId, "topic_id", m.topicId,
                        "type", m.type, "state", m.state, "reason", m.reason, "devote_id", m.devoteId,
                        "title", m.title, "content", m.content));
    }
}
