/*
 * Stand-in for the app-list server that the exit screen (Sparking_Back_Activity) posts its
 * package name to. It answers /exitlist/exitlist.php and /exittop/exittop.php with its own data
 * file (applist.json) as it is, and serves the icons that file names from icons/.
 *
 * Run from the project root:  java stubs/applist-server/applist/AppListServer.java [port] [folder]
 */
package applist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

public class AppListServer {

    /** Starts the server on host:port serving folder's applist.json and icons/; the caller stops it. */
    public static HttpServer start(String host, int port, Path folder) throws IOException {
        Path data = folder.resolve("applist.json");
        Path icons = folder.resolve("icons");
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/exitlist/exitlist.php", ex -> list(ex, data));
        server.createContext("/exittop/exittop.php", ex -> list(ex, data));
        server.createContext("/icons/", ex -> icon(ex, icons));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server;
    }

    private static void list(HttpExchange ex, Path data) throws IOException {
        try (ex) {
            ex.getRequestBody().readAllBytes(); // the posted packagename is not used
            String method = ex.getRequestMethod();
            if (!method.equals("POST") && !method.equals("GET")) {
                send(ex, 405, "text/plain; charset=utf-8", "method not allowed\n".getBytes());
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", Files.readAllBytes(data));
        }
    }

    private static void icon(HttpExchange ex, Path icons) throws IOException {
        try (ex) {
            String name = ex.getRequestURI().getPath().substring("/icons/".length());
            Path file = icons.resolve(name);
            if (!name.matches("[A-Za-z0-9_-]+\\.png") || !Files.isRegularFile(file)) {
                send(ex, 404, "text/plain; charset=utf-8", "not found\n".getBytes());
                return;
            }
            send(ex, 200, "image/png", Files.readAllBytes(file));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/applist-server");
        start("127.0.0.1", port, folder);
        System.out.println("AppListServer listening on http://127.0.0.1:" + port + "/ serving " + folder.toAbsolutePath());
    }
}
