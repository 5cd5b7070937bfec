/*
 * Inflates or wraps the elvavo_results_rankingcriteria layout and holds typed references to two
 * required children, message and title. Both inflate overloads build the view tree and pass its
 * top view to bind. bind finds each child by id, throws when one is missing, and otherwise keeps
 * the root for getRoot.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unchecked")
public final class RankingCriteriaBinding implements ViewBinding {
    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    /**
     * Typed as LinearLayout, which bind enforces by casting the layout's top view.
     */
    @NonNull
    private final LinearLayout rootView;

    private RankingCriteriaBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.message = message;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankingCriteriaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's top view rather than the parent.
        // Attaching, if requested, happens through addView after inflation.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_results_rankingcriteria, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankingCriteriaBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the first missing child. For
        // example, a found message and a missing title leave id set to title's id.
        missingId: {
            id = AppResources.ViewIds.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = AppResources.ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException unless the top view is a LinearLayout.
            return new RankingCriteriaBinding((LinearLayout) rootView, message, title);
        }
        // Runs only after a break. It converts the recorded id into a resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
