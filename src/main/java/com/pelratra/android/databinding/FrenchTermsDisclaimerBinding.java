/*
 * View binding for the French terms disclaimer: a LinearLayout root with one required header
 * TextView. inflate inflates detached, optionally attaches the root to the parent, then calls
 * bind. bind throws NullPointerException naming header when that view is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;

/**
 * View binding for french_terms_disclaimer: the ranking criteria disclaimer's header; a tap on it opens the disclaimer.
 */
public final class FrenchTermsDisclaimerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView header;

    private FrenchTermsDisclaimerBinding(@NonNull final LinearLayout rootView, @NonNull final TextView header) {
        this.rootView = rootView;
        this.header = header;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrenchTermsDisclaimerBinding inflate(final LayoutInflater inflater) {
        // Uses no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrenchTermsDisclaimerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates detached, so the layout root is returned; it is added to the parent only when
        // asked.
        final View root = inflater.inflate(R.layout.french_terms_disclaimer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrenchTermsDisclaimerBinding bind(@NonNull final View rootView) {
        // findChildViewById searches the descendants of rootView for this id.
        final TextView header = ViewBindings.findChildViewById(rootView, R.id.header);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.header)));
        }
        // The root must be a LinearLayout, or the cast throws.
        return new FrenchTermsDisclaimerBinding((LinearLayout) rootView, header);
    }
}
