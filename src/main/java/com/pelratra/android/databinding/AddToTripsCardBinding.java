/*
 * Holds the card root and three required children, resolved by bind. bind builds the binding only
 * when the title and both buttons are present under the given root.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;

/**
 * View binding for the card offering to add a shared trip to the user's trips: its text and its
 * two buttons.
 */
public final class AddToTripsCardBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final Button noThanksButton;

    @NonNull
    public final Button addToTripsButton;

    /**
     * The root is kept as a plain View, so any container type works.
     */
    private AddToTripsCardBinding(@NonNull View rootView, @NonNull TextView title, @NonNull Button noThanksButton, @NonNull Button addToTripsButton) {
        this.rootView = rootView;
        this.title = title;
        this.noThanksButton = noThanksButton;
        this.addToTripsButton = addToTripsButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AddToTripsCardBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it names the first missing view. For
        // example, a missing title reports title even if both buttons are missing too.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.noThanksButton;
            Button noThanksButton = ViewBindings.findChildViewById(rootView, id);
            if (noThanksButton != null) {
                id = R.id.addToTripsButton;
                Button addToTripsButton = ViewBindings.findChildViewById(rootView, id);
                if (addToTripsButton != null) {
                    return new AddToTripsCardBinding(rootView, title, noThanksButton, addToTripsButton);
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
