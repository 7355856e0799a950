/*
 * Stand-in for the shop's REST server, which can't be had here: a small working replacement on
 * 127.0.0.1 that serves the calls of ApiInterface as ../shared/API.md describes them. The
 * catalogue (categories and products) is read from stubs/catalogue.json; sessions, carts,
 * addresses and orders live in memory. Test code only: nothing of it goes into the app.
 */
package com.evrelio.androidshop.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class ShopServer extends Dispatcher {

    private static final Pattern CART = Pattern.compile("/api/carts/(\\d+)(/address)?");
    private static final Pattern CATEGORY_IMAGE = Pattern.compile("/api/images/categories/(\\d+)");
    private static final Pattern PRODUCT_IMAGE = Pattern.compile("/api/images/products/(\\d+)/(\\d+)");
    private static final String[] ADDRESS_FIELDS =
            {"alias", "firstname", "lastname", "city", "address1", "address2", "phone_mobile", "other"};

    /** What one login cookie owns. */
    private static class Session {
        final Map<Integer, Cart> carts = new HashMap<>();
        final JsonArray addresses = new JsonArray();
        final JsonArray orders = new JsonArray();
    }

    private static class Cart {
        String addressDelivery = "0";
        /** Rows by product id, in the order they were added. */
        final Map<String, JsonObject> rows = new LinkedHashMap<>();
    }

    private final JsonArray categories;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Random random = new Random();
    private final byte[] png;
    private int lastCartId = 0;
    private int lastAddressId = 0;
    private int lastOrderId = 0;
    private MockWebServer server;

    public ShopServer() throws IOException {
        this(Paths.get("stubs", "catalogue.json"));
    }

    public ShopServer(Path catalogue) throws IOException {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(catalogue), StandardCharsets.UTF_8)).getAsJsonObject();
        categories = data.getAsJsonArray("categories");
        for (JsonElement product : data.getAsJsonArray("products")) {
            products.put(product.getAsJsonObject().get("id").getAsInt(), product.getAsJsonObject());
        }
        // Every known category or product image is answered with this one blue 32x32 square,
        // whatever picture the catalogue's id_default_image names. A real shop server returns the
        // stored picture for each id.
        BufferedImage picture = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(new Color(0x3F51B5));
        graphics.fillRect(0, 0, 32, 32);
        graphics.dispose();
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", image);
        png = image.toByteArray();
    }

    /** Starts listening on 127.0.0.1 at a free port. */
    public void start() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** The server's address without a trailing slash, as ApiHandler.BASE_URL holds it. */
    public String url() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String method = request.getMethod();
        String body = request.getBody().readUtf8();

        if (method.equals("POST") && path.equals("/api/login")) {
            return login(request.getHeader("Cookie"));
        }
        if (method.equals("GET") && path.equals("/api/categories")) {
            return list("categories", categories);
        }
        if (method.equals("GET") && path.equals("/api/products")) {
            return products(url.queryParameter("filter[id]"), url.queryParameter("filter[id_category_default]"));
        }
        Matcher image = CATEGORY_IMAGE.matcher(path);
        if (method.equals("GET") && image.matches()) {
            return image(categoryIds().contains(image.group(1)));
        }
        image = PRODUCT_IMAGE.matcher(path);
        if (method.equals("GET") && image.matches()) {
            JsonObject product = products.get(Integer.valueOf(image.group(1)));
            return image(product != null && product.get("id_default_image").getAsString().equals(image.group(2)));
        }

        Matcher cart = CART.matcher(path);
        boolean known = path.equals("/api/carts") || cart.matches()
                || path.equals("/api/addresses") || path.equals("/api/orders");
        if (!known) {
            return new MockResponse().setResponseCode(404);
        }
        Session session = sessions.get(sessionId(request.getHeader("Cookie")));
        if (session == null) {
            return new MockResponse().setResponseCode(401);
        }
        JsonObject sent = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();

        if (method.equals("POST") && path.equals("/api/carts")) {
            Cart created = new Cart();
            created.addressDelivery = text(sent, "id_address_delivery", "0");
            setRow(created, sent);
            session.carts.put(++lastCartId, created);
            return cartId(lastCartId);
        }
        if (cart.matches()) {
            int id = Integer.parseInt(cart.group(1));
            Cart held = session.carts.get(id);
            if (method.equals("GET") && cart.group(2) == null) {
                if (held == null && id != 0) {
                    return new MockResponse().setResponseCode(404);
                }
                return json(200, cartJson(id, held));
            }
            if (method.equals("PUT") && held != null) {
                if (cart.group(2) == null) {
                    setRow(held, sent);
                    return cartId(id);
                }
                String addressId = text(sent, "id_address_delivery", "");
                if (findById(session.addresses, addressId) == null) {
                    return new MockResponse().setResponseCode(404);
                }
                held.addressDelivery = addressId;
                return cartId(id);
            }
            return new MockResponse().setResponseCode(held == null ? 404 : 405);
        }
        if (path.equals("/api/addresses")) {
            if (method.equals("GET")) {
                return list("addresses", session.addresses);
            }
            return addAddress(session, sent);
        }
        if (method.equals("GET")) {
            return list("orders", session.orders);
        }
        return createOrder(session, sent);
    }

    /**
     * The request body is never read, so no credentials are checked. Any POST here gets a session,
     * and a cookie naming a live session keeps that session. A real login would refuse wrong
     * credentials.
     */
    private MockResponse login(String cookie) {
        String id = sessionId(cookie);
        if (!sessions.containsKey(id)) {
            id = UUID.randomUUID().toString();
            sessions.put(id, new Session());
        }
        return new MockResponse().setResponseCode(200)
                .addHeader("Set-Cookie", "session=" + id + "; Path=/")
                .addHeader("Content-Type", "application/json")
                .setBody("{}");
    }

    private static String sessionId(String cookie) {
        if (cookie != null) {
            for (String pair : cookie.split(";")) {
                String[] parts = pair.trim().split("=", 2);
                if (parts.length == 2 && parts[0].equals("session")) {
                    return parts[1];
                }
            }
        }
        return null;
    }

    /**
     * filter[id] is either an inclusive range "[A,B]" or a list "[a|b|c]"; filter[id_category_default]
     * "[C]" keeps the products whose default category is C. Products come ordered by id.
     */
    private MockResponse products(String idFilter, String categoryFilter) {
        String ids = idFilter == null ? "" : idFilter.replaceAll("[\\[\\]]", "");
        String category = categoryFilter == null ? null : categoryFilter.replaceAll("[\\[\\]]", "");
        JsonArray found = new JsonArray();
        List<Integer> sorted = new ArrayList<>(products.keySet());
        sorted.sort(null);
        for (Integer id : sorted) {
            JsonObject product = products.get(id);
            if (matchesIds(ids, id)
                    && (category == null || product.get("id_category_default").getAsString().equals(category))) {
                found.add(product);
            }
        }
        return list("products", found);
    }

    private static boolean matchesIds(String ids, int id) {
        if (ids.isEmpty()) {
            return true;
        }
        if (ids.contains(",")) {
            String[] range = ids.split(",");
            return id >= Integer.parseInt(range[0].trim()) && id <= Integer.parseInt(range[1].trim());
        }
        return Arrays.asList(ids.split("\\|")).contains(String.valueOf(id));
    }

    private List<String> categoryIds() {
        List<String> ids = new ArrayList<>();
        for (JsonElement category : categories) {
            ids.add(category.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    /** The small PNG, a filled square, for a known id. */
    private MockResponse image(boolean known) {
        if (!known) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setResponseCode(200).addHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(png));
    }

    /** Sets the sent product's quantity in the cart; "0" removes its row. */
    private void setRow(Cart cart, JsonObject sent) {
        String productId = text(sent, "id_product", "");
        String quantity = text(sent, "quantity", "0");
        if (quantity.equals("0")) {
            cart.rows.remove(productId);
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id_product", productId);
        row.addProperty("id_product_attribute", text(sent, "id_product_attribute", "0"));
        row.addProperty("quantity", quantity);
        cart.rows.put(productId, row);
    }

    private JsonObject cartJson(int id, Cart cart) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        if (cart != null) {
            json.addProperty("id_address_delivery", cart.addressDelivery);
            if (!cart.rows.isEmpty()) {
                JsonArray rows = new JsonArray();
                for (JsonObject row : cart.rows.values()) {
                    rows.add(row);
                }
                JsonObject associations = new JsonObject();
                associations.add("cart_rows", rows);
                json.add("associations", associations);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("cart", json);
        return answer;
    }

    private MockResponse cartId(int id) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id_cart", id);
        return json(200, answer);
    }

    private MockResponse addAddress(Session session, JsonObject sent) {
        JsonObject address = new JsonObject();
        address.addProperty("id", String.valueOf(lastAddressId + 1));
        address.addProperty("id_country", text(sent, "id_country", ""));
        for (String field : ADDRESS_FIELDS) {
            String value = text(sent, field, "");
            if (value.trim().isEmpty()) {
                return new MockResponse().setResponseCode(400);
            }
            address.addProperty(field, value);
        }
        lastAddressId++;
        session.addresses.add(address);
        JsonObject answer = new JsonObject();
        answer.add("address", address);
        return json(201, answer);
    }

    /**
     * Builds an order from the cart's rows at the catalogue's prices; the cart is gone afterwards.
     */
    private MockResponse createOrder(Session session, JsonObject sent) {
        int cartId = Integer.parseInt(text(sent, "id_cart", "0"));
        Cart cart = session.carts.get(cartId);
        if (cart == null) {
            return new MockResponse().setResponseCode(404);
        }
        String addressId = text(sent, "id_address_delivery", "");
        if (cart.rows.isEmpty() || !cart.addressDelivery.equals(addressId)) {
            return new MockResponse().setResponseCode(400);
        }
        JsonArray rows = new JsonArray();
        double total = 0;
        for (JsonObject row : cart.rows.values()) {
            JsonObject product = products.get(Integer.valueOf(row.get("id_product").getAsString()));
            String price = product.get("price").getAsString();
            String quantity = row.get("quantity").getAsString();
            // Neither tax nor shipping is applied. The catalogue price fills the plain,
            // tax-included and tax-excluded unit prices alike. All three order totals are just the
            // sum of price times quantity: 2 of a product at "4.50" plus 1 at "10" gives
            // "19.000000".
            total += Double.parseDouble(price) * Integer.parseInt(quantity);

            JsonObject orderRow = new JsonObject();
            orderRow.addProperty("id", String.valueOf(rows.size() + 1));
            orderRow.addProperty("product_id", row.get("id_product").getAsString());
            orderRow.addProperty("product_attribute_id", row.get("id_product_attribute").getAsString());
            orderRow.addProperty("product_name", product.get("name").getAsString());
            orderRow.addProperty("product_quantity", quantity);
            orderRow.addProperty("product_price", price);
            orderRow.addProperty("unit_price_tax_incl", price);
            orderRow.addProperty("unit_price_tax_excl", price);
            rows.add(orderRow);
        }
        String totalText = String.format(Locale.US, "%.6f", total);
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(++lastOrderId));
        order.addProperty("id_cart", String.valueOf(cartId));
        order.addProperty("id_address_delivery", addressId);
        order.addProperty("id_currency", text(sent, "id_currency", ""));
        order.addProperty("id_lang", text(sent, "id_lang", ""));
        order.addProperty("id_carrier", text(sent, "id_carrier", ""));
        order.addProperty("reference", reference());
        order.addProperty("date_add", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("total_products", totalText);
        order.addProperty("total_paid", totalText);
        order.addProperty("total_paid_real", totalText);
        order.addProperty("current_state", "1");
        order.addProperty("current_state_name", "Awaiting payment");
        JsonObject associations = new JsonObject();
        associations.add("order_rows", rows);
        order.add("associations", associations);

        session.orders.add(order);
        session.carts.remove(cartId);
        JsonObject answer = new JsonObject();
        answer.add("order", order);
        return json(201, answer);
    }

    /** Nine capital letters, as the shop's order references are. */
    private String reference() {
        StringBuilder reference = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            reference.append((char) ('A' + random.nextInt(26)));
        }
        return reference.toString();
    }

    private static JsonObject findById(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject json, String key, String absent) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? absent : value.getAsString();
    }

    /** A 200 answer holding the items under the key. */
    private static MockResponse list(String key, JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.add(key, items);
        return json(200, answer);
    }

    private static MockResponse json(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code)
                .addHeader("Content-Type", "application/json")
                .setBody(new Gson().toJson(body));
    }
}
