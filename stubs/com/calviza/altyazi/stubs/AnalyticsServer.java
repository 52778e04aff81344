// Stand-in for the outside analytics backend that TrackerService reports to: it keeps the body of
// every request it is sent and answers 200. Not the real server.
package com.calviza.altyazi.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens on localhost at the port of the setting "AnalyticsServer" (8733). Tests start and stop it;
 * for a run, start it with its main method.
 */
public class AnalyticsServer {
    public static final int PORT = 8733;

    private final List<String> _received = new CopyOnWriteArrayList<String>();
    private final HttpServer _server;

    public AnalyticsServer(int port) throws IOException {
        _server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        _server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = exchange.getRequestBody()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                _received.add(body.toString("UTF-8"));
                System.out.println("analytics: " + body.toString("UTF-8"));
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        _server.start();
    }

    /**
     * @return the bodies received so far, oldest first
     */
    public List<String> getReceived() {
        return _received;
    }

    public void stop() {
        _server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new AnalyticsServer(PORT);
    }
}
