/*
 * Stand-in for the app's back end, which cannot be had here: the company's server the app reaches
 * at RequestServer's host (every "chargerManager/..." path of the api classes, plus the agreement
 * pages NewBrowserActivity loads), the common system service at NewSysApi's host (the version
 * record "api/v1/common/sysV2"), and Qiniu's download host for the fault photos (GET "qiniu/<key>"
 * answers the file that the Qiniu upload stand-in stored under <java.io.tmpdir>/qiniu/<key>; the
 * seed's photos, PNGs beside seed.json, are put there at start). It is not compiled into the app:
 * a plain Java 17 program on the JDK's com.sun.net.httpserver and Gson, listening on a loopback
 * port.
 *
 * It takes the methods and parameters the app sends (GET: query parameters; POST: a JSON object
 * body), answers in the envelope the app's RequestHandler reads ({"code":200,"msg":"...","data":...};
 * any other code is a failure whose msg the user sees; a missing or dead token in the
 * Authorization header gets code 401 "登录已失效，请重新登录"), and does the work on its own data,
 * loaded from seed.json beside this file (order and fault times are placed relative to the moment
 * of loading, so "today" and "the last seven days" always hold data).
 *
 * Start:  java -cp <gson jar>:<classes dir>:stubs/server com.lormeria.chargemanage.server.StandInServer PORT
 * Tests:  StandInServer server = StandInServer.start(0); server.port(); server.data(); server.stop();
 */
package com.lormeria.chargemanage.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Serves the app's requests from an in-memory model loaded from seed.json, on the loopback address
 * only. start builds the model and opens the server with one context for every path. It then
 * copies each fault's seed photos into the temporary store and rewrites the fault's url list to
 * download links carrying the chosen port, so those links exist only once start has returned. Each
 * request passes through handle, which is synchronized so requests change the shared Data one at a
 * time. handle picks a route (the order-detail and photo paths by prefix) and checks the method
 * from METHODS. It reads parameters and serves agreement pages and photos before any token check.
 * It then demands a live token except on OPEN paths and hands the rest to answer's switch.
 * Results, and failures thrown as Fail, go back in the code/msg/data envelope. The exceptions are
 * a Fail with a non-200 httpStatus, which becomes a bare plain-text HTTP error, and any other
 * runtime exception, which becomes envelope code 500.
 */
public final class StandInServer {

    public static final String TOKEN_FAILED = "登录已失效，请重新登录";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");
    private static final Gson GSON = new Gson();
    private static final double EARTH_RADIUS_METRES = 6371008.8;
    /** The Qiniu upload stand-in's store (com.qiniu.android.storage.UploadManager). */
    private static final File STORE = new File(System.getProperty("java.io.tmpdir"), "qiniu");

    /** The method each path answers; "chargerManager/order/detail/" takes the order id after it, "qiniu/" a key. */
    private static final Map<String, String> METHODS = Map.ofEntries(
            Map.entry("chargerManager/login", "POST"),
            Map.entry("chargerManager/logout", "GET"),
            Map.entry("chargerManager/modifyPassword", "POST"),
            Map.entry("chargerManager/agreement", "GET"),
            Map.entry("api/v1/common/sysV2", "GET"),
            Map.entry("chargerManager/home", "GET"),
            Map.entry("chargerManager/order/list", "POST"),
            Map.entry("chargerManager/order/detail/", "GET"),
            Map.entry("chargerManager/report/all", "POST"),
            Map.entry("chargerManager/manager/list", "POST"),
            Map.entry("chargerManager/manager/upd", "POST"),
            Map.entry("chargerManager/manager/device", "GET"),
            Map.entry("chargerManager/manager/deviceUpd", "POST"),
            Map.entry("chargerManager/manager/mapList", "POST"),
            Map.entry("chargerManager/manager/lotList", "GET"),
            Map.entry("chargerManager/manager/contacts", "POST"),
            Map.entry("chargerManager/manager/addFault", "POST"),
            Map.entry("chargerManager/manager/faultLog", "POST"),
            Map.entry("chargerManager/manager/faultDetail", "GET"),
            Map.entry("chargerManager/manager/updateFaultStatus", "POST"),
            Map.entry("chargerManager/common/qiniu/token", "GET"),
            Map.entry("chargerManager/chargerCoupon/list", "POST"),
            Map.entry("chargerManager/chargerCoupon/detail", "GET"),
            Map.entry("chargerManager/chargerCoupon/add", "POST"),
            Map.entry("chargerManager/chargerCoupon/cancel", "GET"),
            Map.entry("qiniu/", "GET"));

