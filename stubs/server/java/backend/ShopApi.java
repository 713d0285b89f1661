// Stand-in for the app's server, which can't be had here: shops, goods, specs and stock, cart, orders and reviews.
package backend;

import backend.BackendServer.Env;
import backend.BackendServer.Req;
import backend.Store.Cart;
import backend.Store.Good;
import backend.Store.GoodType;
import backend.Store.Item;
import backend.Store.Order;
import backend.Store.Review;
import backend.Store.Shop;
import backend.Store.Spec;
import backend.Store.Stock;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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

final class ShopApi {
    static void register(BackendServer s) {
        Store d = s.store;
        // 4.E shops
        s.on("shopApi/selectShopType", r -> LifeApi.tree(d.shopTypes, false));
        s.on("shopApi/saveShopInfo", r -> {
            User u = d.user(r, "userId");
            Shop sh = d.shops.get(u.shopId);
            if (sh == null) {
                sh = new Shop();
                sh.id = d.next();
                sh.userId = u.id;
                d.shops.put(sh.id, sh);
                u.shopId = sh.id;
            }
            sh.name = r.s("shopName");
            sh.people = r.s("peopleName");
            sh.tel = r.s("telPhone");
            sh.typeId = r.i("shopTypeId");
            sh.subTypeId = r.i("subshopTypeId");
            sh.typeName = Store.typeName(d.shopTypes, sh.subTypeId);
            if (sh.typeName.isEmpty()) sh.typeName = Store.typeName(d.shopTypes, sh.typeId);
            sh.local = r.s("shopLocal");
            sh.lon = r.s("longitude").isEmpty() ? "0" : r.s("longitude");
            sh.lat = r.s("latitude").isEmpty() ? "0" : r.s("latitude");
            sh.addr = r.s("shopAddress");
            sh.content = r.s("shopContent");
            return ok("提交成功", shop(d, sh));
        });
        s.on("shopApi/selectShopById", r -> {
            Shop sh = d.shop(r);
            return m("shop", shop(d, sh), "imglist", urls(sh.certs, "shopImg"));
        });
        s.on("shopApi/selectshopIdByuserid", r -> {
            User u = d.users.get(r.i("userId"));
            Shop sh = u == null ? null : d.shops.get(u.shopId);
            return sh != null ? shop(d, sh) : m("shopId", -1, "userId", r.i("userId"), "latitude", "0", "longitude", "0", "isRenZheng", "0");
        });
        s.on("shopApi/shopInfo", r -> {
            User me = d.user(r, "userId"), owner = d.user(r, "friendUserId");
            Shop sh = d.shops.get(owner.shopId);
            if (sh == null || sh.flag.equals("1")) return new Env("300", sh == null ? "该用户还没有开店" : "店铺已停业", null);
            if (me.id != owner.id) {
                sh.browse++;
                sh.all++;
                if (sh.canclick > 0) sh.canclick--;
            }
            Map<String, Object> o = shop(d, sh), p = m("evaluateContent", "", "evaluateDate", "", "headUrl", "", "nickName", "", "star", 0);
            for (Review v : d.reviews) if (v.shopId == sh.id) p = review(d, v);
            boolean f = d.friend(me.id, owner.id);
            o.putAll(m("isShopFlag", 1, "userMessage", "", "blacklistFlag", d.blocks(owner.id, me.id), "frident", f,
                    "isFriend", f, "pinglun", p, "shopBannerList", urls(sh.banners, "shopBannerImg")));
            return o;
        });
        s.on("uApi/selectshopmessage", r -> {
            Shop sh = d.shop(r);
            String t = Store.today();
            return m("totalprice", income(d, sh.id, ""), "daytotalprice", income(d, sh.id, t),
                    "monthtotalprice", income(d, sh.id, t.substring(0, 7)), "browsecount", sh.browse,
                    "canclickNum", sh.canclick, "kefuPhone", sh.kefu, "isRenZheng", sh.renzheng);
        });
        s.on("uApi/selectShopMessageByDate", r -> {
            Shop sh = d.shop(r);
            String month = Store.today().substring(0, 5) + String.format("%02d", r.i("month"));
            return m("daytotalprice", income(d, sh.id, month + String.format("-%02d", r.i("day"))),
                    "monthtotalprice", income(d, sh.id, month), "monthDate", r.i("month"), "dayDate", r.s("day"));
        });
        s.on("shopApi/selectShopBanner", r -> urls(d.shop(r).banners, "shopBannerImg"));
        s.on("shopApi/saveShopBanner", r -> {
            d.shop(r).banners = r.list("shopBannerImg");
            return ok("上传成功");
        });
        s.on("shopApi/saveShopRenzheng", r -> {
            Shop sh = d.shop(r);
            sh.certs = r.list("shopImg");
            sh.renzheng = "3";
            return ok("提交成功");
        });
        s.on("uApi/updatekefu", r -> {
            d.shop(r).kefu = r.s("kefuPhone");
            return ok("修改成功");
        });
        s.on("uApi/editshopcss", r -> {
            d.shop(r).style = r.s("selectName");
            return ok("设置成功");
        });
        s.on("uApi/selectallpinglun", r -> {
            Shop sh = d.shop(r);
            List<Object> out = new ArrayList<>();
            for (Review v : d.reviews) if (v.shopId == sh.id) out.add(0, review(d, v));
            return page(out, r.i("page"));
        });
        // 4.F goods categories, goods, specs, stock
        s.on("shopApi/selectGoodTypeByShopId", r -> {
            List<Object> out = new ArrayList<>();
            for (GoodType t : d.goodTypes)
                if (t.shopId == r.i("shopId"))
                    out.add(m("good_typeId", t.id, "good_typeName", t.name, "count", d.goods.values().stream().filter(g -> g.typeId == t.id).count()));
            return out;
        });
        s.on("shopApi/saveGoodType", r -> {
            Shop sh = d.shop(r);
            for (GoodType t : d.goodTypes) if (t.shopId == sh.id && t.name.equals(r.s("good_typeName"))) throw fail("该分类已存在");
            GoodType t = new GoodType();
            t.id = d.next();
            t.shopId = sh.id;
            t.name = r.s("good_typeName");
            d.goodTypes.add(t);
            return ok("添加成功");
        });
        s.on("shopApi/updateGoodType", r -> {
            goodType(d, r).name = r.s("good_typeName");
            return ok("修改成功");
        });
        s.on("shopApi/deleteGoodType", r -> {
            GoodType t = goodType(d, r);
            d.goodTypes.remove(t);
            for (Good g : d.goods.values()) if (g.typeId == t.id) g.typeId = 0;
            return ok("删除成功");
        });
        s.on("shopApi/selectGoodBygoodtype", r -> goods(d, g -> g.shopId == r.i("shopId") && g.typeId == r.i("good_typeId")));
        s.on("shopApi/selectGoodByUpordown", r -> goods(d, g -> g.shopId == r.i("shopId") && g.up.equals(r.s("upordown"))));
        s.on("shopApi/saveGood", r -> {
            Good g = new Good();
            g.id = d.next();
            g.shopId = d.shop(r).id;
            d.goods.put(g.id, g);
            fill(g, r);
            return ok("保存成功");
        });
        s.on("shopApi/selectGood", r -> {
            Good g = good(d, r.i("goodId"));
            List<String> details = new ArrayList<>();
            for (String x : g.details) details.add(x.split(">")[0]);
            String type = "";
            for (GoodType t : d.goodTypes) if (t.id == g.typeId) type = t.name;
            return m("good_typeId", g.typeId, "good_typeName", type, "good", m("goodName", g.name, "goodContent", g.content,
                    "goodImg", g.img), "bannerlList", urls(g.banners, "goodBannerImg"), "detailList", urls(details, "detailImg"));
        });
        s.on("shopApi/updateGood", r -> {
            fill(good(d, r.i("goodId")), r);
            return ok("修改成功");
        });
        s.on("shopApi/delGood", r -> {
            List<Integer> ids = r.ids("list");
            d.goods.keySet().removeAll(ids);
            d.specs.removeIf(x -> ids.contains(x.goodId));
            d.stocks.removeIf(x -> ids.contains(x.goodId));
            d.carts.removeIf(x -> ids.contains(x.goodId));
            return ok("删除成功");
        });
        s.on("shopApi/upGood", r -> {
            for (int id : r.ids("list")) {
                Good g = good(d, id);
                if (d.stocks.stream().noneMatch(x -> x.goodId == id)) throw fail("商品“" + g.name + "”还没有设置价格和库存");
            }
            for (int id : r.ids("list")) d.goods.get(id).up = "0";
            return ok("上架成功");
        });
        s.on("shopApi/downGood", r -> {
            for (int id : r.ids("list")) good(d, id).up = "1";
            return ok("下架成功");
        });
        s.on("shopApi/selectrequiregood", r -> {
            int shop = d.shop(r).id, type = r.i("good_typeId", -1);
            List<Good> l = new ArrayList<>();
            for (Good g : d.goods.values()) if (g.shopId == shop && g.up.equals("0") && (type == -1 || g.typeId == type)) l.add(0, g);
            if (r.i("priceup") == 1) l.sort(Comparator.comparingDouble(g -> d.minprice(g.id)));
            else if (r.i("seleup") == 1) l.sort(Comparator.comparingInt(g -> -g.sold));
            List<Object> out = new ArrayList<>();
            for (Good g : l) out.add(row(d, g));
            return out;
        });
        s.on("shopApi/selectSpec", r -> specTree(d, r.i("goodId")));
        s.on("shopApi/saveSpec", r -> {
            int id = good(d, r.i("goodId")).id;
            if (kids(d, id, 0).size() >= 2) throw fail("最多只能添加两组规格");
            spec(d, id, 0, r.s("specName"));
            return ok("添加成功");
        });
        s.on("shopApi/saveSubSpec", r -> {
            spec(d, good(d, r.i("goodId")).id, need(d.spec(r.i("specId")), "规格不存在").id, r.s("specName"));
            return ok("添加成功");
        });
        s.on("shopApi/delSpec", r -> {
            Spec x = need(d.spec(r.i("specId")), "规格不存在");
            List<Integer> gone = new ArrayList<>();
            for (Spec y : d.specs) if (y == x || y.pid == x.id) gone.add(y.id);
            d.specs.removeIf(y -> gone.contains(y.id));
            d.stocks.removeIf(y -> gone.contains(y.spec1) || gone.contains(y.spec2));
            d.carts.removeIf(y -> gone.contains(y.spec1) || gone.contains(y.spec2));
            return ok("删除成功");
        });
        s.on("shopApi/updateSpecName", r -> {
            need(d.spec(r.i("specId")), "规格不存在").name = r.s("specName");
            return ok("修改成功");
        });
        s.on("shopApi/selectgoodstock", r -> {
            int id = r.i("goodId");
            List<Spec> gs = kids(d, id, 0);
            List<Object> out = new ArrayList<>();
            if (gs.isEmpty()) return out;
            List<Spec> b = gs.size() > 1 ? kids(d, id, gs.get(1).id) : new ArrayList<>();
            if (b.isEmpty()) b = Collections.singletonList(null);
            for (Spec x : kids(d, id, gs.get(0).id))
                for (Spec y : b) {
                    Stock st = d.stock(x.id, y == null ? 0 : y.id);
                    out.add(m("spec1", x.id, "spec2", y == null ? 0 : y.id, "spec1Name", x.name, "spec2Name", y == null ? "" : y.name,
                            "stocknum", st == null ? 0 : st.num, "specPrice", st == null ? 0 : st.price));
                }
            return out;
        });
        s.on("shopApi/savegoodstock", r -> {
            int id = good(d, r.i("goodId")).id;
            List<Integer> s1 = r.ids("spec1"), s2 = r.ids("spec2"), num = r.ids("stocknum");
            List<String> price = r.list("specPrice");
            for (int i = 0; i < s1.size(); i++) {
                Stock st = d.stock(s1.get(i), s2.get(i));
                if (st == null) {
                    st = new Stock();
                    st.goodId = id;
                    st.spec1 = s1.get(i);
                    st.spec2 = s2.get(i);
                    d.stocks.add(st);
                }
                st.num = num.get(i);
                st.price = Double.parseDouble(price.get(i));
            }
            return ok("保存成功", new ArrayList<>());
        });
        s.on("shopApi/goodDetail", r -> {
            Good g = good(d, r.i("goodId"));
            return m("goodId", g.id, "shopId", g.shopId, "goodName", g.name, "goodContent", g.content, "goodImg", g.img,
                    "minprice", Store.num(d.minprice(g.id)), "salecount", g.sold, "carcount", d.cartCount(r.i("userId")),
                    "goodBannerImg", urls(g.banners, "goodBannerImg"), "detailImg", urls(g.details, "detailImg"));
        });
        s.on("shopApi/selectGoodSpec", r -> {
            Good g = good(d, r.i("goodId"));
            Stock st = null;
            for (Stock x : d.stocks) if (x.goodId == g.id && (st == null || st.num == 0 && x.num > 0)) st = x;
            if (st == null) throw fail("该商品还没有设置规格");
            return m("goodImg", g.img, "minprice", st.price, "spec1", st.spec1, "spec2", st.spec2,
                    "specName", d.specName(st.spec1, st.spec2), "stocknum", st.num, "specList", specTree(d, g.id));
        });
        s.on("shopApi/selectgoodstockName", r -> {
            Stock st = d.stock(r.i("spec1"), r.i("spec2"));
            return st == null ? null : m("minprice", st.price, "stocknum", st.num, "specName", d.specName(st.spec1, st.spec2));
        });
        // 4.G cart
        s.on("shopApi/saveCar", r -> {
            User u = d.user(r, "userId");
            Good g = good(d, r.i("goodId"));
            int s1 = r.i("spec1"), s2 = r.i("spec2");
            Stock st = need(d.stock(s1, s2), "该规格不存在");
            Cart c = null;
            for (Cart x : d.carts) if (x.userId == u.id && x.goodId == g.id && x.spec1 == s1 && x.spec2 == s2) c = x;
            boolean set = r.s("flag").equals("2");
            int n = set || c == null ? r.i("goodCount") : c.count + r.i("goodCount");
            if (n > st.num) throw fail("库存不足");
            if (c == null) {
                c = new Cart();
                c.id = d.next();
                c.userId = u.id;
                c.shopId = g.shopId;
                c.goodId = g.id;
                c.spec1 = s1;
                c.spec2 = s2;
                d.carts.add(c);
            }
            c.count = n;
            Cart keep = c;
            if (set) d.carts.removeIf(x -> x != keep && x.userId == u.id && x.goodId == g.id);
            return ok("加入购物车成功", m("carcount", d.cartCount(u.id)));
        });
        s.on("shopApi/showCar", r -> {
            User u = d.user(r, "userId");
            List<Cart> rows = new ArrayList<>();
            for (Cart c : d.carts) if (c.userId == u.id) rows.add(c);
            return cart(d, u, rows);
        });
        s.on("shopApi/addcar", r -> {
            Cart c = cartRow(d, r.i("goodCarId"));
            if (c.count + 1 > need(d.stock(c.spec1, c.spec2), "该规格不存在").num) throw fail("库存不足");
            c.count++;
            return m("carcounts", d.cartCount(c.userId));
        });
        s.on("shopApi/minuscar", r -> {
            Cart c = cartRow(d, r.i("goodCarId"));
            c.count = Math.max(1, c.count - 1);
            return m("carcounts", d.cartCount(c.userId));
        });
        s.on("shopApi/cargood", r -> {
            Cart c = cartRow(d, r.i("goodCarId"));
            Stock st = d.stock(c.spec1, c.spec2);
            return m("goodId", c.goodId, "goodImg", d.goods.get(c.goodId).img, "goodCount", c.count, "specName", d.specName(c.spec1, c.spec2),
                    "specPrice", st == null ? 0 : st.price, "spec1", c.spec1, "spec2", c.spec2, "stocknum", st == null ? 0 : st.num,
                    "pidMap", specTree(d, c.goodId));
        });
        s.on("shopApi/delCar", r -> {
            List<Cart> rows = rows(d, r);
            d.carts.removeAll(rows);
            return ok("删除成功", m("carcounts", rows.isEmpty() ? 0 : d.cartCount(rows.get(0).userId)));
        });
        s.on("shopApi/confirmcarOrder", r -> {
            List<Cart> rows = rows(d, r);
            if (rows.isEmpty()) throw fail("请选择商品");
            double total = 0;
            for (Cart c : rows) total += item(d, c.goodId, c.spec1, c.spec2, c.count).price * c.count;
            List<Map<String, Object>> out = cart(d, d.users.get(rows.get(0).userId), rows);
            for (Map<String, Object> o : out) o.putAll(m("totalPrice", Math.round(total * 100) / 100.0, "list", r.s("list")));
            return out;
        });
        // 4.H orders, payment, refunds, reviews
        s.on("shopApi/confirmOrder", r -> {
            User u = d.user(r, "userId");
            Good g = good(d, r.i("goodId"));
            Shop sh = d.shops.get(g.shopId);
            Item i = item(d, g.id, r.i("spec1"), r.i("spec2"), r.i("goodCount"));
            return m("userId", u.id, "shopId", sh.id, "goodId", g.id, "spec1", i.spec1, "spec2", i.spec2, "goodCount", i.count,
                    "goodName", g.name, "goodImg", g.img, "specName", i.specName, "specPrice", i.price,
                    "totalprice", Math.round(i.price * i.count * 100) / 100.0, "shopName", sh.name, "headUrl", img(d, sh),
                    "ship", u.ship, "shipName", u.shipName, "shipphone", u.shipPhone, "shipaddress", u.shipAddr);
        });
        s.on("shopApi/saveOrderOne", r -> {
            Order o = order(d, d.user(r, "userId"), d.shop(r).id, r);
            o.remark = r.s("remark");
            o.items.add(item(d, r.i("goodId"), r.i("spec1"), r.i("spec2"), r.i("goodCount")));
            o.total = Math.round(o.items.get(0).price * o.items.get(0).count * 100) / 100.0;
            d.orders.add(o);
            return pay(d, o.payWay, o.no, o.total, () -> paid(d, o, false));
        });
        s.on("shopApi/updatelifecoinstatus", r -> {
            paid(d, order(d, r.s("orderNo")), true);
            return ok("支付成功");
        });
        s.on("shopApi/saveCarOrder", r -> {
            User u = d.user(r, "userId");
            List<Cart> rows = rows(d, r);
            rows.removeIf(c -> c.userId != u.id);
            if (rows.isEmpty()) throw fail("购物车商品不存在");
            List<String> shopIds = r.list("shopIds"), remarks = Arrays.asList(r.s("remark").split(",", -1));
            String batch = "C" + d.no();
            Map<Integer, Order> by = new LinkedHashMap<>();
            for (Cart c : rows) {
                Order o = by.computeIfAbsent(c.shopId, k -> order(d, u, k, r));
                int i = shopIds.indexOf(String.valueOf(c.shopId));
                o.remark = i >= 0 && i < remarks.size() ? remarks.get(i) : "";
                o.batch = batch;
                o.items.add(item(d, c.goodId, c.spec1, c.spec2, c.count));
                o.total = Math.round((o.total + d.stock(c.spec1, c.spec2).price * c.count) * 100) / 100.0;
            }
            d.orders.addAll(by.values());
            d.carts.removeAll(rows);
            double total = by.values().stream().mapToDouble(o -> o.total).sum();
            return pay(d, r.s("payWay"), batch, total, () -> {
                for (Order o : d.orders) if (o.batch.equals(batch) && o.status.equals("0")) paid(d, o, false);
            });
        });
        s.on("shopApi/updatelifecoinstatus2", r -> {
            User u = d.user(r, "userId");
            List<Order> l = new ArrayList<>();
            for (Order o : d.orders) if (o.status.equals("0") && (o.batch.equals(r.s("orderNo")) || o.no.equals(r.s("orderNo")))) l.add(o);
            if (l.isEmpty()) throw fail("订单不存在或已支付");
            if (u.coin + 1e-9 < l.stream().mapToDouble(o -> o.total).sum()) throw fail("生活币余额不足");
            for (Order o : l) for (Item i : o.items) item(d, i.goodId, i.spec1, i.spec2, i.count);
            for (Order o : l) paid(d, o, true);
            return ok("支付成功");
        });
        s.on("shopApi/myorder", r -> orders(d, r, o -> o.userId == r.i("userId"), false));
        s.on("shopApi/selectshopOrder", r -> orders(d, r, o -> o.shopId == r.i("shopId"), true));
        s.on("shopApi/orderDetail", r -> {
            Order o = order(d, r.s("orderNo"));
            Map<String, Object> v = orderRow(d, o, false);
            v.putAll(m("createTime", o.created, "nickName", d.users.get(o.userId).nick, "totalPrice", o.total, "shopStatus", o.status,
                    "ship", o.ship, "shipName", o.shipName, "shipphone", o.shipPhone, "shipaddress", o.shipAddr,
                    "shipremark", o.remark, "goodlist", v.get("list")));
            return v;
        });
        s.on("shopApi/nopaytopay", r -> {
            Order o = order(d, r.s("orderNo"));
            if (o.payWay.equals("0")) paid(d, o, true);
            return pay(d, o.payWay, o.no, o.total, () -> paid(d, o, false));
        });
        s.on("shopApi/deteleGoodOrder", r -> {
            Order o = order(d, r.s("orderNo"));
            if (!o.status.equals("0")) throw fail("只能取消未支付的订单");
            d.orders.remove(o);
            d.pending.remove(o.no);
            return ok("订单已取消");
        });
        s.on("shopApi/deteletuikuan", r -> {
            Order o = order(d, r.s("orderNo"));
            if (!o.status.equals("1")) throw fail("该订单不能退款");
            User b = d.users.get(o.userId), owner = d.users.get(d.shops.get(o.shopId).userId);
            if (o.payWay.equals("0")) d.coin(b, o.total, "8", "订单退款", owner);
            d.coin(owner, -o.total, "12", "订单退款", b);
            for (Item i : o.items) {
                Stock st = d.stock(i.spec1, i.spec2);
                if (st != null) st.num += i.count;
                if (d.goods.containsKey(i.goodId)) d.goods.get(i.goodId).sold -= i.count;
            }
            o.status = "2";
            return ok("退款成功");
        });
        s.on("shopApi/makesureorder", r -> {
            Order o = order(d, r.s("orderNo"));
            if (!o.status.equals("1")) throw fail("该订单不能确认收货");
            o.status = "3";
            o.isevaluate = "0";
            return ok("已确认收货");
        });
        s.on("shopApi/pingjia", r -> {
            Order o = order(d, r.s("orderNo"));
            if (!o.status.equals("3") || o.isevaluate.equals("1")) throw fail("该订单不能评价");
            Review v = new Review();
            v.shopId = o.shopId;
            v.userId = d.user(r, "userId").id;
            v.orderNo = o.no;
            v.star = r.i("star");
            v.content = r.s("evaluateContent");
            v.date = Store.today();
            d.reviews.add(v);
            o.isevaluate = "1";
            return ok("评价成功");
        });
    }

