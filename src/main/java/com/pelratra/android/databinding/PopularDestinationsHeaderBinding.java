/*
 * View binding for a header row that wraps one required TextView in a FrameLayout root. inflate
 * builds the view from the layout resource and can add it to a parent, then hands it to bind. bind
 * looks the text view up by id under the root, fails fast if it is absent, and casts the root to
 * FrameLayout, so both calls return the same kind of object.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelratra.android.AppResources;

/**
 * View binding for the "popular from" header of the place search list.
 */
public final class PopularDestinationsHeaderBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView popularDestinationsHeader;

    private PopularDestinationsHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView popularDestinationsHeader) {
        this.rootView = rootView;
        this.popularDestinationsHeader = popularDestinationsHeader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopularDestinationsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses the parent for layout params, but the view
        // is added below only on request; attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(AppResources.LayoutIds.smarty_popular_destinations_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    @NonNull
    public static PopularDestinationsHeaderBinding bind(@NonNull View rootView) {
        // The lookup searches below the given root; a null result means the layout has no view
        // with this id.
        TextView popularDestinationsHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, AppResources.ViewIds.popularDestinationsHeader);
        if (popularDestinationsHeader == null) {
            // getResourceName turns the id into a readable resource name for the exception
            // message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(AppResources.ViewIds.popularDestinationsHeader));
        }
        // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
        return new PopularDestinationsHeaderBinding((FrameLayout) rootView, popularDestinationsHeader);
    }
}
