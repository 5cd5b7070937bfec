package com.pelratra.android.directory.model;

import com.google.gson.annotations.SerializedName;

/**
 * One line of an airline's fees: its text and the airline's page that tells more.
 */
public final class DirectoryAirlineFee {

    @SerializedName("text")
    private final String text;

    @SerializedName("url")
    private final String url;

    public DirectoryAirlineFee(String text, String url) {
        this.text = text;
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
