// Stand-in for the taxi company's server: its state (drivers, orders, places, notifications),
// seeded from stub/server/data.json and kept in memory, and the rules that answer each call.
package stub.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

final class Backend {

    /** How the backend reaches a driver's app over socket.io. */
    interface Push {
        void send(long driverId, String event, Object payload, boolean withAck);

        boolean connected(long driverId);
    }

    /** A refused call: HTTP status, the text the app shows and a utils.errors.Cause name. */
    static final class ApiException extends RuntimeException {
        final int status;
        final String cause;

        ApiException(int status, String message, String cause) {
            super(message);
            this.status = status;
            this.cause = cause;
        }
    }

    static final int HISTORY_PAGE_SIZE = 3;
    private static final ZoneId ZONE = ZoneId.of("Europe/Minsk");
    private static final Set<String> ACTIVE = Set.of("ACCEPTED", "CONFIRMED", "ARRIVED", "STARTED");

    // ---- seed data, read by Gson from data.json ----

    static final class Data {
        City city;
        Speeds speedsKmh;
        int orderAreaRadiusMeters;
        int outsideAreaDelaySeconds;
        int minAppVersionCode;
        Tariffs tariffs;
        List<Named> tripFeatures;
        List<DriverData> drivers;
        List<ClientData> clients;
        List<PlaceData> places;
        List<OrderData> orders;
        List<Named> cancellationReasons;
        List<PhoneData> phones;
        List<NotificationData> notifications;
    }

    static final class City {
        String name;
        String country;
        double lat;
        double lng;
        double radiusMeters;
    }

    static final class Speeds {
        double city;
        double outCity;
    }

    static final class Rate {
        double perKm;
        double perMinute;
    }

    static final class Tariffs {
        Rate INCLUDED;
        Rate NORMAL;
        double standingPerMinute;
        double commissionPercent;
    }

    static final class Named {
        long id;
        String name;
    }

    static final class DriverData {
        long id;
        long driverNumber;
        String phone;
        String code;
        String name;
        String surname;
        String fatherName;
        Long birthday;
        double balance;
        double cashlessBalance;
        String carBrand;
        String carNumber;
        Named carType;
        List<Long> tripFeatureIds;
        boolean showUsername;
        boolean showSecondPoint;
        Double lat;
        Double lng;
    }

    static final class Card {
        String name;
        boolean fails;
    }

    static final class ClientData {
        long id;
        String name;
        String surname;
        String phone;
        boolean newUser;
        Card card;
    }

    static final class PlaceData {
        long id;
        String street;
        String house;
        double lat;
        double lng;
    }

    static final class OrderData {
        int id;
        String status;
        Long driverId;
        long from;
        Long to;
        long clientId;
        String payment;
        Double tipsPercent;
        Double campaignPercent;
        Integer entranceNum;
        String description;
        List<Integer> tripFeatureIds;
        boolean createdByClientApp;
        boolean broadcast;
        long minutesAgo;
        long futureInMinutes;
        long durationSeconds;
    }

    static final class PhoneData {
        String phone;
        String name;
    }

    static final class NotificationData {
        int id;
        Long driverId;
        String title;
        String body;
        String type;
        Map<String, String> params;
    }

    // ---- live state ----

    static final class Driver {
        final DriverData d;
        boolean online;
        Double lat;
        Double lng;
        String pushToken;
        Integer nextOrderId;
        final List<String> feedback = new ArrayList<>();
        final Set<Integer> readNotifications = new HashSet<>();

        Driver(DriverData d) {
            this.d = d;
            this.lat = d.lat;
            this.lng = d.lng;
        }
    }

    static final class Point {
        double lat;
        double lng;
        double delta;
        String type;
        boolean standing;
    }

    static final class Order {
        int id;
        String status;
        Long driverId;
        PlaceData from;
        PlaceData to;
        ClientData client;
        String paymentType;
        String paymentState;
        Double tipsPercent;
        Double campaignPercent;
        Integer entranceNum;
        String description;
        List<Integer> tripFeatureIds;
        boolean createdByClientApp;
        boolean broadcast;
        long createdMs;
        long futureDateSec;
        Long offeredOnOrderTo;
        final Set<Long> declinedBy = new HashSet<>();
        Long arrivalTimeSeconds;
        long confirmedMs;
        boolean standing;
        String tariff = "INCLUDED";
        final List<Point> points = new ArrayList<>();
        double[] startPosition;
        long endedMs;
        long canceledMs;
        Long cancelReasonId;
        Map<String, Object> check;
    }

