// Stand-in for the app's backend, which can't be had: sign-in, tokens and the user's profile
// (member/*, personal/*, index/logout).
package stubserver;

import static stubserver.Call.obj;

import java.util.Map;

final class Accounts {

    private Accounts() {
    }

    static void register(Map<String, StubServer.Route> r, Store s) {
        r.put("member/sendPhoneSms", c -> {
            s.sendSms(phone(c));
            return null;
        });
        // SMS sign-in; a new phone number registers a new user
        r.put("member/phoneFastLogin", c -> {
            String phone = phone(c);
            s.checkSms(phone, c.str("smscode"), true);
            Store.User u = s.byPhone(phone);
            if (u == null) {
                u = s.newUser("用户" + phone.substring(phone.length() - 4));
                u.phone = phone;
            }
            return userInfo(s, u);
        });
        r.put("member/phonePwdLogin", c -> {
            Store.User u = s.byPhone(phone(c));
            if (u == null || !s.checkPassword(u, c.str("passwordstr"))) throw new StubServer.Fail(1, "手机号或密码错误");
            return userInfo(s, u);
        });
        // WeChat sign-in; the code comes from the WeChat stand-in as "wx:<openid>:<nonce>"
        r.put("member/getAppAuthOpeninfo", c -> {
            String openid = openid(c.str("code"));
            Store.User u = s.byOpenid(openid);
            if (u == null) {
                u = s.newUser("微信用户" + openid.substring(Math.max(0, openid.length() - 4)));
                u.openid = openid;
            }
            return userInfo(s, u);
        });
        r.put("index/logout", c -> {
            c.user();
            s.tokens.remove(c.str("token"));
            return null;
        });
        r.put("personal/indexOnline", c -> user(c.user()));
        r.put("personal/changeHeadPic", c -> {
            Store.User u = c.user();
            String pic = s.relative(c.need("pic", "头像"));
            if (s.blob(pic) == null) throw new StubServer.Fail(1, "图片不存在，请先上传");
            u.headPic = pic;
            return pic;
        });
        r.put("personal/editNickname", c -> {
            Store.User u = c.user();
            String nickname = c.need("nickname", "昵称");
            if (nickname.length() > 20) throw new StubServer.Fail(1, "昵称太长");
            u.nickname = nickname;
            return null;
        });
        r.put("personal/editSignature", c -> {
            Store.User u = c.user();
            String sign = c.str("signname");
            u.signature = sign == null ? "" : sign.trim();
            return null;
        });
        r.put("personal/setPwd", c -> {
            Store.User u = c.user();
            if (u.pwdHash != null) throw new StubServer.Fail(1, "已设置过密码，请修改密码");
            s.setPassword(u, newPassword(c));
            return null;
        });
        // the app signs out locally afterwards; every session of the user ends here
        r.put("personal/setPwdFromOld", c -> {
            Store.User u = c.user();
            if (!s.checkPassword(u, c.str("oldpwd"))) throw new StubServer.Fail(1, "原密码错误");
            s.setPassword(u, newPassword(c));
            s.revokeTokens(u.id);
            return null;
        });
        r.put("personal/setPwdForgetPwd", c -> {
            String phone = phone(c);
            Store.User u = s.byPhone(phone);
            if (u == null) throw new StubServer.Fail(1, "该手机号未注册");
            String pwd = newPassword(c);
            s.checkSms(phone, c.str("smscode"), true);
            s.setPassword(u, pwd);
            return null;
        });
        // a phone of another account: answer both accounts; bindingPhoneVerify then moves it
        // (the owner is found by the phone; login_id/binding_id are not needed for that)
        r.put("personal/bindingPhone", c -> {
            Store.User me = c.user();
            String phone = phone(c);
            Store.User owner = s.byPhone(phone);
            if (owner == me) throw new StubServer.Fail(1, "已绑定该手机号");
            s.checkSms(phone, c.str("smscode"), owner == null);
            if (owner != null) return obj("currentBinding", bindingUser(owner), "currentLogin", bindingUser(me));
            me.phone = phone;
            return null;
        });
        r.put("personal/bindingPhoneVerify", c -> {
            Store.User me = c.user();
            String phone = phone(c);
            Store.User owner = s.byPhone(phone);
            if (!"acknowledge".equals(c.str("verify"))) throw new StubServer.Fail(1, "已取消");
            s.checkSms(phone, c.str("smscode"), true);
            if (owner != null && owner != me) {
                if (owner.openid == null) throw new StubServer.Fail(1, "该手机号是对方账号唯一的登录方式，不能换绑");
                owner.phone = null;
            }
            me.phone = phone;
            return null;
        });
        // a WeChat bound to another account: answer both accounts; bindWeChatVerify then moves it
        r.put("personal/bindWeChat", c -> {
            Store.User me = c.user();
            String openid = openid(c.str("code"));
            Store.User owner = s.byOpenid(openid);
            if (owner == me) throw new StubServer.Fail(1, "已绑定该微信");
            if (owner != null) {
                return obj("currentBinding", bindingUser(owner), "currentLogin", bindingUser(me),
                        "wechatInfo", obj("bindid", owner.id, "unionid", openid));
            }
            me.openid = openid;
            return obj("third", openid);
        });
        r.put("personal/bindWeChatVerify", c -> {
            Store.User me = c.user();
            String openid = c.need("unionid", "微信");
            if (!"acknowledge".equals(c.str("verify"))) throw new StubServer.Fail(1, "已取消");
            Store.User owner = s.byOpenid(openid);
            if (owner == me) return null;
            if (owner == null) throw new StubServer.Fail(1, "该微信未绑定其他账号");
            if (owner.phone == null) throw new StubServer.Fail(1, "该微信是对方账号唯一的登录方式，不能换绑");
            owner.openid = null;
            me.openid = openid;
            return null;
        });
        r.put("personal/unbindWeChat", c -> {
            Store.User me = c.user();
            if (me.openid == null) throw new StubServer.Fail(1, "未绑定微信");
            if (me.phone == null) throw new StubServer.Fail(1, "请先绑定手机号，再解除微信绑定");
            me.openid = null;
            return null;
        });
    }

