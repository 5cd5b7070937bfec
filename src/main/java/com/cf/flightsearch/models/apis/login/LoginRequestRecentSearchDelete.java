/*
 * Request body that deletes the given saved searches by their IDs.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestRecentSearchDelete {

    @SerializedName("SearchIds")
    private final int[] mIds;
    @SerializedName("DeleteAll")
    private final boolean mDeleteAll;

    public LoginRequestRecentSearchDelete(int[] ids) {
        // Always false here, so only the listed IDs are targeted.
        mDeleteAll = false;
        mIds = ids;
    }
}
