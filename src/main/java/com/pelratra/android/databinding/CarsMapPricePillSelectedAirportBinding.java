/*
 * Binds the selected airport price-pill layout, whose root is a LinearLayout, to a typed holder
 * for its one TextView. inflate builds the view tree and hands it to bind. bind looks up the child
 * by id, fails fast if it is absent, and wraps the root and the child. getRoot returns the root
 * for callers to place.
 */
package com.pelratra.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.R;

@SuppressWarnings({"unchecked", "PMD"})
public final class CarsMapPricePillSelectedAirportBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public static CarsMapPricePillSelectedAirportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarsMapPricePillSelectedAirportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; attaching happens in the addView below. So attachToParent
        // true needs a non-null parent, while a parent alone still supplies layout params.
        View root = inflater.inflate(R.LayoutIds.elvavo_cars_map_redux_price_pill_selected_airport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private CarsMapPricePillSelectedAirportBinding(@NonNull LinearLayout rootView,
                                                   @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    public static CarsMapPricePillSelectedAirportBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // Any lookup that returns null breaks out of the labelled block. That skips the
            // constructor and reaches the throw, with id still holding the lookup that failed.
            id = R.ViewIds.text;
            TextView text = (TextView) ViewBindings.findChildViewById(view, id);
            if (text == null) {
                break missingId;
            }

            return new CarsMapPricePillSelectedAirportBinding((LinearLayout) view, text);
        }
        // The exception text names the missing child by its resource name, not by the raw int id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
