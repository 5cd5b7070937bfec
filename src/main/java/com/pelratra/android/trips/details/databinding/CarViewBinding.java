/*
 * Holds every view of a car_view layout so a saved car card can be filled through typed fields
 * instead of repeated lookups. bind is the only way in: it searches the given root for each child
 * id in a fixed order, binds the header and price includes through their own binding classes, and
 * builds the holder only when every lookup succeeded. The caller inflates the layout and passes in
 * its root; the holder keeps only view references and has no other state.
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
 * View binding for car_view: a saved car's content: dates, picture, car, agency, features, price.
 */
public final class CarViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView agencyLogo;

    @NonNull
    public final TextView agencyScore;

    @NonNull
    public final TextView bags;

    @NonNull
    public final LinearLayout bagsGroup;

    @NonNull
    public final TextView carFuelBadge;

    @NonNull
    public final TextView carName;

    @NonNull
    public final TextView carType;

    @NonNull
    public final TextView doors;

    @NonNull
    public final LinearLayout doorsGroup;

    /**
     * Not a view but the header include's own binding, so its children are reached through
     * headerLayout; bind creates it from the view with this id.
     */
    @NonNull
    public final SavedItemHeaderBinding headerLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView location;

    @NonNull
    public final LinearLayout locationContainer;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final LinearLayout passengerGroup;

    @NonNull
    public final TextView passengers;

    /**
     * Holds an EventDetailsBinding over the include whose id is priceLayout, so the fields reached
     * through it are those of that binding.
     */
    @NonNull
    public final EventDetailsBinding priceLayout;

    /**
     * Private, so bind is the only route in; every argument must be non-null, which bind checks
     * before calling.
     */
    private CarViewBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView agencyLogo, @NonNull final TextView agencyScore, @NonNull final TextView bags, @NonNull final LinearLayout bagsGroup, @NonNull final TextView carFuelBadge, @NonNull final TextView carName, @NonNull final TextView carType, @NonNull final TextView doors, @NonNull final LinearLayout doorsGroup, @NonNull final SavedItemHeaderBinding headerLayout, @NonNull final ImageView image, @NonNull final TextView location, @NonNull final LinearLayout locationContainer, @NonNull final ImageView locationIcon, @NonNull final LinearLayout passengerGroup, @NonNull final TextView passengers, @NonNull final EventDetailsBinding priceLayout) {
        this.rootView = rootView;
        this.agencyLogo = agencyLogo;
        this.agencyScore = agencyScore;
        this.bags = bags;
        this.bagsGroup = bagsGroup;
        this.carFuelBadge = carFuelBadge;
        this.carName = carName;
        this.carType = carType;
        this.doors = doors;
        this.doorsGroup = doorsGroup;
        this.headerLayout = headerLayout;
        this.image = image;
        this.location = location;
        this.locationContainer = locationContainer;
        this.locationIcon = locationIcon;
        this.passengerGroup = passengerGroup;
        this.passengers = passengers;
        this.priceLayout = priceLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarViewBinding bind(@NonNull final View rootView) {
        // 0 means nothing is missing, since resource ids are non-zero. Each miss overwrites it, so
        // with both image and passengers absent the error names passengers, the later of the two
        // lookups.
        int id = 0;
        final ImageView agencyLogo = ViewBindings.findChildViewById(rootView, R.id.agencyLogo);
        if (agencyLogo == null) {
            id = R.id.agencyLogo;
        }
        final TextView agencyScore = ViewBindings.findChildViewById(rootView, R.id.agencyScore);
        if (agencyScore == null) {
            id = R.id.agencyScore;
        }
        final TextView bags = ViewBindings.findChildViewById(rootView, R.id.bags);
        if (bags == null) {
            id = R.id.bags;
        }
        final LinearLayout bagsGroup = ViewBindings.findChildViewById(rootView, R.id.bagsGroup);
        if (bagsGroup == null) {
            id = R.id.bagsGroup;
        }
        final TextView carFuelBadge = ViewBindings.findChildViewById(rootView, R.id.carFuelBadge);
        if (carFuelBadge == null) {
            id = R.id.carFuelBadge;
        }
        final TextView carName = ViewBindings.findChildViewById(rootView, R.id.carName);
        if (carName == null) {
            id = R.id.carName;
        }
        final TextView carType = ViewBindings.findChildViewById(rootView, R.id.carType);
        if (carType == null) {
            id = R.id.carType;
        }
        final TextView doors = ViewBindings.findChildViewById(rootView, R.id.doors);
        if (doors == null) {
            id = R.id.doors;
        }
        final LinearLayout doorsGroup = ViewBindings.findChildViewById(rootView, R.id.doorsGroup);
        if (doorsGroup == null) {
            id = R.id.doorsGroup;
        }
        final View headerLayoutView = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
        if (headerLayoutView == null) {
            id = R.id.headerLayout;
        }
        // The header is bound straight after its view is found, before the remaining lookups; a
        // missing view gives a null binding here, which the final check keeps away from the
        // constructor.
        final SavedItemHeaderBinding headerLayout = headerLayoutView == null ? null : SavedItemHeaderBinding.bind(headerLayoutView);
        final ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image == null) {
            id = R.id.image;
        }
        final TextView location = ViewBindings.findChildViewById(rootView, R.id.location);
        if (location == null) {
            id = R.id.location;
        }
        final LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, R.id.locationContainer);
        if (locationContainer == null) {
            id = R.id.locationContainer;
        }
        final ImageView locationIcon = ViewBindings.findChildViewById(rootView, R.id.locationIcon);
        if (locationIcon == null) {
            id = R.id.locationIcon;
        }
        final LinearLayout passengerGroup = ViewBindings.findChildViewById(rootView, R.id.passengerGroup);
        if (passengerGroup == null) {
            id = R.id.passengerGroup;
        }
        final TextView passengers = ViewBindings.findChildViewById(rootView, R.id.passengers);
        if (passengers == null) {
            id = R.id.passengers;
        }
        final View priceLayoutView = ViewBindings.findChildViewById(rootView, R.id.priceLayout);
        if (priceLayoutView == null) {
            id = R.id.priceLayout;
        }
        // The price include is the last lookup, so whenever it is absent its id is the one the
        // error names, whatever else is missing.
        final EventDetailsBinding priceLayout = priceLayoutView == null ? null : EventDetailsBinding.bind(priceLayoutView);
        // A single throw after all lookups, naming one id even when several are missing;
        // getResourceName turns that id into its full resource name for the message.
        if (id != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root cast assumes a LinearLayout root. The argument order must match the
        // constructor's parameter order: many arguments share a type (TextView, LinearLayout,
        // ImageView), so swapping two of them would still compile but bind the wrong views.
        return new CarViewBinding((LinearLayout) rootView, agencyLogo, agencyScore, bags, bagsGroup, carFuelBadge, carName, carType, doors, doorsGroup, headerLayout, image, location, locationContainer, locationIcon, passengerGroup, passengers, priceLayout);
    }
}
