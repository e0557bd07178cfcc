package com.music.playerclassic.tracking;

import android.content.Context;

import com.fw.basemodules.codec.StringCipher;
import com.fw.basemodules.request.CachedRequest;
import com.fw.basemodules.request.RequestConfig;
import com.music.playerclassic.push.ConfigItem;

import me.netlib.error.RequestError;
import me.netlib.http.client.RequestBuilder;
import me.netlib.http.client.ResponseResult;
import me.netlib.json.JsonRecord;
import me.netlib.json.JsonValueException;

public final class ConfigRequest extends CachedRequest {
    public ConfigRequest(Context context) {
        super(context, "config/push");
    }

    @Override
    protected final Object parseResponse(ResponseResult response, String cacheKey, String[] args) {
        return isSuccess(response);
    }

    @Override
    protected final Object parseError(RequestError error) {
        return null;
    }

    @Override
    protected final ResponseResult requestNetwork(String cacheKey, String path, String... args) {
        RequestConfig config = RequestConfig.create(this.context);
        config.requestBuilder = new RequestBuilder();
        return config.setPath(path).executeGet();
    }

    private static ConfigItem isSuccess(ResponseResult response) {
        if(response != null) {
            String body = (String)response.getResult();
            new StringCipher();
            // The config payload arrives shifted
            String decoded = StringCipher.decrypt(body, -15);
            ConfigItem item = new ConfigItem();

            JsonRecord record;
            try {
                record = new JsonRecord(decoded);
            } catch (JsonValueException e) {
                record = null;
                e.printStackTrace();
            }

            if(record != null) {
                item.id = record.getLong("id");
                item.nt = record.getString("nt");
                item.style = record.getInt("style");
                item.title = record.getString("title");
                item.subTitle = record.getString("sub_title");
                item.author = record.getString("author");
                item.downloadNum = record.getLong("download_num");
                item.icon = record.getString("icon");
                item.image = record.getString("image");
                item.downloadUrl = record.getString("download_url");
            }

            return item;
        } else {
            return null;
        }
    }
}
