/*
 * View binding that finds the single TripsRefreshEmailConnectionView inside an inflated root and
 * holds both. bind is the only way to create one, because the constructor is private, and it fails
 * fast when the child is absent.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView;

/**
 * View binding for the timeline's banner asking to reconnect an expired mailbox.
 */
public final class ItemEmailConnectionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * The child found by id under the root; a view of another type under that id fails the
     * lookup's cast with ClassCastException.
     */
    @NonNull
    public final TripsRefreshEmailConnectionView refreshEmailConnectionView;

    private ItemEmailConnectionBinding(@NonNull View rootView, @NonNull TripsRefreshEmailConnectionView refreshEmailConnectionView) {
        this.rootView = rootView;
        this.refreshEmailConnectionView = refreshEmailConnectionView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmailConnectionBinding bind(@NonNull View rootView) {
        TripsRefreshEmailConnectionView view = ViewBindings.findChildViewById(rootView, R.id.refreshEmailConnectionView);
        if (view == null) {
            // The message includes the resource name of the missing id, read from the root's
            // resources.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.refreshEmailConnectionView)));
        }
        return new ItemEmailConnectionBinding(rootView, view);
    }
}
