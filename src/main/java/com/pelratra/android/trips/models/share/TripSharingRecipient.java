/*
 * Carries one past sharing recipient, which Gson fills from the service's JSON and which is copied
 * through a Parcel by hand. writeToParcel and CREATOR move the same four strings in the same
 * order, so the two must always change together.
 */
package com.pelratra.android.trips.models.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** Someone the user shared a trip with before, offered again as a sharing suggestion. */
public class TripSharingRecipient implements Parcelable {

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

    /** Kept in the share sheet's saved state. */
    public static final Creator<TripSharingRecipient> CREATOR = new Creator<TripSharingRecipient>() {
        @Override
        public TripSharingRecipient createFromParcel(Parcel in) {
            // Builds the object with the implicit no-argument constructor and sets its private
            // fields directly, which the nested anonymous class is allowed to do. The reads follow
            // writeToParcel's order, so a swapped pair would silently exchange values, for example
            // putting a display name in the email field.
            TripSharingRecipient recipient = new TripSharingRecipient();
            recipient.encodedUid = in.readString();
            recipient.displayName = in.readString();
            recipient.emailAddress = in.readString();
            recipient.profileUrl = in.readString();
            return recipient;
        }

        @Override
        public TripSharingRecipient[] newArray(int size) {
            return new TripSharingRecipient[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encodedUid);
        dest.writeString(displayName);
        dest.writeString(emailAddress);
        dest.writeString(profileUrl);
    }
}
