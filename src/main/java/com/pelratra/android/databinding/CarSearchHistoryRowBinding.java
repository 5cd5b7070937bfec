/*
 * Holds direct references to the five child views of a car search history row, a LinearLayout with
 * an arrow, dates, pickup and drop-off locations, and a history icon. bind looks each one up by id
 * and fails fast if any is absent, and both inflate variants end in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;

public final class CarSearchHistoryRowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView dates;

    @NonNull
    public final TextView dropoffLocation;

    @NonNull
    public final TextView pickupLocation;

    @NonNull
    public final ImageView searchHistoryIcon;

    private CarSearchHistoryRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull TextView dates,
            @NonNull TextView dropoffLocation, @NonNull TextView pickupLocation,
            @NonNull ImageView searchHistoryIcon) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.dates = dates;
        this.dropoffLocation = dropoffLocation;
        this.pickupLocation = pickupLocation;
        this.searchHistoryIcon = searchHistoryIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarSearchHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarSearchHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the row itself is returned; parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.smarty_search_history_car_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarSearchHistoryRowBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a search fails and the block
        // is left early, the error names that view.
        int id;
        // Lookups run in declaration order and stop at the first miss; if both the arrow and the
        // dates are absent, only the arrow id is reported.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.dates;
            TextView dates = ViewBindings.findChildViewById(rootView, id);
            if (dates == null) {
                break missingId;
            }

            id = R.id.dropoffLocation;
            TextView dropoffLocation = ViewBindings.findChildViewById(rootView, id);
            if (dropoffLocation == null) {
                break missingId;
            }

            id = R.id.pickupLocation;
            TextView pickupLocation = ViewBindings.findChildViewById(rootView, id);
            if (pickupLocation == null) {
                break missingId;
            }

            id = R.id.search_history_icon;
            ImageView searchHistoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryIcon == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout or this cast throws.
            return new CarSearchHistoryRowBinding((LinearLayout) rootView, arrow, dates, dropoffLocation, pickupLocation,
                    searchHistoryIcon);
        }
        // Turns the failed numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
