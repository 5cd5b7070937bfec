/*
 * Holds direct references to the icon, the text and the wishlist icon inside the selected price
 * pin layout, whose root is a LinearLayout. inflate builds the layout and passes its root to bind.
 * bind looks up each child by id and throws a NullPointerException naming the first id it cannot
 * find.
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

import com.pelratra.android.AppResources;

public final class ExplorePricePinSelectedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView wishlistIcon;

    @NonNull
    public static ExplorePricePinSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExplorePricePinSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the view can be added explicitly below. With
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(AppResources.LayoutIds.explore_price_pin_selected, parent, false);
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

    private ExplorePricePinSelectedBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView text, @NonNull ImageView wishlistIcon) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
        this.wishlistIcon = wishlistIcon;
    }

    @NonNull
    public static ExplorePricePinSelectedBinding bind(@NonNull View view) {
        int id;
        // Each failed lookup breaks out of the block with id still holding the missing view's id,
        // and the message after the block uses it.
        missingId: {
            id = AppResources.ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.text;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text == null) {
                break missingId;
            }

            id = AppResources.ViewIds.wishlistIcon;
            ImageView wishlistIcon = ViewBindings.findChildViewById(view, id);
            if (wishlistIcon == null) {
                break missingId;
            }

            // The cast requires the view passed in to be a LinearLayout. Any other root type fails
            // with a ClassCastException.
            return new ExplorePricePinSelectedBinding((LinearLayout) view, icon, text, wishlistIcon);
        }
        // getResourceName turns the numeric id into its resource name, so the error shows which
        // view is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
