package com.music.playerclassic.tracking;

import android.content.Context;

import com.fw.basemodules.request.RequestConfig;
import com.music.playerclassic.util.SourceStore;

import me.netlib.http.client.ResponseResult;
import me.netlib.json.JsonRecord;

public final class SourceFetcher {
    public static String fetchSource(Context context) {
        try {
            ResponseResult response = RequestConfig.create(context).setPath("source/query").addQueryParam("appid", "110").executeGet();
            if(response.getStatusCode() == 200) {
                JsonRecord record = (JsonRecord)response.getResult();
                if(record != null) {
                    JsonRecord data = record.getRecord("data");
                    if(data != null) {
                        String source = data.getString("source");
                        SourceStore.getInstance(context).save(source);
                        return source;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
