package tripshare;

import androidx.annotation.NonNull;

import com.pelratra.android.trips.models.share.TripSharingRecipient;

/**
 * What the trip sharing sheet does when one of its rows is used: share by email, pick a suggested
 * recipient, change or remove someone's access, and turn on automatic sharing.
 */
public interface TripShareListener {

    void onAutoShareTripsButtonPressed(String emailAddress, boolean editable);

    void onAutoShareTripsPressed();

    void onDeleteUserFromSharedList(String encodedUserId);

    void onLetSomeoneEditPressed();

    void onLetSomeoneViewPressed();

    void onShareButtonPressed(String emailAddress);

    void onShareSuggestionPressed(@NonNull TripSharingRecipient recipient);

    void onSharedWithTextViewPressed();

    void onTripEditPermissionChanged(boolean isEditor, String encodedUid);
}
