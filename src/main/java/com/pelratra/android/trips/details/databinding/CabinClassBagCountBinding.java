/*
 * Holds the cabin text and the bags include of a cabin_class_bag_count layout, with the include
 * wrapped in its own LayoutBagsBinding so its children are reached through layoutBags. bind is the
 * only entry, so the caller inflates the layout and passes in its root.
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
 * View binding for cabin_class_bag_count: a saved flight's airline and cabin with its bags.
 */
public final class CabinClassBagCountBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cabinClass;

    @NonNull
    public final LayoutBagsBinding layoutBags;

    private CabinClassBagCountBinding(@NonNull final LinearLayout rootView, @NonNull final TextView cabinClass, @NonNull final LayoutBagsBinding layoutBags) {
        this.rootView = rootView;
        this.cabinClass = cabinClass;
        this.layoutBags = layoutBags;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CabinClassBagCountBinding bind(@NonNull final View rootView) {
        // Stays 0 while every view is found; each miss overwrites it, so when both are missing the
        // error names layoutBags, the later lookup.
        int id = 0;
        final TextView cabinClass = ViewBindings.findChildViewById(rootView, R.id.cabinClass);
        if (cabinClass == null) {
            id = R.id.cabinClass;
        }
        final View layoutBagsView = ViewBindings.findChildViewById(rootView, R.id.layoutBags);
        if (layoutBagsView == null) {
            id = R.id.layoutBags;
        }
        // The include is bound only when its view was found; a null binding here never reaches the
        // constructor, because the check below throws first.
        final LayoutBagsBinding layoutBags = layoutBagsView == null ? null : LayoutBagsBinding.bind(layoutBagsView);
        if (id != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast assumes a LinearLayout root.
        return new CabinClassBagCountBinding((LinearLayout) rootView, cabinClass, layoutBags);
    }
}
