/*
 * Looks up two required MaterialTextView children, details and title, under a ConstraintLayout
 * root and holds them together with that root. The inflate methods create the layout and hand it
 * to bind, which throws if either child is absent.
 */
package com.pelratra.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;

public final class StreamingPriceCheckToolbarBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView details;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public static StreamingPriceCheckToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StreamingPriceCheckToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching so root only supplies layout parameters; when attachToRoot is
        // true the view is added by hand, which needs a non-null root.
        View view = inflater.inflate(AppResources.LayoutIds.streaming_price_check_result_page_toolbar, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private StreamingPriceCheckToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView details,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.details = details;
        this.title = title;
    }

    @NonNull
    public static StreamingPriceCheckToolbarBinding bind(@NonNull View view) {
        int id;
        // The labeled block lets each failed lookup jump to a single shared throw. id holds the
        // last id tried, so the message names the first missing view; for example, it names
        // details when both children are absent.
        missing: {
            id = AppResources.ViewIds.details;
            MaterialTextView details = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (details == null) {
                break missing;
            }

            id = AppResources.ViewIds.title;
            MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missing;
            }

            // Reached only when both children were found; the root itself is cast to
            // ConstraintLayout without a check.
            return new StreamingPriceCheckToolbarBinding((ConstraintLayout) view, details, title);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
