/*
 * Wraps the root of a note's place row together with its name text, address text and remove
 * control. bind resolves each view under the root by its AppResources.ViewIds id and gives them to
 * the private constructor. It fails before construction if any view is absent. The result keeps
 * these references unchanged and does no data binding of its own.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.AppResources;

/**
 * View binding of a note's place row (trip_details_note_place_preview).
 */
public final class TripNotePlaceBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tripNotePlaceName;

    @NonNull
    public final TextView tripNotePlaceAddress;

    /**
     * Plain View type, so the layout may use any view class for the remove control; a caller that
     * needs a subtype must cast.
     */
    @NonNull
    public final View tripNotePlaceRemove;

    private TripNotePlaceBinding(@NonNull View rootView, @NonNull TextView tripNotePlaceName, @NonNull TextView tripNotePlaceAddress, @NonNull View tripNotePlaceRemove) {
        this.rootView = rootView;
        this.tripNotePlaceName = tripNotePlaceName;
        this.tripNotePlaceAddress = tripNotePlaceAddress;
        this.tripNotePlaceRemove = tripNotePlaceRemove;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Throws NullPointerException when the view lacks one of the bound ids. */
    @NonNull
    public static TripNotePlaceBinding bind(@NonNull View rootView) {
        // Checks run name, then address, then remove, and throw at the first missing view, so the
        // message names only that id.
        TextView tripNotePlaceName = rootView.findViewById(AppResources.ViewIds.tripNotePlaceName);
        if (tripNotePlaceName == null) {
            throw new NullPointerException("Missing required view with ID: tripNotePlaceName");
        }
        TextView tripNotePlaceAddress = rootView.findViewById(AppResources.ViewIds.tripNotePlaceAddress);
        if (tripNotePlaceAddress == null) {
            throw new NullPointerException("Missing required view with ID: tripNotePlaceAddress");
        }
        View tripNotePlaceRemove = rootView.findViewById(AppResources.ViewIds.tripNotePlaceRemove);
        if (tripNotePlaceRemove == null) {
            throw new NullPointerException("Missing required view with ID: tripNotePlaceRemove");
        }
        // Reached only when all three views were found under rootView.
        return new TripNotePlaceBinding(rootView, tripNotePlaceName, tripNotePlaceAddress, tripNotePlaceRemove);
    }
}
