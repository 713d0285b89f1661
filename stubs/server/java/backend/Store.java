// Stand-in for the app's server, which can't be had here: the in-memory data of the replacement server,
// its seeding methods for tests and the helpers its handlers share.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.m;
import static backend.BackendServer.urls;

public final class Store {
    public static final class User {
        public int id, shopId, banned, loginflag, ship = 1;
        public String phone, pwd, payPwd = "", nick, sex = "0", sign = "", head = "", briday = "", im, jpush = "",
                aliOpenid = "", aliName = "", wxOpenid = "", wxName = "", created, signDay = "",
                shipName = "", shipPhone = "", shipAddr = "", startHour = "22:00", endHour = "08:00";
        public double coin, nocoin, lat, lon;
        public boolean online, located;
        public List<String> album = new ArrayList<>();
        /** Settings flag1..flag7. */
        public String[] flags = {"1", "1", "1", "1", "1", "0", "0"};
    }

    public static final class Shop {
        public int id, userId, typeId, subTypeId, browse, all, canclick, clickTotal, trading;
        public String name, people, tel, typeName, local, addr, lat, lon, content, kefu = "", renzheng = "0", flag = "0",
                style = "经典样式";
        public List<String> banners = new ArrayList<>(), certs = new ArrayList<>();
    }

    public static final class GoodType {
        public int id, shopId;
        public String name;
    }

    public static final class Good {
        public int id, shopId, typeId, sold;
        public String name, content, img, up = "1";
        public List<String> banners, details;
    }

    /** A spec group (pid 0) or a sub-spec (pid = its group). */
    public static final class Spec {
        public int id, goodId, pid;
        public String name;
    }

    public static final class Stock {
        public int goodId, spec1, spec2, num;
        public double price;
    }

    public static final class Cart {
        public int id, userId, shopId, goodId, spec1, spec2, count;
    }

    public static final class Item {
        public int goodId, spec1, spec2, count;
        public String name, img, specName;
        public double price;
    }

    public static final class Order {
        public String no, batch = "", payWay, status = "0", isevaluate = "0", shipName, shipPhone, shipAddr, remark, created;
        public int userId, shopId, ship;
        public double total;
        public List<Item> items = new ArrayList<>();
    }

    public static final class Review {
        public int shopId, userId, star;
        public String orderNo, content, date;
    }

    public static final class Post {
        public int id, userId;
        public String content, type, thumb, piaoliu, time;
        public double lat, lon;
        public List<String> pics;
        public List<Integer> likes = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
    }

    public static final class Comment {
        public int userId, bUserId;
        public String text;
    }

    public static final class Message {
        public int id, userId, infoTypeId, subTypeId, views;
        public String content, ifTop, time;
        public long topUntil;
        public double lat, lon;
    }

    /** A life-coin ledger entry; amount is absolute, flag gives the kind. */
    public static final class Entry {
        public int userId, xitong;
        public double amount;
        public String flag, desc, head, time;
    }

    public static final class Notice {
        public int userId;
        public String content, way, time;
    }

    public static final class Bid {
        public int id, userId;
        public String content, day, payWay, orderNo, time;
        public double money;
    }

    public static final class Request {
        public int from, to;
        public String text, state = "0";
    }

    public static final class Group {
        public int id;
        public String uuid, name;
        public List<Integer> members;
    }

    /** A node of a category tree (pid 0 = first level). */
    public static final class Type {
        public int id, pid;
        public String name;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Shop> shops = new LinkedHashMap<>();
    public final Map<Integer, Good> goods = new LinkedHashMap<>();
    public final List<GoodType> goodTypes = new ArrayList<>();
    public final List<Spec> specs = new ArrayList<>();
    public final List<Stock> stocks = new ArrayList<>();
    public final List<Cart> carts = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Review> reviews = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Entry> ledger = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Bid> bids = new ArrayList<>();
    public final List<Request> requests = new ArrayList<>();
    public final List<Group> groups = new ArrayList<>();
    /** user id -> friend id -> my remark for him. */
    public final Map<Integer, Map<Integer, String>> friends = new HashMap<>();
    /** "blocker>blocked". */
    public final Set<String> blacklist = new HashSet<>();
    public final List<Type> shopTypes = new ArrayList<>(), infoTypes = new ArrayList<>();
    /** Traffic packages: {visits, money}. */
    public final List<double[]> traffic = new ArrayList<>();
    /** The SMS code last sent to a phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Alipay/WeChat payments waiting for the provider's notice, by trade number. */
    final Map<String, Runnable> pending = new HashMap<>();

