package com.music.playerclassic.lastfmapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.music.playerclassic.lastfmapi.callbacks.ArtistInfoListener;
import com.music.playerclassic.lastfmapi.models.ArtistImage;
import com.music.playerclassic.lastfmapi.models.ArtistInfo;
import com.music.playerclassic.lastfmapi.models.ArtistInfoRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.net.http.core.HttpRequest;
import me.net.http.core.ResponseResult;

/**
 * The client of the artist-info service (artist.getinfo: an artist's pictures and biography),
 * whose answers the artist lists and the artist screen show. A lookup runs off the main thread;
 * its listener hears the answer on the main thread. Found artists are kept for the app's run.
 *
 * The service's address is the system property {@value #BASE_URL_PROPERTY}, read at each lookup,
 * by default {@value #DEFAULT_BASE_URL} on this machine.
 */
public final class LastFmApi {
    public static final String BASE_URL_PROPERTY = "lastfmapi.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8081/2.0/";
    private static LastFmApi instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, ArtistInfo> cache = new HashMap<>();

    private LastFmApi() {
    }

    public static synchronized LastFmApi getInstance(Context context) {
        if (instance == null) {
            instance = new LastFmApi();
        }
        return instance;
    }

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public void getArtistInfo(final ArtistInfoRequest request, final ArtistInfoListener listener) {
        final String key = request.artist == null ? "" : request.artist.toLowerCase();
        synchronized (cache) {
            final ArtistInfo known = cache.get(key);
            if (known != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onArtistInfoFound(known);
                    }
                });
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArtistInfo info = fetch(request.artist);
                if (info != null) {
                    synchronized (cache) {
                        cache.put(key, info);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info != null) {
                            listener.onArtistInfoFound(info);
                        } else {
                            listener.onArtistInfoFailed();
                        }
                    }
                });
            }
        });
    }

    /** Asks the service; null when it knows no such artist or can't be reached. */
    static ArtistInfo fetch(String artist) {
        if (artist == null || artist.length() == 0) {
            return null;
        }
        String url;
        try {
            url = getBaseUrl() + "?method=artist.getinfo&format=json&artist=" + URLEncoder.encode(artist, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        ResponseResult result = HttpRequest.create(url).execute();
        if (result.getErrorCode() != 0 || result.getStatusCode() != 200 || !(result.getBody() instanceof JSONObject)) {
            return null;
        }
        return parse((JSONObject) result.getBody());
    }

    /** Reads {"artist": {"name", "image": [{"#text": url, "size"}...], "bio": {"summary"}}}. */
    static ArtistInfo parse(JSONObject body) {
        JSONObject artist = body.optJSONObject("artist");
        if (artist == null) {
            return null;
        }
        List<ArtistImage> images = new ArrayList<>();
        JSONArray imageArray = artist.optJSONArray("image");
        if (imageArray != null) {
            for (int i = 0; i < imageArray.length(); i++) {
                JSONObject image = imageArray.optJSONObject(i);
                if (image != null) {
                    images.add(new ArtistImage(image.optString("size"), image.optString("#text")));
                }
            }
        }
        JSONObject bio = artist.optJSONObject("bio");
        return new ArtistInfo(artist.optString("name"), images, bio != null ? bio.optString("summary") : "");
    }
}
