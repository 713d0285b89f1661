// Stand-in for the app's server, which can't be had here: life circle, info board, system messages, wallet,
// Alipay binding, ad auction, traffic, nearby map and list, upload token.
package backend;

import backend.BackendServer.Req;
import backend.Store.Bid;
import backend.Store.Comment;
import backend.Store.Entry;
import backend.Store.Message;
import backend.Store.Notice;
import backend.Store.Post;
import backend.Store.Shop;
import backend.Store.Type;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.m;
import static backend.BackendServer.need;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.urls;

final class LifeApi {
    static void register(BackendServer s) {
        Store d = s.store;
        // 4.I life circle
        s.on("uApi/savelifeMessage", r -> {
            Post p = new Post();
            p.id = d.next();
            p.userId = d.user(r, "userId").id;
            p.content = r.s("lifeMessageContent");
            p.type = r.s("lifeMessageType");
            p.pics = r.list("lifeMessagepic");
            p.thumb = r.s("thumbnail");
            p.piaoliu = r.s("ispiaoliu");
            p.lat = r.d("latitude");
            p.lon = r.d("longitude");
            p.time = Store.now();
            d.posts.add(p);
            return ok("发布成功");
        });
        s.on("uApi/LifeMessageList", r -> {
            User me = d.user(r, "userId");
            int f = r.i("friendUserId", -1);
            boolean drift = r.s("flag").equals("1");
            List<Object> out = new ArrayList<>();
            for (int i = d.posts.size() - 1; i >= 0; i--) {
                Post p = d.posts.get(i);
                if (f >= 0 && p.userId != f) continue;
                if (drift ? p.piaoliu.equals("1") : p.userId == me.id || d.friend(me.id, p.userId) || f >= 0 && p.piaoliu.equals("1"))
                    out.add(post(d, p, me, r));
            }
            return page(out, r.i("page"));
        });
        s.on("uApi/myLifeMessageList", r -> {
            User u = d.user(r, "userId");
            List<Object> out = new ArrayList<>();
            for (int i = d.posts.size() - 1; i >= 0; i--)
                if (d.posts.get(i).userId == u.id) out.add(post(d, d.posts.get(i), r.s("flag").equals("1") ? u : null, r));
            return page(out, r.i("page"));
        });
        s.on("uApi/saveLifeMessagePinglun", r -> {
            Comment c = new Comment();
            c.userId = d.user(r, "userId").id;
            c.bUserId = r.i("bUserId");
            c.text = r.s("pinglunContent");
            post(d, r).comments.add(c);
            return comment(c);
        });
        s.on("uApi/saveLifeMessageclick", r -> {
            User u = d.user(r, "userId");
            Post p = post(d, r);
            if (p.likes.contains(u.id)) return null;
            p.likes.add(u.id);
            return m("clickName", u.nick);
        });
        s.on("uApi/dellifeMessage", r -> {
            d.posts.remove(post(d, r));
            return ok("删除成功");
        });
        // 4.J info board
        s.on("uApi/selectInfoTypeList", r -> d.infoTypes.isEmpty() ? null : tree(d.infoTypes, true));
        s.on("uApi/selectSetMessage", r -> m("message_money", d.messageMoney, "zdmessage_money", d.topMoney,
                "zdmessage_hour", d.topHours, "introduce", d.introduce));
        s.on("uApi/saveUserMessage", r -> {
            User u = d.user(r, "userId");
            return m("payMoney", Double.parseDouble(r.i("ifTop") == 1 ? d.topMoney : d.messageMoney), "flag", String.valueOf(u.banned));
        });
        s.on("uApi/saveUserMessages", r -> {
            User u = d.user(r, "userId");
            double money = r.d("payMoney");
            Runnable create = () -> {
                Message x = new Message();
                x.id = d.next();
                x.userId = u.id;
                x.content = r.s("content");
                x.infoTypeId = r.i("infoTypeId");
                x.subTypeId = r.i("subinfoTypeId");
                x.ifTop = r.s("ifTop");
                x.topUntil = x.ifTop.equals("1") ? System.currentTimeMillis() + (long) (Double.parseDouble(d.topHours) * 3600000) : 0;
                x.lat = r.d("latitude");
                x.lon = r.d("longitude");
                x.time = Store.now();
                d.messages.add(x);
            };
            String way = r.s("payWay");
            if (way.equals("2") || way.equals("3")) return ok("请完成支付", d.psp(way.equals("2"), d.no(), money, create));
            if (way.equals("1")) d.spend(u, money, "9", "发布信息", null);
            create.run();
            return ok("发布成功");
        });
        s.on("uApi/selectHistoryMessage", r -> {
            User u = d.user(r, "userId");
            List<Object> out = new ArrayList<>();
            for (int i = d.messages.size() - 1; i >= 0; i--)
                if (d.messages.get(i).userId == u.id) out.add(message(d, d.messages.get(i), u, r));
            return page(out, r.i("page"));
        });
        s.on("uApi/selectUserMessageList", r -> {
            User me = d.user(r, "userId");
            int sub = r.i("subinfoTypeId");
            long now = System.currentTimeMillis();
            List<Message> l = new ArrayList<>();
            for (Message x : d.messages) if (sub == -2 ? x.userId == me.id : x.subTypeId == sub) l.add(0, x);
            l.sort(Comparator.comparingInt(x -> x.topUntil > now ? 0 : 1));
            List<Object> out = new ArrayList<>();
            for (Message x : page(l, r.i("page"))) out.add(message(d, x, me, r));
            return out;
        });
        s.on("uApi/deletemymessage", r -> {
            if (!d.messages.removeIf(x -> x.id == r.i("usermessage_id"))) throw fail("信息不存在");
            return ok("删除成功");
        });
        s.on("uApi/addliulan", r -> {
            for (Message x : d.messages) if (x.id == r.i("usermessage_id")) x.views++;
            return ok("成功");
        });
        // 4.K system messages
        s.on("uApi/xitongmessage", r -> {
            int u = d.user(r, "userId").id;
            List<Object> out = new ArrayList<>();
            for (Notice n : d.notices) if (n.userId == u) out.add(0, m("tuisongTime", n.time, "obj", m("way", n.way, "content", n.content)));
            return out;
        });
        // 4.L wallet
        s.on("uApi/mylifecoin", r -> {
            int u = d.user(r, "userId").id;
            Map<String, List<Object>> by = new LinkedHashMap<>();
            for (int i = d.ledger.size() - 1; i >= 0; i--) {
                Entry e = d.ledger.get(i);
                if (e.userId == u) by.computeIfAbsent(e.time.substring(0, 4) + "年" + e.time.substring(5, 7) + "月", k -> new ArrayList<>())
                        .add(m("createTime", e.time, "desc", e.desc, "lifecoin", e.amount, "flag", e.flag, "xitong", e.xitong, "headUrl", e.head));
            }
            List<Object> out = new ArrayList<>();
            by.forEach((k, v) -> out.add(m("month", k, "lifelist", v)));
            return out;
        });
        s.on("uApi/signlifecoin", r -> {
            User u = d.user(r, "userId");
            if (u.signDay.equals(Store.today())) throw fail("今天已经签到过了");
            u.signDay = Store.today();
            d.coin(u, d.signReward, "5", "签到奖励", null);
            return ok("签到成功", Store.num(d.signReward));
        });
        s.on("uApi/sendrenpack", r -> {
            User a = d.user(r, "userId"), b = d.user(r, "buserId");
            double amt = r.d("totalprice");
            if (amt < 0.01) throw fail("金额不能少于0.01");
            d.spend(a, amt, "2", "发出红包", b);
            d.coin(b, amt, "4", "收到红包", a);
            return ok("发送成功");
        });
        s.on("uApi/chongzhi", r -> {
            User u = d.users.get(r.i("userId"));
            double amt = r.s("totalMoney").isEmpty() ? r.d("money") : r.d("totalMoney");
            return ok("请完成支付", d.psp(!r.s("flag").equals("2"), d.no(), amt, () -> {
                if (u != null) d.coin(u, amt, "3", "充值", null);
            }));
        });
        s.on("uApi/tixian", r -> {
            User u = d.user(r, "userId");
            boolean wx = r.s("flag").equals("1");
            if ((wx ? u.wxOpenid : u.aliOpenid).isEmpty()) throw fail(wx ? "请先绑定微信" : "请先绑定支付宝");
            d.spend(u, r.d("totalMoney"), "7", "提现", null);
            return ok("提现申请已提交");
        });
        s.on("uApi/showTiXian", r -> {
            User u = d.user(r, "userId");
            return m("aliName", u.aliOpenid.isEmpty() ? "未绑定" : u.aliName, "nikeName", u.wxOpenid.isEmpty() ? "未绑定" : u.wxName,
                    "txshuoming", d.withdrawNotes, "bili", d.rate);
        });
        // 4.M Alipay
        s.on("getAliPaySign", r -> "apiname=com.alipay.account.auth&app_id=liferange&target_id=" + d.no());
        s.on("authorizeAliPay", r -> {
            User u = d.user(r, "userId");
            if (r.s("auth_code").isEmpty()) throw fail("授权失败");
            // The auth_code is stored as the Alipay id as it stands, and the user's own nickname
            // is used as the Alipay name. Alipay issues a one-time auth_code that a server must
            // exchange with Alipay for the user's id, and this stub skips that step.
            u.aliOpenid = r.s("auth_code");
            u.aliName = u.nick;
            return ok("绑定成功");
        });
        s.on("aliPay", r -> d.psp(false, d.no(), r.d("money"), () -> { }));
        s.on("authorizeWeChat", r -> {
            User u = d.user(r, "userId");
            if (r.s("code").isEmpty()) throw fail("授权失败");
            // The code is stored as the openid as it stands, and the nickname is copied from the
            // user. WeChat's OAuth gives a one-time code that a server must exchange with WeChat
            // for the openid, and this stub makes no such call.
            u.wxOpenid = r.s("code");
            u.wxName = u.nick;
            return ok("绑定成功");
        });
        // 4.N ad auction
        s.on("uApi/startBanner", r -> {
            List<String> l = new ArrayList<>();
            for (Shop sh : d.shops.values()) l.addAll(sh.banners);
            return urls(l, "shopBannerImg");
        });
        s.on("uApi/selectMaxMoney", r -> {
            double max = 0;
            for (Bid b : d.bids) if (b.day.equals(r.s("paimaiTime"))) max = Math.max(max, b.money);
            return m("newsMoney", Store.num(max));
        });
        s.on("uApi/saveNews", r -> {
            User u = d.user(r, "userId");
            Bid b = new Bid();
            b.userId = u.id;
            b.content = r.s("newscontent");
            b.day = r.s("paimaiTime");
            b.money = r.d("newsMoney");
            b.payWay = r.s("payWay");
            b.orderNo = d.no();
            Runnable add = () -> {
                b.id = d.next();
                b.time = Store.now();
                d.bids.add(b);
            };
            if (!b.payWay.equals("1")) return ok("请完成支付", d.psp(b.payWay.equals("2"), b.orderNo, b.money, add));
            d.spend(u, b.money, "10", "广告竞拍", null);
            add.run();
            return ok("竞拍成功");
        });
        s.on("uApi/allnewsList", r -> {
            List<Object> out = new ArrayList<>();
            for (Bid b : ranked(d, r.s("daytime"))) out.add(bid(d, b));
            return out;
        });
        s.on("uApi/mynewsList", r -> {
            int u = d.user(r, "userId").id;
            List<Object> out = new ArrayList<>();
            for (Bid b : d.bids) if (b.userId == u && state(d, b).equals(r.s("flag"))) out.add(0, bid(d, b));
            return out;
        });
        // 4.O traffic
        s.on("uApi/selectliulianglist", r -> {
            List<Object> out = new ArrayList<>();
            for (double[] t : d.traffic) out.add(m("liuliangcount", (int) t[0], "money", t[1]));
            return out;
        });
        s.on("uApi/buyBrowse", r -> {
            Shop sh = d.shop(r);
            User u = d.user(r, "userId");
            int n = r.i("totalcount");
            Runnable add = () -> {
                sh.canclick += n;
                sh.clickTotal += n;
            };
            String way = r.s("payWay");
            if (way.equals("2") || way.equals("3")) return ok("请完成支付", d.psp(way.equals("2"), d.no(), r.d("payMoney"), add));
            if (way.equals("1")) d.spend(u, r.d("payMoney"), "11", "购买流量", null);
            add.run();
            return ok("购买成功");
        });
        // 4.P nearby map and list
        s.on("uApi/getLocation", r -> {
            User me = d.user(r, "userId");
            double lat = r.d("latitude"), lon = r.d("longitude");
            if (r.s("localflag").equals("0") || !me.located) {
                me.lat = lat;
                me.lon = lon;
                me.located = true;
            }
            List<Object> list = new ArrayList<>(), ads = new ArrayList<>();
            for (User u : d.users.values()) {
                double[] p = d.pos(u);
                if (p == null || u != me && (u.flags[4].equals("0") || Store.dist(lat, lon, p[0], p[1]) > d.radius)) continue;
                Map<String, Object> o = d.prof(u, me);
                o.putAll(m("latitude", String.valueOf(p[0]), "longitude", String.valueOf(p[1]),
                        "juli", Store.juli(Store.dist(lat, lon, p[0], p[1])), "infoTypeName", ""));
                list.add(o);
            }
            List<Bid> day = ranked(d, Store.today());
            for (Bid b : day.subList(0, Math.min(d.adSlots, day.size()))) {
                Map<String, Object> o = d.prof(d.users.get(b.userId), me);
                o.put("newscontent", b.content);
                ads.add(o);
            }
            return m("carcounts", d.cartCount(me.id), "guanggaoList", ads, "list", list);
        });
        s.on("uApi/selectLocationList", r -> {
            User me = d.users.get(r.i("userId"));
            double lat = r.d("latitude"), lon = r.d("longitude");
            String type = r.s("type"), key = r.s("shopName");
            int sub = r.i("subinfoTypeId", -1);
            List<Map<String, Object>> l = new ArrayList<>();
            for (User u : d.users.values()) {
                Shop sh = d.shops.get(u.shopId);
                Message last = null;
                for (Message x : d.messages) if (x.userId == u.id) last = x;
                double[] p = d.pos(u);
                if (p == null || type.equals("1") && sh == null || type.equals("0") && sh != null || u != me && u.flags[4].equals("0")
                        || !key.equals("-1") && !key.isEmpty() && !u.nick.contains(key) && (sh == null || !sh.name.contains(key))
                        || sub != -1 && !(sh != null && sh.subTypeId == sub || last != null && last.subTypeId == sub)) continue;
                double m = Store.dist(lat, lon, p[0], p[1]);
                Map<String, Object> o = d.prof(u, me);
                o.putAll(m("juli", Store.juli(m), "distance", (int) m, "latitude", String.valueOf(p[0]), "longitude", String.valueOf(p[1]),
                        "content", sh != null ? sh.content : last != null ? last.content : u.sign,
                        "userMessage", last == null ? "" : last.content, "infoTypeId", last == null ? 0 : last.infoTypeId,
                        "subinfoTypeId", last == null ? 0 : last.subTypeId,
                        "infoTypeName", last == null ? "" : Store.typeName(d.infoTypes, last.subTypeId),
                        "createTime", last == null ? u.created : last.time));
                l.add(o);
            }
            l.sort(Comparator.comparingInt(o -> (Integer) o.get("distance")));
            return page(l, r.i("page"));
        });
        // 4.Q upload token
        s.on("uApi/qiniuToken", r -> "upload-" + d.no());
    }

