// Stand-in for the app's backend (https://apis.podcasts.example/v5/): a small working server on the
// JDK's com.sun.net.httpserver. Backend keeps the data; this class does the HTTP side.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class PodcastServer {
    static final Gson GSON = new GsonBuilder().create();

    private final Backend backend;

    private PodcastServer(Backend backend) {
        this.backend = backend;
    }

    /**
     * Starts a server on 127.0.0.1 (port 0 picks a free one) with the catalogues of the data folder
     * (system property "podcast.server.data", default stubs/server/data) and returns its API base
     * URL, e.g. http://127.0.0.1:8080/v5/.
     */
    public static String start(int port) throws IOException {
        return start("127.0.0.1", port);
    }

    static String start(String host, int port) throws IOException {
        Path data = Paths.get(System.getProperty("podcast.server.data", "stubs/server/data"));
        PodcastServer server = new PodcastServer(new Backend(data));
        HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/v5/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "podcast-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return "http://" + host + ":" + http.getAddress().getPort() + "/v5/";
    }

    /**
     * Runs the server alone: java server.PodcastServer [port [host]]; without arguments the system
     * properties podcast.server.port (8080) and podcast.server.host (127.0.0.1) decide.
     */
    public static void main(String[] args) throws IOException {
        String host = args.length > 1 ? args[1] : System.getProperty("podcast.server.host", "127.0.0.1");
        String url = start(host, args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("podcast.server.port", 8080));
        System.out.println("Podcast API stand-in at " + url + "  (run the app with -Dpodcast.api.url=" + url + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Backend.Reply reply;
        try {
            Backend.Request request = read(exchange);
            synchronized (backend) {
                reply = backend.route(request);
            }
        } catch (Backend.ApiError e) {
            reply = Backend.Reply.json(e.code, error(e.code, e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Backend.Reply.json(500, error(500, "Internal error: " + e));
        }
        try {
            if (reply.body == null) {
                exchange.sendResponseHeaders(reply.status, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", reply.contentType);
                exchange.sendResponseHeaders(reply.status, reply.body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The error body the app reads: code, is_success false and error.message. */
    static JsonElement error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("is_success", false);
        body.addProperty("message", message);
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        body.add("error", error);
        return body;
    }

    private static Backend.Request read(HttpExchange exchange) throws IOException {
        Backend.Request request = new Backend.Request();
        request.method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().substring("/v5/".length());
        request.path = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                request.path.add(URLDecoder.decode(segment, "UTF-8"));
            }
        }
        request.query = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        request.headers = exchange.getRequestHeaders();
        try (InputStream in = exchange.getRequestBody()) {
            request.body = in.readAllBytes();
        }
        String host = request.headers.getFirst("Host");
        request.base = "http://" + (host != null ? host : "127.0.0.1") + "/v5/";
        String type = request.headers.getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            request.parts = multipart(request.body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return request;
    }

    /** Splits a multipart/form-data body into its parts: name -> {filename, bytes}. */
    static Map<String, Backend.Part> multipart(byte[] body, String boundary) {
        Map<String, Backend.Part> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i + delimiter.length <= body.length; i++) {
            if (Arrays.equals(body, i, i + delimiter.length, delimiter, 0, delimiter.length)) {
                marks.add(i);
                i += delimiter.length - 1;
            }
        }
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + delimiter.length + 2;
            int end = marks.get(m + 1) - 2;
            String text = new String(body, start, end - start, StandardCharsets.ISO_8859_1);
            int split = text.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = text.substring(0, split);
            Backend.Part part = new Backend.Part();
            part.name = attribute(head, "name");
            part.filename = attribute(head, "filename");
            part.bytes = Arrays.copyOfRange(body, start + split + 4, end);
            parts.put(part.name, part);
        }
        return parts;
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }
}
