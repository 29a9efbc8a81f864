/*
 * Hands out a fresh GetTopicsRequest.Builder from a static factory; init has an empty body.
 */
package app.adservices;

import android.adservices.topics.GetTopicsRequest;

public final class TopicsRequests {

    public static void init() {
    }

    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }
}