    private final Push push;
    /** Where the pictures are served (StubServer's /stub/avatar/), known once HTTP has its port. */
    volatile String avatarUrl = "";
    private final Gson gson = new Gson();
    private Data data;
    private final Map<Long, Driver> drivers = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, ClientData> clients = new HashMap<>();
    private final Map<Long, PlaceData> places = new LinkedHashMap<>();
    private final TreeMap<Integer, Order> orders = new TreeMap<>();
    private int nextOrderId;

    Backend(Push push) {
        this.push = push;
        reset();
    }

    /** Drops every change and sign-in, and reads the seed data again. */
    synchronized void reset() {
        try (Reader reader = new InputStreamReader(
                Backend.class.getResourceAsStream("/stub/server/data.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        drivers.clear();
        tokens.clear();
        clients.clear();
        places.clear();
        orders.clear();
        for (DriverData d : data.drivers) drivers.put(d.id, new Driver(d));
        for (ClientData c : data.clients) clients.put(c.id, c);
        for (PlaceData p : data.places) places.put(p.id, p);
        long now = System.currentTimeMillis();
        for (OrderData od : data.orders) {
            Order o = newOrder(od.id, place(od.from), od.to == null ? null : place(od.to), client(od.clientId),
                    od.payment, od.broadcast, now - od.minutesAgo * 60_000L);
            o.status = od.status;
            o.driverId = od.driverId;
            o.tipsPercent = od.tipsPercent;
            o.campaignPercent = od.campaignPercent;
            o.entranceNum = od.entranceNum;
            o.description = od.description;
            o.createdByClientApp = od.createdByClientApp;
            if (od.tripFeatureIds != null) o.tripFeatureIds = new ArrayList<>(od.tripFeatureIds);
            if (od.futureInMinutes > 0) o.futureDateSec = (o.createdMs + od.futureInMinutes * 60_000L) / 1000;
            if ("ENDED".equals(od.status)) {
                driveStraight(o, od.durationSeconds);
                o.endedMs = o.createdMs + 300_000L + od.durationSeconds * 1000L;
                o.check = taximeter(o);
            } else if ("CANCELED".equals(od.status)) {
                o.canceledMs = o.createdMs + 180_000L;
            }
            orders.put(o.id, o);
        }
        nextOrderId = orders.isEmpty() ? 1 : orders.lastKey() + 1;
    }

    /** Points of a trip straight from pickup to destination, the first leg INCLUDED, the rest NORMAL. */
    private void driveStraight(Order o, long durationSeconds) {
        List<double[]> path = Geo.path(o.from.lat, o.from.lng, o.to.lat, o.to.lng);
        o.startPosition = path.get(0);
        for (int i = 1; i < path.size(); i++) {
            Point p = new Point();
            p.lat = path.get(i)[0];
            p.lng = path.get(i)[1];
            p.delta = (double) durationSeconds / (path.size() - 1);
            p.type = i == 1 ? "INCLUDED" : "NORMAL";
            o.points.add(p);
        }
    }

    private Order newOrder(int id, PlaceData from, PlaceData to, ClientData client, String payment,
                           boolean broadcast, long createdMs) {
        Order o = new Order();
        o.id = id;
        o.status = "IDLE";
        o.from = from;
        o.to = to;
        o.client = client;
        o.paymentType = payment;
        o.paymentState = payment;
        o.broadcast = broadcast;
        o.createdMs = createdMs;
        o.tripFeatureIds = new ArrayList<>();
        return o;
    }

    // ---- sign-in and tokens ----

    synchronized Map<String, Object> signIn(String phone, String password) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        for (Driver driver : drivers.values()) {
            if (driver.d.phone.equals(digits) && driver.d.code.equals(password)) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, driver.d.id);
                return map("token", token);
            }
        }
        throw new ApiException(403, "Неверный номер телефона или код", null);
    }

    synchronized Long driverIdForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    synchronized Driver auth(String token) {
        Long id = driverIdForToken(token);
        if (id == null) throw new ApiException(401, "Требуется вход в приложение", "UNAUTHORIZED");
        return drivers.get(id);
    }

    // ---- driver ----

    synchronized Map<String, Object> profile(Driver driver) {
        return driverMap(driver);
    }

    synchronized Map<String, Object> online(Driver driver) {
        return map("online", driver.online);
    }

    synchronized void setOnline(Driver driver, boolean online, Long appCode) {
        if (online && appCode != null && appCode < data.minAppVersionCode) {
            throw new ApiException(400, "Версия приложения устарела, обновите приложение", null);
        }
        driver.online = online;
    }

    synchronized List<Object> onlineLocations() {
        List<Object> list = new ArrayList<>();
        for (Driver driver : drivers.values()) {
            if (!driver.online || driver.lat == null) continue;
            Order current = currentOrder(driver);
            list.add(map("driverId", driver.d.id, "driverPersonalId", String.valueOf(driver.d.driverNumber),
                    "driverLocation", map("lat", driver.lat, "lng", driver.lng),
                    "orderStatus", current == null ? "IDLE" : current.status));
        }
        return list;
    }

