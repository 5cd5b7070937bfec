/*
 * Wraps a layout whose root is itself a single TextView, so bind casts that root once and exposes
 * it both as getRoot and as smartyOfficesHeaderText.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;

public final class SmartyOfficesHeaderBinding implements androidx.viewbinding.ViewBinding {
    private final TextView rootView;

    @NonNull
    public final TextView smartyOfficesHeaderText;

    @NonNull
    public static SmartyOfficesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartyOfficesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with attach set to false so root only supplies layout parameters; the view is
        // added by hand afterwards, which needs a non-null root whenever attachToRoot is true.
        View view = inflater.inflate(AppResources.LayoutIds.smarty_offices_header, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    private SmartyOfficesHeaderBinding(@NonNull TextView rootView, @NonNull TextView smartyOfficesHeaderText) {
        this.rootView = rootView;
        this.smartyOfficesHeaderText = smartyOfficesHeaderText;
    }

    @NonNull
    public static SmartyOfficesHeaderBinding bind(@NonNull View view) {
        // Only null is checked here; a root that is not a TextView fails at the cast below with a
        // ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        TextView smartyOfficesHeaderText = (TextView) view;

        return new SmartyOfficesHeaderBinding((TextView) view, smartyOfficesHeaderText);
    }
}
