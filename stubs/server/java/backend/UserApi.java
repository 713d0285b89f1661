// Stand-in for the app's server, which can't be had here: accounts, profile, settings, friends and groups.
package backend;

import backend.Store.Group;
import backend.Store.Request;
import backend.Store.Shop;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.BackendServer.fail;
import static backend.BackendServer.m;
import static backend.BackendServer.need;
import static backend.BackendServer.ok;
import static backend.BackendServer.urls;

/**
 * Registers account, profile, settings, friend and group-chat endpoints on the given
 * BackendServer. Each endpoint is a handler keyed by its path: it reads request fields through r,
 * reads or changes the shared Store d, and either answers with a map built by m or ok or throws
 * the error from fail. Friend requests are appended to d.requests in order, so request() scans
 * from the end to find the latest one from one user to another. makeFriend turns a pending reverse
 * request into a friendship recorded in both users' maps; otherwise it appends a new request.
 * sendCode puts a random six-digit code in d.smsCodes, and code() rejects any verification code
 * that is empty or does not match it.
 */
final class UserApi {
    static void register(BackendServer s) {
        Store d = s.store;
        // 4.A accounts and passwords
        s.on("uApi/userLogin", r -> {
            User u = need(d.byPhone(r.s("telphone")), "该手机号未注册");
            if (!u.pwd.equals(r.s("loginpwd"))) throw fail("密码错误");
            if (!r.s("jiguangopenid").isEmpty()) u.jpush = r.s("jiguangopenid");
            u.online = true;
            u.loginflag = 0;
            return ok("登录成功", login(s, u));
        });
        s.on("uApi/sendCode", r -> {
            d.smsCodes.put(r.s("telphone"), String.format("%06d", new Random().nextInt(1000000)));
            return ok("验证码已发送");
        });
        s.on("uApi/userRegister", r -> {
            if (d.byPhone(r.s("telphone")) != null) throw fail("该手机号已注册");
            code(d, r.s("telphone"), r.s("authCode"));
            d.addUser(r.s("telphone"), r.s("loginpwd"), r.s("telphone"));
            return ok("注册成功");
        });
        s.on("uApi/loginout", r -> {
            need(d.byPhone(r.s("telphone")), "用户不存在").online = false;
            return ok("退出成功");
        });
        s.on("uApi/userLoginflag", r -> {
            User u = d.users.get(r.i("userId"));
            return m("loginflag", u == null ? 0 : u.loginflag);
        });
        s.on("uApi/userjinyongflag", r -> {
            User u = d.users.get(r.i("userId"));
            return m("jinyongflag", u == null ? 0 : u.banned);
        });
        s.on("uApi/changepwd", r -> {
            User u = need(d.byPhone(r.s("telphone")), "该手机号未注册");
            code(d, r.s("telphone"), r.s("authCode"));
            u.pwd = r.s("loginpwd");
            return ok("修改成功");
        });
        s.on("uApi/forgetpwd", r -> {
            if (!d.user(r, "userId").phone.equals(r.s("telphone"))) throw fail("手机号与当前账号不符");
            code(d, r.s("telphone"), r.s("code"));
            return ok("验证成功");
        });
        s.on("uApi/updatePhone", r -> {
            User u = need(d.byPhone(r.s("oldTelphone")), "用户不存在");
            code(d, r.s("telphone"), r.s("authCode"));
            if (d.byPhone(r.s("telphone")) != null) throw fail("该手机号已注册");
            u.phone = r.s("telphone");
            return ok("修改成功");
        });
        s.on("uApi/saveUserPwd", r -> {
            d.user(r, "userId").payPwd = r.s("lifepwd");
            return ok("设置成功");
        });
        s.on("uApi/lifepwdflag", r -> {
            User u = d.user(r, "userId");
            if (u.payPwd.isEmpty() || !u.payPwd.equals(r.s("lifepwd"))) throw fail("支付密码错误");
            return ok("验证成功");
        });
        // 4.B profile, settings, app info
        s.on("uApi/mine", r -> {
            User u = d.user(r, "userId");
            Map<String, Object> o = login(s, u);
            Shop sh = d.shops.get(u.shopId);
            o.putAll(m("flag", String.valueOf(u.banned), "realage", Store.age(u.briday),
                    "briday", u.briday.isEmpty() ? u.created.substring(0, 10) : u.briday,
                    "isrenzheng", sh == null ? "0" : sh.renzheng, "list", urls(u.album, "pic")));
            return o;
        });
        s.on("uApi/updateUserInfo", r -> {
            User u = d.user(r, "userId");
            if (!r.s("headUrl").isEmpty()) u.head = r.s("headUrl");
            if (!r.s("nickName").isEmpty()) u.nick = r.s("nickName");
            if (!r.s("sex").isEmpty()) u.sex = r.s("sex");
            if (!r.s("signature").isEmpty()) u.sign = r.s("signature");
            if (!r.s("userpics").isEmpty()) u.album = r.list("userpics");
            return ok("修改成功");
        });
        s.on("uApi/saveuserbriday", r -> {
            d.user(r, "userId").briday = r.s("briday");
            return ok("修改成功");
        });
        s.on("uApi/selectoverSet", r -> {
            User u = d.user(r, "userId");
            Map<String, Object> o = m("startHour", u.startHour, "endHour", u.endHour);
            for (int i = 0; i < 7; i++) o.put("flag" + (i + 1), u.flags[i]);
            return o;
        });
        s.on("uApi/saveoverSet", r -> {
            User u = d.user(r, "userId");
            for (int i = 0; i < 7; i++) if (!r.s("flag" + (i + 1)).isEmpty()) u.flags[i] = r.s("flag" + (i + 1));
            if (!r.s("startHour").isEmpty()) {
                u.startHour = r.s("startHour");
                u.endHour = r.s("endHour");
            }
            return ok("设置成功");
        });
        s.on("uApi/selectaboutour", r -> m("aboutourId", 1, "aboutourcontent", d.aboutContent, "kefutelphone", d.serviceTel));
        s.on("uApi/selectfx", r -> m("fenxianglink", d.shareLink));
        // 4.C friends, blacklist, address book
        s.on("uApi/selectFriend", r -> m("friendUserId", need(d.byPhone(r.s("telphone")), "该用户不存在").id));
        s.on("uApi/scanRcode", r -> need(d.byIm(r.s("IMuuid")), "该用户不存在").id);
        s.on("uApi/requestList", r -> {
            User me = d.user(r, "userId");
            List<Object> out = new ArrayList<>();
            for (Request q : d.requests) {
                if (q.to != me.id) continue;
                Map<String, Object> o = d.prof(d.users.get(q.from), me);
                o.putAll(m("remarks", q.text, "isFlag", q.state, "addFlag", q.state.equals("0") ? "1" : "0"));
                out.add(0, o);
            }
            return out;
        });
        s.on("uApi/makeFriend", r -> {
            User me = d.user(r, "userId"), f = d.user(r, "friendUserId");
            if (d.friend(me.id, f.id)) throw fail("你们已经是好友了");
            Request q = request(d, f.id, me.id);
            if (q == null || !q.state.equals("0")) {
                q = new Request();
                q.from = me.id;
                q.to = f.id;
                q.text = "我是" + me.nick;
                d.requests.add(q);
                return ok("已发送好友申请");
            }
            q.state = "1";
            d.friends.computeIfAbsent(me.id, k -> new HashMap<>()).put(f.id, "");
            d.friends.computeIfAbsent(f.id, k -> new HashMap<>()).put(me.id, "");
            return ok("添加成功");
        });
        s.on("uApi/addFriend", r -> {
            User me = d.user(r, "userId"), f = need(d.byIm(r.s("IMuuid")), "该用户不存在");
            if (me == f) throw fail("不能添加自己为好友");
            if (d.friend(me.id, f.id)) throw fail("你们已经是好友了");
            Request q = new Request();
            q.from = me.id;
            q.to = f.id;
            q.text = r.s("remarks");
            d.requests.add(q);
            return ok("已发送好友申请");
        });
        s.on("uApi/jujueFriend", r -> {
            Request q = request(d, r.i("friendUserId"), r.i("userId"));
            if (q == null || !q.state.equals("0")) throw fail("没有待处理的好友申请");
            q.state = "2";
            return ok("已拒绝");
        });
        s.on("uApi/delFriend", r -> {
            int a = r.i("userId"), b = r.i("friendUserId");
            d.friends.getOrDefault(a, new HashMap<>()).remove(b);
            d.friends.getOrDefault(b, new HashMap<>()).remove(a);
            d.requests.removeIf(q -> q.from == a && q.to == b || q.from == b && q.to == a);
            return ok("删除成功");
        });
        s.on("uApi/saveBlacklist", r -> {
            d.blacklist.add(d.user(r, "sendId").id + ">" + d.user(r, "receiveId").id);
            return ok("已加入黑名单");
        });
        s.on("uApi/updateBeizhu", r -> {
            User me = d.user(r, "userId"), f = need(d.byIm(r.s("IMuuid")), "该用户不存在");
            if (!d.friend(me.id, f.id)) throw fail("对方不是你的好友");
            d.friends.get(me.id).put(f.id, r.s("beizhu"));
            return ok("修改成功");
        });
        s.on("uApi/userInfo", r -> {
            User me = d.user(r, "userId"), f = d.user(r, "friendUserId");
            Map<String, Object> o = d.prof(f, me);
            Request q = request(d, f.id, me.id), q2 = request(d, me.id, f.id);
            if (q == null || q2 != null && d.requests.indexOf(q2) > d.requests.indexOf(q)) q = q2;
            o.put("isFlag", d.friend(me.id, f.id) ? "1" : q == null ? "0" : q.state);
            o.put("addFlag", q != null && q.from == f.id && q.state.equals("0") ? "1" : "0");
            List<String> pics = new ArrayList<>();
            for (int i = d.posts.size() - 1; i >= 0; i--)
                if (d.posts.get(i).userId == f.id && d.posts.get(i).type.equals("0")) pics.addAll(d.posts.get(i).pics);
            o.put("lifeMessagePic", urls(pics, "imgss"));
            return o;
        });
        s.on("uApi/addressBook", r -> {
            User me = d.user(r, "userId");
            List<Object> out = new ArrayList<>();
            for (int id : d.friends.getOrDefault(me.id, Map.of()).keySet()) out.add(d.prof(d.users.get(id), me));
            return out;
        });
        s.on("uApi/xiaoximessage", r -> {
            int me = r.i("userId");
            return m("friendredpoint", d.requests.stream().anyMatch(q -> q.to == me && q.state.equals("0")));
        });
        s.on("uApi/getUserByimuuid", r -> Collections.singletonList(
                d.prof(need(d.byIm(r.s("IMuuid")), "该用户不存在"), d.users.get(r.i("userId")))));
        s.on("uApi/selectfriendsinfo", r -> {
            User a = need(d.byIm(r.s("myimuuid")), "用户不存在"), b = need(d.byIm(r.s("friendimuuid")), "用户不存在");
            return m("isFriend", d.friend(a.id, b.id));
        });
        // 4.D group chats
        s.on("uApi/createGroup", r -> {
            d.groups.removeIf(g -> g.uuid.equals(r.s("groupUuid")));
            Group g = new Group();
            g.id = d.next();
            g.uuid = r.s("groupUuid");
            // the name the app gave the group in the chat service, which is in this process
            g.name = com.hyphenate.chat.EMClient.getInstance().groupManager().getGroup(g.uuid).getGroupName();
            g.members = r.ids("list");
            d.groups.add(g);
            return ok("创建成功");
        });
        s.on("uApi/groupList", r -> {
            List<Object> out = new ArrayList<>();
            for (Group g : d.groups) if (g.members.contains(r.i("userId"))) out.add(group(d, g));
            return out;
        });
        s.on("uApi/selectGroupInfo", r -> {
            for (Group g : d.groups) if (g.uuid.equals(r.s("groupUuid"))) return group(d, g);
            throw fail("群组不存在");
        });
        s.on("uApi/updateGroupName", r -> {
            for (Group g : d.groups) if (g.uuid.equals(r.s("groupUuid"))) {
                g.name = r.s("groupName");
                return ok("修改成功");
            }
            throw fail("群组不存在");
        });
        s.on("uApi/deleteGroupUser", r -> {
            for (Group g : d.groups) if (g.uuid.equals(r.s("groupUuid"))) g.members.remove(Integer.valueOf(r.i("userId")));
            return ok("已退出群聊");
        });
        s.on("uApi/dismissgroup", r -> {
            if (!d.groups.removeIf(g -> g.uuid.equals(r.s("groupid")))) throw fail("群组不存在");
            return ok("群聊已解散");
        });
    }

