/*
 * Share option whose row press goes to the listener's auto-share-trips callback; ShareItem keeps
 * its title, image and explanation resource ids.
 */
package com.pelratra.android.trips.share.items;

import tripshare.TripShareListener;

public class AutoShareItem extends ShareItem {

    public AutoShareItem(int title, int image, int explanation, TripShareListener listener) {
        super(title, image, explanation, listener);
    }

    @Override
    public void onViewPressed() {
        listener.get().onAutoShareTripsPressed();
    }
}
