/*
 * Gives typed access to a layout whose top view is a LinearLayout; no child views are looked up.
 * inflate builds the view, attaches it only when asked, and passes it to bind, which casts it.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.R;

public final class CustomEventDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    private CustomEventDetailBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout_ attributes on the layout's root are not applied, and the
        // caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomEventDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent without attaching it, so its layout_ attributes are
        // resolved. The later addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.trips_custom_event_detail_layout_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomEventDetailBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails here with ClassCastException.
        return new CustomEventDetailBinding((LinearLayout) rootView);
    }
}
