// Stand-in for the Welvitec backend and Google's geocoder: serves the app's endpoints from data.json.
package ie.welvitec.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    private final JsonObject data;
    private final HttpServer server;

    private StubServer(int port, File dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port, File dataFile) {
        try {
            return new StubServer(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String userName(String cookie) {
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(cookie);
        return user == null ? null : user.get("name").getAsString();
    }

    public static void main(String[] args) {
        start(8089, new File(args.length > 0 ? args[0] : "stubs/server/data.json"));
        System.out.println("Stub server at http://127.0.0.1:8089/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] p = path.split("/");
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            q.put(i < 0 ? kv : kv.substring(0, i), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(ex.getRequestHeaders().getFirst("Cookie"));
        try {
            if (path.equals("/app-config")) {
                send(ex, data.getAsJsonObject("appConfigs").get(q.get("wlid")));
            } else if (path.equals("/restaurants")) {
                double lat = Double.parseDouble(q.get("lat")), lng = Double.parseDouble(q.get("lng"));
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("restaurants")) {
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    r.remove("details");
                    r.remove("menu");
                    r.remove("storeMenus");
                    r.addProperty("userOutsideDeliveryZone", "1".equals(q.get("deliveryType"))
                            && km(lat, lng, r.get("lat").getAsDouble(), r.get("lng").getAsDouble()) > r.get("deliveryRadiusKm").getAsDouble());
                    out.add(r);
                }
                send(ex, out);
            } else if (p.length == 4 && p[1].equals("restaurants")) {
                JsonObject r = null;
                for (JsonElement e : data.getAsJsonArray("restaurants")) {
                    if (e.getAsJsonObject().get("virtualRestaurantId").getAsString().equals(p[2])) r = e.getAsJsonObject();
                }
                String store = q.getOrDefault("concessionStoreId", "");
                JsonElement body = null;
                if (r != null && p[3].equals("details")) {
                    JsonObject d = r.getAsJsonObject("details").deepCopy();
                    d.add("name", r.get("name"));
                    d.add("address", r.get("address"));
                    body = d;
                } else if (r != null && p[3].equals("menu")) {
                    JsonObject stores = r.getAsJsonObject("storeMenus");
                    body = store.isEmpty() ? r.get("menu") : stores == null ? null : stores.get(store);
                }
                send(ex, body);
            } else if (path.equals("/user/delivery-locations")) {
                JsonObject o = new JsonObject();
                if (user != null) o.add("savedDeliveryLocations", user.get("savedDeliveryLocations"));
                send(ex, user == null ? 401 : 200, o);
            } else if (path.equals("/user/name") && ex.getRequestMethod().equals("POST")) {
                JsonElement name = user == null ? null
                        : JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("name");
                boolean ok = name != null && !name.getAsString().trim().isEmpty();
                if (ok) user.add("name", name);
                send(ex, user == null ? 401 : ok ? 200 : 400, null);
            } else if (path.equals("/maps/api/geocode/json")) {
                // This stub's reverse geocoding returns at most one result, the nearest data.json
                // address, and reads only latlng. Google's Geocoding API can return several
                // results and requires a key.
                String[] ll = q.get("latlng").split(",");
                JsonElement best = null;
                double bestKm = Double.MAX_VALUE;
                for (JsonElement a : data.getAsJsonArray("addresses")) {
                    JsonObject loc = a.getAsJsonObject().getAsJsonObject("geometry").getAsJsonObject("location");
                    double d = km(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]), loc.get("lat").getAsDouble(), loc.get("lng").getAsDouble());
                    if (d < bestKm) {
                        bestKm = d;
                        best = a;
                    }
                }
                JsonObject o = new JsonObject();
                JsonArray results = new JsonArray();
                if (best != null) results.add(best);
                o.addProperty("status", best == null ? "ZERO_RESULTS" : "OK");
                o.add("results", results);
                send(ex, o);
            } else {
                send(ex, null);
            }
        } catch (RuntimeException e) {
            send(ex, 400, null);
        }
    }

    private static void send(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, body == null ? 404 : 200, body);
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] bytes = code == 200 && body != null ? body.toString().getBytes(StandardCharsets.UTF_8) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Haversine distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
