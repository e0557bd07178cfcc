/*
 * Reads the stored configuration. getConfig decrypts the CONFIG_DETAILS preference and parses it
 * as JSON, and getUpgradeInfo maps its "upgrade" object onto an UpdateInfo. getInstance builds a
 * new handler on every call, holding only the application context.
 */
package com.fw.basemodules.config;

import android.content.Context;

import com.fw.basemodules.model.UpdateInfo;
import com.fw.basemodules.util.PrefsStore;
import com.fw.basemodules.util.StringCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfig {
    private Context context;

    public static AppConfig getInstance(Context context) {
        // A null context yields null instead of a handler, so callers must check for it.
        if (context == null) {
            return null;
        }
        AppConfig handler = new AppConfig();
        handler.context = context.getApplicationContext();
        return handler;
    }

    /**
     * 获取配置
     *
     * @return {@code JSONObject}
     */
    public final JSONObject getConfig() {
        // Any failure, whether in decrypting or parsing, is logged and gives null, the same result
        // as a missing preference.
        try {
            String config = PrefsStore.getInstance(context).preferences.getString
                    ("CONFIG_DETAILS", null);
            if (config != null) {
                return new JSONObject(StringCipher.decrypt(config, -15));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final UpdateInfo getUpgradeInfo() {
        // This stays null when the config has no "upgrade" object, so a null result means either
        // no config or no upgrade entry.
        UpdateInfo updateInfo = null;

        JSONObject jsonObject = getConfig();
        if (jsonObject == null) {
            return null;
        }


        JSONObject updateInfoObj = jsonObject.optJSONObject("upgrade");
        if (updateInfoObj != null) {
            updateInfo = new UpdateInfo();
            // available is true whenever the upgrade object exists, whatever its fields hold.
            // Absent strings read as empty and absent integers as 0.
            updateInfo.available = true;
            // Only status 1 asks for a direct install. A missing status reads as 0: the dialog.
            updateInfo.enabled = updateInfoObj.optInt("status") == 1 ? true : false;
            updateInfo.time = updateInfoObj.optString("time");
            updateInfo.downloadUrl = updateInfoObj.optString("downloadUrl");
            updateInfo.latestVersion = updateInfoObj.optString("latestVersion");
            updateInfo.latestInterVersion = updateInfoObj.optInt("latestInterVersion");
            updateInfo.fileSize = updateInfoObj.optString("fileSize");
            updateInfo.webUrl = updateInfoObj.optString("webUrl");
            JSONArray arrlog = updateInfoObj.optJSONArray("log");
            if (arrlog != null) {
                updateInfo.logLines = new String[arrlog.length()];

                for (int i = 0, sz = arrlog.length(); i < sz; i++) {
                    String log = arrlog.optString(i);
                    if (log != null) {
                        // Lines are numbered from 1 and end in a newline. For example, ["Fix",
                        // "Speed"] gives "1: Fix\n" and "2: Speed\n", which are also appended to
                        // logText in that order.
                        updateInfo.logLines[i] = String.valueOf(i + 1) + ": " + log + "\n";
                        updateInfo.logText += String.valueOf(i + 1) + ": " + log + "\n";
                    }
                }
            }
        }
        return updateInfo;
    }
}
