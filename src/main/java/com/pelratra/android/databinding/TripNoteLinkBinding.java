/*
 * Holds fixed references to the root of a note's link preview row and to its title, URL,
 * description, preview image and remove control, so callers reach them without repeated lookups.
 * The static bind method is the only way to build one. It looks each view up under the given root
 * by its AppResources.ViewIds id and then passes all of them to the private constructor. Nothing
 * is observed or rebound, so the caller writes every value into these views itself.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.AppResources;

/**
 * View binding of a note's link preview row (trip_details_note_link_preview).
 */
public final class TripNoteLinkBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tripNoteLinkTitle;

    @NonNull
    public final TextView tripNoteLinkUrl;

    @NonNull
    public final TextView tripNoteLinkDescription;

    @NonNull
    public final ImageView tripNoteLinkPreviewImageView;

    /**
     * Typed as plain View, so the layout may use any view class for the remove control; a caller
     * that needs a subtype must cast.
     */
    @NonNull
    public final View tripNoteLinkRemove;

    private TripNoteLinkBinding(@NonNull View rootView, @NonNull TextView tripNoteLinkTitle, @NonNull TextView tripNoteLinkUrl, @NonNull TextView tripNoteLinkDescription, @NonNull ImageView tripNoteLinkPreviewImageView, @NonNull View tripNoteLinkRemove) {
        this.rootView = rootView;
        this.tripNoteLinkTitle = tripNoteLinkTitle;
        this.tripNoteLinkUrl = tripNoteLinkUrl;
        this.tripNoteLinkDescription = tripNoteLinkDescription;
        this.tripNoteLinkPreviewImageView = tripNoteLinkPreviewImageView;
        this.tripNoteLinkRemove = tripNoteLinkRemove;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view that was passed to bind, meaning the row itself rather than one of its
        // children.
        return rootView;
    }

    /** Throws NullPointerException when the view lacks one of the bound ids. */
    @NonNull
    public static TripNoteLinkBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first missing id, so the exception message
        // names only that one, even when several are missing. findViewById searches rootView and
        // all its descendants, so if an id is duplicated the first match in the tree is taken.
        TextView tripNoteLinkTitle = rootView.findViewById(AppResources.ViewIds.tripNoteLinkTitle);
        if (tripNoteLinkTitle == null) {
            throw new NullPointerException("Missing required view with ID: tripNoteLinkTitle");
        }
        TextView tripNoteLinkUrl = rootView.findViewById(AppResources.ViewIds.tripNoteLinkUrl);
        if (tripNoteLinkUrl == null) {
            throw new NullPointerException("Missing required view with ID: tripNoteLinkUrl");
        }
        TextView tripNoteLinkDescription = rootView.findViewById(AppResources.ViewIds.tripNoteLinkDescription);
        if (tripNoteLinkDescription == null) {
            throw new NullPointerException("Missing required view with ID: tripNoteLinkDescription");
        }
        ImageView tripNoteLinkPreviewImageView = rootView.findViewById(AppResources.ViewIds.tripNoteLinkPreviewImageView);
        if (tripNoteLinkPreviewImageView == null) {
            throw new NullPointerException("Missing required view with ID: tripNoteLinkPreviewImageView");
        }
        View tripNoteLinkRemove = rootView.findViewById(AppResources.ViewIds.tripNoteLinkRemove);
        if (tripNoteLinkRemove == null) {
            throw new NullPointerException("Missing required view with ID: tripNoteLinkRemove");
        }
        // Reached only when all five lookups succeeded, so every @NonNull field holds a real view.
        return new TripNoteLinkBinding(rootView, tripNoteLinkTitle, tripNoteLinkUrl, tripNoteLinkDescription, tripNoteLinkPreviewImageView, tripNoteLinkRemove);
    }
}
