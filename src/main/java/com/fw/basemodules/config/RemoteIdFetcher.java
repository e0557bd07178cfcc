/*
 * Runs up to two blocking GET requests. When no install time is stored, it first fetches ciphered
 * JSON from the version path and saves its "ts" value as INSTALL_TIME. It then requests the
 * channel path and returns that response body as text.
 */
package com.fw.basemodules.config;

import android.content.Context;

import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.request.RequestConfig;
import com.fw.basemodules.util.PrefsStore;
import com.fw.basemodules.util.StringCipher;

import me.net.http.core.ResponseHandler;
import me.net.http.core.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteIdFetcher {

    /**
     * 必要时先请求并保存安装时间，然后请求并返回响应内容
     *
     * @param context 上下文
     */
    public static String fetchRemoteId(Context context) {
        String installTime = null;
        try {
            PrefsStore store = PrefsStore.getInstance(context);
            // 获取 install time
            if (store.getInstallTime() <= 0) {
                RequestConfig request = RequestConfig.create(context);
                request.responseHandler = new ResponseHandler();
                ResponseResult response = request.setPath(BaseModuleManager.getInstance(context).getVersion())
                        .executeGet();
                if (response != null) {
                    Object body = response.getBody();
                    if (body != null) {
                        String jsonString = body.toString();
                        // 解析后的 json string
                        try {
                            JSONObject jobj = new JSONObject(StringCipher.decrypt(jsonString, -15));
                            // ts is scaled by 1000 before storing, so ts 1500 becomes 1500000. A
                            // missing ts gives -1000 and nothing is saved, so the next call
                            // requests it again.
                            long time = jobj.optLong("ts", -1) * 1000;
                            if (time > 0) {
                                store.preferences.edit().putLong("INSTALL_TIME", time).apply();
                            }
                        } catch (JSONException e) {
                            // A bad JSON payload is only logged, so the channel request still
                            // runs.
                            e.printStackTrace();
                        }
                    }
                }
            }

            RequestConfig request = RequestConfig.create(context);
            request.responseHandler = new ResponseHandler();
            ResponseResult response = request.setPath(BaseModuleManager.getInstance(context).getChannel())
                    .executeGet();
            if (response != null) {
                Object body = response.getBody();
                if (body != null) {
                    // The result is the channel response's raw body text. It stays null when the
                    // request returned no response or no body.
                    installTime = body.toString();
                }
            }


        } catch (Exception e) {
            // Any other exception, at any step, ends the call with null.
            e.printStackTrace();
        }
        return installTime;
    }
}
