/*
 * View binding for a note-creation row. bind finds three child views by ids from
 * AppResources.ViewIds and keeps them, together with the root, as plain View references. The
 * lookups run in a fixed order and stop at the first missing view, so a binding exists only when
 * all three are present.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.AppResources;

/**
 * View binding of the trip timeline's new-note row (trip_details_create_note_layout).
 */
public final class ItemTripNoteCreateBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Typed as View, so callers that need a specific widget cast it themselves.
     */
    @NonNull
    public final View tripNoteCreateButton;

    @NonNull
    public final View tripNoteAddTextView;

    @NonNull
    public final View tripNoteGeoPin;

    private ItemTripNoteCreateBinding(@NonNull View rootView, @NonNull View tripNoteCreateButton, @NonNull View tripNoteAddTextView, @NonNull View tripNoteGeoPin) {
        this.rootView = rootView;
        this.tripNoteCreateButton = tripNoteCreateButton;
        this.tripNoteAddTextView = tripNoteAddTextView;
        this.tripNoteGeoPin = tripNoteGeoPin;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Throws NullPointerException when the view lacks one of the bound ids. */
    @NonNull
    public static ItemTripNoteCreateBinding bind(@NonNull View rootView) {
        // Uses View.findViewById, which also checks the root itself, unlike the
        // ViewBindings.findChildViewById lookups in the other bindings.
        View tripNoteCreateButton = rootView.findViewById(AppResources.ViewIds.tripNoteCreateButton);
        if (tripNoteCreateButton == null) {
            // The message names the field directly, with no resource lookup.
            throw new NullPointerException("Missing required view with ID: tripNoteCreateButton");
        }
        View tripNoteAddTextView = rootView.findViewById(AppResources.ViewIds.tripNoteAddTextView);
        if (tripNoteAddTextView == null) {
            throw new NullPointerException("Missing required view with ID: tripNoteAddTextView");
        }
        View tripNoteGeoPin = rootView.findViewById(AppResources.ViewIds.tripNoteGeoPin);
        if (tripNoteGeoPin == null) {
            throw new NullPointerException("Missing required view with ID: tripNoteGeoPin");
        }
        return new ItemTripNoteCreateBinding(rootView, tripNoteCreateButton, tripNoteAddTextView, tripNoteGeoPin);
    }
}