    /** Paths answered without a token. */
    private static final Set<String> OPEN = Set.of("chargerManager/login", "chargerManager/agreement",
            "api/v1/common/sysV2");

    // ------------------------------------------------------------------ data model (seed.json)

    /** Everything the server holds; tests read it through {@link #data()}. */
    public static final class Data {
        public Account account;
        public List<Lot> lots;
        public List<Order> orders;
        public List<Coupon> coupons;
        public List<Fault> faults;
        public List<Contact> contacts;
        public JsonObject version;
        public Map<String, Agreement> agreements;
        /** Live sign-in tokens. */
        public transient Set<String> tokens = new LinkedHashSet<>();
    }

    public static final class Account {
        public String userName;
        public String password;
    }

    /** A charging station. status 1 normal, 2 maintenance, 3 offline. */
    public static final class Lot {
        public int id;
        public String name;
        public int status;
        public double lat;
        public double lng;
        public BigDecimal electricFee;
        public BigDecimal serviceFee;
        public List<Device> devices;
    }

    /** A pile. type 1 slow (AC), 2 fast (DC); useStatus 1 in use, 2 disabled. */
    public static final class Device {
        public int id;
        public String deviceNo;
        public int type;
        public int useStatus;
        public List<Plug> chargerPlugResults;
    }

    /** A plug. status 1 free, 2 charging, 3 faulty. */
    public static final class Plug {
        public int id;
        public String plugNo;
        public int status;
    }

    /**
     * A charging order. status 3 charging, 4 finished. daysAgo/at/minutes/couponId come from the
     * seed; the rest is worked out when loading.
     */
    public static final class Order {
        public int id;
        public int plugId;
        public int daysAgo;
        public String at;
        public int minutes;
        public Integer couponId;
        public int status;
        public String phone;
        public String lotName;
        public String plugNo;
        public String startTime;
        public String endTime;
        public BigDecimal power;
        public BigDecimal electricFee;
        public BigDecimal serviceFee;
        public BigDecimal originalFee;
        public BigDecimal discountFee;
        public BigDecimal receiveAmount;
        public transient LocalDateTime start;
        public transient LocalDateTime end;
    }

    /** A coupon. type 1 service-fee coupon; status 1 issued, 2 voided; limitNum 0 = no limit. */
    public static final class Coupon {
        public int id;
        public String ticketNo;
        public String name;
        public int lotId;
        public String lotName;
        public int type;
        public BigDecimal discount;
        public int limitNum;
        public int receivedNum;
        public Integer remainNum;
        public int perUserLimitNum;
        public String receiveStartTime;
        public String receiveEndTime;
        public String startTime;
        public String endTime;
        public int status;
        public String createTime;
        public String remark;
    }

    /** A fault report. type 1 device, 2 line, 3 other; status 1 pending, 2 handled. */
    public static final class Fault {
        public int id;
        public String lotName;
        public String deviceNo;
        public int type;
        public String description;
        public String url;
        public int status;
        public String uploadOptName;
        public String uploadTime;
        public String createTime;
        public String handleOptName;
        public String handleTime;
        public double hoursAgo;
        public Double handledHoursAgo;
    }