    /** A two-level category tree; the children carry the shop-type keys, and the info-type keys too when info (the
     *  home filter reads the info tree with the shop keys). */
    static List<Object> tree(List<Type> l, boolean info) {
        List<Object> out = new ArrayList<>();
        for (Type f : l) {
            if (f.pid != 0) continue;
            List<Object> kids = new ArrayList<>();
            for (Type k : l)
                if (k.pid == f.id) kids.add(m(info ? "infoTypeId" : "shopTypeId", k.id, info ? "infoTypeName" : "shopTypeName", k.name,
                        "pid", f.id, "isdel", 0, "shopTypeId", k.id, "shopTypeName", k.name));
            out.add(m("firstTypeId", f.id, "firstTypeName", f.name, "secondShopType", kids, "secondInfoType", kids));
        }
        return out;
    }

    private static Post post(Store d, Req r) {
        for (Post p : d.posts) if (p.id == r.i("lifeMessageId")) return p;
        throw fail("动态不存在");
    }

    private static Map<String, Object> comment(Comment c) {
        return m("fuserId", c.userId, "bUserId", c.bUserId, "pinglun", c.text);
    }

    /** Distance text from the request's position, "" when it sends none. */
    private static String juli(Req r, double lat, double lon) {
        return r.s("latitude").isEmpty() ? "" : Store.juli(Store.dist(r.d("latitude"), r.d("longitude"), lat, lon));
    }

