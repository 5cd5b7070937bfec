package com.pelratra.android.opentable;

/**
 * The host of an {@link OpenTableNetworkFragment}, told of each successful response.
 */
public interface OpenTableListener {

    void onOpenTableResponse(OpenTableResponse response);
}
