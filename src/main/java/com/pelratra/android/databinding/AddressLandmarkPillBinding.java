/*
 * Inflates or wraps the elvavo_cars_map_redux_address_landmark_pill layout and holds typed
 * references to three children that must be present: iconBackground, lineSeparator and text. Both
 * inflate overloads build the view tree and pass its top view to bind. bind looks up each child by
 * id and throws if any is missing. The instance keeps the root and returns it from getRoot.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unchecked")
public final class AddressLandmarkPillBinding implements ViewBinding {
    @NonNull
    public final ImageView iconBackground;

    @NonNull
    public final ImageView lineSeparator;

    @NonNull
    public final FitTextView text;

    /**
     * Only getRoot exposes this field, and bind casts the layout's top view to LinearLayout, so
     * that top view must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    private AddressLandmarkPillBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconBackground,
            @NonNull ImageView lineSeparator, @NonNull FitTextView text) {
        this.rootView = rootView;
        this.iconBackground = iconBackground;
        this.lineSeparator = lineSeparator;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressLandmarkPillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressLandmarkPillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own top view rather
        // than the parent. The parent still supplies layout params, and attaching is done
        // separately by addView.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_cars_map_redux_address_landmark_pill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressLandmarkPillBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching. A break therefore leaves id holding
        // the first missing child. For example, if iconBackground is found but lineSeparator is
        // not, id holds lineSeparator's id and text is never looked up.
        missingId: {
            id = AppResources.ViewIds.iconBackground;
            ImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
            if (iconBackground == null) {
                break missingId;
            }

            id = AppResources.ViewIds.lineSeparator;
            ImageView lineSeparator = ViewBindings.findChildViewById(rootView, id);
            if (lineSeparator == null) {
                break missingId;
            }

            id = AppResources.ViewIds.text;
            FitTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the top view is not a LinearLayout.
            return new AddressLandmarkPillBinding((LinearLayout) rootView, iconBackground, lineSeparator, text);
        }
        // This runs only after a break. It turns the failing id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
