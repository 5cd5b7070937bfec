/*
 * Model for the row of suggested recipients: the list to render and a weakly held listener that is
 * told when the user confirms one.
 */
package com.pelratra.android.trips.share.items;

import com.pelratra.android.trips.models.share.TripSharingRecipient;
import tripshare.TripShareListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class SharingRecipientsItem {

    private final List<TripSharingRecipient> sharingRecipients;
    private final WeakReference<TripShareListener> listener;

    public SharingRecipientsItem(List<TripSharingRecipient> sharingRecipients, TripShareListener listener) {
        // The list reference is stored as passed, not copied, so any later change to that list
        // shows up on the next bind.
        this.sharingRecipients = sharingRecipients;
        this.listener = new WeakReference<>(listener);
    }

    public TripShareListener getListener() {
        return listener.get();
    }

    public List<TripSharingRecipient> getSharingRecipients() {
        return sharingRecipients;
    }
}
