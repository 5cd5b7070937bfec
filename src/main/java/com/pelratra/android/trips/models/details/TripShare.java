package com.pelratra.android.trips.models.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

/** One person a trip is shared with (the owner among them), and what they may do with it. */
public class TripShare implements Parcelable {

    @SerializedName("encodedUid")
    private String encodedUid;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("emailAddress")
    private String emailAddress;

    @SerializedName("avatarUrl")
    private String avatarUrl;

    @SerializedName("owner")
    private boolean owner;

    @SerializedName("editor")
    private boolean editor;

    @SerializedName("currentUser")
    private boolean currentUser;

    @SerializedName("accountConfirmed")
    private boolean accountConfirmed;

    public TripShare() {
    }

    protected TripShare(Parcel in) {
        encodedUid = in.readString();
        displayName = in.readString();
        emailAddress = in.readString();
        avatarUrl = in.readString();
        owner = ParcelUtils.readBoolean(in);
        editor = ParcelUtils.readBoolean(in);
        currentUser = ParcelUtils.readBoolean(in);
        accountConfirmed = ParcelUtils.readBoolean(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encodedUid);
        dest.writeString(displayName);
        dest.writeString(emailAddress);
        dest.writeString(avatarUrl);
        ParcelUtils.writeBoolean(dest, owner);
        ParcelUtils.writeBoolean(dest, editor);
        ParcelUtils.writeBoolean(dest, currentUser);
        ParcelUtils.writeBoolean(dest, accountConfirmed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TripShare> CREATOR = new Creator<TripShare>() {
        @Override
        public TripShare createFromParcel(Parcel in) {
            return new TripShare(in);
        }

        @Override
        public TripShare[] newArray(int size) {
            return new TripShare[size];
        }
    };

    public String getEncodedUid() {
        return encodedUid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isEditor() {
        return editor;
    }

    public boolean isCurrentUser() {
        return currentUser;
    }

    public boolean isAccountConfirmed() {
        return accountConfirmed;
    }
}