    static Map<String, Object> login(BackendServer s, User u) {
        Shop sh = s.store.shops.get(u.shopId);
        return m("userId", u.id, "telphone", u.phone, "loginpwd", u.pwd, "nickName", u.nick, "sex", u.sex,
                "signature", u.sign, "headUrl", u.head, "iMuuid", u.im, "isShopFlag", sh == null ? "0" : "1", "shopId", u.shopId,
                "qRcode", s.qrCode(u.im), "lifeCoin", u.coin, "nolifeCoin", u.nocoin, "lifepwd", u.payPwd, "jiguangopenid", u.jpush,
                "authCode", "", "createUserTime", u.created, "suofanglevel", 15, "wxopenid", u.wxOpenid,
                "aliopenid", u.aliOpenid, "aliName", u.aliName, "nikeName", u.wxName, "videoChatPath", "",
                "referralCode", String.valueOf(u.id));
    }

    private static void code(Store d, String phone, String code) {
        if (code.isEmpty() || !code.equals(d.smsCodes.get(phone))) throw fail("验证码错误");
    }

    /** The latest request from one user to another. */
    private static Request request(Store d, int from, int to) {
        for (int i = d.requests.size() - 1; i >= 0; i--)
            if (d.requests.get(i).from == from && d.requests.get(i).to == to) return d.requests.get(i);
        return null;
    }

    private static Map<String, Object> group(Store d, Group g) {
        List<Object> us = new ArrayList<>();
        for (int id : g.members) if (d.users.containsKey(id)) us.add(d.prof(d.users.get(id), null));
        return m("groupId", g.id, "groupUuid", g.uuid, "groupName", g.name, "groupUser", us);
    }
}
