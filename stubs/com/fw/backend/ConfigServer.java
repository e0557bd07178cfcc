/*
 * Stand-in for the app's in-house backend, which serves the ad module its configs and takes the
 * app's reports (it can't be had). A small HTTP server on 127.0.0.1 that answers from a JSON config file: a request for
 * PATH?module=ID gets the file's entry [PATH][ID], one for PATH without a module its entry [PATH],
 * as application/json (an entry that is a JSON string: its text, as text/plain); any other request
 * gets a 404. It keeps a list of the requests it was sent. Point the HTTP library at it with
 * useAsBackend() (the system property me.net.baseUrl).
 */
package com.fw.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigServer {
    /** The config file that the app's run and tests use, on the test class path. */
    public static final String DEFAULT_CONFIG = "/com/fw/backend/config.json";

    private final HttpServer server;
    private final JSONObject config;
    /** What it was sent, "METHOD path" each, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private ConfigServer(HttpServer server, JSONObject config) {
        this.server = server;
        this.config = config;
    }

    /** Starts the server on the port (0: any free one) with the config read from the stream. */
    public static ConfigServer start(int port, InputStream configFile) throws IOException {
        JSONObject config;
        try {
            config = new JSONObject(new String(readAll(configFile), "UTF-8"));
        } catch (JSONException e) {
            throw new IOException("the config file is no JSON object", e);
        } finally {
            configFile.close();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final ConfigServer backend = new ConfigServer(server, config);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                backend.answer(exchange);
            }
        });
        server.start();
        return backend;
    }

    /** Starts the server on any free port with the default config file. */
    public static ConfigServer startDefault() throws IOException {
        return start(0, ConfigServer.class.getResourceAsStream(DEFAULT_CONFIG));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Makes the app's HTTP library send its in-house requests here. */
    public ConfigServer useAsBackend() {
        System.setProperty("me.net.baseUrl", getBaseUrl());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        requests.add(exchange.getRequestMethod() + " " + path);
        String module = queryParam(exchange.getRequestURI().getRawQuery(), "module");
        Object entry = config.opt(path);
        if (module != null) {
            entry = entry instanceof JSONObject ? ((JSONObject) entry).opt(module) : null;
        }
        byte[] body;
        int status;
        if (entry != null) {
            status = 200;
            body = entry.toString().getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", (entry instanceof String ? "text/plain" : "application/json") + "; charset=utf-8");
        } else {
            status = 404;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The decoded value of a query parameter, or null; the other stand-in servers use it too. */
    public static String queryParam(String query, String name) throws UnsupportedEncodingException {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    /** All of a stream's bytes; the other stand-in servers use it too. */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server: java com.fw.backend.ConfigServer PORT CONFIG_FILE (until killed). */
    public static void main(String[] args) throws IOException {
        ConfigServer server = start(Integer.parseInt(args[0]), new FileInputStream(args[1]));
        System.out.println("Config server at " + server.getBaseUrl());
    }
}
