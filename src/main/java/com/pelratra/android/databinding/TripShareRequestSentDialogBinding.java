/*
 * Inflates or wraps the trip_share_request_sent_dialog layout and holds typed references to four
 * required children: closeButton, explanation, gotItButton and title. Both inflate overloads pass
 * the new tree to bind, which resolves the children by id and throws if any is missing. The top
 * view is kept as a ConstraintLayout and returned by getRoot.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.AppResources;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unchecked")
public final class TripShareRequestSentDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView explanation;

    @NonNull
    public final Button gotItButton;

    @NonNull
    public final TextView title;

    /**
     * Typed as ConstraintLayout, which bind enforces by casting the layout's top view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private TripShareRequestSentDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeButton, @NonNull TextView explanation, @NonNull Button gotItButton,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.explanation = explanation;
        this.gotItButton = gotItButton;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripShareRequestSentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripShareRequestSentDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own top view instead of the parent. The separate
        // addView step attaches it when attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.trip_share_request_sent_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripShareRequestSentDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order closeButton, explanation, gotItButton, title, and each one
        // records its id first. If closeButton and explanation are found but gotItButton is not,
        // id holds gotItButton's id and title is never searched for.
        missingId: {
            id = AppResources.ViewIds.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.explanation;
            TextView explanation = ViewBindings.findChildViewById(rootView, id);
            if (explanation == null) {
                break missingId;
            }

            id = AppResources.ViewIds.gotItButton;
            Button gotItButton = ViewBindings.findChildViewById(rootView, id);
            if (gotItButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the top view is not a ConstraintLayout.
            return new TripShareRequestSentDialogBinding((ConstraintLayout) rootView, closeButton,
                    explanation, gotItButton, title);
        }
        // Reached only after a break. It looks up the resource name of the first missing child for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