    public static final class Contact {
        public String siteName;
        public String code;
        public String contacts;
        public String phone;
    }

    public static final class Agreement {
        public String title;
        public String body;
    }

    /** A failure reply: an envelope code and msg, or (httpStatus != 200) a bare HTTP error. */
    private static final class Fail extends RuntimeException {
        final int httpStatus;
        final int code;

        Fail(int httpStatus, int code, String msg) {
            super(msg);
            this.httpStatus = httpStatus;
            this.code = code;
        }

        static Fail of(String msg) {
            return new Fail(200, 400, msg);
        }
    }

    // ------------------------------------------------------------------ life cycle

    private final Data data;
    private HttpServer server;

    private StandInServer(Data data) {
        this.data = data;
    }

    /** Loads a fresh copy of the seed and serves it on 127.0.0.1:port (0 picks a free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(loadSeed());
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        // The seed's fault photos ("url": their keys) go into the store, served at this address.
        STORE.mkdirs();
        for (Fault f : s.data.faults) {
            List<String> urls = new ArrayList<>();
            for (String key : f.url.isEmpty() ? new String[0] : f.url.split(",")) {
                try (InputStream in = seedFile(key)) {
                    Files.copy(in, new File(STORE, key).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                urls.add("http://127.0.0.1:" + s.port() + "/qiniu/" + key);
            }
            f.url = String.join(",", urls);
        }
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The live data model (read it only between requests). */
    public Data data() {
        return data;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(Integer.parseInt(args[0]));
        System.out.println("Stand-in server on http://127.0.0.1:" + s.port() + "/ (account "
                + s.data.account.userName + " / " + s.data.account.password + ")");
    }

    /** A file beside this class on the class path, else the file in the source folder. */
    private static InputStream seedFile(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(name);
        return in != null ? in : Files.newInputStream(Paths.get("stubs/server/com/lormeria/chargemanage/server", name));
    }

