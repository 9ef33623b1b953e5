// Stand-in for the taxi company's server: the REST calls under /app_api/api/v1/ (JDK HTTP server),
// the socket.io events (netty-socketio, the protocol socket.io-client-java 1.x speaks) and the
// dispatcher's and client's side, as public methods and as plain HTTP calls under /stub/.
package stub.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.VoidAckCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import stub.server.Backend.ApiException;
import stub.server.Backend.Driver;

import static stub.server.Backend.map;

public final class StubServer {

    public static final String API_PATH = "/app_api/api/v1/";
    public static final String CONTROL_PATH = "/stub/";
    public static final String ACCESS_TOKEN = "Access-Token";

    /** For RetrofitConstants.BASE_URL (system property taxi.baseUrl), ends with a slash. */
    public final String baseUrl;
    /** For SocketConstants.SOCKET_BASE_URL (system property taxi.socketUrl). */
    public final String socketUrl;
    /** The plain HTTP calls that drive the dispatcher's and client's side. */
    public final String controlUrl;

    private final Gson gson = new Gson();
    private final Map<UUID, Long> sessions = new ConcurrentHashMap<>();
    private final List<String> acknowledged = Collections.synchronizedList(new ArrayList<>());
    private final Backend backend;
    private final HttpServer http;
    private final ExecutorService executor;
    private final SocketIOServer socket;

    private StubServer(int httpPort, int socketPort) throws IOException {
        backend = new Backend(new Backend.Push() {
            @Override
            public void send(long driverId, String event, Object payload, boolean withAck) {
                StubServer.this.send(driverId, event, payload, withAck);
            }

            @Override
            public boolean connected(long driverId) {
                return sessions.containsValue(driverId);
            }
        });

        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        int socketPortToUse = socketPort != 0 ? socketPort : freePort(loopback);
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(socketPortToUse);
        config.getSocketConfig().setReuseAddress(true);
        // Long polling only: a message that the app sent while its socket was upgrading to a
        // websocket did not reach this server.
        config.setTransports(Transport.POLLING);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        config.setAuthorizationListener(data ->
                backend.driverIdForToken(data.getHttpHeaders().get(ACCESS_TOKEN)) != null);
        socket = new SocketIOServer(config);
        socket.addConnectListener(client -> {
            Long driverId = backend.driverIdForToken(client.getHandshakeData().getHttpHeaders().get(ACCESS_TOKEN));
            if (driverId == null) client.disconnect(); else sessions.put(client.getSessionId(), driverId);
        });
        socket.addDisconnectListener(client -> sessions.remove(client.getSessionId()));
        socket.addEventListener("driver/position", Object.class, (client, position, ack) -> {
            Long driverId = sessions.get(client.getSessionId());
            JsonObject json = gson.toJsonTree(position instanceof String
                    ? JsonParser.parseString((String) position) : position).getAsJsonObject();
            if (driverId != null) {
                backend.position(driverId, json.get("lat").getAsDouble(), json.get("lng").getAsDouble());
            }
        });
        socket.start();

        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();

        String host = "http://127.0.0.1:";
        baseUrl = host + http.getAddress().getPort() + API_PATH;
        controlUrl = host + http.getAddress().getPort() + CONTROL_PATH;
        backend.avatarUrl = controlUrl + "avatar/";
        socketUrl = host + socketPortToUse;
    }

    /** Starts both servers on 127.0.0.1; a port of 0 takes a free one. */
    public static StubServer start(int httpPort, int socketPort) throws IOException {
        return new StubServer(httpPort, socketPort);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        socket.stop();
    }

    // ---- the other side: dispatcher and client ----

    /** A new idle order, pushed to the online drivers (order/new_order, or order/new_broadcast). */
    public int newOrder(long fromPlaceId, long toPlaceId, long clientId, String paymentType, boolean broadcast) {
        return backend.createOrder(fromPlaceId, toPlaceId, clientId, paymentType, broadcast);
    }

    /** An order offered to a driver during a started trip (order/new_order_on_order). */
    public int offerOrderOnOrder(long driverId, long fromPlaceId, long toPlaceId, long clientId, String paymentType) {
        return backend.offerOnOrder(driverId, fromPlaceId, toPlaceId, clientId, paymentType);
    }

    /** The client cancels: order/current/canceled to its driver, or order/canceled while idle. */
    public void cancelByClient(int orderId) {
        backend.cancelFromOutside(orderId, true);
    }

