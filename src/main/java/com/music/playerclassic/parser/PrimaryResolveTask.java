package com.music.playerclassic.parser;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

/**
 * Resolution task — primary stream method.
 * Results are stored in urls[1] / extensions[1].
 */
final class PrimaryResolveTask implements Runnable {
    final Context context;
    final String query;
    final String[] urls;
    final String[] extensions;
    final CountDownLatch doneLatch;

    PrimaryResolveTask(Context context, String query, String[] urls, String[] extensions, CountDownLatch doneLatch) {
        this.context = context;
        this.query = query;
        this.urls = urls;
        this.extensions = extensions;
        this.doneLatch = doneLatch;
    }

    @Override
    public final void run() {
        boolean found = false;

        try {
            String rawUrl = query;
            String[] streamInfo;

            streamInfo = new String[3];
            String videoId = VideoResolver.extractVideoId(rawUrl);
            if (TextUtils.isEmpty(videoId)) {
                videoId = VideoResolver.extractVideoId(rawUrl);
            }
            if (!TextUtils.isEmpty(videoId)) {
                URL infoUrl = UrlSigner.buildInfoUrl(videoId);
                HttpURLConnection conn = (HttpURLConnection) infoUrl.openConnection();
                String pageContent;
                if (conn == null) {
                    pageContent = "";
                } else {
                    conn.connect();
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new Exception("Failed response: " + conn.getResponseMessage());
                    }
                    InputStream is = conn.getInputStream();
                    if (is == null) {
                        pageContent = "";
                    } else {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                        pageContent = reader.readLine();
                        reader.close();
                    }
                }
                if (pageContent == null) {
                    streamInfo = null;
                } else {
                    VideoInfo videoInfo = UrlSigner.parseVideoInfo(rawUrl, videoId, pageContent);
                    URL streamUrl = UrlSigner.buildStreamUrl(videoInfo);
                    String fileName = videoInfo.title.replace('?', '_');

                    streamInfo[0] = streamUrl.toString();
                    streamInfo[1] = fileName;
                    streamInfo[2] = ".mp3";
                }
            } else {
                streamInfo = null;
            }

            if (streamInfo != null && streamInfo.length == 3 && !TextUtils.isEmpty(streamInfo[0])) {
                urls[1] = streamInfo[0];
                extensions[1] = streamInfo[2];
                found = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!found) {
            urls[1] = null;
        }

        doneLatch.countDown();
    }
}
