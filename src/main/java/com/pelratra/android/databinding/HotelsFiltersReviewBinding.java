/*
 * Binds the hotel review filter layout, whose LinearLayout root also serves as parentLayout, plus
 * a review title TextView. inflate inflates without attaching, adds to the parent only when asked,
 * and calls bind. Since parentLayout is the root itself, bind looks up only reviewTitle and throws
 * a NullPointerException with its resource name when it is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class HotelsFiltersReviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, exposed under its own name.
     */
    @NonNull
    public final LinearLayout parentLayout;

    @NonNull
    public final TextView reviewTitle;

    @NonNull
    public static HotelsFiltersReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotelsFiltersReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_hotels_filters_review_layout, parent, false);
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

    private HotelsFiltersReviewBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayout parentLayout, @NonNull TextView reviewTitle) {
        this.rootView = rootView;
        this.parentLayout = parentLayout;
        this.reviewTitle = reviewTitle;
    }

    @NonNull
    public static HotelsFiltersReviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException rather than the missing-ID error.
            LinearLayout parentLayout = (LinearLayout) rootView;

            id = AppResources.ViewIds.reviewTitle;
            TextView reviewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reviewTitle == null) {
                break missingId;
            }

            return new HotelsFiltersReviewBinding((LinearLayout) rootView, parentLayout, reviewTitle);
        }
        // With only one lookup, id here always holds reviewTitle when this error is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