    /** The dispatcher cancels: order/current/driver/canceled to its driver, or order/canceled while idle. */
    public void cancelByDispatcher(int orderId) {
        backend.cancelFromOutside(orderId, false);
    }

    /** Back to the seed data; every token is forgotten and the sockets signed in with them are closed. */
    public void reset() {
        backend.reset();
        for (SocketIOClient client : socket.getAllClients()) client.disconnect();
    }

    /** The acks the apps sent, one "event driverId" entry each, oldest first. */
    public List<String> acknowledged() {
        synchronized (acknowledged) {
            return new ArrayList<>(acknowledged);
        }
    }

    // ---- socket.io ----

    private void send(long driverId, String event, Object payload, boolean withAck) {
        for (SocketIOClient client : socket.getAllClients()) {
            Long id = sessions.get(client.getSessionId());
            if (id == null || id != driverId) continue;
            if (withAck) {
                client.sendEvent(event, new VoidAckCallback() {
                    @Override
                    protected void onSuccess() {
                        acknowledged.add(event + " " + driverId);
                    }
                }, payload);
            } else {
                client.sendEvent(event, payload);
            }
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        Object result;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (method.equals("GET") && path.startsWith(CONTROL_PATH + "avatar/")) {
                avatar(exchange);
                return;
            }
            if (path.startsWith(API_PATH)) {
                result = api(method, trim(path.substring(API_PATH.length())), query, body,
                        exchange.getRequestHeaders().getFirst(ACCESS_TOKEN));
            } else if (path.startsWith(CONTROL_PATH)) {
                result = control(method, trim(path.substring(CONTROL_PATH.length())), query);
            } else {
                throw new ApiException(404, "Нет такого адреса: " + path, null);
            }
        } catch (ApiException e) {
            status = e.status;
            result = map("message", e.getMessage(), "cause", e.cause);
        } catch (NumberFormatException | JsonSyntaxException | IllegalStateException | NullPointerException e) {
            status = 400;
            result = map("message", "Неверный запрос: " + e);
        }
        byte[] bytes = gson.toJson(result == null ? map() : result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object api(String method, String path, Map<String, String> q, String body, String token) {
        if (method.equals("POST") && path.equals("account/driver/signin")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            return backend.signIn(string(json, "phone"), string(json, "password"));
        }
        Driver d = backend.auth(token);
        String[] s = path.split("/");
        switch (method + " " + path) {
            case "GET driver": {
                Map<String, Object> profile = backend.profile(d);
                profile.put("minAvatar", backend.avatarUrl + d.d.id + ".png");
                return profile;
            }
            case "GET driver/online": return backend.online(d);
            case "PUT driver/online": backend.setOnline(d, Boolean.parseBoolean(required(q, "online")), optLong(q, "appcode")); return null;
            case "GET driver/locations/online": return backend.onlineLocations();
            case "GET driver/order/state": return backend.orderState(d);
            case "GET driver/orders_statistics": return backend.statistics(d);
            case "GET driver/socket/connected": return backend.socketConnected(d);
            case "GET driver/app/servertime": return map("servertime", System.currentTimeMillis());
            case "GET driver/order/history":
                return backend.history(d, optLong(q, "before"), optLong(q, "startDate"), optLong(q, "endDate"));
            case "POST driver/feedback": backend.feedback(d, string(JsonParser.parseString(body).getAsJsonObject(), "text")); return null;
            case "POST driver/tripfeature": backend.tripFeatures(d, gson.fromJson(body, FeatureIds.class).featureIds); return null;
            case "GET order/idle_orders": return backend.idleOrders(d);
            case "GET order/orders_on_order": return backend.ordersOnOrder(d);
            case "GET order/broadcast_orders": return backend.broadcastOrders(d);
            case "GET places/by_location":
                return backend.placeByLocation(Double.parseDouble(required(q, "lat")), Double.parseDouble(required(q, "lng")));
            case "GET places/place_predication": return backend.predictions(required(q, "query"));
            case "GET places": return backend.placeById(Long.parseLong(required(q, "placeId")));
            case "GET places/by_predication": return backend.placeById(Long.parseLong(required(q, "predicationId")));
            case "POST notification/driver/subscribe": backend.subscribePush(d, string(JsonParser.parseString(body).getAsJsonObject(), "token")); return null;
            case "GET notification/driver/all_unread": return backend.notifications(d, true);
            case "GET notification/driver": return backend.notifications(d, false);
            case "GET cancellationReason": return backend.cancellationReasons();
            case "GET call/phone": return backend.phones();
            case "GET directions":
                return backend.directions(Double.parseDouble(required(q, "fromLat")), Double.parseDouble(required(q, "fromLng")),
                        Double.parseDouble(required(q, "toLat")), Double.parseDouble(required(q, "toLng")));
            default: break;
        }
        if (method.equals("GET") && s.length == 4 && path.startsWith("driver/app/check_update/")) {
            return backend.checkUpdate(Integer.parseInt(s[3]));
        }
        if (method.equals("POST") && s.length == 4 && path.startsWith("notification/driver/") && s[3].equals("read")) {
            backend.read(d, Integer.parseInt(s[2]));
            return null;
        }
        if (s.length >= 3 && s[0].equals("order") && s[1].matches("\\d+")) {
            int id = Integer.parseInt(s[1]);
            switch (method + " " + String.join("/", Arrays.copyOfRange(s, 2, s.length))) {
                case "POST confirm_order": backend.confirm(d, id, optLong(q, "customArrivalTimeSeconds")); return null;
                case "POST accept_order":
                    backend.accept(d, id, optLong(q, "customArrivalTimeSeconds"), Boolean.parseBoolean(q.get("orderOnOrder")));
                    return afterPush();
                case "POST decline": backend.decline(d, id); return null;
                case "POST cancel": backend.cancel(d, id, Long.parseLong(required(q, "reasonId"))); return null;
                case "POST arrived_to_order": backend.arrived(d, id); return null;
                case "GET trip/info": return backend.tripInfo(d, id);
                case "POST start": backend.start(d, id); return null;
                case "POST end": return backend.end(d, id, q.get("paymentResolution"));
                case "GET taximeter/stand": return backend.standing(d, id, null);
                case "PUT taximeter/stand": return backend.standing(d, id, Boolean.parseBoolean(required(q, "standing")));
                case "GET taximeter/tariff": return backend.tariff(d, id, null);
                case "PUT taximeter/tariff": return backend.tariff(d, id, required(q, "tariff"));
                case "GET check/driver": return backend.check(d, id);
                case "POST points": backend.points(d, id, Arrays.asList(gson.fromJson(body, Backend.Point[].class))); return null;
                default: break;
            }
        }
        throw new ApiException(404, "Нет такого вызова: " + method + " " + path, null);
    }

    private Object control(String method, String path, Map<String, String> q) {
        if (!method.equals("POST")) throw new ApiException(405, "Только POST", null);
        switch (path) {
            case "new_order":
                return map("id", newOrder(Long.parseLong(required(q, "from")), Long.parseLong(required(q, "to")),
                        Long.parseLong(required(q, "client")), q.get("payment"), Boolean.parseBoolean(q.get("broadcast"))));
            case "order_on_order":
                return map("id", offerOrderOnOrder(Long.parseLong(required(q, "driver")), Long.parseLong(required(q, "from")),
                        Long.parseLong(required(q, "to")), Long.parseLong(required(q, "client")), q.get("payment")));
            case "cancel_by_client": cancelByClient(Integer.parseInt(required(q, "order"))); return null;
            case "cancel_by_dispatcher": cancelByDispatcher(Integer.parseInt(required(q, "order"))); return null;
            case "reset": reset(); return null;
            case "acknowledged": return acknowledged();
            default: throw new ApiException(404, "Нет такого вызова: " + path, null);
        }
    }

    /** A driver's or client's picture: a plain 64 px square. */
    private static void avatar(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x5C6BC0));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /**
     * Lets the socket push of a call (order/accepted) reach the app before the call's answer, as it
     * does over a real network, where the app's order screen counts on that order.
     */
    private static Object afterPush() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return null;
    }

    private static final class FeatureIds {
        List<Long> featureIds;
    }

    private static String trim(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private static String string(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String required(Map<String, String> q, String key) {
        String value = q.get(key);
        if (value == null) throw new ApiException(400, "Не указан параметр " + key, null);
        return value;
    }

    private static Long optLong(Map<String, String> q, String key) {
        return q.get(key) == null ? null : Long.parseLong(q.get(key));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static int freePort(InetAddress address) throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, address)) {
            return s.getLocalPort();
        }
    }
}