    private static Map<String, Object> post(Store d, Post p, User me, Req r) {
        List<Object> likes = new ArrayList<>(), comments = new ArrayList<>();
        for (int id : p.likes) likes.add(m("clickName", d.users.get(id).nick));
        for (Comment c : p.comments) comments.add(comment(c));
        Map<String, Object> o = d.prof(d.users.get(p.userId), me);
        o.putAll(m("lifeMessageId", p.id, "lifeMessageContent", p.content, "lifeMessageType", p.type, "lifeMessageTime", p.time,
                "pic", urls(p.pics, "imgss"), "thumbnail", p.thumb, "juli", juli(r, p.lat, p.lon), "clickList", likes,
                "pinglunlist", comments));
        return o;
    }

    private static Map<String, Object> message(Store d, Message x, User me, Req r) {
        Map<String, Object> o = d.prof(d.users.get(x.userId), me);
        String name = Store.typeName(d.infoTypes, x.subTypeId);
        o.putAll(m("usermessage_id", x.id, "content", x.content, "infoTypeId", x.infoTypeId, "subinfoTypeId", x.subTypeId,
                "infoTypeName", name.isEmpty() ? Store.typeName(d.infoTypes, x.infoTypeId) : name, "createTime", x.time,
                "liulancount", x.views, "ifTop", x.topUntil > System.currentTimeMillis() ? "1" : "0", "juli", juli(r, x.lat, x.lon),
                "distance", r.s("latitude").isEmpty() ? 0 : (int) Store.dist(r.d("latitude"), r.d("longitude"), x.lat, x.lon),
                "latitude", String.valueOf(x.lat), "longitude", String.valueOf(x.lon), "userMessage", x.content));
        return o;
    }

