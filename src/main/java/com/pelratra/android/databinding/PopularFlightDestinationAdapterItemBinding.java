/*
 * View binding for a flight destination row with a LinearLayout root holding an icon ImageView and
 * a name TextView. inflate creates the row from its layout, adds it to the parent only when asked,
 * and passes it to bind. bind resolves both children by id, throws NullPointerException for the
 * first one it cannot find, and wraps the root and children in a new binding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelratra.android.AppResources;

/**
 * View binding for a popular flight destination row of the place search list.
 */
public final class PopularFlightDestinationAdapterItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView flightDestinationName;

    private PopularFlightDestinationAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView flightDestinationName) {
        this.rootView = rootView;
        this.icon = icon;
        this.flightDestinationName = flightDestinationName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopularFlightDestinationAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false attach flag lets the parent supply layout params without adding the view; the
        // explicit addView below does that, and needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.smarty_popular_flight_destination_adapter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    @NonNull
    public static PopularFlightDestinationAdapterItemBinding bind(@NonNull View rootView) {
        // The icon is checked before the name, so a layout lacking both views reports the icon in
        // the exception.
        ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, AppResources.ViewIds.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(AppResources.ViewIds.icon));
        }
        TextView flightDestinationName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, AppResources.ViewIds.flightDestinationName);
        if (flightDestinationName == null) {
            // The message names the missing id through the root's resources, as in the icon check.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(AppResources.ViewIds.flightDestinationName));
        }
        // Binding fails with ClassCastException when the root is not a LinearLayout.
        return new PopularFlightDestinationAdapterItemBinding((LinearLayout) rootView, icon, flightDestinationName);
    }
}
