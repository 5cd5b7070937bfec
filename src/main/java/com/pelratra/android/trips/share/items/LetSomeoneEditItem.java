/*
 * Share option whose row press goes to the listener's let-someone-edit callback; ShareItem keeps
 * its title, image and explanation resource ids.
 */
package com.pelratra.android.trips.share.items;

import tripshare.TripShareListener;

public class LetSomeoneEditItem extends ShareItem {

    public LetSomeoneEditItem(int title, int image, int explanation, TripShareListener listener) {
        super(title, image, explanation, listener);
    }

    @Override
    public void onViewPressed() {
        listener.get().onLetSomeoneEditPressed();
    }
}