    /** The bids for a run date, highest first (earlier bid first on a tie). */
    private static List<Bid> ranked(Store d, String day) {
        List<Bid> l = new ArrayList<>();
        for (Bid b : d.bids) if (b.day.equals(day)) l.add(b);
        l.sort(Comparator.comparingDouble((Bid b) -> -b.money));
        return l;
    }

    /** "1" in progress (runs after today), "2" won, "3" lost. */
    private static String state(Store d, Bid b) {
        if (b.day.compareTo(Store.today()) > 0) return "1";
        return ranked(d, b.day).indexOf(b) < d.adSlots ? "2" : "3";
    }

    private static Map<String, Object> bid(Store d, Bid b) {
        String st = state(d, b);
        User u = d.users.get(b.userId);
        return m("news_id", b.id, "userId", b.userId, "nickName", u.nick, "newscontent", b.content, "newsMoney", b.money,
                "newsTime", b.time, "paimaiTime", b.day, "payWay", b.payWay, "orderNo", b.orderNo, "sucessFlag", st,
                "showsucess", st.equals("1") ? "竞拍中" : st.equals("2") ? "竞拍成功" : "竞拍失败",
                "sucessName", st.equals("1") ? "" : st.equals("2") ? u.nick : "竞拍失败");
    }
}
