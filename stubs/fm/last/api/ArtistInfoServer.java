/*
 * Stand-in for the artist-info web service (artist.getinfo) that the app's lastfmapi client asks
 * for artists' pictures and biographies (it can't be had here). A small HTTP server on 127.0.0.1
 * that answers from a JSON file of artists: the file maps each artist's name, in lower case, to
 * its entry ({"name", "image": [{"#text": url, "size"}...], "bio": {"summary"}}). A request
 * PATH?method=artist.getinfo&artist=NAME gets {"artist": entry} as application/json; an unknown
 * artist or method gets a 404 with {"error", "message"}. Point the client at it with
 * useAsService() (the system property lastfmapi.baseUrl).
 */
package fm.last.api;

import com.fw.backend.ConfigServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Locale;

public final class ArtistInfoServer {
    /** The artists file that the app's run and tests use, on the test class path. */
    public static final String DEFAULT_ARTISTS = "/fm/last/api/artists.json";

    private final HttpServer server;
    private final JSONObject artists;

    private ArtistInfoServer(HttpServer server, JSONObject artists) {
        this.server = server;
        this.artists = artists;
    }

    /** Starts the server on the port (0: any free one) with the artists read from the stream. */
    public static ArtistInfoServer start(int port, InputStream artistsFile) throws IOException {
        JSONObject artists;
        try {
            artists = new JSONObject(new String(ConfigServer.readAll(artistsFile), "UTF-8"));
        } catch (JSONException e) {
            throw new IOException("the artists file is no JSON object", e);
        } finally {
            artistsFile.close();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final ArtistInfoServer service = new ArtistInfoServer(server, artists);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                service.answer(exchange);
            }
        });
        server.start();
        return service;
    }

    /** Starts the server on any free port with the default artists file. */
    public static ArtistInfoServer startDefault() throws IOException {
        return start(0, ArtistInfoServer.class.getResourceAsStream(DEFAULT_ARTISTS));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/2.0/";
    }

    /** Makes the app's artist-info client ask here. */
    public ArtistInfoServer useAsService() {
        System.setProperty("lastfmapi.baseUrl", getBaseUrl());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        ConfigServer.readAll(exchange.getRequestBody());
        String query = exchange.getRequestURI().getRawQuery();
        String method = ConfigServer.queryParam(query, "method");
        String name = ConfigServer.queryParam(query, "artist");
        JSONObject reply = new JSONObject();
        int status;
        try {
            JSONObject entry = name == null ? null : artists.optJSONObject(name.trim().toLowerCase(Locale.ROOT));
            if (!"artist.getinfo".equalsIgnoreCase(method)) {
                status = 404;
                reply.put("error", 3).put("message", "Invalid Method");
            } else if (entry == null) {
                status = 404;
                reply.put("error", 6).put("message", "The artist you supplied could not be found");
            } else {
                status = 200;
                reply.put("artist", entry);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Runs the server: java fm.last.api.ArtistInfoServer PORT ARTISTS_FILE (until killed). */
    public static void main(String[] args) throws IOException {
        ArtistInfoServer server = start(Integer.parseInt(args[0]), new FileInputStream(args[1]));
        System.out.println("Artist info at " + server.getBaseUrl());
    }
}
