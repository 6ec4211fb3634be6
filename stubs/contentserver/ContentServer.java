package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's content server (resource.example / data.example): answers
 * /data/getOssUrlByDataId with the URL of a dataId's JSON file and serves those files and the
 * images they name from a local data folder, on 127.0.0.1.
 */
public class ContentServer {

    private final HttpServer server;
    private final File dataDir;

    private ContentServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /**
     * Serves dataDir (holding ID.json files and img/) on 127.0.0.1:port; port 0 takes any free
     * port.
     */
    public static ContentServer start(File dataDir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ContentServer contentServer = new ContentServer(server, dataDir);
        server.createContext("/", contentServer::handle);
        server.start();
        return contentServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/data/getOssUrlByDataId")) {
            String dataId = query != null && query.startsWith("dataId=") ? query.substring(7) : "";
            String body;
            if (dataId.matches("[A-Za-z0-9]+") && new File(dataDir, dataId + ".json").isFile()) {
                body = "{\"code\":10000,\"msg\":\"success\",\"data\":\"" + baseUrl() + "/json/" + dataId + ".json\"}";
            } else {
                body = "{\"code\":10001,\"msg\":\"数据不存在\",\"data\":null}";
            }
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/json/[A-Za-z0-9]+\\.json") && new File(dataDir, path.substring(6)).isFile()) {
            String json = new String(Files.readAllBytes(new File(dataDir, path.substring(6)).toPath()), StandardCharsets.UTF_8);
            send(exchange, 200, "application/json; charset=utf-8",
                    json.replace("{server}", baseUrl()).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/img/[A-Za-z0-9_-]+\\.png") && new File(dataDir, path.substring(1)).isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, path.substring(1)).toPath()));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Runs the server over stubs/content on args[0] (default 8123) and prints its base URL.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        ContentServer contentServer = start(new File("stubs/content"), port);
        System.out.println(contentServer.baseUrl());
    }
}
