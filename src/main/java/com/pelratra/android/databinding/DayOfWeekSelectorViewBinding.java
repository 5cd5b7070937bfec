/*
 * Binds an already inflated view tree by finding a decrement button, an increment button and a
 * subtitle text among the children of rootView. bind is the only way to build the binding, and it
 * throws if any of the three views is missing; the binding then just holds the references.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

/**
 * Binding of the day_of_week_selector_view layout (a merge layout): the day stepper's back and
 * forward buttons and the day it shows.
 */
public final class DayOfWeekSelectorViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton decrement;

    @NonNull
    public final ImageButton increment;

    @NonNull
    public final TextView subtitle;

    private DayOfWeekSelectorViewBinding(@NonNull View rootView, @NonNull ImageButton decrement, @NonNull ImageButton increment, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.decrement = decrement;
        this.increment = increment;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DayOfWeekSelectorViewBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so if one fails the exception names that view; for
        // example, a missing increment leaves id set to the increment id.
        int id = AppResources.ViewIds.decrement;
        ImageButton decrement = ViewBindings.findChildViewById(rootView, id);
        if (decrement != null) {
            id = AppResources.ViewIds.increment;
            ImageButton increment = ViewBindings.findChildViewById(rootView, id);
            if (increment != null) {
                id = AppResources.ViewIds.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    return new DayOfWeekSelectorViewBinding(rootView, decrement, increment, subtitle);
                }
            }
        }
        // Reached when any lookup returns null; the views looked up before it were found.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
