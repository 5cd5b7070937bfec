/*
 * Wraps a layout whose root is a LinearLayout and which must contain an eventTypeText TextView;
 * both inflate paths end in bind, which checks that child before it builds the holder.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppResources;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NewEventChoiceBinding implements ViewBinding {
    /**
     * This is non-null in any built instance, because the private constructor is reached only
     * after bind's null check passes.
     */
    public final TextView eventTypeText;
    private final LinearLayout rootView;

    private NewEventChoiceBinding(LinearLayout rootView, TextView eventTypeText) {
        this.rootView = rootView;
        this.eventTypeText = eventTypeText;
    }

    public static NewEventChoiceBinding bind(View view) {
        TextView eventTypeText = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.eventTypeText);
        if (eventTypeText != null) {
            return new NewEventChoiceBinding((LinearLayout) view, eventTypeText);
        }
        // This is reached only when the lookup returned null; the message names the resource of
        // the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(AppResources.ViewIds.eventTypeText)));
    }

    public static NewEventChoiceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static NewEventChoiceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attach false so the inflater can build layout params for the
        // root. Attaching by hand afterwards keeps root pointing at the inflated view, which is
        // what bind needs.
        View root = layoutInflater.inflate(AppResources.LayoutIds.tab_trips_neweventchoice, viewGroup, false);
        // When this is true, viewGroup must be non-null. The one-argument inflate passes null with
        // false, so it never reaches addView.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
