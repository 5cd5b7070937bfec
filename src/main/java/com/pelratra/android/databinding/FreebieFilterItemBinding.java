/*
 * Finds the checkbox and the two text views of the freebie filter layout and keeps them with a
 * root for direct access. inflate merges the layout into the given parent and then binds the
 * parent itself, so getRoot returns that parent rather than a new view.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FreebieFilterItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final FitTextView label;
    @NonNull
    public final FitTextView price;

    private FreebieFilterItemBinding(@NonNull View rootView, @NonNull CheckBox checkbox,
            @NonNull FitTextView label, @NonNull FitTextView price) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.label = label;
        this.price = price;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FreebieFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is required because the layout is inflated straight into it and the parent
        // becomes the binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root this call attaches the inflated views to parent.
        inflater.inflate(R.layout.elvavo_filters_freebie_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static FreebieFilterItemBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so after a break the message names the first view
        // that was not found. For example, if the label is absent, id still holds R.id.label.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.label;
            FitTextView label = (FitTextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.price;
            FitTextView price = (FitTextView) ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            return new FreebieFilterItemBinding(rootView, checkbox, label, price);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
