/*
 * Creates request configs that send and accept JSON, accept gzip, and carry one identity header
 * chosen by mode. build adds a "token" header for MODE_SINGLE or a "Basic-Info" header for
 * MODE_MULTI. Each header value is a JSON object of device, app, install and referrer fields plus
 * every pair in extraHeaders, turned into bytes and passed through ByteCodec.encode. Both create
 * overloads pass MODE_SINGLE.
 */
package com.fw.basemodules.request;

import android.content.Context;
import android.text.TextUtils;

import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.ModeType;
import com.fw.basemodules.channel.ChannelInfo;
import com.fw.basemodules.util.ByteCodec;
import com.fw.basemodules.util.DeviceInfo;
import com.fw.basemodules.util.PrefsStore;
import com.fw.basemodules.referrer.ReferrerInfo;

import java.util.concurrent.ConcurrentHashMap;

import me.net.http.core.BaseRequestConfig;
import me.net.http.core.EntityBuilder;
import me.net.http.core.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestConfig extends BaseRequestConfig {
    /**
     * Concurrent map whose entries are merged into every header JSON built after they are added.
     * Because addExtraHeaders runs last, a key equal to a built-in field replaces that field.
     */
    public static ConcurrentHashMap<String, String> extraHeaders = new ConcurrentHashMap<String, String>();

    @Override
    public String toString() {
        return super.toString();
    }

    public static RequestConfig create(Context context) {
        return build(context, BaseModuleManager.getInstance(context).getAppKey(), ModeType.MODE_SINGLE);
    }

    public static RequestConfig create(Context context, String appKey) {
        return build(context, appKey, ModeType.MODE_SINGLE);
    }

    /**
     * A mode of 0 defers to BaseModuleManager's priority. A mode that is neither MODE_SINGLE nor
     * MODE_MULTI adds no identity header.
     */
    private static RequestConfig build(Context context, String appKey, int mType) {
        final RequestConfig config = new RequestConfig(appKey);
        config.debug = false;
        config.entityBuilder = new EntityBuilder();
        config.responseHandler = new ResponseHandler();
        config.setContentType("application/json");
        config.setAcceptTypes(new String[]{"application/json"});
        config.setAcceptEncodings(new String[]{"gzip"});

        if (mType == 0) {
            mType = BaseModuleManager.getInstance(context).getPriority();
        }
        if (mType == ModeType.MODE_SINGLE) {
            config.addHeader("token", new Object[]{buildTokenValue(context)});
        } else if (mType == ModeType.MODE_MULTI) {
            config.addHeader("Basic-Info", new Object[]{buildBasicInfo(context)});
        }

        return config;
    }

    private RequestConfig(String appKey) {
        super(appKey);
    }

    /**
     * Any exception while building leaves the literal "null" as the value, and build still adds
     * the header with it. refer and refer_server are included only when non-empty.
     */
    private static String buildTokenValue(Context context) {
        String token = "null";

        try {
            JSONObject obj = new JSONObject();
            String uid = DeviceInfo.getUid(context);
            obj.put("osv", android.os.Build.VERSION.RELEASE);
            obj.put("svc", android.os.Build.VERSION.SDK_INT);
            obj.put("model", android.os.Build.MODEL);
            obj.put("uid", uid);
            obj.put("chan", ChannelInfo.getChannel(context));
            obj.put("vn", DeviceInfo.getVersionName(context));
            obj.put("vc", DeviceInfo.getVersionCode(context));
            obj.put("androidid", DeviceInfo.getAndroidId(context));
            obj.put("googleaid", DeviceInfo.getGoogleAid(context));
            obj.put("appkey", getAppKey(context));
            obj.put("installTime", getInstallTime(context));
            obj.put("installVc", PrefsStore.getInstance(context).getInstallVersion());

            String ref = ReferrerInfo.getReferrer(context);
            if (!TextUtils.isEmpty(ref)) {
                obj.put("refer", ref);
            }

            String refServer = PrefsStore.getInstance(context).getReferServer();
            if (!TextUtils.isEmpty(refServer)) {
                obj.put("refer_server", refServer);
            }

            obj.put("pkg", context.getPackageName());

            addExtraHeaders(obj);

            token = ByteCodec.encode(obj.toString().getBytes());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return token;
    }

    /**
     * Follows the same flow and "null" fallback as buildTokenValue. It differs in key names (cvc,
     * cvn, device, adid, gaid) and adds the network field.
     */
    private static String buildBasicInfo(Context context) {
        String token = "null";

        try {
            JSONObject obj = new JSONObject();
            String uid = DeviceInfo.getUid(context);
            obj.put("osv", android.os.Build.VERSION.RELEASE);
            obj.put("svc", android.os.Build.VERSION.SDK_INT);
            obj.put("cvc", DeviceInfo.getVersionCode(context));
            obj.put("cvn", DeviceInfo.getVersionName(context));
            obj.put("device", android.os.Build.MODEL);
            obj.put("uid", uid);
            obj.put("chan", ChannelInfo.getChannel(context));
            obj.put("adid", DeviceInfo.getAndroidId(context));
            obj.put("gaid", DeviceInfo.getGoogleAid(context));
            obj.put("network", DeviceInfo.getNetworkType(context));
            obj.put("appkey", getAppKey(context));
            obj.put("installTime", getInstallTime(context));
            obj.put("installVc", PrefsStore.getInstance(context).getInstallVersion());

            String ref = ReferrerInfo.getReferrer(context);
            if (!TextUtils.isEmpty(ref)) {
                obj.put("refer", ref);
            }

            String refServer = PrefsStore.getInstance(context).getReferServer();
            if (!TextUtils.isEmpty(refServer)) {
                obj.put("refer_server", refServer);
            }

            obj.put("pkg", context.getPackageName());

            addExtraHeaders(obj);

            token = ByteCodec.encode(obj.toString().getBytes());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return token;
    }

    /**
     * Divides the stored install time by 1000, e.g. 1,234,567 becomes 1,234. A missing or
     * non-positive value is sent as -1.
     */
    private static long getInstallTime(Context context) {
        long time = PrefsStore.getInstance(context).getInstallTime();
        if (time <= 0)
            return -1;

        return time / 1000;

    }

    /**
     * Returns the app id up to its last underscore, e.g. "abc_12" gives "abc", and gives "_" for a
     * null or empty id. An id with no underscore makes lastIndexOf return -1 and substring throw;
     * the callers' catch turns that into the "null" header.
     */
    private static String getAppKey(Context context) {
        String appid = BaseModuleManager.getInstance(context).getAppId();
        if (!TextUtils.isEmpty(appid)) {
            return appid.substring(0, appid.lastIndexOf("_"));
        }

        return "_";
    }

    /**
     * A JSONException on one key is printed, and the remaining keys are still copied.
     */
    private static void addExtraHeaders(JSONObject obj) {
        if (extraHeaders != null && extraHeaders.size() > 0) {
            for (String key : extraHeaders.keySet()) {
                try {
                    obj.put(key, extraHeaders.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