    /** seed.json beside this class. */
    private static Data loadSeed() throws IOException {
        Data d;
        try (Reader reader = new InputStreamReader(seedFile("seed.json"), StandardCharsets.UTF_8)) {
            d = GSON.fromJson(reader, Data.class);
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        LocalDateTime today = now.toLocalDate().atStartOfDay();
        for (Order o : d.orders) {
            // A past day spans 24 hours; today only the part already gone, so every order has begun.
            long span = o.daysAgo == 0 ? Duration.between(today, now).getSeconds() : 86400;
            int at = LocalTime.parse(o.at).toSecondOfDay() / 60;
            o.start = today.minusDays(o.daysAgo).plusSeconds(span * at / 1440);
            o.end = o.status == 4 ? o.start.plusSeconds(span * o.minutes / 1440) : null;
            fillOrder(d, o);
        }
        for (Coupon c : d.coupons) {
            fillCoupon(d, c);
        }
        for (Fault f : d.faults) {
            f.uploadOptName = d.account.userName;
            f.createTime = f.uploadTime = now.minusMinutes((long) (f.hoursAgo * 60)).format(TIME);
            if (f.status == 2) {
                f.handleOptName = d.account.userName;
                f.handleTime = now.minusMinutes((long) (f.handledHoursAgo * 60)).format(TIME);
            }
        }
        return d;
    }

    /** Works out an order's place, times and money from its plug, its lot's fees and its coupon. */
    private static void fillOrder(Data d, Order o) {
        for (Lot lot : d.lots) {
            for (Device device : lot.devices) {
                for (Plug plug : device.chargerPlugResults) {
                    if (plug.id == o.plugId) {
                        o.lotName = lot.name;
                        o.plugNo = plug.plugNo;
                        o.electricFee = money(o.power.multiply(lot.electricFee));
                        o.serviceFee = money(o.power.multiply(lot.serviceFee));
                    }
                }
            }
        }
        o.startTime = o.start.format(TIME);
        o.endTime = o.end == null ? null : o.end.format(TIME);
        o.originalFee = money(o.electricFee.add(o.serviceFee));
        o.discountFee = money(BigDecimal.ZERO);
        Coupon coupon = o.couponId == null ? null : find(d.coupons, c -> c.id == o.couponId);
        if (coupon != null) {
            // A service-fee coupon takes off at most the service fee.
            o.discountFee = money(coupon.discount.min(o.serviceFee));
        }
        if (o.status == 4) {
            o.receiveAmount = money(o.originalFee.subtract(o.discountFee));
        }
    }

    private static void fillCoupon(Data d, Coupon c) {
        Lot lot = find(d.lots, l -> l.id == c.lotId);
        c.lotName = lot == null ? null : lot.name;
        c.remainNum = c.limitNum > 0 ? c.limitNum - c.receivedNum : null;
    }

    // ------------------------------------------------------------------ HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String route = path.startsWith("chargerManager/order/detail/") ? "chargerManager/order/detail/"
                    : path.startsWith("qiniu/") ? "qiniu/" : path;
            try {
                String method = METHODS.get(route);
                if (method == null) {
                    throw new Fail(404, 404, "Not Found");
                }
                if (!method.equals(ex.getRequestMethod())) {
                    throw new Fail(405, 405, "Method Not Allowed");
                }
                Map<String, String> p = params(ex);
                if (route.equals("chargerManager/agreement")) {
                    agreement(ex, p.get("agreementNo"));
                    return;
                }
                if (route.equals("qiniu/")) {
                    download(ex, path.substring(route.length()));
                    return;
                }
                String token = ex.getRequestHeaders().getFirst("Authorization");
                if (!OPEN.contains(route) && (token == null || !data.tokens.contains(token))) {
                    throw new Fail(200, 401, TOKEN_FAILED);
                }
                reply(ex, 200, "application/json", envelope(200, "成功", answer(route, path, p, token)));
            } catch (Fail f) {
                if (f.httpStatus != 200) {
                    reply(ex, f.httpStatus, "text/plain", f.getMessage());
                } else {
                    reply(ex, 200, "application/json", envelope(f.code, f.getMessage(), null));
                }
            } catch (RuntimeException e) {
                reply(ex, 200, "application/json", envelope(500, "服务器内部错误：" + e, null));
            }
        } finally {
            ex.close();
        }
    }

    private Object answer(String route, String path, Map<String, String> p, String token) {
        switch (route) {
            case "chargerManager/login": return login(p);
            case "chargerManager/logout":
                data.tokens.remove(token);
                return result(true, "退出成功");
            case "chargerManager/modifyPassword": return modifyPassword(p);
            case "api/v1/common/sysV2": return data.version;
            case "chargerManager/home": return home();
            case "chargerManager/order/list": return orderList(p);
            case "chargerManager/order/detail/": {
                int id = number(path.substring(route.length()), "id");
                return need(find(data.orders, o -> o.id == id), "订单不存在");
            }
            case "chargerManager/report/all": return report(p);
            case "chargerManager/manager/list": return lotPage(p);
            case "chargerManager/manager/upd": {
                Lot lot = need(find(data.lots, l -> l.id == intParam(p, "id")), "充电站不存在");
                lot.status = oneOf(intParam(p, "status"), "充电站状态", 1, 2, 3);
                return result(true, "修改成功");
            }
            case "chargerManager/manager/device": {
                Lot lot = find(data.lots, l -> l.id == intParam(p, "lotId"));
                return lot == null ? List.of() : lot.devices;
            }
            case "chargerManager/manager/deviceUpd": {
                Device device = need(findDevice(intParam(p, "id")), "充电桩不存在");
                device.useStatus = oneOf(intParam(p, "useStatus"), "使用状态", 1, 2);
                return result(true, "修改成功");
            }
            case "chargerManager/manager/mapList": return mapList(p);
            case "chargerManager/manager/lotList":
                return data.lots.stream().map(l -> obj("id", l.id, "name", l.name)).collect(Collectors.toList());
            case "chargerManager/manager/contacts": return data.contacts;
            case "chargerManager/manager/addFault": return addFault(p);
            case "chargerManager/manager/faultLog":
                return data.faults.stream().sorted(Comparator.comparing((Fault f) -> f.uploadTime).reversed())
                        .map(f -> obj("id", f.id, "lotName", f.lotName, "uploadTime", f.uploadTime,
                                "type", f.type, "status", f.status))
                        .collect(Collectors.toList());
            case "chargerManager/manager/faultDetail":
                return need(find(data.faults, f -> f.id == intParam(p, "id")), "故障记录不存在");
            case "chargerManager/manager/updateFaultStatus": return updateFaultStatus(p);
            case "chargerManager/common/qiniu/token": return "standin-" + UUID.randomUUID();
            case "chargerManager/chargerCoupon/list": {
                List<Coupon> all = new ArrayList<>(data.coupons);
                all.sort(Comparator.comparingInt((Coupon c) -> c.id).reversed());
                return page(all, p);
            }
            case "chargerManager/chargerCoupon/detail":
                return need(find(data.coupons, c -> c.id == intParam(p, "id")), "优惠券不存在");
            case "chargerManager/chargerCoupon/add": return addCoupon(p);
            case "chargerManager/chargerCoupon/cancel": {
                Coupon coupon = need(find(data.coupons, c -> c.id == intParam(p, "id")), "优惠券不存在");
                if (coupon.status == 2) {
                    return result(false, "优惠券已作废");
                }
                coupon.status = 2;
                return result(true, "作废成功");
            }
            default: throw new Fail(404, 404, "Not Found");
        }
    }

    // ------------------------------------------------------------------ account

    private Object login(Map<String, String> p) {
        if (!"chargerManager".equals(p.get("client_id")) || !"password".equals(p.get("grant_type"))) {
            throw Fail.of("不支持的登录方式");
        }
        Account a = data.account;
        if (!a.userName.equals(p.get("username")) || !a.password.equals(p.get("password"))) {
            throw Fail.of("账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        data.tokens.add(token);
        return obj("token", token, "user", obj("userName", a.userName));
    }

    private Object modifyPassword(Map<String, String> p) {
        String newPassword = p.getOrDefault("newPassword", "");
        if (!data.account.password.equals(p.get("oldPassword"))) {
            return result(false, "旧密码错误");
        }
        if (newPassword.isEmpty()) {
            return result(false, "请输入新密码");
        }
        if (!newPassword.equals(p.get("confirmNewPassword"))) {
            return result(false, "两次输入密码不一致");
        }
        data.account.password = newPassword;
        // Every session ends; the app sends the user back to sign in with the new password.
        data.tokens.clear();
        return result(true, "修改成功");
    }

    // ------------------------------------------------------------------ home, orders, reports

    private Object home() {
        LocalDate today = LocalDate.now();
        List<Order> todays = data.orders.stream().filter(o -> o.start.toLocalDate().equals(today))
                .collect(Collectors.toList());
        List<Device> devices = data.lots.stream().flatMap(l -> l.devices.stream()).collect(Collectors.toList());
        return obj("orderCount", todays.size(),
                "receiveAmount", sum(todays, o -> o.receiveAmount),
                "discountAmount", sum(todays, o -> o.status == 4 ? o.discountFee : null),
                "power", sum(todays, o -> o.power),
                "chargerLotNum", data.lots.size(),
                "chargerDeviceNum", devices.size(),
                "chargerPlugNum", devices.stream().mapToInt(dv -> dv.chargerPlugResults.size()).sum(),
                "slowChargerDeviceNum", devices.stream().filter(dv -> dv.type == 1).count(),
                "fastChargerDeviceNum", devices.stream().filter(dv -> dv.type == 2).count());
    }

    private Object orderList(Map<String, String> p) {
        Integer status = p.containsKey("status") ? intParam(p, "status") : null;
        String lotName = p.getOrDefault("lotName", "").trim();
        List<Order> found = data.orders.stream()
                .filter(o -> status == null || o.status == status)
                .filter(o -> o.lotName.contains(lotName))
                .sorted(Comparator.comparing((Order o) -> o.start).reversed())
                .collect(Collectors.toList());
        return page(found, p);
    }

    /** Per day from startTime's day to endTime's day: orders begun in range, takings, kWh, hours. */
    private Object report(Map<String, String> p) {
        LocalDateTime from = time(p, "startTime");
        LocalDateTime to = time(p, "endTime");
        if (from.isAfter(to)) {
            throw Fail.of("开始时间不能晚于结束时间");
        }
        LocalDateTime now = LocalDateTime.now();
        List<Object> days = new ArrayList<>();
        for (LocalDate day = from.toLocalDate(); !day.isAfter(to.toLocalDate()); day = day.plusDays(1)) {
            LocalDate d = day;
            List<Order> in = data.orders.stream().filter(o -> o.start.toLocalDate().equals(d)
                    && !o.start.isBefore(from) && !o.start.isAfter(to)).collect(Collectors.toList());
            BigDecimal hours = sum(in, o -> BigDecimal.valueOf(
                    Duration.between(o.start, o.end == null ? now : o.end).getSeconds()).divide(BigDecimal.valueOf(3600), 2, RoundingMode.HALF_UP));
            days.add(obj("time", day.format(DAY), "orderCount", in.size(),
                    "receiveAmount", sum(in, o -> o.receiveAmount), "power", sum(in, o -> o.power),
                    "powerHour", hours));
        }
        return days;
    }

    // ------------------------------------------------------------------ stations

    private Object lotPage(Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (Lot l : data.lots) {
            rows.add(obj("id", l.id, "name", l.name, "status", l.status,
                    "freeSlowPlugNum", countPlugs(l, 1, true), "slowPlugNum", countPlugs(l, 1, false),
                    "freeFastPlugNum", countPlugs(l, 2, true), "fastPlugNum", countPlugs(l, 2, false)));
        }
        return page(rows, p);
    }

    private static long countPlugs(Lot lot, int type, boolean freeOnly) {
        return lot.devices.stream().filter(d -> d.type == type).flatMap(d -> d.chargerPlugResults.stream())
                .filter(pl -> !freeOnly || pl.status == 1).count();
    }

    /** Lots within distance metres of lat/lng (great-circle), nearest first, name containing name. */
    private Object mapList(Map<String, String> p) {
        double lat = decimal(p, "lat").doubleValue();
        double lng = decimal(p, "lng").doubleValue();
        double distance = decimal(p, "distance").doubleValue();
        String name = p.getOrDefault("name", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Lot l : data.lots) {
            double metres = haversine(lat, lng, l.lat, l.lng);
            if (metres > distance || !l.name.contains(name)) {
                continue;
            }
            List<Plug> plugs = l.devices.stream().flatMap(d -> d.chargerPlugResults.stream()).collect(Collectors.toList());
            rows.add(obj("id", l.id, "name", l.name, "status", l.status, "lat", l.lat, "lng", l.lng,
                    "electricFee", l.electricFee, "serviceFee", l.serviceFee, "distance", Math.round(metres),
                    "freeNum", plugs.stream().filter(pl -> pl.status == 1).count(),
                    "chargerNum", plugs.stream().filter(pl -> pl.status == 2).count(),
                    "faultsNum", plugs.stream().filter(pl -> pl.status == 3).count()));
        }
        rows.sort(Comparator.comparingLong(r -> (Long) r.get("distance")));
        return rows;
    }

    public static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private Device findDevice(int id) {
        return data.lots.stream().flatMap(l -> l.devices.stream()).filter(d -> d.id == id).findFirst().orElse(null);
    }

    // ------------------------------------------------------------------ faults, coupons

    private Object addFault(Map<String, String> p) {
        Lot lot = find(data.lots, l -> l.name.equals(p.get("lotName")));
        if (lot == null) {
            throw Fail.of("请选择充电站");
        }
        String deviceNo = p.getOrDefault("deviceNo", "");
        if (find(lot.devices, d -> d.deviceNo.equals(deviceNo)) == null) {
            throw Fail.of("请选择充电桩");
        }
        int type = p.containsKey("type") ? intParam(p, "type") : 0;
        if (type < 1 || type > 3) {
            throw Fail.of("请选择问题类型");
        }
        String description = p.getOrDefault("description", "");
        if (description.length() > 50) {
            throw Fail.of("问题描述不能超过50字");
        }
        Fault f = new Fault();
        f.id = data.faults.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        f.lotName = lot.name;
        f.deviceNo = deviceNo;
        f.type = type;
        f.description = description;
        f.url = p.getOrDefault("url", "");
        f.status = 1;
        f.uploadOptName = data.account.userName;
        f.createTime = f.uploadTime = LocalDateTime.now().format(TIME);
        data.faults.add(f);
        return result(true, "上报成功");
    }

    private Object updateFaultStatus(Map<String, String> p) {
        Fault f = need(find(data.faults, x -> x.id == intParam(p, "id")), "故障记录不存在");
        f.status = oneOf(intParam(p, "status"), "处理状态", 1, 2);
        f.handleOptName = f.status == 2 ? data.account.userName : null;
        f.handleTime = f.status == 2 ? LocalDateTime.now().format(TIME) : null;
        return result(true, "修改成功");
    }

    /** The checks of the new-coupon screen, in its order, then the receive and use windows. */
    private Object addCoupon(Map<String, String> p) {
        String name = p.getOrDefault("name", "").trim();
        if (name.isEmpty()) {
            throw Fail.of("请输入券名称");
        }
        Lot lot = p.containsKey("lotId") ? find(data.lots, l -> l.id == intParam(p, "lotId")) : null;
        if (lot == null) {
            throw Fail.of("请选择充电站");
        }
        if (!"1".equals(p.get("type"))) {
            throw Fail.of("请选择券类型");
        }
        BigDecimal discount;
        try {
            discount = new BigDecimal(p.getOrDefault("discount", ""));
        } catch (NumberFormatException e) {
            throw Fail.of("请输折现金额");
        }
        if (discount.signum() <= 0) {
            throw Fail.of("折现金额须大于0");
        }
        LocalDateTime receiveStart = time(p, "receiveStartTime");
        LocalDateTime receiveEnd = time(p, "receiveEndTime");
        LocalDateTime start = time(p, "startTime");
        LocalDateTime end = time(p, "endTime");
        if (!receiveStart.isBefore(receiveEnd) || !start.isBefore(end)) {
            throw Fail.of("开始时间不能大于或等于结束时间");
        }
        int limitNum = p.containsKey("limitNum") ? intParam(p, "limitNum") : 0;
        int perUserLimitNum = p.containsKey("perUserLimitNum") ? intParam(p, "perUserLimitNum") : 0;
        if (limitNum < 0 || (perUserLimitNum != 0 && perUserLimitNum != 1)) {
            throw Fail.of("领取数量不正确");
        }
        Coupon c = new Coupon();
        c.id = data.coupons.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.ticketNo = String.format("CP%s%04d", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), c.id);
        c.name = name;
        c.lotId = lot.id;
        c.type = 1;
        c.discount = discount;
        c.limitNum = limitNum;
        c.perUserLimitNum = perUserLimitNum;
        c.receiveStartTime = receiveStart.format(TIME);
        c.receiveEndTime = receiveEnd.format(TIME);
        c.startTime = start.format(TIME);
        c.endTime = end.format(TIME);
        c.status = 1;
        c.createTime = LocalDateTime.now().format(TIME);
        c.remark = p.getOrDefault("remark", "");
        fillCoupon(data, c);
        data.coupons.add(c);
        return result(true, "创建成功");
    }

    private void agreement(HttpExchange ex, String agreementNo) throws IOException {
        Agreement a = agreementNo == null ? null : data.agreements.get(agreementNo);
        if (a == null) {
            reply(ex, 404, "text/html", "<html><body><p>协议不存在</p></body></html>");
            return;
        }
        reply(ex, 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + a.title
                + "</title></head><body><h3>" + a.title + "</h3>" + a.body + "</body></html>");
    }

    /** A stored file by its key, as Qiniu's download host serves a public bucket. */
    private static void download(HttpExchange ex, String key) throws IOException {
        File file = new File(STORE, key);
        // Any key holding a slash gets 404 here, unlike Qiniu's download host, which serves keys
        // with slashes in them as ordinary paths.
        if (key.contains("/") || !file.isFile()) {
            throw new Fail(404, 404, "Not Found");
        }
        // Every file goes out as application/octet-stream, whereas Qiniu answers with the MIME
        // type it stored for the file.
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, file.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** GET: the query; POST: the query and the JSON object body, each value as its text. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        if ("POST".equals(ex.getRequestMethod())) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (!body.isEmpty()) {
                JsonElement json;
                try {
                    json = JsonParser.parseString(body);
                } catch (RuntimeException e) {
                    throw Fail.of("请求数据格式错误");
                }
                if (!json.isJsonObject()) {
                    throw Fail.of("请求数据格式错误");
                }
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        p.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
        return p;
    }

    /** One page of rows by pageNumber (from 1) and pageSize, with the total count. */
    private static Object page(List<?> rows, Map<String, String> p) {
        int number = Math.max(1, p.containsKey("pageNumber") ? intParam(p, "pageNumber") : 1);
        int size = Math.max(1, p.containsKey("pageSize") ? intParam(p, "pageSize") : 20);
        int from = (int) Math.min(rows.size(), (long) (number - 1) * size);
        return obj("list", rows.subList(from, Math.min(rows.size(), from + size)), "total", rows.size());
    }

    private static int intParam(Map<String, String> p, String name) {
        return number(p.get(name), name);
    }

    private static int number(String text, String name) {
        try {
            return new BigDecimal(text).intValueExact();
        } catch (RuntimeException e) {
            throw Fail.of("参数错误：" + name);
        }
    }

    private static BigDecimal decimal(Map<String, String> p, String name) {
        try {
            return new BigDecimal(p.get(name));
        } catch (RuntimeException e) {
            throw Fail.of("参数错误：" + name);
        }
    }

    private static LocalDateTime time(Map<String, String> p, String name) {
        try {
            return LocalDateTime.parse(p.get(name), TIME);
        } catch (RuntimeException e) {
            throw Fail.of("时间格式错误：" + name);
        }
    }

    private static int oneOf(int value, String what, int... allowed) {
        for (int a : allowed) {
            if (a == value) {
                return value;
            }
        }
        throw Fail.of(what + "不正确");
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }

    private static <T> T need(T value, String msg) {
        if (value == null) {
            throw Fail.of(msg);
        }
        return value;
    }

    private static <T> BigDecimal sum(List<T> rows, java.util.function.Function<T, BigDecimal> value) {
        return money(rows.stream().map(value).filter(v -> v != null).reduce(BigDecimal.ZERO, BigDecimal::add));
    }

    private static BigDecimal money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    private static Map<String, Object> result(boolean result, String reason) {
        return obj("result", result, "reason", reason);
    }

    /** A JSON object from key, value, key, value ... (null values left out, as Gson does). */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return GSON.toJson(o);
    }

    private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
