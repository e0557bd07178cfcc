package com.music.playerclassic.parser;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fw.basemodules.util.UrlUtils;
import com.music.playerclassic.config.ApiUrls;
import com.music.playerclassic.util.ObfuscatedStrings;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoResolver {
    static final String[] regexPatterns = new String[]{"", "watch\\?.*v=([^&]*)", "(?:embed|vi?)/([^/?]*)", "^([A-Za-z0-9\\-]*)"};
    private static String encodeVideoId(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        String m = extractVideoId(vid);
        if (TextUtils.isEmpty(m)) {
            return "";
        }
        if (ApiUrls.videoLinkFormat == null) {
            ApiUrls.videoLinkFormat = UrlUtils.decode("");
        }
        String format = String.format(ApiUrls.videoLinkFormat, new Object[]{m});
        try {
            return URLEncoder.encode(format, "utf-8");
        } catch (UnsupportedEncodingException unused) {
            return format;
        }
    }
    public static String extractVideoId(String vid) {
        if (ApiUrls.idCleanupPattern == null) {
            ApiUrls.idCleanupPattern = UrlUtils.decode("");
        }
        Matcher matcher = Pattern.compile(ApiUrls.idCleanupPattern).matcher(vid);
        if (matcher.find()) {
            vid = vid.replace(matcher.group(), "");
        }
        for (String compile : regexPatterns) {
            Matcher matcher2 = Pattern.compile(compile).matcher(vid);
            if (matcher2.find()) {
                return matcher2.group(1);
            }
        }
        return null;
    }
    private static String getWithHeaders(String url, HashMap<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder1 = new Request.Builder().url(url);
            if (!headers.isEmpty()) {
                for (Map.Entry<String, String> val : headers.entrySet()) {
                    requestBuilder1.addHeader(val.getKey(), val.getValue());
                }
            }
            return client.newCall(requestBuilder1.get().build()).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }
    private static String postForm(String url, String formData, HashMap<String, String> headers) {
        try {
            Request.Builder requestBuilder1 = new Request.Builder().url(url);
            OkHttpClient client = new OkHttpClient();
            if (!headers.isEmpty()) {
                for (Map.Entry<String, String> val : headers.entrySet()) {
                    requestBuilder1.addHeader(val.getKey(), val.getValue());
                }
            }
            if (!TextUtils.isEmpty(formData)) {
                requestBuilder1.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), formData));
            }
            Response execute = client.newCall(requestBuilder1.build()).execute();
            if (execute.header("Content-Encoding") != null && execute.header("Content-Encoding").equalsIgnoreCase("gzip")) {
                GZIPInputStream gZIPInputStream = new GZIPInputStream(execute.body().byteStream());
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] bArr = new byte[2046];
                while (true) {
                    int read = gZIPInputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(bArr, 0, read);
                }
                gZIPInputStream.close();
                byteArrayOutputStream.close();
                return new String(byteArrayOutputStream.toByteArray(), "utf-8");
            }
            return execute.body().string();
        } catch (IOException iOException) {
            iOException.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String fetchUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String str = null;
        try {
            str = new OkHttpClient().newCall(new Request.Builder().url(url).get().build()).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return str;
    }

    public static String[] resolveStream(Context context, String vid) {
        if (context == null || TextUtils.isEmpty(vid)) {
            return null;
        }
        String[] parts = new String[3];
        String pageContent = fetchUrl(ApiUrls.getSiteUrl(true));
        String streamKey;
        if (pageContent == null) {
            streamKey = "";
        } else {
            String content = pageContent.toString();
            if (ApiUrls.keyMarker == null) {
                ApiUrls.keyMarker = UrlUtils.decode("");
            }
            int idx = content.indexOf(ApiUrls.keyMarker);
            streamKey = idx < 0 || content.length() < idx + 59 ? "" : content.substring(idx + 15, idx + 59);
        }

        if (TextUtils.isEmpty(streamKey)) {
            return null;
        }

        parts[0] = findAudioUrl(vid, streamKey);
        parts[1] = "FM_" + System.currentTimeMillis();
        parts[2] = Build.VERSION.SDK_INT >= 18 ? ".mp3" : "";
        return parts;
    }
    private static String findAudioUrl(String vid, String streamKey) {
        String encodedId = encodeVideoId(vid);
        if (TextUtils.isEmpty(encodedId)) {
            return null;
        }
        try {
            String baseUrl = ApiUrls.getSiteUrl(true);
            StringBuilder sb = new StringBuilder();
            sb.append(baseUrl);
            sb.append("request.php");
            String apiUrl = sb.toString();

            String responseStr = "";
            for (int attempt = 0; attempt < 3; attempt++) {
                if (ApiUrls.requestFormFormat == null) {
                    ApiUrls.requestFormFormat = UrlUtils.decode("");
                }
                String formData = String.format(ApiUrls.requestFormFormat, new Object[]{
                        encodedId,
                        URLEncoder.encode(streamKey, "UTF-8")
                });

                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "*/*");
                headers.put("Origin", ApiUrls.getSiteUrl(false));
                headers.put("X-Requested-With", "XMLHttpRequest");
                headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                headers.put("Referer", ApiUrls.getSiteUrl(true));
                headers.put("Accept-Encoding", "gzip,deflate");
                headers.put("Accept-Language", "");
                headers.put("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.103 Safari/537.36");

                responseStr = postForm(apiUrl, formData, headers);
                if (responseStr != null && responseStr.length() > 10) {
                    break;
                }
            }

            JSONArray jsonArray = new JSONArray(responseStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObj = jsonArray.getJSONObject(i);
                String fileType = jObj.getString("label");
                if (fileType.equals("(audio - no video) webm (160 kbps)") ||
                        fileType.equals("(audio - no video) m4a (256 kbps)") ||
                        fileType.equals("(audio - no video) m4a (128 kbps)")) {
                    String downloadId = jObj.getString("id");
                    return ApiUrls.getSiteUrl(false) + downloadId;
                }
            }

            return "";
        } catch (JSONException ignored) {
            // Malformed response or missing fields
            return "";
        } catch (Exception e) {
            return "";
        }
    }
    public static String[] resolveThirdParty(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            String videoId = VideoResolver.extractVideoId(url);
            if (TextUtils.isEmpty(videoId)) {
                return null;
            }

            String[] parts = new String[3];
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            headers.put("Accept-Encoding", "gzip, deflate, br");
            headers.put("Accept-Language", "");
            if (ApiUrls.thirdPartyReferer == null) {
                ApiUrls.thirdPartyReferer = UrlUtils.decode("");
            }
            headers.put("Referer", ApiUrls.thirdPartyReferer);
            headers.put("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.11; rv:47.0) Gecko/20100101 Firefox/47.0");

            if (ApiUrls.thirdPartyInfoFormat == null) {
                ApiUrls.thirdPartyInfoFormat = UrlUtils.decode("");
            }
            String requestUrl = String.format(ApiUrls.thirdPartyInfoFormat, new Object[]{videoId, String.valueOf(System.currentTimeMillis())});
            String responseContent = getWithHeaders(requestUrl, headers);

            if (TextUtils.isEmpty(responseContent)) {
                return null;
            }

            try {
                JSONObject jsonObj = new JSONObject(responseContent);
                String fileTitle = jsonObj.optString("title", "");
                if (TextUtils.isEmpty(fileTitle) || fileTitle.equals("none")) {
                    fileTitle = "FM_" + System.currentTimeMillis();
                }

                parts[1] = fileTitle;
                parts[2] = ".mp3";

                if (!TextUtils.isEmpty(jsonObj.optString("error")) || jsonObj.optInt("ce") == 0 || !jsonObj.has("hash")) {
                    return parts;
                }

                int serverId = jsonObj.optInt("sid", 0);
                String fileHash = jsonObj.optString("hash");
                String serverName;

                if (serverId < 0 || serverId >= ObfuscatedStrings.scrambledTokens.length) {
                    serverName = ObfuscatedStrings.scrambledTokens[0];
                } else {
                    serverName = ObfuscatedStrings.scrambledTokens[serverId];
                }

                if (ApiUrls.thirdPartyDownloadFormat == null) {
                    ApiUrls.thirdPartyDownloadFormat = UrlUtils.decode("");
                }
                parts[0] = String.format(ApiUrls.thirdPartyDownloadFormat, new Object[]{serverName, fileHash});
                return parts;
            } catch (Exception e) {
                // Malformed JSON or missing fields
                return parts;
            }
        } else {
            return null;
        }
    }
}
