/*
 * Holds the single title view of a navigation row layout, created by the inflate overloads or
 * attached to an existing view through bind.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for elvavo_details_providers_v2_navigation: a LinearLayout root holding
 * one required navigationTitle.
 */
public final class ProvidersV2NavigationBinding implements ViewBinding {
    public final FitTextView navigationTitle;
    private final LinearLayout rootView;

    public static ProvidersV2NavigationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ProvidersV2NavigationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies LayoutParams here; when attachToParent is true the view is
        // added by hand, so viewGroup must then be non-null.
        View view = layoutInflater.inflate(R.layout.elvavo_details_providers_v2_navigation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ProvidersV2NavigationBinding(LinearLayout linearLayout, FitTextView fitTextView) {
        this.rootView = linearLayout;
        this.navigationTitle = fitTextView;
    }

    public static ProvidersV2NavigationBinding bind(View view) {
        int id = R.id.navigationTitle;
        FitTextView fitTextView = (FitTextView) ViewBindings.findChildViewById(view, id);
        if (fitTextView != null) {
            // The root is cast to LinearLayout, so binding a view tree with any other root type
            // throws ClassCastException.
            return new ProvidersV2NavigationBinding((LinearLayout) view, fitTextView);
        }
        // Thrown when navigationTitle is absent, naming the missing view by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