    synchronized Map<String, Object> orderState(Driver driver) {
        Order current = currentOrder(driver);
        if (current == null) return map();
        return map("order", orderMap(current, driver), "status", current.status);
    }

    synchronized Map<String, Object> checkUpdate(int version) {
        return map("needUpdate", version < data.minAppVersionCode);
    }

    synchronized Map<String, Object> statistics(Driver driver) {
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        ZonedDateTime day = now.toLocalDate().atStartOfDay(ZONE);
        long[] starts = {
                day.toInstant().toEpochMilli(),
                day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toInstant().toEpochMilli(),
                day.withDayOfMonth(1).toInstant().toEpochMilli()};
        int[] ended = new int[3];
        int[] canceled = new int[3];
        for (Order o : orders.values()) {
            if (!Long.valueOf(driver.d.id).equals(o.driverId)) continue;
            for (int i = 0; i < 3; i++) {
                if ("ENDED".equals(o.status) && o.endedMs >= starts[i]) ended[i]++;
                if ("CANCELED".equals(o.status) && o.canceledMs >= starts[i]) canceled[i]++;
            }
        }
        return map("endedInDay", ended[0], "canceledInDay", canceled[0], "endedInWeek", ended[1],
                "canceledInWeek", canceled[1], "endedInMonth", ended[2], "canceledInMonth", canceled[2]);
    }

    synchronized Map<String, Object> socketConnected(Driver driver) {
        return map("connected", push.connected(driver.d.id));
    }

    /** Ended orders of the driver, newest first, older than the order id before, dated in [start, end). */
    synchronized List<Object> history(Driver driver, Long before, Long startDate, Long endDate) {
        List<Object> list = new ArrayList<>();
        for (Order o : orders.descendingMap().values()) {
            if (list.size() == HISTORY_PAGE_SIZE) break;
            if (!"ENDED".equals(o.status) || !Long.valueOf(driver.d.id).equals(o.driverId)) continue;
            if (before != null && o.id >= before) continue;
            long date = o.createdMs / 1000;
            if (startDate != null && date < startDate) continue;
            if (endDate != null && date >= endDate) continue;
            list.add(map("id", (long) o.id, "date", date, "futureDate", o.futureDateSec,
                    "from", addressMap(o.from, o.entranceNum), "to", addressMap(o.to, null),
                    "totalPrice", o.check.get("totalPrice"), "totalTime", ((Long) o.check.get("totalTime")).intValue(),
                    "totalDistance", ((Long) o.check.get("totalDistance")).doubleValue(),
                    "payment", o.check.get("payment")));
        }
        return list;
    }

    synchronized void feedback(Driver driver, String text) {
        if (text == null || text.trim().isEmpty()) throw new ApiException(400, "Сообщение пустое", null);
        driver.feedback.add(text);
    }

    synchronized void tripFeatures(Driver driver, List<Long> featureIds) {
        List<Long> ids = new ArrayList<>();
        if (featureIds != null) {
            for (Long id : featureIds) {
                if (tripFeature(id) == null) throw new ApiException(400, "Неизвестная опция: " + id, null);
                ids.add(id);
            }
        }
        driver.d.tripFeatureIds = ids;
    }

    synchronized void position(long driverId, double lat, double lng) {
        Driver driver = drivers.get(driverId);
        driver.lat = lat;
        driver.lng = lng;
    }

    // ---- orders ----

