/*
 * Fetches a page of video entries, then enriches them with a second request for titles, channels,
 * thumbnails, durations and view counts. requestNetwork formats args[0] and args[1] into a lazily
 * decoded URL. parsePlaylist collects the video ids and the next page token, and fillVideoDetails
 * fills each VideoItem in place. Only a reply with an items array is cached, and parseCache reads
 * it back as a SearchResult.
 */
package com.music.playerclassic.search;

import android.content.Context;
import android.text.TextUtils;

import com.fw.basemodules.util.UrlUtils;
import com.fw.basemodules.request.CachedRequest;
import com.music.playerclassic.config.ApiUrls;
import com.music.playerclassic.model.SearchResult;
import com.music.playerclassic.model.VideoItem;

import java.util.List;

import me.net.cache.CacheEntry;
import me.net.cache.CacheStore;
import me.net.http.core.HttpRequest;
import me.net.http.core.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

public final class YoutubePlaylistRequest extends CachedRequest {

	public YoutubePlaylistRequest(Context context) {
		super(context, "MY/TLYM");
	}

	@Override
	protected final ResponseResult requestNetwork(final String a, final String b, final String... args) {
		// A null args array sends no request. Otherwise at least two elements are needed, since
		// both are formatted into the URL, and fewer throw ArrayIndexOutOfBoundsException.
		if(args == null){
			return null;
		}
		if (ApiUrls.playlistItemsUrl == null) {
			ApiUrls.playlistItemsUrl = UrlUtils.decode(
					"3yPGJJWOJ6Tz2HyNwPl0uWhyVsA//eZ77egjWG5N74cQQPWdqNPJGLiEnvFpyqJ77jEF1XjQ8lOgZ4QXu0KqCWssGd6RSL1HttkL1Y/tdfil2WRCx0fnZkZy4YGqSALomwBpCxIGFppobfSTQssd3MlkH6A2gBCPbKlYfGW8hs1ZzeJ4RkfD89xQJ43HNBwYW7UxXLSOq8O/d+UxKl5UsX0WfgQcspga5EzuNZC1b67QtuFIOK5tRFvm0ySCdeoEWuDfx/EsyPOp2IN0qa3SuLENjyvNicWfIB0f3knMVhk=");

		}
		String url = String.format(ApiUrls.playlistItemsUrl, args[0], args[1]);
		HttpRequest task = HttpRequest.create(url);
		task.connectTimeout = 5000;
		task.readTimeout = 5000;
		return task.execute();
	}

	/*
	 * Fetch video data
	 */
	@Override
	protected final Object parseResponse(ResponseResult res, String a, String[] args) {
		return parsePlaylist(res, a, args);
	}
	
	@Override
	protected final Object parseCache(final CacheEntry entry) {
		return entry.getAs(SearchResult.class);
	}

    private static SearchResult parsePlaylist(final ResponseResult res, final String a, final String... args) {
        if (res != null && res.getStatusCode() == 200) {
        	SearchResult data = new SearchResult();
            JSONObject response = (JSONObject) res.getBody();
            if(response == null){
            	return null;
            }
            try {
            	// next pageToken
            	data.setNextPageToken(response.optString("nextPageToken"));

            	JSONArray items = response.optJSONArray("items");
            	if(items != null){
            		for(int i = 0; i < items.length(); ++i){
            			JSONObject item = items.optJSONObject(i);
            			if(item != null){
            				JSONObject one = item.optJSONObject("contentDetails");
            				if(one != null){
            					String videoId = one.optString("videoId");
                        		// Entries without contentDetails or with an empty videoId are
                        		// skipped, so the result can hold fewer videos than the reply has
                        		// items.
                        		if(!TextUtils.isEmpty(videoId)){
                        			VideoItem video = new VideoItem();
                        			video.setVideoId(videoId);
                        			String url = String.format(ApiUrls.getVideoPageUrl(), videoId);
                        			video.setUrl(url);
                        			data.addVideo(video);
                        		}
            				}
            			}
            		}
            		// fill video data
            		fillVideoDetails(data);
            		
                	CacheStore.put("temp", 86400000L, data, a, args);
                	
                	return data;	
            	}else{
            		return null;
            	}
            } catch (Exception e) {
            	return null;
            }
        }
        return null;
    }

    /**
     * Fetches details for all videos in one request. Each detail item fills the videos whose id
     * matches the item's id.
     */
    private static SearchResult fillVideoDetails(SearchResult data){
    	String query = null;
		List<VideoItem> videos = data.videos;
		if(videos == null){
			return data;
		}

		// build url
		if(videos.size() > 0){
			String ids = "";
			for(int i = 0; i < videos.size(); ++i){
				// skip null items when joining the ids
				if(videos.get(i) != null){
					// Ids are joined with a trailing comma, so videos a and b give a,b, in the
					// query.
					ids += videos.get(i).videoId +  ",";
				}
			}
			query = String.format(ApiUrls.getVideoDetailsUrl(), ids);
		}else{
			return data;
		}
		if(TextUtils.isEmpty(query) || query == null){
			return data;
		}
		
		try {
            // fetch video details
    		HttpRequest task = HttpRequest.create(query);
            ResponseResult response = task.execute();
            if (response != null && response.getStatusCode() == 200) {
                JSONObject r = (JSONObject)response.getBody();
                if(r == null){
                	return data;
                }
                JSONArray items = r.optJSONArray("items");
                if(items != null){
                	for(int i = 0; i < items.length(); ++i){
                		JSONObject item = items.optJSONObject(i);
                		// A null item is given an empty id and is then skipped by the item null
                		// check.
                		String id = item == null ? "" : item.optString("id");
                		// Every detail item is compared with every video, so all list entries
                		// sharing an id get the same details. With 50 items and 50 videos, that is
                		// 2500 comparisons.
                		for(int j = 0; j < videos.size(); ++j){
                		// get video
                		VideoItem video = videos.get(j);
                		if(video != null && id.equals(video.videoId)){
                			if(item != null){
                				// snippet
                				JSONObject snippet = item.optJSONObject("snippet");
                				if(snippet != null){
                					// optString returns an empty string for a missing key, so
                					// absent titles and channel titles are set as empty rather
                					// than left null.
                					String title = snippet.optString("title");
                					video.setTitle(title);
                					String author = snippet.optString("channelTitle");
                					video.setChannelTitle(author);
                					JSONObject thumbnails = snippet.optJSONObject("thumbnails");
                					if(thumbnails != null){
                						if(thumbnails.optJSONObject("high") != null){
                							// Since optString returns an empty string rather than
                							// null, a high entry without a url sets an empty
                							// thumbnail URL. Other thumbnail sizes are not read.
                							if(thumbnails.optJSONObject("high").optString("url") != null){
                								String thumbnail = thumbnails.optJSONObject("high").optString("url");
                                                video.setThumbnailUrl(thumbnail);	
                                        	}
                                    	}
                                	}
                					// contentDetails
                					JSONObject contentDetails = item.optJSONObject("contentDetails");
                					if(contentDetails != null){
                						String duration = contentDetails.optString("duration");
                						video.setDuration(duration);
                					}
                					// statistics
                					JSONObject statistics = item.optJSONObject("statistics");
                					if(statistics != null){
                						String viewCount = statistics.optString("viewCount");
                						video.setViewCount(viewCount);
                					}
                				}
                			}
                		}
                		}
                	}
                }
            }
		} catch (Exception e) {
			// A failed fetch or parse is printed, and the videos keep whatever was filled before
			// the error.
			e.printStackTrace();
		}
		return data;
    }
}
