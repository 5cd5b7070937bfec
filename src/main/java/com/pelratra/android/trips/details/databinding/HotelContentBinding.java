/*
 * Wraps an inflated hotel_content view: five views looked up directly, plus two nested bindings
 * (the saved item header and the price block shared with FlightContentBinding). bind walks the
 * children in field order and calls each nested bind as soon as its root is found. Any missing
 * direct child is recorded in id, and the method throws once at the end. Views inside the
 * sub-layouts are reached through the nested bindings, for example headerLayout.itemDates or
 * priceLayout.price.
 */
package com.pelratra.android.trips.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;

/**
 * View binding for hotel_content: a saved stay's content: dates, picture, name, stars, rating, place, price.
 */
public final class HotelContentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SavedItemHeaderBinding headerLayout;

    @NonNull
    public final ImageView hotelImage;

    @NonNull
    public final TextView hotelName;

    @NonNull
    public final TextView locationAirport;

    @NonNull
    public final EventDetailsBinding priceLayout;

    @NonNull
    public final TextView ratingDesc;

    @NonNull
    public final TextView stars;

    private HotelContentBinding(@NonNull final LinearLayout rootView, @NonNull final SavedItemHeaderBinding headerLayout, @NonNull final ImageView hotelImage, @NonNull final TextView hotelName, @NonNull final TextView locationAirport, @NonNull final EventDetailsBinding priceLayout, @NonNull final TextView ratingDesc, @NonNull final TextView stars) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.hotelImage = hotelImage;
        this.hotelName = hotelName;
        this.locationAirport = locationAirport;
        this.priceLayout = priceLayout;
        this.ratingDesc = ratingDesc;
        this.stars = stars;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotelContentBinding bind(@NonNull final View rootView) {
        // Stays 0 only if every lookup succeeds. Each miss overwrites it, so the last missing
        // child in this order is named: stars wins over hotelImage, for example.
        int id = 0;
        final View headerLayoutView = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
        if (headerLayoutView == null) {
            id = R.id.headerLayout;
        }
        // A found header root is bound at once. SavedItemHeaderBinding.bind throws its own
        // exception if its itemDates or cabin block is missing, and that exception wins over any
        // outer miss recorded before or after.
        final SavedItemHeaderBinding headerLayout = headerLayoutView == null ? null : SavedItemHeaderBinding.bind(headerLayoutView);
        final ImageView hotelImage = ViewBindings.findChildViewById(rootView, R.id.hotelImage);
        if (hotelImage == null) {
            id = R.id.hotelImage;
        }
        final TextView hotelName = ViewBindings.findChildViewById(rootView, R.id.hotelName);
        if (hotelName == null) {
            id = R.id.hotelName;
        }
        final TextView locationAirport = ViewBindings.findChildViewById(rootView, R.id.locationAirport);
        if (locationAirport == null) {
            id = R.id.locationAirport;
        }
        final View priceLayoutView = ViewBindings.findChildViewById(rootView, R.id.priceLayout);
        if (priceLayoutView == null) {
            id = R.id.priceLayout;
        }
        // The same holds for the price block: EventDetailsBinding.bind needs all five of its
        // children, so a partial priceLayout stops binding here.
        final EventDetailsBinding priceLayout = priceLayoutView == null ? null : EventDetailsBinding.bind(priceLayoutView);
        final TextView ratingDesc = ViewBindings.findChildViewById(rootView, R.id.ratingDesc);
        if (ratingDesc == null) {
            id = R.id.ratingDesc;
        }
        final TextView stars = ViewBindings.findChildViewById(rootView, R.id.stars);
        if (stars == null) {
            id = R.id.stars;
        }
        if (id != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new HotelContentBinding((LinearLayout) rootView, headerLayout, hotelImage, hotelName, locationAirport, priceLayout, ratingDesc, stars);
    }
}
