/*
 * Wraps an inflated layout_bags view: three images and two count labels for carry-on and checked
 * bags. Only bind is offered, so the caller supplies a root it has already inflated or found. bind
 * looks up each of the five children, records any that is absent, and throws a single
 * NullPointerException naming one of them. Otherwise it returns a binding whose fields all point
 * into that root.
 */
package com.pelratra.android.trips.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;

/**
 * View binding for layout_bags: a saved flight's carry-on and checked bag counts.
 */
public final class LayoutBagsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageCarryOnBag;

    /**
     * Bound as its own view next to imageCarryOnBag; nothing here sets the visibility of either
     * one.
     */
    @NonNull
    public final ImageView imageCarryOnProhibited;

    @NonNull
    public final ImageView imageCheckedBag;

    @NonNull
    public final TextView textNumberOfCarryOnBags;

    @NonNull
    public final TextView textNumberOfCheckedBags;

    private LayoutBagsBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView imageCarryOnBag, @NonNull final ImageView imageCarryOnProhibited, @NonNull final ImageView imageCheckedBag, @NonNull final TextView textNumberOfCarryOnBags, @NonNull final TextView textNumberOfCheckedBags) {
        this.rootView = rootView;
        this.imageCarryOnBag = imageCarryOnBag;
        this.imageCarryOnProhibited = imageCarryOnProhibited;
        this.imageCheckedBag = imageCheckedBag;
        this.textNumberOfCarryOnBags = textNumberOfCarryOnBags;
        this.textNumberOfCheckedBags = textNumberOfCheckedBags;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBagsBinding bind(@NonNull final View rootView) {
        // 0 marks that nothing is missing, since generated ids are never 0. A later miss replaces
        // an earlier one, so with imageCarryOnBag and textNumberOfCheckedBags both absent, the
        // message names textNumberOfCheckedBags.
        int id = 0;
        final ImageView imageCarryOnBag = ViewBindings.findChildViewById(rootView, R.id.imageCarryOnBag);
        if (imageCarryOnBag == null) {
            id = R.id.imageCarryOnBag;
        }
        final ImageView imageCarryOnProhibited = ViewBindings.findChildViewById(rootView, R.id.imageCarryOnProhibited);
        if (imageCarryOnProhibited == null) {
            id = R.id.imageCarryOnProhibited;
        }
        final ImageView imageCheckedBag = ViewBindings.findChildViewById(rootView, R.id.imageCheckedBag);
        if (imageCheckedBag == null) {
            id = R.id.imageCheckedBag;
        }
        final TextView textNumberOfCarryOnBags = ViewBindings.findChildViewById(rootView, R.id.textNumberOfCarryOnBags);
        if (textNumberOfCarryOnBags == null) {
            id = R.id.textNumberOfCarryOnBags;
        }
        final TextView textNumberOfCheckedBags = ViewBindings.findChildViewById(rootView, R.id.textNumberOfCheckedBags);
        if (textNumberOfCheckedBags == null) {
            id = R.id.textNumberOfCheckedBags;
        }
        // Every lookup has already run before this check, yet the message still names just one id.
        // getResourceName turns that id into the full package:type/entry form.
        if (id != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new LayoutBagsBinding((LinearLayout) rootView, imageCarryOnBag, imageCarryOnProhibited, imageCheckedBag, textNumberOfCarryOnBags, textNumberOfCheckedBags);
    }
}
