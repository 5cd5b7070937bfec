package com.pelratra.android.trips.models.share;

import com.google.gson.annotations.SerializedName;

/** Someone the user shared a trip with before, offered again as a sharing suggestion. */
public class TripSharingRecipient {

    @SerializedName("encodedUid")
    private String encodedUid;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("emailAddress")
    private String emailAddress;

    @SerializedName("profileUrl")
    private String profileUrl;

    public String getEncodedUid() {
        return encodedUid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getProfileUrl() {
        return profileUrl;
    }
}
