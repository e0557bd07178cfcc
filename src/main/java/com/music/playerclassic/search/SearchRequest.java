/*
 * Runs a paged video search over HTTP and turns the reply into a SearchPage. The base request
 * class calls requestNetwork to fetch the search reply, then parseResponse, which hands it to
 * isSuccess. isSuccess reads the paging figures and collects the video ids. enrichVideoDetails
 * then makes a second, blocking request for the titles, channels, thumbnails, durations and view
 * counts of those ids. Cached entries are never turned into results, since parseCache yields null,
 * and the decoded search URL template is kept in a static field shared by every instance.
 */
package com.music.playerclassic.search;

import android.content.Context;
import android.text.TextUtils;

import com.fw.basemodules.util.UrlUtils;
import com.fw.basemodules.request.CachedRequest;
import com.music.playerclassic.config.ApiUrls;
import com.music.playerclassic.paging.SearchPage;
import com.music.playerclassic.util.AppUtils;
import com.music.playerclassic.model.SearchResult;
import com.music.playerclassic.model.VideoItem;

import me.net.cache.CacheEntry;
import me.net.http.core.HttpRequest;
import me.net.http.core.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchRequest extends CachedRequest {
    public SearchRequest(Context context) {
        super(context, "MY/MYSL");
    }

    /**
     * The result is a SearchPage or null; the cache key and args are not read here.
     */
    @Override
    protected final Object parseResponse(ResponseResult response, String cacheKey, String[] args) {
        return isSuccess(response);
    }

    @Override
    protected final Object parseCache(CacheEntry entry) {
        // Returning null means cached data never stands in for a result.
        return null;
    }

    @Override
    protected final ResponseResult requestNetwork(String cacheKey, String path, String... args) {
        // The template is decoded only on first use; later calls reuse the stored value for the
        // rest of the process.
        if(ApiUrls.searchUrl == null) {
            // The search URL template is stored encrypted
            ApiUrls.searchUrl = UrlUtils.decode("3yPGJJWOJ6Tz2HyNwPl0uWhyVsA//eZ77egjWG5N74fxKnuDSb3XrIaOiWKcFLjeiVKXBdsm9qsARkt5jWuqEvzHOFgn8KZQJeZoxiXgc4XEPvoDqYaKzGo3fo2278IvjSU9hcJ1kNi0HbsKtJDLGWIDzAD62zgOhze/CT1SMe1Uo4O+skdoFqEQtQPBMo5jXIqepcjzy8c3kpOqHNvP+v8SIBWSokjgH7MuFvIZd9JKsSUOSKCHvBHDpe+WIhiOmVl0lbyuKPsCi8VOqSboXBVBywDuVuwxcRKLiiMUYWi87GB76+Jdf/BzwIVjKA1+QxpesQJM6/lhNlA7a5kMYQ==");
        }

        // The template is filled with four values in this order: the caller's first argument, the
        // device language, the country code and the caller's second argument, so args must hold at
        // least two elements.
        HttpRequest requestBuilder = HttpRequest.create(String.format(ApiUrls.searchUrl, args[0], AppUtils.getDeviceLanguage(context), AppUtils.getCountryCode(context), args[1]));
        // Both timeouts are in milliseconds, so connecting and reading are each capped at five
        // seconds.
        requestBuilder.connectTimeout = 5000;
        requestBuilder.readTimeout = 5000;
        return requestBuilder.execute();
    }

    /**
     * Returns null when the response is missing, its status is not 200, the body is null, "items"
     * is absent or any parsing step throws; otherwise returns a page whose data holds the videos
     * found.
     */
    private static SearchPage isSuccess(ResponseResult response) {
        SearchPage page = new SearchPage();
        if(response != null && response.getStatusCode() == 200) {
            SearchResult result = new SearchResult();
            JSONObject json = (JSONObject)response.getBody();
            if(json == null) {
                return null;
            } else {
                try {
                    // optString yields an empty string when the reply carries no next-page token.
                    result.setNextPageToken(json.optString("nextPageToken"));
                    int resultsPerPage = 0;
                    int totalResults = 0;
                    JSONObject pageInfo = json.optJSONObject("pageInfo");
                    if(pageInfo != null) {
                        totalResults = pageInfo.optInt("totalResults");
                        resultsPerPage = pageInfo.optInt("resultsPerPage");
                    }

                    // At most 400 results, 20 per page
                    totalResults = totalResults > 400?400:totalResults;
                    // The page count rounds up at a fixed 20 per page, whatever resultsPerPage
                    // says. For example, 1000 results are capped to 400 and give 20 pages, while
                    // 45 give 45 / 20 = 2, plus 1 for the remainder, so 3.
                    page.pageCount = totalResults % 20 == 0?totalResults / 20:totalResults / 20 + 1;
                    page.resultsPerPage = resultsPerPage;
                    JSONArray items = json.optJSONArray("items");
                    if(items == null) {
                        return null;
                    } else {
                        // Entries that are not objects, lack an "id" object or carry an empty
                        // videoId are skipped, so the video list can be shorter than items.
                        for(int index = 0; index < items.length(); ++index) {
                            JSONObject item = items.optJSONObject(index);
                            if(item != null) {
                                JSONObject id = item.optJSONObject("id");
                                if(id != null) {
                                    String videoId = id.optString("videoId");
                                    if(!TextUtils.isEmpty(videoId)) {
                                        VideoItem video = new VideoItem();
                                        video.setVideoId(videoId);
                                        // The watch URL comes from a format template filled with
                                        // the single video id.
                                        video.setUrl(String.format(ApiUrls.getVideoPageUrl(), videoId));
                                        result.addVideo(video);
                                    }
                                }
                            }
                        }

                        // This call changes the collected videos in place; the object it returns
                        // is the same one passed in.
                        enrichVideoDetails(result);
                        page.data = result;
                        return page;
                    }
                } catch (Exception e) {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Fetches details for all collected ids in one request and copies them onto the matching
     * videos. Any failure is printed and leaves the videos with only their ids and URLs.
     */
    private static SearchResult enrichVideoDetails(SearchResult result) {
        String detailsUrl = null;
        if(result.videos != null) {
            // detailsUrl stays null when there is no list and becomes the empty string when the
            // list is empty; both cases skip the network call below.
            detailsUrl = "";
            if(result.videos.size() > 0) {
                String videoIds = "";

                for(int index = 0; index < result.videos.size(); ++index) {
                    if(result.videos.get(index) != null) {
                        // Ids are joined with a trailing comma, for example "a1,b2," for two
                        // videos; null entries are left out.
                        videoIds = videoIds + result.videos.get(index).videoId + ",";
                    }
                }

                detailsUrl = String.format(ApiUrls.getVideoDetailsUrl(), new Object[]{videoIds});
            }
        }

        if(!TextUtils.isEmpty(detailsUrl) && detailsUrl != null) {
            try {
                ResponseResult response = HttpRequest.create(detailsUrl).execute();
                if(response != null && response.getStatusCode() == 200) {
                    JSONObject json = (JSONObject)response.getBody();
                    if(json != null) {
                        JSONArray items = json.optJSONArray("items");
                        if(items != null) {
                            // Details are paired with videos by position, so the reply must list
                            // its items in the order the ids were sent. A position where getVideo
                            // yields null is skipped.
                            for(int index = 0; index < items.length(); ++index) {
                                VideoItem video = result.getVideo(index);
                                if(video != null) {
                                    JSONObject item = items.optJSONObject(index);
                                    if(item != null) {
                                        JSONObject snippet = item.optJSONObject("snippet");
                                        if(snippet != null) {
                                            video.setTitle(snippet.optString("title"));
                                            video.setChannelTitle(snippet.optString("channelTitle"));
                                            JSONObject thumbnails = snippet.optJSONObject("thumbnails");
                                            // Only the "high" thumbnail size is used; when it is
                                            // absent, the video keeps whatever thumbnail it
                                            // already had.
                                            if(thumbnails != null && thumbnails.optJSONObject("high") != null && thumbnails.optJSONObject("high").optString("url") != null) {
                                                video.setThumbnailUrl(thumbnails.optJSONObject("high").optString("url"));
                                            }

                                            // contentDetails and statistics are read from the
                                            // item, not the snippet, but only once a snippet was
                                            // found.
                                            JSONObject contentDetails = item.optJSONObject("contentDetails");
                                            if(contentDetails != null) {
                                                video.setDuration(contentDetails.optString("duration"));
                                            }

                                            JSONObject statistics = item.optJSONObject("statistics");
                                            if(statistics != null) {
                                                video.setViewCount(statistics.optString("viewCount"));
                                            }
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
        }

        return result;
    }
}
