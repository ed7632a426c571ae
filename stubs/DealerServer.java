/*
 * Stand-in for the dealer server that the app talks to (ApiService, APIConstants), which cannot be
 * had here. It answers the app's paths and JSON keys from state kept in memory: one seeded dealer
 * and a few products, one-time codes (printed on the console, as the text message a phone would
 * get), bearer tokens with a lifetime, payment-link orders, pack scans and points. A GET on an
 * order's short_url stands in for the payment gateway: the customer pays and the keys are issued.
 * Every error answer is a non-2xx status with {"info": "<message>"}.
 *
 * Run alone with Gson on the class path, as the README shows (port 8080 by default).
 * The tests start one instance in-process on a free port.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DealerServer {

    public static final String DEALER_PHONE = "9876543210";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** How long a token stays valid; tokens older than this are refused with "jwt expired". */
    public volatile long tokenLifetimeMillis =
            Long.getLong("dealer.tokenLifetimeSeconds", 30L * 24 * 3600) * 1000;

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Object> dealer = new LinkedHashMap<>();
    private final List<Map<String, Object>> products = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Set<String> scannedPacks = new HashSet<>();
    private int points;

    public static void main(String[] args) throws IOException {
        DealerServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Dealer server stand-in on http://127.0.0.1:" + server.port());
    }

    /** Starts a server on the port (0 for a free one), bound to this machine only. */
    public static DealerServer start(int port) throws IOException {
        return new DealerServer(port);
    }

    private DealerServer(int port) throws IOException {
        dealer.put("address", "12 Market Road");
        dealer.put("city", "Pune");
        dealer.put("country_code", "91");
        dealer.put("dealer_code", "DL1001");
        dealer.put("dealer_id", "1001");
        dealer.put("dealer_on_top_id", "1");
        dealer.put("email", "shop@dealer.example");
        dealer.put("gst", "27ABCDE1234F1Z5");
        dealer.put("logo_url", "");
        dealer.put("logo_url_big", "");
        dealer.put("name_first", "Ravi");
        dealer.put("name_last", "Kumar");
        dealer.put("name_shop", "Ravi Computers");
        dealer.put("phone", DEALER_PHONE);
        dealer.put("state", "Maharashtra");
        dealer.put("subdomain", "ravicomputers");
        dealer.put("time_stamp", "2024-01-15T10:30:00");
        dealer.put("type", "dealer");
        dealer.put("zone_id", "4");
        addProduct("P100", "Total Security", "Antivirus for one PC", "999", "799", "1");
        addProduct("P200", "Internet Security", "Safe browsing and banking for one PC", "1499", "1199", "1");
        addProduct("P300", "Mobile Security", "Protection for one phone", "499", "399", "2");

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void addProduct(String id, String name, String description, String amount, String minimum, String validity) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("amount_per_item", amount);
        product.put("amount_per_item_minimum", minimum);
        product.put("description", description);
        product.put("image_url_webp_200px", "");
        product.put("initial", name.substring(0, 1));
        product.put("name", name);
        product.put("product_id", id);
        product.put("validity", validity);
        products.add(product);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last one-time code sent to a number, as its phone would have received it. */
    public synchronized String codeSentTo(String mobileNo) {
        return codes.get(mobileNo);
    }

    /** An answer: a status and the JSON object sent back. */
    private static final class Reply extends RuntimeException {
        final int status;
        final Map<String, Object> body;

        Reply(int status, Map<String, Object> body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private static Reply error(int status, String info) {
        return new Reply(status, object("info", info));
    }

    private static Map<String, Object> ok(Object data, String info) {
        Map<String, Object> body = object("data", data);
        body.put("info", info);
        return body;
    }

    private static Map<String, Object> object(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Map<String, Object> body;
        try {
            synchronized (this) {
                body = route(exchange);
            }
        } catch (Reply reply) {
            status = reply.status;
            body = reply.body;
        } catch (RuntimeException e) {
            status = 400;
            body = object("info", "Bad request: " + e.getMessage());
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> route(HttpExchange exchange) {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.substring(1).split("/");
        if (method.equals("GET") && path.startsWith("/api/mobile/auth/otp/") && parts.length == 5) {
            return sendCode(parts[4]);
        }
        if (method.equals("POST") && path.equals("/api/mobile/auth/login")) {
            return login(body(exchange));
        }
        if (method.equals("GET") && path.startsWith("/pay/") && parts.length == 2) {
            return pay(parts[1]);
        }
        if (method.equals("GET") && path.startsWith("/user/") && parts.length == 2) {
            return user(parts[1]);
        }
        if (!path.startsWith("/api/mobile/")) {
            throw error(404, "Not found: " + path);
        }
        authorize(exchange.getRequestHeaders().getFirst("Authorization"));
        String call = method + " " + path.substring("/api/mobile/".length());
        switch (call) {
            case "GET dealer/init":
                return ok(products, "Products");
            case "POST payment/link":
                return createOrder(body(exchange), exchange.getRequestHeaders().getFirst("Host"));
            case "GET payment/list":
                List<Map<String, Object>> newestFirst = new ArrayList<>(orders);
                java.util.Collections.reverse(newestFirst);
                return ok(newestFirst, "Orders");
            case "POST pack/scan":
                return scan(body(exchange));
            case "GET dealer/points":
                return ok(object("dealerPoints", String.valueOf(points)), "Points");
            case "GET dealer/points/redeem":
                return redeem();
            default:
                throw error(404, "Not found: " + path);
        }
    }

    private static Map<String, String> body(HttpExchange exchange) {
        return GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() { }.getType());
    }

    private Map<String, Object> sendCode(String mobileNo) {
        if (!mobileNo.equals(dealer.get("country_code") + DEALER_PHONE)) {
            throw error(404, "No dealer is registered with this mobile number");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobileNo, code);
        System.out.println("[sms to " + mobileNo + "] Your login code is " + code);
        return object("info", "OTP sent to " + mobileNo);
    }

    private Map<String, Object> login(Map<String, String> request) {
        String phone = request.get("phone");
        String code = codes.get(phone);
        if (code == null || !code.equals(request.get("otp"))) {
            throw error(401, "Invalid OTP");
        }
        codes.remove(phone);
        String token = String.format("%016x%016x", random.nextLong(), random.nextLong());
        tokens.put(token, System.currentTimeMillis());
        Map<String, Object> data = object("accessToken", token);
        data.put("dealerDetails", dealer);
        return ok(data, "Login successful");
    }

    private void authorize(String header) {
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
        Long issued = tokens.get(token);
        if (issued == null) {
            throw error(401, "Invalid token");
        }
        if (System.currentTimeMillis() - issued >= tokenLifetimeMillis) {
            throw error(401, "jwt expired");
        }
    }

    private Map<String, Object> product(String productId) {
        for (Map<String, Object> product : products) {
            if (product.get("product_id").equals(productId)) {
                return product;
            }
        }
        throw error(404, "Unknown product " + productId);
    }

    private Map<String, Object> createOrder(Map<String, String> request, String host) {
        Map<String, Object> product = product(request.get("productID"));
        String minimum = (String) product.get("amount_per_item_minimum");
        if (Double.parseDouble(request.get("amount")) < Double.parseDouble(minimum)) {
            throw error(400, "The amount is below the minimum of " + minimum);
        }
        String linkId = "plink_" + Long.toHexString(random.nextLong());
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("total_amount", request.get("amount"));
        order.put("customer_address", "");
        order.put("customer_city", "");
        order.put("customer_email", request.get("customerEmail"));
        order.put("customer_gst", request.get("customerGST"));
        order.put("customer_id", "C" + (orders.size() + 1));
        order.put("customer_name_first", request.get("customerNameFirst"));
        order.put("customer_name_last", request.get("customerNameLast"));
        order.put("customer_phone", request.get("customerPhone"));
        order.put("customer_state", "");
        for (String key : new String[]{"address", "city", "dealer_code", "email", "gst", "dealer_id", "logo_url",
                "logo_url_big", "name_first", "name_last", "phone", "state", "type", "zone_id"}) {
            order.put(key.startsWith("dealer_") ? key : "dealer_" + key, dealer.get(key));
        }
        order.put("dealer_shop_name", dealer.get("name_shop"));
        String description = request.get("description");
        order.put("description", description == null || description.isEmpty() ? product.get("description") : description);
        order.put("invoice_number", "");
        order.put("invoice_time_stamp", "");
        order.put("invoice_url", "");
        order.put("is_paid", false);
        order.put("keys_issued", false);
        order.put("order_id", "ORD" + (1000 + orders.size() + 1));
        order.put("payment_link_id", linkId);
        order.put("product_id", product.get("product_id"));
        order.put("product_image_url_webp_200px", product.get("image_url_webp_200px"));
        order.put("product_name", product.get("name"));
        order.put("quantity", request.get("quantity"));
        order.put("short_url", "http://" + host + "/pay/" + linkId);
        order.put("subdomain", dealer.get("subdomain"));
        order.put("time_stamp_order_completed", "");
        order.put("time_stamp_order_received", LocalDateTime.now().format(TIME));
        orders.add(order);
        return ok(object("shortURL", order.get("short_url")), "Payment link created");
    }

    private Map<String, Object> pay(String linkId) {
        for (Map<String, Object> order : orders) {
            if (order.get("payment_link_id").equals(linkId)) {
                String now = LocalDateTime.now().format(TIME);
                order.put("is_paid", true);
                order.put("keys_issued", true);
                order.put("invoice_number", "INV-" + order.get("order_id"));
                order.put("invoice_time_stamp", now);
                order.put("time_stamp_order_completed", now);
                return object("info", "Payment received for order " + order.get("order_id"));
            }
        }
        throw error(404, "Unknown payment link");
    }

    private Map<String, Object> scan(Map<String, String> request) {
        product(request.get("productID"));
        String uuid = request.get("scannedUUID");
        if (uuid == null || uuid.isEmpty() || scannedPacks.contains(uuid)) {
            throw error(409, "This pack was already scanned");
        }
        int packs = Integer.parseInt(request.get("batchSize"));
        if (packs < 1) {
            throw error(400, "The batch size must be at least 1");
        }
        scannedPacks.add(uuid);
        points += packs;
        return ok(object("dealerPoints", String.valueOf(points)), packs + " points added for " + packs + " packs");
    }

    private Map<String, Object> redeem() {
        if (points == 0) {
            throw error(400, "No points to redeem");
        }
        int redeemed = points;
        points = 0;
        return ok(object("dealerPoints", "0"), redeemed + " points redeemed");
    }

    private Map<String, Object> user(String userId) {
        if (!dealer.get("dealer_id").equals(userId)) {
            throw error(404, "Unknown user " + userId);
        }
        Map<String, Object> user = object("id", userId);
        user.put("createdAt", dealer.get("time_stamp"));
        user.put("name", dealer.get("name_first") + " " + dealer.get("name_last"));
        user.put("avatar", dealer.get("logo_url"));
        return user;
    }
}
