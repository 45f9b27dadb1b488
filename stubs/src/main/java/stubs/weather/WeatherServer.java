// Stand-in for the weather app's server (mp.service.example / weather.example), not the real one: answers its three form POSTs from cities.json.
package stubs.weather;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * HTTP on 127.0.0.1 (a free port). The action is the query's a=...:
 * getLocationInfo {city_name, town_name} gives that town's weather, searchCity {name} the cities whose
 * city or town name contains name, getMyCityList {city_id_str} the listed cities (by town_id or city_id,
 * comma separated, unknown ids skipped). Answers are {"code","msg","data"}; code 1 with a message for
 * an unknown city, no search match or an unknown action.
 */
public class WeatherServer {

    /** Fields of a city in the city lists; the rest of a city is its weather. */
    private static final String[] LIST_FIELDS = {"id", "city_id", "town_id", "city_name", "town_name", "max", "min", "daytime", "darktime"};
    private static final String[] WEATHER_FIELDS = {"city_id", "city_name", "town_name", "current", "today", "section", "future", "ads"};

    private static HttpServer server;
    private static String baseUrl;
    private static JsonArray cities;
    private static int port;

    /**
     * Starts the server once, sets the system property weather.server to its base URL and returns it.
     * After a stop it starts again on the same port, so a client set up earlier reaches it again.
     */
    public static synchronized String start() {
        if (server == null) {
            try (InputStream in = WeatherServer.class.getResourceAsStream("/stubs/weather/cities.json")) {
                cities = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonArray();
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new IllegalStateException("weather server could not start", e);
            }
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    answer(exchange);
                }
            });
            server.start();
            port = server.getAddress().getPort();
            baseUrl = "http://127.0.0.1:" + port;
        }
        System.setProperty("weather.server", baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty("weather.server");
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
        String action = query.get("a");
        JsonObject reply;
        if ("getLocationInfo".equals(action)) {
            reply = locationInfo(form.get("city_name"), form.get("town_name"));
        } else if ("searchCity".equals(action)) {
            reply = searchCity(form.get("name"));
        } else if ("getMyCityList".equals(action)) {
            reply = myCityList(form.get("city_id_str"));
        } else {
            reply = envelope(1, "未知的接口: " + action, null);
        }
        byte[] body = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject locationInfo(String cityName, String townName) {
        for (JsonElement element : cities) {
            JsonObject city = element.getAsJsonObject();
            if (city.get("city_name").getAsString().equals(cityName) && city.get("town_name").getAsString().equals(townName)) {
                return envelope(0, "", pick(city, WEATHER_FIELDS));
            }
        }
        return envelope(1, "未找到该城市: " + cityName + " " + townName, null);
    }

    private static JsonObject searchCity(String name) {
        JsonArray found = new JsonArray();
        for (JsonElement element : cities) {
            JsonObject city = element.getAsJsonObject();
            if (name != null && !name.isEmpty() && (city.get("city_name").getAsString().contains(name)
                    || city.get("town_name").getAsString().contains(name))) {
                found.add(pick(city, LIST_FIELDS));
            }
        }
        return found.size() > 0 ? envelope(0, "", found) : envelope(1, "未找到该城市: " + name, null);
    }

    private static JsonObject myCityList(String idStr) {
        JsonArray found = new JsonArray();
        for (String id : (idStr == null ? "" : idStr).split(",")) {
            for (JsonElement element : cities) {
                JsonObject city = element.getAsJsonObject();
                if (id.equals(city.get("town_id").getAsString()) || id.equals(city.get("city_id").getAsString())) {
                    found.add(pick(city, LIST_FIELDS));
                    break;
                }
            }
        }
        return envelope(0, "", found);
    }

    private static JsonObject pick(JsonObject city, String[] fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            if (city.has(field)) {
                picked.add(field, city.get(field));
            }
        }
        return picked;
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    /** a=1&b=x%20y (query string or form body) to a map of decoded values. */
    private static Map<String, String> parseForm(String text) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return values;
    }
}
