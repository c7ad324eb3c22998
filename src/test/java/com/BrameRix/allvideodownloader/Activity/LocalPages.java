package com.BrameRix.allvideodownloader.Activity;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

// Serves queued pages on 127.0.0.1. Stands in for MockWebServer, whose okhttp 4.12 fails
// against the okio 1.17.4 that the pom puts first on the class path (NoSuchFieldError Companion).
class LocalPages {
    private final ArrayDeque<String> pages = new ArrayDeque<>();
    private final HttpServer server;
    private int requests;

    LocalPages() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", ex -> {
            byte[] body;
            synchronized (this) {
                requests++;
                body = pages.isEmpty() ? new byte[0] : pages.poll().getBytes(StandardCharsets.UTF_8);
            }
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    synchronized void enqueue(String page) {
        pages.add(page);
    }

    synchronized int requestCount() {
        return requests;
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    void shutdown() {
        server.stop(0);
    }
}
