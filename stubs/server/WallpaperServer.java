// Stand-in for the app's remote API server: answers ApiService's calls from data.json and serves the images.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Answers HTTP requests from one JSON data file read at construction. /images/ and /privacy.html
 * serve files from its folder. /api/app returns one app's entry by package. /api/images pages the
 * image list when both key and token match. /api/search returns images whose comma-separated tags
 * include the given tag, case-insensitively, when the key matches. /api/tags returns images by id.
 * Image URLs are made absolute from the request's Host header. A failed key or token check gets
 * status false with 401, an unknown path gets 404, and every exchange is closed in a finally
 * block.
 */
public class WallpaperServer {

    private final Path dir;
    private final JsonObject data;

    private WallpaperServer(Path dir) throws IOException {
        this.dir = dir;
        this.data = new Gson().fromJson(new String(Files.readAllBytes(dir.resolve("data.json")), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Starts the server on 127.0.0.1:port with the data of stubs/server (or of the folder in -Dserver.dir). */
    public static HttpServer start(int port) throws IOException {
        WallpaperServer s = new WallpaperServer(Paths.get(System.getProperty("server.dir", "stubs/server")).toAbsolutePath().normalize());
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", s::handle);
        http.start();
        return http;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18480;
        start(port);
        System.out.println("Server stand-in at http://127.0.0.1:" + port + "/api/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/images/")) {
                file(ex, dir.resolve("images"), path.substring(8));
            } else if (path.equals("/privacy.html")) {
                file(ex, dir, "privacy.html");
            } else if (path.equals("/api/app")) {
                JsonObject out = new JsonObject();
                JsonElement app = data.getAsJsonObject("apps").get(q.getOrDefault("package", ""));
                out.addProperty("status", app != null);
                if (app != null) {
                    JsonObject d = app.deepCopy().getAsJsonObject();
                    String link = d.get("privacy_policy_link").getAsString();
                    if (link.startsWith("/")) d.addProperty("privacy_policy_link", base + link);
                    out.add("data", d);
                }
                json(ex, 200, out);
            } else if (path.equals("/api/images")) {
                if (!keyOk(q) || !data.get("token").getAsString().equals(q.get("token"))) {
                    refuse(ex);
                    return;
                }
                JsonArray all = data.getAsJsonArray("images");
                int size = data.get("page_size").getAsInt();
                int page = parseInt(q.get("page"), 1);
                int pages = (all.size() + size - 1) / size;
                JsonArray items = new JsonArray();
                for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) {
                    items.add(image(all.get(i).getAsJsonObject(), base));
                }
                json(ex, 200, listing(items, page, pages, all.size()));
            } else if (path.equals("/api/search")) {
                if (!keyOk(q)) {
                    refuse(ex);
                    return;
                }
                String tag = q.getOrDefault("tag", "").trim().toLowerCase(Locale.ROOT);
                JsonArray items = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("images")) {
                    for (String t : e.getAsJsonObject().get("tag").getAsString().split(",")) {
                        if (t.trim().toLowerCase(Locale.ROOT).equals(tag)) {
                            items.add(image(e.getAsJsonObject(), base));
                            break;
                        }
                    }
                }
                json(ex, 200, listing(items, 1, 1, items.size()));
            } else if (path.equals("/api/tags")) {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("images")) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(q.get("id"))) {
                        JsonObject full = image(e.getAsJsonObject(), base), d = new JsonObject();
                        for (String k : new String[] {"id", "image", "thumb", "tag"}) d.add(k, full.get(k));
                        list.add(d);
                    }
                }
                JsonObject out = new JsonObject();
                out.addProperty("status", list.size() > 0);
                out.addProperty("total_count", list.size());
                out.add("data", list);
                json(ex, 200, out);
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private boolean keyOk(Map<String, String> q) {
        return data.get("key").getAsString().equals(q.get("key"));
    }

    // An ImageModel as the app reads it: the data file's entry with absolute image and thumb URLs.
    private static JsonObject image(JsonObject e, String base) {
        JsonObject m = new JsonObject();
        for (String k : new String[] {"id", "auther", "licence", "sources", "tag", "update_at"}) m.add(k, e.get(k));
        m.addProperty("image", base + "/images/" + e.get("file").getAsString());
        m.addProperty("thumb", base + "/images/" + e.get("thumb").getAsString());
        return m;
    }

    private static JsonObject listing(JsonArray items, int page, int pages, int total) {
        JsonObject out = new JsonObject();
        out.addProperty("status", true);
        out.addProperty("current_page", page);
        out.addProperty("total_pages", pages);
        out.addProperty("total_image", total);
        out.add("data", items);
        return out;
    }

    private static void refuse(HttpExchange ex) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("status", false);
        json(ex, 401, out);
    }

    private static void file(HttpExchange ex, Path folder, String name) throws IOException {
        Path f = folder.resolve(name).normalize();
        if (!f.startsWith(folder) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8" : "image/jpeg";
        send(ex, 200, type, Files.readAllBytes(f));
    }

    private static void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException e) {
            return def;
        }
    }
}
