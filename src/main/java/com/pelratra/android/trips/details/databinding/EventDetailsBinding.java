/*
 * Wraps an inflated event_details view as typed fields: the root LinearLayout, four text views and
 * the expiredGroup row. Only bind exists here, so the caller either inflates the layout or reaches
 * it inside a larger one. FlightContentBinding and HotelContentBinding both call bind on their
 * priceLayout child. bind looks up every child first and then fails once, naming a single missing
 * view.
 */
package com.pelratra.android.trips.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;

/**
 * View binding for event_details: the saved item's price: the price, its change since saved, and the booked and expired marks.
 */
public final class EventDetailsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView booked;

    @NonNull
    public final TextView expiredAgo;

    @NonNull
    public final LinearLayout expiredGroup;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceChange;

    private EventDetailsBinding(@NonNull final LinearLayout rootView, @NonNull final TextView booked, @NonNull final TextView expiredAgo, @NonNull final LinearLayout expiredGroup, @NonNull final TextView price, @NonNull final TextView priceChange) {
        this.rootView = rootView;
        this.booked = booked;
        this.expiredAgo = expiredAgo;
        this.expiredGroup = expiredGroup;
        this.price = price;
        this.priceChange = priceChange;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventDetailsBinding bind(@NonNull final View rootView) {
        // 0 means nothing is missing yet; generated ids are never 0. Each failed lookup overwrites
        // id, so the last missing view in field order is the one reported. For example, with
        // booked and priceChange both absent, the message names priceChange.
        int id = 0;
        final TextView booked = ViewBindings.findChildViewById(rootView, R.id.booked);
        if (booked == null) {
            id = R.id.booked;
        }
        final TextView expiredAgo = ViewBindings.findChildViewById(rootView, R.id.expiredAgo);
        if (expiredAgo == null) {
            id = R.id.expiredAgo;
        }
        final LinearLayout expiredGroup = ViewBindings.findChildViewById(rootView, R.id.expiredGroup);
        if (expiredGroup == null) {
            id = R.id.expiredGroup;
        }
        final TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
        if (price == null) {
            id = R.id.price;
        }
        final TextView priceChange = ViewBindings.findChildViewById(rootView, R.id.priceChange);
        if (priceChange == null) {
            id = R.id.priceChange;
        }
        if (id != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast throws ClassCastException if the given root is not a LinearLayout.
        return new EventDetailsBinding((LinearLayout) rootView, booked, expiredAgo, expiredGroup, price, priceChange);
    }
}
