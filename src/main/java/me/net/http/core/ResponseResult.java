package me.net.http.core;

/**
 * The outcome of one request: the reply's status and body, or an error code when no usable reply
 * came.
 */
public final class ResponseResult {
    /** No reply: the connection or the transfer failed. */
    public static final int ERROR_NETWORK = -1;
    /** A reply that says it is JSON but does not parse. */
    public static final int ERROR_PARSE = -2;

    private final int statusCode;
    private final int errorCode;
    private final Object body;
    private final long maxAge;

    ResponseResult(int statusCode, int errorCode, Object body, long maxAge) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.body = body;
        this.maxAge = maxAge;
    }

    static ResponseResult error(int statusCode, int errorCode) {
        return new ResponseResult(statusCode, errorCode, null, 0);
    }

    /** The HTTP status, or 0 when no reply came. */
    public int getStatusCode() {
        return statusCode;
    }

    /** 0 when a reply was read, else a negative ERROR_ code. */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The body: a JSONObject or JSONArray for a JSON reply, a String for any other, null for an
     * empty one or on error.
     */
    public Object getBody() {
        return body;
    }

    /** The reply's Cache-Control max-age in ms, or 0 when it gives none. */
    public long getMaxAge() {
        return maxAge;
    }
}