    static Map<String, Object> shop(Store d, Shop s) {
        User o = d.users.get(s.userId);
        return m("shopId", s.id, "userId", s.userId, "shopName", s.name, "peopleName", s.people, "telPhone", s.tel,
                "shopTypeId", s.typeId, "subshopTypeId", s.subTypeId, "shopTypeName", s.typeName, "shopLocal", s.local,
                "shopAddress", s.addr, "longitude", s.lon, "latitude", s.lat, "shopContent", s.content, "kefuPhone", s.kefu,
                "isRenZheng", s.renzheng, "flag", s.flag, "iftop", "0", "select", s.style, "canclickNum", s.canclick,
                "clickTotalNum", s.clickTotal, "shopbrowsecount", s.browse, "browsecount", s.browse, "allcount", s.all,
                "trading", s.trading, "chengjiaoliang", s.trading, "infoTypeId", s.typeId, "headUrl", o.head, "IMuuid", o.im,
                "lifeCoin", (int) o.coin, "nolifeCoin", (int) o.nocoin);
    }

    /** The shop's picture: its first banner, else the owner's head. */
    static String img(Store d, Shop s) {
        return s.banners.isEmpty() ? d.users.get(s.userId).head : s.banners.get(0);
    }

    private static double income(Store d, int shopId, String day) {
        double t = 0;
        for (Order o : d.orders)
            if (o.shopId == shopId && (o.status.equals("1") || o.status.equals("3")) && o.created.startsWith(day)) t += o.total;
        return Math.round(t * 100) / 100.0;
    }

