/*
 * Inflates or wraps the shares-with-me screen and exposes its loading view, the RecyclerView and
 * the EmptyExplanationLayout. bind looks them up in that order and stops at the first one missing.
 * The three views are returned side by side; nothing here decides which of them is shown, so the
 * caller toggles their visibility.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the trip-shares-with-me screen: its loading indicator, the list of emails and the empty or
 * failure explanation.
 */
public final class TripsSharesWithMeBinding implements ViewBinding {
    /**
     * Typed only as View, so any view type under this ID satisfies the lookup.
     */
    @NonNull
    public final View loading;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final EmptyExplanationLayout failureOrEmpty;

    @NonNull
    private final LinearLayout rootView;

    private TripsSharesWithMeBinding(@NonNull LinearLayout rootView, @NonNull View loading,
            @NonNull RecyclerView list, @NonNull EmptyExplanationLayout failureOrEmpty) {
        this.rootView = rootView;
        this.loading = loading;
        this.list = list;
        this.failureOrEmpty = failureOrEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripsSharesWithMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripsSharesWithMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the layout root; parent is still passed so
        // the root's layout parameters are resolved against it.
        View root = inflater.inflate(AppResources.LayoutIds.trips_shares_with_me, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false, as the two-argument overload
            // with null would throw here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripsSharesWithMeBinding bind(@NonNull View rootView) {
        // The labeled block lets every failed lookup jump to the single throw below, with id still
        // holding the ID that failed. Reaching the return inside it skips the throw.
        int id;
        missingId: {
            id = AppResources.ViewIds.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = AppResources.ViewIds.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = AppResources.ViewIds.failureOrEmpty;
            EmptyExplanationLayout failureOrEmpty = ViewBindings.findChildViewById(rootView, id);
            if (failureOrEmpty == null) {
                break missingId;
            }

            // The cast assumes the root element is a LinearLayout, which getRoot's return type
            // also requires.
            return new TripsSharesWithMeBinding((LinearLayout) rootView, loading, list, failureOrEmpty);
        }
        // Looks up the resource name of the failed ID, so the message reads as a full resource
        // name and not a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
