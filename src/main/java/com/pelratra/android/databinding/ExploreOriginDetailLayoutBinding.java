/*
 * Binds the explore_origin_detail_layout card. inflate builds the layout, and bind looks up its
 * edit button and originAirport text by id, returning a binding that holds them with the CardView
 * root. A required view that is absent ends in a NullPointerException naming its resource id.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExploreOriginDetailLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final Button edit;
    @NonNull
    public final MaterialTextView originAirport;

    private ExploreOriginDetailLayoutBinding(@NonNull CardView rootView, @NonNull Button edit, @NonNull MaterialTextView originAirport) {
        this.rootView = rootView;
        this.edit = edit;
        this.originAirport = originAirport;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ExploreOriginDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExploreOriginDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching, so root is the inflated view rather than the
        // parent. When attaching is asked for, addView does it right after.
        View root = inflater.inflate(R.layout.explore_origin_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExploreOriginDetailLayoutBinding bind(@NonNull View rootView) {

        int id;
        // Each step stores its id before the lookup, so a break leaves the id of the first missing
        // view for the message below.
        missingId:
        {
            id = R.id.edit;
            Button edit = (Button) ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.originAirport;
            MaterialTextView originAirport = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (originAirport == null) {
                break missingId;
            }

            // The root is cast to CardView, so the layout must have a CardView at its top.
            return new ExploreOriginDetailLayoutBinding((CardView) rootView, edit, originAirport);
        }
        // getResourceName turns the int id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