    private static Map<String, Object> review(Store d, Review v) {
        User u = d.users.get(v.userId);
        return m("nickName", u.nick, "headUrl", u.head, "evaluateContent", v.content, "evaluateDate", v.date, "star", v.star);
    }

    private static GoodType goodType(Store d, Req r) {
        for (GoodType t : d.goodTypes) if (t.id == r.i("good_typeId")) return t;
        throw fail("分类不存在");
    }

    private static Good good(Store d, int id) {
        return need(d.goods.get(id), "商品不存在");
    }

    private static void fill(Good g, Req r) {
        g.name = r.s("goodName");
        g.typeId = r.i("good_typeId");
        g.content = r.s("goodContent");
        g.img = r.s("goodImg");
        g.banners = r.list("goodBannerImg");
        g.details = r.list("detailImg");
    }

    private static Map<String, Object> row(Store d, Good g) {
        return m("goodId", g.id, "goodName", g.name, "minprice", d.minprice(g.id), "goodImg", g.img, "goodcount", g.sold,
                "good_typeId", g.typeId, "upordown", g.up);
    }

    private static List<Object> goods(Store d, java.util.function.Predicate<Good> p) {
        List<Object> out = new ArrayList<>();
        for (Good g : d.goods.values()) if (p.test(g)) out.add(row(d, g));
        return out;
    }