    synchronized List<Object> idleOrders(Driver driver) {
        if (currentOrder(driver) != null) {
            throw new ApiException(400, "У вас уже есть активный заказ", "HAS_ORDER");
        }
        List<Object> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if ("IDLE".equals(o.status) && !o.broadcast && !o.declinedBy.contains(driver.d.id)) {
                list.add(orderMap(o, driver));
            }
        }
        return list;
    }

    synchronized List<Object> ordersOnOrder(Driver driver) {
        List<Object> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if ("ORDER_ON_ORDER".equals(o.status) && Long.valueOf(driver.d.id).equals(o.offeredOnOrderTo)
                    && !o.declinedBy.contains(driver.d.id)) {
                list.add(orderMap(o, driver));
            }
        }
        return list;
    }

    synchronized List<Object> broadcastOrders(Driver driver) {
        List<Object> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if ("IDLE".equals(o.status) && o.broadcast) list.add(orderMap(o, driver));
        }
        return list;
    }

    synchronized void accept(Driver driver, int orderId, Long customArrivalTimeSeconds, boolean orderOnOrder) {
        Order o = order(orderId);
        boolean offeredOnOrder = "ORDER_ON_ORDER".equals(o.status)
                && Long.valueOf(driver.d.id).equals(o.offeredOnOrderTo);
        if (!"IDLE".equals(o.status) && !offeredOnOrder) {
            throw new ApiException(400, "Заказ уже недоступен", null);
        }
        Order current = currentOrder(driver);
        if (current != null && !(orderOnOrder && offeredOnOrder && driver.nextOrderId == null)) {
            throw new ApiException(400, "У вас уже есть активный заказ", "HAS_ORDER");
        }
        if (driver.d.balance <= 0) {
            throw new ApiException(400, "Недостаточно средств на балансе", "NO_BALANCE");
        }
        o.status = "ACCEPTED";
        o.driverId = driver.d.id;
        o.arrivalTimeSeconds = customArrivalTimeSeconds;
        if (current != null) {
            driver.nextOrderId = o.id;
        } else {
            push.send(driver.d.id, "order/accepted", orderMap(o, driver), false);
        }
        tellOthersGone(o, driver.d.id);
    }

    synchronized void confirm(Driver driver, int orderId, Long customArrivalTimeSeconds) {
        Order o = ownOrder(driver, orderId, "ACCEPTED");
        if (customArrivalTimeSeconds != null) o.arrivalTimeSeconds = customArrivalTimeSeconds;
        o.status = "CONFIRMED";
        o.confirmedMs = System.currentTimeMillis();
        push.send(driver.d.id, "order/confirmed", orderMap(o, driver), false);
    }

    synchronized void decline(Driver driver, int orderId) {
        Order o = order(orderId);
        if ("IDLE".equals(o.status) || "ORDER_ON_ORDER".equals(o.status)) {
            o.declinedBy.add(driver.d.id);
        } else if ("ACCEPTED".equals(o.status) && Long.valueOf(driver.d.id).equals(o.driverId)) {
            o.declinedBy.add(driver.d.id);
            if (Integer.valueOf(o.id).equals(driver.nextOrderId)) driver.nextOrderId = null;
            o.status = "IDLE";
            o.driverId = null;
            o.offeredOnOrderTo = null;
            offerToOnlineDrivers(o);
        } else {
            throw new ApiException(400, "Заказ уже не выполняется", "ORDER_NOT_IN_PROGRESS");
        }
    }

    synchronized void cancel(Driver driver, int orderId, long reasonId) {
        Order o = order(orderId);
        if (!ACTIVE.contains(o.status) || !Long.valueOf(driver.d.id).equals(o.driverId)) {
            throw new ApiException(400, "Заказ уже не выполняется", "ORDER_NOT_IN_PROGRESS");
        }
        if (reason(reasonId) == null) throw new ApiException(400, "Неизвестная причина отмены", null);
        o.cancelReasonId = reasonId;
        finishCanceled(o);
    }

    synchronized void arrived(Driver driver, int orderId) {
        ownOrder(driver, orderId, "CONFIRMED").status = "ARRIVED";
    }

    synchronized void start(Driver driver, int orderId) {
        Order o = ownOrder(driver, orderId, "CONFIRMED", "ARRIVED");
        o.status = "STARTED";
        o.startPosition = driver.lat == null ? null : new double[]{driver.lat, driver.lng};
    }

    synchronized Map<String, Object> tripInfo(Driver driver, int orderId) {
        Order o = order(orderId);
        double[] position = driver.lat == null ? new double[]{o.from.lat, o.from.lng}
                : new double[]{driver.lat, driver.lng};
        double[] arrival = route(position[0], position[1], o.from.lat, o.from.lng);
        double arrivalTime = arrival[2] + arrival[3];
        if (o.arrivalTimeSeconds != null) {
            long since = o.confirmedMs == 0 ? 0 : (System.currentTimeMillis() - o.confirmedMs) / 1000;
            arrivalTime = Math.max(0, o.arrivalTimeSeconds - since);
        }
        double[] trip = new double[4];
        if (o.to != null) {
            trip = "STARTED".equals(o.status) ? route(position[0], position[1], o.to.lat, o.to.lng)
                    : route(o.from.lat, o.from.lng, o.to.lat, o.to.lng);
        }
        return map("expectedArrivalDistance", (float) (arrival[0] + arrival[1]),
                "expectedArrivalTime", (float) arrivalTime,
                "expectedDistance", (float) (trip[0] + trip[1]), "expectedTime", (float) (trip[2] + trip[3]));
    }

    synchronized Map<String, Object> end(Driver driver, int orderId, String paymentResolution) {
        Order o = ownOrder(driver, orderId, "STARTED");
        boolean byCard = "CARD".equals(o.paymentType);
        if (byCard && o.client.card != null && o.client.card.fails) {
            if (paymentResolution == null) {
                o.paymentState = "NEED_CHANGE";
                throw new ApiException(400, "Не удалось списать оплату с карты клиента", "PAYMENT_FAILED");
            }
            o.paymentState = "PAYED_BY_CASH".equals(paymentResolution) ? "CASH" : "NOT_PAID_BY_CARD";
        } else if ("UNPAID_ORDER".equals(paymentResolution)) {
            o.paymentState = byCard ? "NOT_PAID_BY_CARD" : "NOT_PAID_BY_CASH";
        } else {
            o.paymentState = o.paymentType;
        }
        o.status = "ENDED";
        o.endedMs = System.currentTimeMillis();
        o.check = taximeter(o);
        double total = money((Map<?, ?>) o.check.get("totalPrice"));
        driver.d.balance = round2(driver.d.balance - total * data.tariffs.commissionPercent / 100);
        if ("CARD".equals(o.paymentState)) driver.d.cashlessBalance = round2(driver.d.cashlessBalance + total);
        promoteNextOrder(driver);
        return o.check;
    }

    synchronized Map<String, Object> standing(Driver driver, int orderId, Boolean standing) {
        Order o = ownOrder(driver, orderId, "CONFIRMED", "ARRIVED", "STARTED");
        if (standing != null) o.standing = standing;
        return map("standing", o.standing);
    }

    synchronized Map<String, Object> tariff(Driver driver, int orderId, String tariff) {
        // Any order's tariff can be read: the order screen asks for it as it opens, in every status.
        Order o = tariff == null ? order(orderId) : ownOrder(driver, orderId, "CONFIRMED", "ARRIVED", "STARTED");
        if (tariff != null) {
            if (!"INCLUDED".equals(tariff) && !"NORMAL".equals(tariff)) {
                throw new ApiException(400, "Неизвестный тариф: " + tariff, null);
            }
            o.tariff = tariff;
        }
        return map("tariff", o.tariff);
    }

    synchronized Map<String, Object> check(Driver driver, int orderId) {
        Order o = order(orderId);
        if (!Long.valueOf(driver.d.id).equals(o.driverId)) {
            throw new ApiException(400, "Заказ не найден среди ваших заказов", "ORDER_NOT_IN_PROGRESS");
        }
        if ("ENDED".equals(o.status)) return o.check;
        if ("STARTED".equals(o.status)) return taximeter(o);
        throw new ApiException(400, "Заказ ещё не завершён", "ORDER_NOT_IN_PROGRESS");
    }

    synchronized void points(Driver driver, int orderId, List<Point> points) {
        Order o = ownOrder(driver, orderId, "CONFIRMED", "ARRIVED", "STARTED");
        for (Point p : points) {
            driver.lat = p.lat;
            driver.lng = p.lng;
            if ("STARTED".equals(o.status)) o.points.add(p);
        }
        if ("STARTED".equals(o.status) && !points.isEmpty()) {
            push.send(driver.d.id, "trip/taximeter/info", taximeter(o), false);
        }
    }

    // ---- places, directions ----

    synchronized Map<String, Object> placeByLocation(double lat, double lng) {
        PlaceData best = null;
        double bestDistance = Double.MAX_VALUE;
        for (PlaceData p : places.values()) {
            double d = Geo.haversine(lat, lng, p.lat, p.lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return placeMap(best);
    }

    synchronized List<Object> predictions(String query) {
        String[] words = (query == null ? "" : query).toLowerCase(Locale.ROOT).trim().split("[\\s,]+");
        List<Object> list = new ArrayList<>();
        for (PlaceData p : places.values()) {
            String text = (shortAddress(p) + " " + data.city.name).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= text.contains(w);
            if (all) {
                list.add(map("id", p.id, "main", shortAddress(p),
                        "secondary", data.city.name + ", " + data.city.country, "query", query));
            }
        }
        return list;
    }

    synchronized Map<String, Object> placeById(long id) {
        return placeMap(place(id));
    }

    synchronized Map<String, Object> directions(double fromLat, double fromLng, double toLat, double toLng) {
        double[] r = route(fromLat, fromLng, toLat, toLng);
        return map("route", Geo.encodePolyline(Geo.path(fromLat, fromLng, toLat, toLng)),
                "distanceCity", (int) Math.round(r[0]), "distanceOutCity", (int) Math.round(r[1]),
                "distanceTotal", (int) Math.round(r[0] + r[1]),
                "timeCity", (int) Math.round(r[2]), "timeOutCity", (int) Math.round(r[3]),
                "timeTotal", (int) Math.round(r[2] + r[3]),
                "latFrom", fromLat, "lngFrom", fromLng, "latTo", toLat, "lngTo", toLng);
    }

    // ---- notifications, reasons, phones ----

    synchronized void subscribePush(Driver driver, String token) {
        if (token == null || token.isEmpty()) throw new ApiException(400, "Пустой токен", null);
        driver.pushToken = token;
    }

    synchronized List<Object> notifications(Driver driver, boolean unreadOnly) {
        List<Object> list = new ArrayList<>();
        for (NotificationData n : data.notifications) {
            if (n.driverId != null && n.driverId != driver.d.id) continue;
            boolean read = driver.readNotifications.contains(n.id);
            if (unreadOnly && read) continue;
            list.add(map("id", n.id, "title", n.title, "body", n.body, "type", n.type,
                    "params", n.params, "readed", read));
        }
        return list;
    }

    synchronized void read(Driver driver, int id) {
        for (NotificationData n : data.notifications) {
            if (n.id == id && (n.driverId == null || n.driverId == driver.d.id)) {
                driver.readNotifications.add(id);
                return;
            }
        }
        throw new ApiException(404, "Уведомление не найдено", null);
    }

    synchronized List<Object> cancellationReasons() {
        List<Object> list = new ArrayList<>();
        for (Named r : data.cancellationReasons) list.add(map("id", r.id, "name", r.name));
        return list;
    }

    synchronized List<Object> phones() {
        List<Object> list = new ArrayList<>();
        for (PhoneData p : data.phones) list.add(map("phone", p.phone, "name", p.name));
        return list;
    }

    // ---- the other side: dispatcher and client ----

    synchronized int createOrder(long fromPlaceId, long toPlaceId, long clientId, String payment, boolean broadcast) {
        Order o = newOrder(nextOrderId++, place(fromPlaceId), place(toPlaceId), client(clientId),
                paymentType(payment), broadcast, System.currentTimeMillis());
        orders.put(o.id, o);
        offerToOnlineDrivers(o);
        return o.id;
    }

    synchronized int offerOnOrder(long driverId, long fromPlaceId, long toPlaceId, long clientId, String payment) {
        Driver driver = drivers.get(driverId);
        if (driver == null) throw new ApiException(400, "Неизвестный водитель: " + driverId, null);
        Order current = currentOrder(driver);
        if (current == null || !"STARTED".equals(current.status)) {
            throw new ApiException(400, "У водителя нет начатой поездки", "ORDER_NOT_IN_PROGRESS");
        }
        Order o = newOrder(nextOrderId++, place(fromPlaceId), place(toPlaceId), client(clientId),
                paymentType(payment), false, System.currentTimeMillis());
        o.status = "ORDER_ON_ORDER";
        o.offeredOnOrderTo = driverId;
        orders.put(o.id, o);
        push.send(driverId, "order/new_order_on_order", orderMap(o, driver), true);
        return o.id;
    }

    /** A cancel from the client (byClient) or from the dispatcher, of an order that is not over. */
    synchronized void cancelFromOutside(int orderId, boolean byClient) {
        Order o = order(orderId);
        if ("IDLE".equals(o.status) || "ORDER_ON_ORDER".equals(o.status)) {
            o.status = "CANCELED";
            o.canceledMs = System.currentTimeMillis();
            tellOthersGone(o, -1);
        } else if (ACTIVE.contains(o.status)) {
            push.send(o.driverId, byClient ? "order/current/canceled" : "order/current/driver/canceled",
                    o.id, true);
            finishCanceled(o);
        } else {
            throw new ApiException(400, "Заказ уже не выполняется", "ORDER_NOT_IN_PROGRESS");
        }
    }

    // ---- helpers ----

    private void finishCanceled(Order o) {
        o.status = "CANCELED";
        o.canceledMs = System.currentTimeMillis();
        Driver driver = drivers.get(o.driverId);
        if (Integer.valueOf(o.id).equals(driver.nextOrderId)) {
            driver.nextOrderId = null;
        } else {
            promoteNextOrder(driver);
        }
    }

    /** After the current order is over, an order accepted during it becomes current. */
    private void promoteNextOrder(Driver driver) {
        if (driver.nextOrderId != null) {
            driver.nextOrderId = null;
            push.send(driver.d.id, "order/need_restore_state", true, false);
        }
    }

    private void offerToOnlineDrivers(Order o) {
        for (Driver driver : drivers.values()) {
            if (!driver.online || o.declinedBy.contains(driver.d.id)) continue;
            if (o.broadcast) {
                push.send(driver.d.id, "order/new_broadcast", false, true);
            } else if (currentOrder(driver) == null) {
                push.send(driver.d.id, "order/new_order", orderMap(o, driver), true);
            }
        }
    }

    /** Tells the other online drivers that an order left the lists. */
    private void tellOthersGone(Order o, long exceptDriverId) {
        for (Driver driver : drivers.values()) {
            if (!driver.online || driver.d.id == exceptDriverId) continue;
            if (o.broadcast) {
                push.send(driver.d.id, "order/new_broadcast", true, true);
            } else {
                push.send(driver.d.id, "order/canceled", o.id, false);
            }
        }
    }

    private Order currentOrder(Driver driver) {
        for (Order o : orders.values()) {
            if (ACTIVE.contains(o.status) && Long.valueOf(driver.d.id).equals(o.driverId)
                    && !Integer.valueOf(o.id).equals(driver.nextOrderId)) {
                return o;
            }
        }
        return null;
    }

    private Order ownOrder(Driver driver, int orderId, String... statuses) {
        Order o = order(orderId);
        if (Long.valueOf(driver.d.id).equals(o.driverId)) {
            for (String s : statuses) if (s.equals(o.status)) return o;
        }
        throw new ApiException(400, "Заказ не выполняется", "ORDER_NOT_IN_PROGRESS");
    }

    private Order order(int id) {
        Order o = orders.get(id);
        if (o == null) throw new ApiException(404, "Заказ не найден", null);
        return o;
    }

    private PlaceData place(long id) {
        PlaceData p = places.get(id);
        if (p == null) throw new ApiException(404, "Место не найдено", null);
        return p;
    }

    private ClientData client(long id) {
        ClientData c = clients.get(id);
        if (c == null) throw new ApiException(400, "Неизвестный клиент: " + id, null);
        return c;
    }

    private static String paymentType(String payment) {
        String type = payment == null ? "CASH" : payment;
        if (!Set.of("CASH", "CARD", "NEED_CHANGE", "NOT_PAID_BY_CARD", "NOT_PAID_BY_CASH").contains(type)) {
            throw new ApiException(400, "Неизвестный способ оплаты: " + payment, null);
        }
        return type;
    }

    private Named tripFeature(long id) {
        for (Named f : data.tripFeatures) if (f.id == id) return f;
        return null;
    }

    private Named reason(long id) {
        for (Named r : data.cancellationReasons) if (r.id == id) return r;
        return null;
    }

    private boolean insideCity(double lat, double lng) {
        return Geo.haversine(lat, lng, data.city.lat, data.city.lng) <= data.city.radiusMeters;
    }

    /** {distanceCity, distanceOutCity, timeCity, timeOutCity} of the straight path, metres and seconds. */
    private double[] route(double fromLat, double fromLng, double toLat, double toLng) {
        double[] r = new double[4];
        List<double[]> path = Geo.path(fromLat, fromLng, toLat, toLng);
        for (int i = 1; i < path.size(); i++) {
            double[] a = path.get(i - 1);
            double[] b = path.get(i);
            double d = Geo.haversine(a[0], a[1], b[0], b[1]);
            boolean city = insideCity((a[0] + b[0]) / 2, (a[1] + b[1]) / 2);
            r[city ? 0 : 1] += d;
            r[city ? 2 : 3] += d / ((city ? data.speedsKmh.city : data.speedsKmh.outCity) / 3.6);
        }
        return r;
    }

    /** The taximeter of an order from the GPS points received since its start. */
    private Map<String, Object> taximeter(Order o) {
        double[] distance = new double[2];
        double[] time = new double[2];
        double standingTime = 0;
        double[] previous = o.startPosition;
        for (Point p : o.points) {
            int kind = "INCLUDED".equals(p.type == null ? o.tariff : p.type) ? 0 : 1;
            if (previous != null) distance[kind] += Geo.haversine(previous[0], previous[1], p.lat, p.lng);
            previous = new double[]{p.lat, p.lng};
            if (p.standing) standingTime += p.delta; else time[kind] += p.delta;
        }
        Tariffs t = data.tariffs;
        double included = round2(distance[0] / 1000 * t.INCLUDED.perKm + time[0] / 60 * t.INCLUDED.perMinute);
        double normal = round2(distance[1] / 1000 * t.NORMAL.perKm + time[1] / 60 * t.NORMAL.perMinute);
        double standing = round2(standingTime / 60 * t.standingPerMinute);
        double withoutCampaign = round2(included + normal + standing);
        double total = withCampaign(o, withoutCampaign);
        return map("includedDistance", Math.round(distance[0]), "includedPrice", moneyMap(included),
                "includedTime", Math.round(time[0]),
                "normalDistance", Math.round(distance[1]), "normalPrice", moneyMap(normal),
                "normalTime", Math.round(time[1]),
                "standingPrice", moneyMap(standing), "standingTime", Math.round(standingTime),
                "totalDistance", Math.round(distance[0] + distance[1]), "totalPrice", moneyMap(total),
                "totalPriceWithoutCampaign", moneyMap(withoutCampaign),
                "totalTime", Math.round(time[0] + time[1] + standingTime),
                "payment", paymentMap(o, total));
    }

    private static double withCampaign(Order o, double price) {
        return o.campaignPercent == null ? price : round2(price * (100 - o.campaignPercent) / 100);
    }

    private Map<String, Object> orderMap(Order o, Driver viewer) {
        Map<String, Object> m = map("id", o.id, "description", o.description,
                "from", addressMap(o.from, o.entranceNum), "to", addressMap(o.to, null),
                "client", map("id", o.client.id, "name", o.client.name, "surname", o.client.surname,
                        "phone", o.client.phone, "minAvatar", avatarUrl + "client" + o.client.id + ".png"),
                "tripFeatureIds", o.tripFeatureIds, "createdByClientApp", o.createdByClientApp,
                "date", o.createdMs / 1000, "newUser", o.client.newUser, "futureDate", o.futureDateSec,
                "status", o.status);
        if (o.driverId != null) m.put("driver", driverMap(drivers.get(o.driverId)));
        if (o.to != null) {
            double[] r = route(o.from.lat, o.from.lng, o.to.lat, o.to.lng);
            Tariffs t = data.tariffs;
            double price = round2((r[0] + r[1]) / 1000 * t.NORMAL.perKm + (r[2] + r[3]) / 60 * t.NORMAL.perMinute);
            m.put("expectedPriceWithoutCampaign", moneyMap(price));
            m.put("expectedPrice", moneyMap(withCampaign(o, price)));
            m.put("payment", paymentMap(o, withCampaign(o, price)));
        } else {
            m.put("payment", paymentMap(o, 0));
        }
        if (viewer != null && viewer.lat != null) {
            int area = (int) Math.round(Geo.haversine(viewer.lat, viewer.lng, o.from.lat, o.from.lng));
            m.put("areaDistanceInMeters", area);
            // Only a driver outside the order's area waits for it; inside, it may be taken at once.
            if (area > data.orderAreaRadiusMeters) {
                m.put("outsideAreaAvailableDate", o.createdMs + data.outsideAreaDelaySeconds * 1000L);
            }
        }
        return m;
    }

    private Map<String, Object> paymentMap(Order o, double price) {
        Map<String, Object> m = map("type", o.paymentState);
        if (o.client.card != null && o.paymentType.equals("CARD")) m.put("cardName", o.client.card.name);
        if (o.tipsPercent != null) {
            double tips = round2(price * o.tipsPercent / 100);
            m.put("tipsPercent", o.tipsPercent.floatValue());
            m.put("tipsMoney", (float) tips);
            m.put("chargedTipsCost", "CARD".equals(o.paymentState) && "ENDED".equals(o.status) ? (float) tips : 0f);
        }
        return m;
    }

    private Map<String, Object> driverMap(Driver driver) {
        DriverData d = driver.d;
        List<Object> features = new ArrayList<>();
        for (Long id : d.tripFeatureIds == null ? Collections.<Long>emptyList() : d.tripFeatureIds) {
            features.add(map("id", id, "name", tripFeature(id).name));
        }
        return map("id", d.id, "driverNumber", d.driverNumber, "name", d.name, "surname", d.surname,
                "fatherName", d.fatherName, "balance", d.balance, "cashlessBalance", d.cashlessBalance,
                "birthday", d.birthday, "carBrand", d.carBrand, "carNumber", d.carNumber, "phone", d.phone,
                "tripFeatures", features, "carType", map("id", d.carType.id, "name", d.carType.name),
                "showUsername", d.showUsername, "showSecondPoint", d.showSecondPoint);
    }

    private Map<String, Object> addressMap(PlaceData p, Integer entranceNum) {
        if (p == null) return null;
        return map("id", p.id, "address", shortAddress(p), "lat", p.lat, "lng", p.lng, "entranceNum", entranceNum);
    }

    private Map<String, Object> placeMap(PlaceData p) {
        String house = p.house == null || p.house.isEmpty() ? null : p.house;
        return map("id", p.id, "formattedAddress", shortAddress(p) + ", " + data.city.name,
                "fullAddress", data.city.country + ", " + data.city.name + ", " + shortAddress(p),
                "shortAddress", shortAddress(p), "street", p.street, "house", house,
                "lat", p.lat, "lng", p.lng, "insideMainCity", insideCity(p.lat, p.lng));
    }

    private static String shortAddress(PlaceData p) {
        return p.house == null || p.house.isEmpty() ? p.street : p.street + ", " + p.house;
    }

    private static Map<String, Object> moneyMap(double rubles) {
        long pennies = Math.round(rubles * 100);
        return map("rubles", (int) (pennies / 100), "penny", (int) (pennies % 100));
    }

    private static double money(Map<?, ?> m) {
        return ((Integer) m.get("rubles")) + ((Integer) m.get("penny")) / 100.0;
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** A JSON object of key-value pairs; null values are left out. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
