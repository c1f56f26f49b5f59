/*
 * Stand-in (stubs/) for the large-language-model server that the app's model client talks to,
 * which cannot be had here. It issues access tokens (POST /token) and answers chat requests
 * (POST /chat?access_token=...) with a text made from the request's last message and a running
 * number, so no two answers are alike; a missing or unknown token is refused with an error.
 * Run: java -cp target/classes modelserver.ModelServer [port]   (default 18765, the app's setting)
 */
package modelserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModelServer {
    public static final int PORT = 18765;
    private static final Pattern CONTENT = Pattern.compile("\"content\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern TOKEN = Pattern.compile("access_token=([^&]+)");
    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final AtomicInteger answers = new AtomicInteger();

    public ModelServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/token", exchange -> {
            String token = UUID.randomUUID().toString();
            // Every request to /token gets a new token, with no client credentials checked, and
            // tokens stay valid until the server stops whatever expires_in says; a real OAuth 2.0
            // token endpoint checks the client and lets tokens lapse after expires_in seconds.
            tokens.add(token);
            reply(exchange, 200, "{\"access_token\":\"" + token + "\",\"expires_in\":2592000}");
        });
        server.createContext("/chat", this::chat);
    }

    public ModelServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void chat(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        Matcher token = TOKEN.matcher(query == null ? "" : query);
        if (!token.find() || !tokens.contains(token.group(1))) {
            reply(exchange, 401, "{\"error_code\":111,\"error_msg\":\"Access token invalid or no longer valid\"}");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String last = "";
        for (Matcher m = CONTENT.matcher(body); m.find(); ) {
            last = unescape(m.group(1));
        }
        String answer = "第" + answers.incrementAndGet() + "条回复：" + last;
        reply(exchange, 200, "{\"result\":\"" + escape(answer) + "\"}");
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\') {
                out.append(c);
                continue;
            }
            c = s.charAt(++i);
            switch (c) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u': out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    private static String escape(String s) {
        StringBuilder out = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new ModelServer(port).start();
        System.out.println("Model server stand-in listening on http://localhost:" + port);
    }
}
