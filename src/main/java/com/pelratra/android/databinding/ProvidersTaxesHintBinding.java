/*
 * Binds a layout whose only view is its FitTextView root, so there are no child lookups and
 * getRoot is the whole binding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;

public final class ProvidersTaxesHintBinding implements ViewBinding {
    @NonNull
    private final FitTextView rootView;

    @NonNull
    public static ProvidersTaxesHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProvidersTaxesHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the FitTextView itself. addView
        // attaches it when asked and throws NullPointerException if parent is null.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_details_providers_taxeshint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FitTextView getRoot() {
        return rootView;
    }

    private ProvidersTaxesHintBinding(@NonNull FitTextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ProvidersTaxesHintBinding bind(@NonNull View rootView) {
        // A cast of null would succeed, so without this check a null input would yield a binding
        // with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a FitTextView.
        return new ProvidersTaxesHintBinding((FitTextView) rootView);
    }
}
