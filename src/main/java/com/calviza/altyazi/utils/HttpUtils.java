package com.calviza.altyazi.utils;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class HttpUtils {
    private static final int TIMEOUT_MS = 15000;

    /**
     * A server's answer: its HTTP code and its body ("" when it sent none).
     */
    public static class Response {
        public int code;
        public String body;
    }

    public static boolean isHttpSuccessful(int responseCode) {
        return responseCode >= 200 && responseCode < 300;
    }

    /**
     * Sends one request and reads the whole answer, whatever its code.
     * @param body the JSON to POST, or null for a GET
     * @throws IOException when the server cannot be reached
     */
    public static Response request(String url, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            Response response = new Response();
            response.code = connection.getResponseCode();
            InputStream in = response.code < 400 ? connection.getInputStream() : connection.getErrorStream();
            response.body = "";
            if (in != null) {
                try (InputStream stream = in) {
                    response.body = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Encodes a value for a query string.
     */
    public static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