    private static List<Spec> kids(Store d, int goodId, int pid) {
        List<Spec> l = new ArrayList<>();
        for (Spec x : d.specs) if (x.goodId == goodId && x.pid == pid) l.add(x);
        return l;
    }

    private static void spec(Store d, int goodId, int pid, String name) {
        Spec x = new Spec();
        x.id = d.next();
        x.goodId = goodId;
        x.pid = pid;
        x.name = name;
        d.specs.add(x);
    }

    private static List<Object> specTree(Store d, int goodId) {
        List<Object> out = new ArrayList<>();
        for (Spec g : kids(d, goodId, 0)) {
            List<Object> sub = new ArrayList<>();
            for (Spec x : kids(d, goodId, g.id)) sub.add(m("specId", x.id, "specName", x.name));
            out.add(m("specId", g.id, "specName", g.name, "subMap", sub));
        }
        return out;
    }

    /** An order item for count pieces of a spec combination; refuses when the stock is short. */
    private static Item item(Store d, int goodId, int spec1, int spec2, int count) {
        Good g = good(d, goodId);
        Stock st = d.stock(spec1, spec2);
        if (st == null || st.goodId != goodId) throw fail("该规格不存在");
        if (count < 1 || count > st.num) throw fail("“" + g.name + "”库存不足");
        Item i = new Item();
        i.goodId = goodId;
        i.spec1 = spec1;
        i.spec2 = spec2;
        i.count = count;
        i.name = g.name;
        i.img = g.img;
        i.specName = d.specName(spec1, spec2);
        i.price = st.price;
        return i;
    }

