/*
 * Base model for a tappable share option. It stores three resource ids, for title, image and
 * explanation, plus the listener that subclasses call from onViewPressed. AutoShareViewHolder
 * wires onViewPressed to the row click.
 */
package com.pelratra.android.trips.share.items;

import tripshare.TripShareListener;

import java.lang.ref.WeakReference;

public abstract class ShareItem {

    protected final int title;
    private final int image;
    protected final int explanation;
    /**
     * Held weakly so an item does not keep the listener alive; get() returns null after the
     * listener is collected.
     */
    protected final WeakReference<TripShareListener> listener;

    public ShareItem(int title, int image, int explanation, TripShareListener listener) {
        this.title = title;
        this.image = image;
        this.explanation = explanation;
        this.listener = new WeakReference<>(listener);
    }

    public int getExplanation() {
        return explanation;
    }

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }

    public abstract void onViewPressed();

}
