/*
 * Inflates or wraps the trips_shares_with_me_row layout and holds typed references to two required
 * children, delete and email. Inflation passes the new tree to bind, which resolves the children
 * in order and throws on the first one missing. The top LinearLayout is kept for getRoot.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unchecked")
public final class SharesWithMeRowBinding implements ViewBinding {
    @NonNull
    public final TextView delete;

    @NonNull
    public final FitTextView email;

    /**
     * bind's cast requires the top view to be a LinearLayout; this field then holds that root for
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    private SharesWithMeRowBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
            @NonNull FitTextView email) {
        this.rootView = rootView;
        this.delete = delete;
        this.email = email;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SharesWithMeRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SharesWithMeRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's top view, which bind needs. The
        // parent only supplies layout params until addView runs.
        View root = inflater.inflate(AppResources.LayoutIds.trips_shares_with_me_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SharesWithMeRowBinding bind(@NonNull View rootView) {
        int id;
        // The delete lookup runs first and email second, and each lookup writes its id before
        // searching. If delete is missing, id holds delete's id and email is never searched for.
        missingId: {
            id = AppResources.ViewIds.delete;
            TextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = AppResources.ViewIds.email;
            FitTextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the top view is not a LinearLayout.
            return new SharesWithMeRowBinding((LinearLayout) rootView, delete, email);
        }
        // Reached only by a break; it maps the recorded id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
