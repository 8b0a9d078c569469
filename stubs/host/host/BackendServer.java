/*
 * Stand-in for the app's backend (a server that cannot be had): a small HTTP server on this machine, at the
 * address of the app's own setting R.string.server_url, answering from the files in stubs/host/server:
 *   POST setting    the entries of setting.json whose "packagename" is the POSTed "data" parameter
 *   GET  moreapps   moreapps.json, with {base} replaced by the server's address
 *   GET  web        web.html
 *   GET  frames/list  {"frames":[...]}: the folder names under frames/
 *   GET  anything else: that file under stubs/host/server (frames/<name>/frame.png, thumb.png, dimen.txt, apps/...)
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class BackendServer {
    public static final File DATA = new File("stubs/host/server");
    private static final String KEY = "host.BackendServer";

    /** Starts the server at the given base address ("http://host:port/") unless it already runs there. */
    public static synchronized void start(String baseUrl) throws IOException {
        // Kept in the JVM's properties: each Robolectric sandbox loads this class anew, but there is one port.
        HttpServer running = (HttpServer) System.getProperties().get(KEY);
        if (running != null && baseUrl.equals(System.getProperty(KEY + ".base"))) {
            return;
        }
        stop();
        URI uri = URI.create(baseUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
        System.getProperties().put(KEY, server);
        System.setProperty(KEY + ".base", baseUrl);
    }

    public static synchronized void stop() {
        HttpServer running = (HttpServer) System.getProperties().remove(KEY);
        if (running != null) {
            running.stop(0);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        int status = 200;
        try {
            if (path.equals("setting")) {
                body = setting(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("moreapps")) {
                body = read("moreapps.json").replace("{base}", System.getProperty(KEY + ".base")).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("web")) {
                body = read("web.html").getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith("/list")) {
                JSONArray names = new JSONArray();
                String[] folders = new File(DATA, path.substring(0, path.length() - 5)).list();
                if (folders != null) {
                    java.util.Arrays.sort(folders);
                    for (String name : folders) {
                        names.put(name);
                    }
                }
                body = new JSONObject().put("frames", names).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                File file = new File(DATA, path);
                if (file.isFile() && file.getCanonicalPath().startsWith(DATA.getCanonicalPath())) {
                    body = Files.readAllBytes(file.toPath());
                } else {
                    status = 404;
                    body = new byte[0];
                }
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String setting(String form) throws Exception {
        String packageName = "";
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals("data")) {
                packageName = URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        JSONArray all = new JSONObject(read("setting.json")).getJSONArray("setting");
        JSONArray answer = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("packagename").equals(packageName)) {
                answer.put(all.getJSONObject(i));
            }
        }
        return new JSONObject().put("setting", answer).toString();
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
    }
}
