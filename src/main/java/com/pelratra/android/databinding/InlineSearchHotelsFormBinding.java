/*
 * Inflates the elvavo_inlinesearch_hotels_form layout straight into a required parent and wraps
 * that parent as the binding root. The binding has no child references; getRoot returns whatever
 * view was passed to bind.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelratra.android.AppResources;
import androidx.viewbinding.ViewBinding;

public final class InlineSearchHotelsFormBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private InlineSearchHotelsFormBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InlineSearchHotelsFormBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is only an annotation, so a null parent is rejected here with the message
        // "parent".
        if (parent == null) {
          throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches to a non-null parent and returns that parent. bind
        // therefore wraps the parent, not the layout's own top view.
        inflater.inflate(AppResources.LayoutIds.elvavo_inlinesearch_hotels_form, parent);
        return bind(parent);
    }

    @NonNull
    public static InlineSearchHotelsFormBinding bind(@NonNull View rootView) {
        // Throws with the message "rootView" because the annotation alone does not stop null at
        // runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new InlineSearchHotelsFormBinding(rootView);
    }
}
