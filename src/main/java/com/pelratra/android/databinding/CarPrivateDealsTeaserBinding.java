/*
 * Wraps the private-deals teaser layout, whose root is a FrameLayout with no child views
 * referenced, and offers inflate and bind entry points that return the wrapper.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.R;

public final class CarPrivateDealsTeaserBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private CarPrivateDealsTeaserBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarPrivateDealsTeaserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarPrivateDealsTeaserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root view itself is returned, with parent used only
        // for layout params. Attaching is done by hand and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.elvavo_cars_results_listitem_privatedealsteaser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarPrivateDealsTeaserBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a FrameLayout or this cast throws.
        return new CarPrivateDealsTeaserBinding((FrameLayout) rootView);
    }
}