    private static String phone(Call c) {
        String phone = c.need("phonenumber", "手机号");
        if (!phone.matches("1\\d{10}")) throw new StubServer.Fail(1, "手机号格式不正确");
        return phone;
    }

    private static String newPassword(Call c) {
        String pwd = c.str("pwd");
        if (pwd == null || pwd.length() < 6) throw new StubServer.Fail(1, "密码至少 6 位");
        if (!pwd.equals(c.str("repwd"))) throw new StubServer.Fail(1, "两次输入的密码不一致");
        return pwd;
    }

    /** The openid of a WeChat stand-in's auth code "wx:<openid>:<nonce>"; other codes are refused. */
    private static String openid(String code) {
        String[] p = code == null ? new String[0] : code.split(":", -1);
        if (p.length != 3 || !p[0].equals("wx") || p[1].isEmpty() || p[2].isEmpty()) {
            throw new StubServer.Fail(1, "微信授权无效");
        }
        return p[1];
    }

    private static Object userInfo(Store s, Store.User u) {
        return obj("token", s.newToken(u), "userinfo", user(u));
    }

    static Map<String, Object> user(Store.User u) {
        return obj("id", u.id, "nickname", u.nickname, "phone", u.phone, "head_pic", u.headPic, "sex", u.sex,
                "signature", u.signature, "third", u.openid, "pwd", u.pwdHash == null ? 0 : 1);
    }

    private static Map<String, Object> bindingUser(Store.User u) {
        return obj("id", u.id, "nickname", u.nickname, "head_pic", u.headPic, "create_time", u.createTime,
                "phone", u.phone, "third", u.openid);
    }
}
