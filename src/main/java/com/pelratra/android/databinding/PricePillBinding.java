/*
 * View binding for a price-pill layout whose root is a LinearLayout and whose one required child
 * is a TextView with id text. The inflate overloads all end in bind, which finds that child and
 * throws if it is missing, so a returned binding always holds a non-null text.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PricePillBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public static PricePillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static PricePillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still uses the parent for layout params. The view is added
        // by hand only when asked. If attachToParent is true with a null parent, the addView call
        // throws.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_cars_map_redux_price_pill_regular_airport, parent, false);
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

    private PricePillBinding(@NonNull LinearLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }


    @NonNull
    public static PricePillBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out with id still set, so the error message
        // can name the missing view.
        missingId:
        {
            id = AppResources.ViewIds.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new PricePillBinding((LinearLayout) rootView, text);
        }
        // Turns the numeric id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
