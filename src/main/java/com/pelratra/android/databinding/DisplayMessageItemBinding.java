/*
 * Binds a card layout made of three ImageViews and three MaterialTextViews, exposing each as a
 * final field. inflate creates the view tree and hands it to bind. bind looks each child up by id
 * in a fixed order and builds the binding only when all six are present; otherwise it throws,
 * naming the first absent id. The card itself is the root, so getRoot returns the CardView that
 * inflate produced.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;

public final class DisplayMessageItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView alertBottom;

    @NonNull
    public final ImageView alertMiddle;

    @NonNull
    public final ImageView alertTop;

    @NonNull
    public final MaterialTextView header;

    @NonNull
    public final MaterialTextView link;

    @NonNull
    public final MaterialTextView text;

    @NonNull
    public static DisplayMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned card is detached and the caller must add getRoot() to
        // a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DisplayMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching happens below, so attachToParent
        // being true requires a non-null parent to avoid a NullPointerException on addView.
        View root = inflater.inflate(AppResources.LayoutIds.trips_adapter_display_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    private DisplayMessageItemBinding(@NonNull CardView rootView, @NonNull ImageView alertBottom,
                @NonNull ImageView alertMiddle, @NonNull ImageView alertTop,
                @NonNull MaterialTextView header, @NonNull MaterialTextView link,
                @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.alertBottom = alertBottom;
        this.alertMiddle = alertMiddle;
        this.alertTop = alertTop;
        this.header = header;
        this.link = link;
        this.text = text;
    }

    @NonNull
    public static DisplayMessageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step overwrites id before searching, so at a break id names exactly the missing
        // view, and later views are not searched. Example: if header is absent, alertBottom,
        // alertMiddle and alertTop are found, then id is set to header and the exception names
        // header.
        missingId: {
            id = AppResources.ViewIds.alertBottom;
            ImageView alertBottom = ViewBindings.findChildViewById(rootView, id);
            if (alertBottom == null) {
                break missingId;
            }

            id = AppResources.ViewIds.alertMiddle;
            ImageView alertMiddle = ViewBindings.findChildViewById(rootView, id);
            if (alertMiddle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.alertTop;
            ImageView alertTop = ViewBindings.findChildViewById(rootView, id);
            if (alertTop == null) {
                break missingId;
            }

            id = AppResources.ViewIds.header;
            MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = AppResources.ViewIds.link;
            MaterialTextView link = ViewBindings.findChildViewById(rootView, id);
            if (link == null) {
                break missingId;
            }

            id = AppResources.ViewIds.text;
            MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated root is not a CardView, even
            // when all six children were found.
            return new DisplayMessageItemBinding((CardView) rootView, alertBottom, alertMiddle,
                    alertTop, header, link, text);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. It
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
