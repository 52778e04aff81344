// Stand-in code: the base of the plain replacements of the app's outside servers, not a real server.
package com.calviza.altyazi.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the stand-ins for the app's outside servers: serves JSON on this machine's loopback
 * address and knows only what its data file (plain JSON, read at the start) holds. It signs in
 * the data file's accounts, {"accounts": {"ann": {"password": "secret"}}}: POST /signIn
 * {"userName", "password"} answers {"token"}, or a refusal {"code": ViewerExceptionCode name,
 * "error": reason}.
 */
public abstract class StandInServer {
    protected final JSONObject _data;
    /** The user name of each token handed out. */
    protected final Map<String, String> _tokens = new ConcurrentHashMap<String, String>();
    private HttpServer _server;

    protected StandInServer(InputStream data) throws Exception {
        try (InputStream in = data) {
            _data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Answers a request other than the sign-in.
     * @param body the posted JSON; empty for a GET
     */
    protected abstract void handle(HttpExchange exchange, String path, Map<String, List<String>> query, JSONObject body)
            throws Exception;

    public StandInServer start(int port) throws IOException {
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        _server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JSONObject json = new JSONObject(body.isEmpty() ? "{}" : body);
                String path = exchange.getRequestURI().getPath();
                if (path.equals("/signIn")) {
                    signIn(exchange, json.optString("userName"), json.optString("password"));
                } else {
                    handle(exchange, path, query(exchange.getRequestURI().getRawQuery()), json);
                }
            } catch (Exception e) {
                refuse(exchange, 500, "INTERNAL_SERVER_ERROR", String.valueOf(e));
            }
        });
        _server.start();
        return this;
    }

    public void stop() {
        _server.stop(0);
    }

    protected static void reply(HttpExchange exchange, int status, JSONObject json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    protected static void refuse(HttpExchange exchange, int status, String code, String reason) throws IOException {
        reply(exchange, status, new JSONObject(Map.of("code", code, "error", reason)));
    }

    /**
     * @return the account's data, or null for a user the data file does not name
     */
    protected JSONObject account(String userName) {
        JSONObject accounts = _data.optJSONObject("accounts");
        return accounts == null || userName == null ? null : accounts.optJSONObject(userName);
    }

    private void signIn(HttpExchange exchange, String userName, String password) throws IOException {
        JSONObject account = account(userName);
        if (userName.isEmpty()) {
            refuse(exchange, 400, "INVALID_ARGUMENTS", "Please enter your user name.");
        } else if (account == null || !account.optString("password").equals(password)) {
            refuse(exchange, 401, "INVALID_CREDENTIALS", "Wrong user name or password.");
        } else {
            String token = UUID.randomUUID().toString();
            _tokens.put(token, userName);
            reply(exchange, 200, new JSONObject(Map.of("token", token)));
        }
    }

    private static Map<String, List<String>> query(String rawQuery) {
        Map<String, List<String>> query = new HashMap<String, List<String>>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.computeIfAbsent(nameValue[0], name -> new ArrayList<String>())
                    .add(nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }
}
