/*
 * Stand-in for the app's back end, which can't be had: an HTTP server on 127.0.0.1 that answers
 * the app's requests with plain JSON, computed from the in-memory Store. A failure is an error
 * status with {"code": ..., "message": ...}. What the real server would send by SMS it writes to
 * its log. Tests and the start command run it in-process.
 */
package stub.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    /** One request path's work. */
    public interface Endpoint {
        Object handle(Request request);
    }

    /** A request's parameters (query and form) and the user its token names, if any. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final Store.User user;

        Request(String path, Map<String, String> params, Store.User user) {
            this.path = path;
            this.params = params;
            this.user = user;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The logged-in user, or a -2 error when there is none. */
        public Store.User requireUser() {
            if (user == null) {
                throw new ApiError(401, -2, "请先登录");
            }
            return user;
        }
    }

    /** An answer that is an error: HTTP status, the app-level code and the message. */
    public static class ApiError extends RuntimeException {
        final int status;
        final int code;

        public ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        public ApiError(String message) {
            this(400, 1, message);
        }
    }

    /** A page of HTML, for the app's web pages (a byte[] answer is sent as a PNG picture). */
    public static class Page {
        final String html;

        public Page(String title, String body) {
            this.html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1>" + body + "</body></html>";
        }
    }

    public final Store store = new Store();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public StubServer() {
        on("buriedPoint/upload", new Endpoint() {
            @Override
            public Object handle(Request request) {
                store.buriedPoints.add(request.params);
                return ok();
            }
        });
        MainEndpoints.install(this);
        RepayEndpoints.install(this);
        HomeEndpoints.install(this);
        AuthEndpoints.install(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts on the given port of 127.0.0.1 (0: a free one). */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Writes a line to the server's log (and to standard output). */
    public void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    public List<String> log() {
        return new ArrayList<>(log);
    }

    public static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "ok");
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        int status = 200;
        Object answer;
        try {
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                throw new ApiError(404, 404, "没有这个接口: " + path);
            }
            synchronized (store) {
                answer = endpoint.handle(new Request(path, params, store.userByToken(exchange.getRequestHeaders().getFirst("token"))));
            }
        } catch (ApiError error) {
            status = error.status;
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", error.code);
            body.put("message", error.getMessage());
            answer = body;
        }
        boolean page = answer instanceof Page;
        boolean image = answer instanceof byte[];
        byte[] bytes = image ? (byte[]) answer
                : (page ? ((Page) answer).html : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", image ? "image/png" : (page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