    public String aboutContent = "", serviceTel = "", shareLink = "", messageMoney = "0", topMoney = "0", topHours = "24",
            introduce = "", withdrawNotes = "", rate = "";
    public double signReward = 1, radius = 5000;
    /** Number of winning ad bids per day. */
    public int adSlots = 2;
    private int seq;

    public synchronized int addUser(String phone, String password, String nickName) {
        User u = new User();
        u.id = next();
        u.phone = phone;
        u.pwd = password;
        u.nick = nickName;
        u.im = "u" + u.id;
        u.created = now();
        users.put(u.id, u);
        return u.id;
    }

    public synchronized void setSmsCode(String phone, String code) {
        smsCodes.put(phone, code);
    }

    /** Adds a first-level shop category with its sub-categories; returns the first-level id. */
    public synchronized int addShopType(String name, String... subNames) {
        return addType(shopTypes, name, subNames);
    }

    public synchronized int addInfoType(String name, String... subNames) {
        return addType(infoTypes, name, subNames);
    }

    public synchronized void addTrafficPackage(int visits, double money) {
        traffic.add(new double[]{visits, money});
    }

    /** The payment provider's notice that trade number no was paid; false when nothing waits for it. */
    public synchronized boolean pspPaid(String no) {
        Runnable r = pending.remove(no);
        if (r != null) r.run();
        return r != null;
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    private int addType(List<Type> l, String name, String[] subs) {
        Type t = type(l, 0, name);
        for (String s : subs) type(l, t.id, s);
        return t.id;
    }

    private Type type(List<Type> l, int pid, String name) {
        Type t = new Type();
        t.id = next();
        t.pid = pid;
        t.name = name;
        l.add(t);
        return t;
    }

    public int next() {
        return ++seq;
    }

    String no() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + next();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    User byIm(String im) {
        for (User u : users.values()) if (u.im.equals(im)) return u;
        return null;
    }

    User user(BackendServer.Req r, String key) {
        return BackendServer.need(users.get(r.i(key)), "用户不存在");
    }

    Shop shop(BackendServer.Req r) {
        return BackendServer.need(shops.get(r.i("shopId")), "店铺不存在");
    }

    boolean friend(int a, int b) {
        return friends.getOrDefault(a, Map.of()).containsKey(b);
    }

    boolean blocks(int blocker, int blocked) {
        return blacklist.contains(blocker + ">" + blocked);
    }

    static String typeName(List<Type> l, int id) {
        for (Type t : l) if (t.id == id) return t.name;
        return "";
    }

    static int age(String briday) {
        if (briday.length() < 10) return 0;
        String t = today();
        int a = Integer.parseInt(t.substring(0, 4)) - Integer.parseInt(briday.substring(0, 4));
        return t.substring(5).compareTo(briday.substring(5, 10)) < 0 ? a - 1 : a;
    }

    /** The fields every bean describing user u shown to me shares. */
    Map<String, Object> prof(User u, User me) {
        Shop s = shops.get(u.shopId);
        boolean f = me != null && friend(me.id, u.id);
        String remark = me == null ? "" : friends.getOrDefault(me.id, Map.of()).getOrDefault(u.id, "");
        return m("userId", u.id, "friendUserId", u.id, "frienduserId", u.id, "nickName", u.nick, "headUrl", u.head,
                "sex", u.sex, "signature", u.sign, "realage", age(u.briday), "IMuuid", u.im, "iMuuid", u.im, "IMname", u.nick,
                "beizhu", remark.isEmpty() ? u.nick : remark, "isShopFlag", s == null ? "0" : "1", "shopId", u.shopId,
                "shopName", s == null ? u.nick : s.name, "shopTypeName", s == null ? "" : s.typeName,
                "isRenZheng", s == null ? "0" : s.renzheng, "flag", s == null ? "0" : s.flag,
                "select", s == null ? "经典样式" : s.style, "isFriend", f, "frident", f,
                "blacklistFlag", me != null && blocks(u.id, me.id), "ismine", me != null && me.id == u.id ? 1 : 0,
                "userpics", urls(u.album, "pic"));
    }

    /** Moves amt (signed) life coins to or from u (other: the counterpart user, null for the system) and writes the
     *  ledger entry and a system notice. */
    void coin(User u, double amt, String flag, String desc, User other) {
        u.coin = Math.round((u.coin + amt) * 100) / 100.0;
        Entry e = new Entry();
        e.userId = u.id;
        e.amount = Math.abs(amt);
        e.flag = flag;
        e.desc = desc;
        e.head = other == null ? "" : other.head;
        e.xitong = other == null ? 1 : 0;
        e.time = now();
        ledger.add(e);
        Notice n = new Notice();
        n.userId = u.id;
        n.content = desc + (amt < 0 ? " -" : " +") + num(e.amount);
        n.way = "1";
        n.time = e.time;
        notices.add(n);
    }

    void spend(User u, double amt, String flag, String desc, User other) {
        if (u.coin + 1e-9 < amt) throw fail("生活币余额不足");
        coin(u, -amt, flag, desc, other);
    }

    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }

