/*
 * Wraps a hotel_details_no_price_notice view tree and exposes its root LinearLayout and four
 * TextViews as fields. inflate builds the tree and passes it to bind. bind looks up each required
 * child by ID through find and stops at the first one that is absent, so every field is set and
 * non-null once construction returns.
 */
package com.pelratra.android.databinding;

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
 * View binding for hotel_details_no_price_notice: the details summary's notice for a stay with no
 * rates (its name, local name, address and a contact the user can tap).
 */
public final class HotelDetailsNoPriceNoticeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hotelName;

    @NonNull
    public final TextView hotelLocalName;

    @NonNull
    public final TextView hotelAddress;

    @NonNull
    public final TextView contact;

    private HotelDetailsNoPriceNoticeBinding(@NonNull final LinearLayout rootView, @NonNull final TextView hotelName, @NonNull final TextView hotelLocalName, @NonNull final TextView hotelAddress, @NonNull final TextView contact) {
        this.rootView = rootView;
        this.hotelName = hotelName;
        this.hotelLocalName = hotelLocalName;
        this.hotelAddress = hotelAddress;
        this.contact = contact;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotelDetailsNoPriceNoticeBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates without attaching, so parent only supplies the root's layout parameters, and
        // adds the root only when asked; parent must be non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.hotel_details_no_price_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotelDetailsNoPriceNoticeBinding bind(@NonNull final View rootView) {
        // Children are looked up left to right, so the first missing ID in that order is the one
        // reported; the cast requires the layout's root to be a LinearLayout.
        return new HotelDetailsNoPriceNoticeBinding((LinearLayout) rootView, find(rootView, R.id.hotelName), find(rootView, R.id.hotelLocalName), find(rootView, R.id.hotelAddress), find(rootView, R.id.contact));
    }

    private static TextView find(final View rootView, final int id) {
        final TextView view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // Throws with the resource name of the missing ID rather than returning null, which
            // keeps the public fields' non-null promise.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
