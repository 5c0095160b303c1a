// The service stand-in's money side: balances, orders, coupon codes, withdrawals, cards bought with points, resume
// sharing and the records the account details list; YPService's handlers (GetAccountInfo, AddOrder, ...) use it.
package stub.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Wallet {

    /** Pid of a top-up order (PaywayActivity type 1). */
    static final int TOP_UP = 1;
    /** Pid of a room booking (RoomDetailsActivity); its price is the room's hourly price times the slots booked. */
    static final int BOX_BOOKING = 12;
    /** The box's video service (CheckPayResultInfo): price a day after the discount (ZheKou tenths), price a year. */
    static final double BOX_DAY = 2.0, BOX_YEAR = 600;
    static final int BOX_ZHEKOU = 8;
    /** Pids of the box's video service packages (TaocanActivity from a box code): three months, a year. */
    static final int BOX_QUARTER = 13, BOX_YEARLY = 14;
    /** Coins earned for each resume a company shares. */
    static final int SHARE_COINS = 2;

    /** A package for sale (GetListProduct): what it costs and what paying it gives. */
    static final class Product {
        final int id, downloads, points;
        final double price;
        final String name, detail;

        Product(int id, String name, String detail, double price, int downloads, int points) {
            this.id = id;
            this.name = name;
            this.detail = detail;
            this.price = price;
            this.downloads = downloads;
            this.points = points;
        }
    }

    /** A points task (GetListIntegrationTaskInfo) or a card bought with points (GetListIntegrationExchange). */
    static final class Item {
        final int id, role, points, goTo, hours;
        final String title, intro;

        Item(int id, int role, String title, String intro, int points, int goTo, int hours) {
            this.id = id;
            this.role = role;
            this.title = title;
            this.intro = intro;
            this.points = points;
            this.goTo = goTo;
            this.hours = hours;
        }
    }

    static final class Order {
        String no, name, detail, prepayId, boxKey;
        long owner, time;
        int pid, payType;
        double price, fromBalance;
        boolean paid;
        /** booking orders: the balance may pay the rest; the order was booked against */
        boolean balanceAllowed, used;

        double due() {
            return Math.round((price - fromBalance) * 100) / 100.0;
        }
    }

    /** A line of the account details: money (GetListOrderInfo) or points (GetListJiFenInfo). */
    static final class Record {
        String title;
        long time;
        double amount;
        int downloads;
    }

    static final class Withdrawal {
        String no, type, name, account, bank;
        long owner, time;
        double amount, fee;
    }

    static final class ShareRule {
        int timeType;
        boolean collected, auto;
    }

    static final List<Product> PRODUCTS = new ArrayList<>();
    static final List<Item> TASKS = new ArrayList<>();
    static final List<Item> CARDS = new ArrayList<>();

    static {
        PRODUCTS.add(new Product(2, "简历下载套餐（10份）", "可下载10份简历", 50, 10, 0));
        PRODUCTS.add(new Product(3, "简历下载套餐（30份）", "可下载30份简历", 120, 30, 0));
        PRODUCTS.add(new Product(4, "积分套餐（500积分）", "获得500积分", 50, 0, 500));
        TASKS.add(new Item(1, 2, "发布职位", "发布一个职位", 10, 1, 0));
        TASKS.add(new Item(2, 2, "完善公司资料", "填写公司基本信息", 20, 2, 0));
        TASKS.add(new Item(3, 2, "企业认证", "上传营业执照完成认证", 50, 3, 0));
        TASKS.add(new Item(4, 2, "购买套餐", "购买简历下载套餐", 30, 6, 0));
        TASKS.add(new Item(5, 1, "完善个人资料", "填写个人基本信息", 20, 9, 0));
        TASKS.add(new Item(6, 1, "添加工作经验", "填写一段工作经验", 10, 11, 0));
        TASKS.add(new Item(7, 1, "添加教育经历", "填写一段教育经历", 10, 12, 0));
        TASKS.add(new Item(8, 1, "刷新简历", "刷新一次简历", 5, 13, 0));
        CARDS.add(new Item(21, 2, "职位置顶卡", "职位在列表中置顶显示24小时", 100, 0, 24));
        CARDS.add(new Item(22, 2, "职位高亮卡", "职位在列表中高亮显示72小时", 50, 0, 72));
        CARDS.add(new Item(31, 1, "简历高亮卡", "简历在企业搜索结果中高亮显示72小时", 50, 0, 72));
    }

    final Map<Long, Double> balances = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** coupon code -> value (yuan); a used code is gone */
    final Map<String, Integer> tickets = new HashMap<>();
    final Set<String> usedTickets = new HashSet<>();
    final Map<Long, List<Record>> money = new HashMap<>();
    final Map<Long, List<Record>> points = new HashMap<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    /** owner -> card id -> cards held (companies) */
    final Map<Long, Map<Integer, Integer>> cards = new HashMap<>();
    /** owner -> card id -> when the bought card stops working (job seekers) */
    final Map<Long, Map<Integer, Long>> activeCards = new HashMap<>();
    /** job id -> card id -> until when the card works on the job */
    final Map<Long, Map<Integer, Long>> jobCards = new HashMap<>();
    final Map<Long, ShareRule> shareRules = new HashMap<>();
    /** company -> persons whose resumes it shared */
    final Map<Long, Set<Long>> shared = new HashMap<>();
    private int nextNo = 1;

    String number(String prefix) {
        return prefix + System.currentTimeMillis() + String.format("%04d", nextNo++);
    }

    double balance(long owner) {
        Double b = balances.get(owner);
        return b == null ? 0 : b;
    }

    void addMoney(long owner, double amount, String title, int downloads) {
        balances.put(owner, Math.round((balance(owner) + amount) * 100) / 100.0);
        record(money, owner, title, amount, downloads);
    }

    void record(Map<Long, List<Record>> book, long owner, String title, double amount, int downloads) {
        Record r = new Record();
        r.title = title;
        r.time = System.currentTimeMillis();
        r.amount = amount;
        r.downloads = downloads;
        book.computeIfAbsent(owner, k -> new ArrayList<>()).add(0, r);
    }

    static Product product(int id) {
        for (Product p : PRODUCTS) if (p.id == id) return p;
        return null;
    }

    static Item card(int id, int role) {
        for (Item c : CARDS) if (c.id == id && c.role == role) return c;
        return null;
    }

    int held(long owner, int card) {
        Integer n = cards.computeIfAbsent(owner, k -> new HashMap<>()).get(card);
        return n == null ? 0 : n;
    }
}
