/*
 * Wraps an inflated saved_item_header view: the dates label and a nested cabin-and-bags binding.
 * FlightContentBinding and HotelContentBinding call bind on their headerLayout child, so a failure
 * here surfaces while those outer bindings are being built.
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
 * View binding for saved_item_header: a saved item's dates (and, for a multi-city flight, its cabin and bags).
 */
public final class SavedItemHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CabinClassBagCountBinding cabinClassBagCountLayout;

    @NonNull
    public final TextView itemDates;

    private SavedItemHeaderBinding(@NonNull final LinearLayout rootView, @NonNull final CabinClassBagCountBinding cabinClassBagCountLayout, @NonNull final TextView itemDates) {
        this.rootView = rootView;
        this.cabinClassBagCountLayout = cabinClassBagCountLayout;
        this.itemDates = itemDates;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SavedItemHeaderBinding bind(@NonNull final View rootView) {
        int id = 0;
        final View cabinClassBagCountLayoutView = ViewBindings.findChildViewById(rootView, R.id.cabinClassBagCountLayout);
        if (cabinClassBagCountLayoutView == null) {
            id = R.id.cabinClassBagCountLayout;
        }
        // The nested bind runs before itemDates is looked up, so any exception it throws comes
        // before this method's own check.
        final CabinClassBagCountBinding cabinClassBagCountLayout = cabinClassBagCountLayoutView == null ? null : CabinClassBagCountBinding.bind(cabinClassBagCountLayoutView);
        final TextView itemDates = ViewBindings.findChildViewById(rootView, R.id.itemDates);
        // If both the cabin block and itemDates are missing, id ends as itemDates and the message
        // names it.
        if (itemDates == null) {
            id = R.id.itemDates;
        }
        if (id != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Only reached when the cabin block is present, so every layout that includes this header
        // needs it, including HotelContentBinding's.
        return new SavedItemHeaderBinding((LinearLayout) rootView, cabinClassBagCountLayout, itemDates);
    }
}