    private static Cart cartRow(Store d, int id) {
        for (Cart c : d.carts) if (c.id == id) return c;
        throw fail("购物车商品不存在");
    }

    private static List<Cart> rows(Store d, Req r) {
        List<Integer> ids = r.ids("list");
        List<Cart> l = new ArrayList<>();
        for (Cart c : d.carts) if (ids.contains(c.id)) l.add(c);
        return l;
    }

    /** Cart rows grouped by shop, with the user's last delivery info. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cart(Store d, User u, List<Cart> rows) {
        Map<Integer, Map<String, Object>> by = new LinkedHashMap<>();
        for (Cart c : rows) {
            Map<String, Object> g = by.computeIfAbsent(c.shopId, k -> m("shopId", k, "shopName", d.shops.get(k).name,
                    "headUrl", img(d, d.shops.get(k)), "ship", u.ship, "shipName", u.shipName, "shipphone", u.shipPhone,
                    "shipaddress", u.shipAddr, "goodList", new ArrayList<>()));
            Good gd = d.goods.get(c.goodId);
            Stock st = d.stock(c.spec1, c.spec2);
            ((List<Object>) g.get("goodList")).add(m("goodCarId", c.id, "goodId", c.goodId, "goodName", gd.name, "goodImg", gd.img,
                    "specName", d.specName(c.spec1, c.spec2), "minprice", st == null ? 0 : st.price, "goodCount", c.count,
                    "spec1", c.spec1, "spec2", c.spec2));
        }
        return new ArrayList<>(by.values());
    }

    /** A new unpaid order with the delivery fields of r, which also become the buyer's last delivery info. */
    private static Order order(Store d, User u, int shopId, Req r) {
        Order o = new Order();
        o.no = d.no();
        o.userId = u.id;
        o.shopId = shopId;
        o.payWay = r.s("payWay");
        o.ship = u.ship = r.i("ship", 1);
        o.shipName = u.shipName = r.s("shipName");
        o.shipPhone = u.shipPhone = r.s("shipphone");
        o.shipAddr = u.shipAddr = r.s("shipaddress");
        o.created = Store.now();
        return o;
    }

