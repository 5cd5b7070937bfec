/*
 * Request body with how many saved searches to fetch and whether expired ones are included.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestRecentSearchGet {

    @SerializedName("Count")
    private final int mCount;
    @SerializedName("InclueExpired")
    private final boolean mIncludeExpired;

    public LoginRequestRecentSearchGet(int count, boolean includeExpired) {
        mCount = count;
        mIncludeExpired = includeExpired;
    }

}
