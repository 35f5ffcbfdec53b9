/*
 * Stand-in for the app's server (not to be had here): a small HTTP server on this machine that answers
 * the six calls of util.ApiUrls from files/data.json, looked up for the userId, uuid and customCode sent,
 * and serves the other files of that folder (pictures, the APK, the customised-help page).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class AppServer {
    public static final File FILES = new File("stubs/server/files");
    private final HttpServer mServer;
    /** The answers' data, read from files/data.json; tests may change it. */
    public JsonObject data;
    private int mOrders;

    public AppServer(int port) throws IOException {
        reset();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public String url() {
        return "http://localhost:" + mServer.getAddress().getPort() + "/";
    }

    public void reset() throws IOException {
        data = JsonParser.parseString(Files.readString(new File(FILES, "data.json").toPath())).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        JsonObject answer = answer(path, params);
        File file = new File(FILES, path);
        byte[] body = answer != null ? answer.toString().getBytes(StandardCharsets.UTF_8)
                : file.isFile() && !path.equals("data.json") ? Files.readAllBytes(file.toPath()) : null;
        if (answer != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private synchronized JsonObject answer(String path, Map<String, String> params) {
        JsonObject user = null;
        String userId = params.getOrDefault("userId", "");
        if (!userId.isEmpty()) {
            user = data.getAsJsonObject("users").getAsJsonObject(userId);
            if (user == null || !user.get("uuid").getAsString().equals(params.get("uuid"))) {
                return result("401", "登录已失效，请重新登录", new JsonObject());
            }
        }
        JsonObject out = new JsonObject();
        switch (path) {
            case "order/last":
                return ok(user != null && user.has("lastOrder") ? user.getAsJsonObject("lastOrder") : out);
            case "customization/submit":
                if (user == null) {
                    return result("401", "请先登录", out);
                }
                if (!data.getAsJsonArray("customCodes").contains(new JsonPrimitive(params.getOrDefault("customCode", "")))) {
                    return result("600", "定制码无效", out);
                }
                out.addProperty("orderId", "C" + (++mOrders));
                return ok(out);
            case "banner/list":
                JsonArray banners = new JsonArray();
                for (JsonElement name : data.getAsJsonArray("banners")) {
                    JsonObject banner = new JsonObject();
                    banner.addProperty("picUrl", url() + name.getAsString());
                    banners.add(banner);
                }
                out.add("bannerList", banners);
                return ok(out);
            case "coupon/list":
                if (user != null) {
                    out.add("timeCouponList", user.get("coupons"));
                    out.addProperty("backGroundLink", url() + data.get("couponBackground").getAsString());
                }
                return ok(out);
            case "version/check":
                out.addProperty("latestVersion", data.get("latestVersion").getAsString());
                out.addProperty("downloadUrl", url() + data.get("apk").getAsString());
                return ok(out);
            case "ads/picture":
                out.addProperty("androidUrl", url() + data.get("ad").getAsString());
                return ok(out);
            default:
                return null;
        }
    }

    private static JsonObject ok(JsonObject data) {
        return result("200", "成功", data);
    }

    private static JsonObject result(String code, String msg, JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        answer.add("data", data);
        return answer;
    }
}
