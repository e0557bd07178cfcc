/*
 * Holds details of one video download and converts them to and from a JSON string. toString and
 * fromJson use the same keys, so fromJson(info.toString()) restores the fields. Null string fields
 * do not survive the trip: put with a null value leaves the key out, and optString then returns
 * "". Malformed JSON gives a default instance instead of an exception.
 */
package com.easy.downloader.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoDownloadInfo {
    public String webUrl;
    public long time = 0;
    public String format;
    public String quality;
    public int source;
    public long startTime = 0;
    public long endTime = 0;
    public long duration = 0;
    public String thumbnail;
    public int videoId = 0;

    public VideoDownloadInfo() {
    }

    /**
     * A null or empty string keeps every default; any missing key becomes 0 or "" through the opt
     * getters.
     */
    private VideoDownloadInfo(final String json) throws JSONException {
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = new JSONObject(json);
            this.time = jsonObject.optLong("time");
            this.webUrl = jsonObject.optString("webUrl");
            this.format = jsonObject.optString("d_format");
            this.quality = jsonObject.optString("d_quality");
            this.source = jsonObject.optInt("d_source");
            this.startTime = jsonObject.optLong("d_starttime");
            this.endTime = jsonObject.optLong("d_endtime");
            this.duration = jsonObject.optLong("d_duration");
            this.videoId = jsonObject.optInt("d_videoid");
            this.thumbnail = jsonObject.optString("d_thumbnail");
        }
    }

    /**
     * Never returns null: a parse failure is printed and an empty instance is returned.
     */
    public static VideoDownloadInfo fromJson(final String json) {
        try {
            return new VideoDownloadInfo(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return new VideoDownloadInfo();
        }
    }

    @Override
    public final String toString() {
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the keys added so far are still returned as JSON text.
        try {
            jsonObject.put("webUrl", this.webUrl);
            jsonObject.put("time", this.time);
            jsonObject.put("d_format", this.format);
            jsonObject.put("d_quality", this.quality);
            jsonObject.put("d_source", this.source);
            jsonObject.put("d_starttime", this.startTime);
            jsonObject.put("d_endtime", this.endTime);
            jsonObject.put("d_duration", this.duration);
            jsonObject.put("d_videoid", this.videoId);
            jsonObject.put("d_thumbnail", this.thumbnail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