    /** Registers an Alipay/WeChat payment and returns the payload the app hands to the provider's SDK. */
    Object psp(boolean wechat, String no, double amt, Runnable done) {
        pending.put(no, done);
        // Unlike real Alipay and WeChat Pay payments, this method does not contact either
        // provider: the Alipay string has no app id, biz_content or signature, the WeChat prepay
        // id is just the order number, and the noncestr and sign are Java hash codes in hex rather
        // than a signature made with a merchant key. The payment completes only when pspPaid is
        // called with the same number, which runs the stored callback.
        if (!wechat) return "out_trade_no=" + no + "&total_amount=" + num(amt) + "&subject=liferange";
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        return m("appid", "liferange", "partnerid", "liferange", "prepayid", no, "noncestr", Integer.toHexString(no.hashCode()),
                "timestamp", ts, "package", "Sign=WXPay", "sign", Integer.toHexString((no + ts).hashCode()));
    }

    int cartCount(int userId) {
        int n = 0;
        for (Cart c : carts) if (c.userId == userId) n += c.count;
        return n;
    }

    Stock stock(int spec1, int spec2) {
        for (Stock s : stocks) if (s.spec1 == spec1 && s.spec2 == spec2) return s;
        return null;
    }

    Spec spec(int id) {
        for (Spec s : specs) if (s.id == id) return s;
        return null;
    }

    String specName(int spec1, int spec2) {
        Spec a = spec(spec1), b = spec(spec2);
        return (a == null ? "" : a.name) + (b == null ? "" : "," + b.name);
    }

    double minprice(int goodId) {
        double p = -1;
        for (Stock s : stocks) if (s.goodId == goodId && (p < 0 || s.price < p)) p = s.price;
        return Math.max(p, 0);
    }

    /** The position shown for u: his shop's when the shop pin is fixed (flag7) or he has none, else his own. */
    double[] pos(User u) {
        Shop s = shops.get(u.shopId);
        if (s != null && (u.flags[6].equals("1") || !u.located)) return new double[]{Double.parseDouble(s.lat), Double.parseDouble(s.lon)};
        return u.located ? new double[]{u.lat, u.lon} : null;
    }

    static double dist(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(a));
    }

    static String juli(double meters) {
        return meters < 1000 ? (int) meters + "m" : String.format("%.1fkm", meters / 1000);
    }
}