    private static Order order(Store d, String no) {
        for (Order o : d.orders) if (o.no.equals(no)) return o;
        throw fail("订单不存在");
    }

    /** The answer to an order: its number for life coins ("0"), else the Alipay ("1") or WeChat ("2") payload. */
    private static Object pay(Store d, String payWay, String no, double total, Runnable done) {
        return payWay.equals("0") ? no : d.psp(payWay.equals("2"), no, total, done);
    }

    /** Pays an order (with the buyer's coins when coins): stock and sales move, the owner is credited. */
    private static void paid(Store d, Order o, boolean coins) {
        if (!o.status.equals("0")) throw fail("订单已支付");
        for (Item i : o.items) item(d, i.goodId, i.spec1, i.spec2, i.count);
        User b = d.users.get(o.userId), owner = d.users.get(d.shops.get(o.shopId).userId);
        if (coins) d.spend(b, o.total, "1", "购买商品", owner);
        d.coin(owner, o.total, "6", "商品收入", b);
        for (Item i : o.items) {
            d.stock(i.spec1, i.spec2).num -= i.count;
            d.goods.get(i.goodId).sold += i.count;
        }
        d.shops.get(o.shopId).trading++;
        o.status = "1";
    }

    private static Map<String, Object> orderRow(Store d, Order o, boolean seller) {
        Shop s = d.shops.get(o.shopId);
        User b = d.users.get(o.userId);
        List<Object> items = new ArrayList<>();
        for (Item i : o.items)
            items.add(m("goodId", i.goodId, "goodName", i.name, "goodImg", i.img, "goodCount", i.count, "specName", i.specName,
                    "specprice", i.price, "specPrice", i.price));
        return m("orderNo", o.no, "shopId", o.shopId, "shopName", seller ? b.nick : s.name, "headUrl", seller ? b.head : img(d, s),
                "orderStatus", o.status, "payWay", o.payWay, "isevaluate", o.isevaluate, "totalprice", o.total,
                "createTime", o.created, "list", items);
    }

    private static List<Object> orders(Store d, Req r, java.util.function.Predicate<Order> p, boolean seller) {
        List<Object> out = new ArrayList<>();
        for (Order o : d.orders)
            if (p.test(o) && (r.i("flag", -1) == -1 || o.status.equals(r.s("flag")))) out.add(0, orderRow(d, o, seller));
        return page(out, r.i("page"));
    }
}
