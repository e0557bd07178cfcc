/*
 * Fetches the videos listed for the id in args[0], puts that id first, fills all of them with one
 * detail request, then splits the list into a preview video and the rest. requestNetwork formats
 * the id into a lazily decoded URL, and parseVideoResponse builds the id list. fillVideoDetails
 * and findVideo copy details onto matching videos, and parseResponse packs the outcome into a
 * YoutubeResult. Nothing is written to the cache, and parseCache returns null.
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
import me.net.http.core.HttpRequest;
import me.net.http.core.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Request to get related videos of the video
 */
public final class YoutubeVideoRequest extends CachedRequest {

	public YoutubeVideoRequest(Context context) {
		super(context, "MY/MYRT");
	}

	@Override
	protected final ResponseResult requestNetwork(final String a, final String b, final String... args) {
		// A null or empty first argument sends no request, while a null args array throws
		// NullPointerException here.
		if(args[0] == null || TextUtils.isEmpty(args[0])){
			return null;
		}
		return fetchVideoInfo(args[0]);
	}

	@Override
	protected final Object parseResponse(final ResponseResult res, final String a, final String[] args) {
		YoutubeResult rs = new YoutubeResult();
		SearchResult searchResult = new SearchResult();
		if(res != null && res.getStatusCode() == 200){
        	JSONObject response = (JSONObject) res.getBody();
        	// A 200 reply with no body returns an empty YoutubeResult. A failed or missing
        	// response skips parsing, adds no videos and so ends up returning null below.
        	if(response == null){
        		return rs;
        	}
			searchResult = parseVideoResponse(response, searchResult, args[0]);
		}
		// This runs even when parsing was skipped, and fillVideoDetails returns at once for a null
		// or empty list.
		fillVideoDetails(searchResult);

		// the first item is the requested video, the rest are related ones
		if (searchResult.videos != null && searchResult.videos.size() > 0) {
			VideoItem previewVideo = searchResult.videos.get(0);
			rs.title = previewVideo.title;
			rs.channelTitle = previewVideo.channelTitle;
			rs.thumbnailUrl = previewVideo.thumbnailUrl;
			// subList is a view backed by the parsed list, not a copy. With only the requested
			// video, relatedVideos is empty; with the id plus two related ids, it holds those two.
			rs.relatedVideos = searchResult.videos.subList(1, searchResult.videos.size());
		} else {
			rs = null;
		}
		return rs;
	}

	@Override
	protected final Object parseCache(CacheEntry entry) {
		return null;
	}
	
    /**
     * The parameter named url receives args[0] and is formatted into the decoded URL. The decoded
     * URL is kept in a static field after the first call, and any exception gives null.
     */
    private static ResponseResult fetchVideoInfo(String url){
    	try{
    		if(ApiUrls.relatedVideosUrl == null){
    			ApiUrls.relatedVideosUrl = UrlUtils.decode("3yPGJJWOJ6Tz2HyNwPl0uWhyVsA//eZ77egjWG5N74fxKnuDSb3XrIaOiWKcFLjeki4ZpvMPdTBoteQ/GapfJiGeQOBUzma33b98iqpCScsfuuFlIy50LHVxvmpfHumksegF8DEYsuNojYYn47hoDt8ZdkJAJ5XXLIu2HLqfAtdw0j2HV1ksYYNCW+Pg1KDppBVIRqiAUzqTmUcXH4zZ1uhLy+lxLm/sCK1BNt5htaQ=");
    		}
    		String query = String.format(ApiUrls.relatedVideosUrl, url);
    		// fetch video details
    		HttpRequest task = HttpRequest.create(query);
        	task.connectTimeout = 5000;
            task.readTimeout = 5000;
            return task.execute();
    	}catch(Exception e){
    		return null;
    	}

    }
	
    private static SearchResult parseVideoResponse(final JSONObject response, SearchResult data, String vid){
    	try{
    		// The requested id goes in first so that parseResponse can take index 0 as the
    		// preview. An empty vid leaves index 0 to the first related video.
    		if(!TextUtils.isEmpty(vid)){
    			VideoItem vi = new VideoItem();
    			vi.setVideoId(vid);
    			String url = String.format(ApiUrls.getVideoPageUrl(), vid);
                vi.setUrl(url);
                data.addVideo(vi);
    		}    		
    		JSONArray items = response.optJSONArray("items");
            if(items != null){
            	for(int i = 0; i < items.length(); ++i){
            		JSONObject item = items.optJSONObject(i);
            		if(item != null){
            			// Related ids are read from each item's id.videoId, and items without one
            			// are skipped. A parse error keeps the ids gathered so far.
            			JSONObject one = item.optJSONObject("id");
            			if(one != null){
            				String videoId = one.optString("videoId");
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
            }
    	}catch(Exception e){
    		e.printStackTrace();
    	}
		return data;
    }

    /**
     * Fetches details for all videos in one request. Each detail item fills the video with the
     * same id, so missing or reordered items in the reply leave other videos untouched.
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
                		// get video
                		VideoItem video = findVideo(videos, items.optJSONObject(i));
                		if(video != null){
                			JSONObject item = items.optJSONObject(i);
                			if(item != null){
                				// snippet
                				JSONObject snippet = item.optJSONObject("snippet");
                				// Only a present snippet sets fields, and duration and view count
                				// are nested under it. So an item without a snippet fills nothing
                				// and leaves that video's title null.
                				if(snippet != null){
                					String title = snippet.optString("title");
                					video.setTitle(title);
                					String author = snippet.optString("channelTitle");
                					video.setChannelTitle(author);
                					JSONObject thumbnails = snippet.optJSONObject("thumbnails");
                					if(thumbnails != null){
                						if(thumbnails.optJSONObject("high") != null){
                							// optString yields an empty string rather than null,
                							// so a high entry with no url sets an empty thumbnail
                							// URL.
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
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
    }

    /**
     * Returns the first non-null video whose id equals the item's id and whose title is still
     * null. Because a present snippet sets the title, a video is normally filled once. For a list
     * a, b, a and a reply containing a twice, the first a item fills index 0 and the second fills
     * index 2.
     */
    private static VideoItem findVideo(List<VideoItem> videos, JSONObject item){
    	if(item == null){
    		return null;
    	}
    	String id = item.optString("id");
    	for(VideoItem v : videos){
    		if(v != null && v.title == null && id.equals(v.videoId)){
    			return v;
    		}
    	}
    	return null;
    }
}
