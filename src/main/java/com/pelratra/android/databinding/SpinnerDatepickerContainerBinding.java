/*
 * Binds the spinner date picker container layout: a LinearLayout root holding a child LinearLayout
 * found by the ID parent. inflate inflates without attaching, adds the root to the caller's
 * ViewGroup only when asked, and passes it to bind, which throws a NullPointerException naming the
 * ID if the child is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class SpinnerDatepickerContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The child view found by ID, not the ViewGroup argument of the same name in inflate.
     */
    @NonNull
    public final LinearLayout parent;

    @NonNull
    public static SpinnerDatepickerContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerDatepickerContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(AppResources.LayoutIds.spinner_datepicker_container, parent, false);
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

    private SpinnerDatepickerContainerBinding(@NonNull LinearLayout rootView,
                                              @NonNull LinearLayout parent) {
        this.rootView = rootView;
        this.parent = parent;
    }

    @NonNull
    public static SpinnerDatepickerContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.ViewIds.parent;
            // findChildViewById searches beneath the root; if nothing matches, getResourceName
            // turns the ID into the name shown in the exception.
            LinearLayout parent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (parent == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a root that is not a LinearLayout
            // still throws ClassCastException here.
            return new SpinnerDatepickerContainerBinding((LinearLayout) rootView, parent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
