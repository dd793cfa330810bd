// Stand-in for the outside ad service: the ads its data file lists for a package, and the icons/ beside it.
package adservice;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdService {
    public static final File DEFAULT_DATA = new File("stubs/adservice/ads.json");

    public final List<String> packagesAsked = new CopyOnWriteArrayList<>();
    private final File dataFile;
    private final HttpServer server;

    /** Port 0 takes a free one. */
    public AdService(File dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/getallads.php", this::ads);
        server.createContext("/icons/", this::icon);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void ads(HttpExchange exchange) throws IOException {
        String packageName = "";
        for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            if (field.startsWith("packagename=")) {
                packageName = URLDecoder.decode(field.substring(12), UTF_8);
            }
        }
        packagesAsked.add(packageName);
        try {
            JSONArray ads = new JSONObject(Files.readString(dataFile.toPath())).optJSONArray(packageName);
            JSONObject answer = new JSONObject().put("success", ads == null ? 0 : 1);
            for (int i = 0; ads != null && i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                ad.put("app_icon", baseUrl() + "icons/" + ad.getString("app_icon"));
            }
            send(exchange, answer.putOpt("data", ads).toString().getBytes(UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void icon(HttpExchange exchange) throws IOException {
        File icon = new File(dataFile.getParentFile(), "icons/" + new File(exchange.getRequestURI().getPath()).getName());
        send(exchange, Files.readAllBytes(icon.toPath()));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
