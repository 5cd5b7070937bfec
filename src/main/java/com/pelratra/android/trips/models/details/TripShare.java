/*
 * Describes one person with access to a trip. The eight annotated fields come from the service's
 * JSON through Gson and travel in parcels. id and tripDetailsId are transient, so Gson skips them,
 * and writeToParcel does not write them either. Those two fields are set only through the full
 * constructor, which copyWithTripDetailsId uses to tie a share to a trip before it is stored.
 * After a parcel round trip, id is 0 and tripDetailsId is null.
 */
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

    /** Row key of the stored share; 0 until stored. */
    private transient long id;

    /** Encoded id of the trip this stored share belongs to. */
    private transient String tripDetailsId;

    /**
     * Leaves every field at its default: null strings, false flags and an id of 0.
     */
    public TripShare() {
    }

    /**
     * The argument order differs from both the field order and the parcel order. Four adjacent
     * booleans and four adjacent strings mean a swapped pair, such as owner and editor, still
     * compiles and silently changes permissions.
     */
    public TripShare(long id, String tripDetailsId, boolean editor, boolean accountConfirmed, boolean owner,
                     boolean currentUser, String displayName, String encodedUid, String emailAddress, String avatarUrl) {
        this.id = id;
        this.tripDetailsId = tripDetailsId;
        this.editor = editor;
        this.accountConfirmed = accountConfirmed;
        this.owner = owner;
        this.currentUser = currentUser;
        this.displayName = displayName;
        this.encodedUid = encodedUid;
        this.emailAddress = emailAddress;
        this.avatarUrl = avatarUrl;
    }

    /** A copy of the share, tied to the given trip, to be stored as a new row. */
    public static TripShare copyWithTripDetailsId(TripShare share, String tripDetailsId) {
        // Copies all eight serialized fields and passes an id of 0, so the copy counts as not yet
        // stored, whatever id the source share had.
        return new TripShare(0, tripDetailsId, share.editor, share.accountConfirmed, share.owner,
                share.currentUser, share.displayName, share.encodedUid, share.emailAddress, share.avatarUrl);
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, then owner, editor,
     * currentUser and accountConfirmed. The transient id and tripDetailsId keep their defaults
     * here.
     */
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
        // Each boolean goes through ParcelUtils.writeBoolean, and the parcel constructor reads it
        // back with ParcelUtils.readBoolean at the same position; adding a field means changing
        // both sides in the same place.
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

    /**
     * A value of 0 means the share came from JSON, a parcel or a copy that has not yet been given
     * a stored row key.
     */
    public long getId() {
        return id;
    }

    public String getTripDetailsId() {
        return tripDetailsId;
    }
}
