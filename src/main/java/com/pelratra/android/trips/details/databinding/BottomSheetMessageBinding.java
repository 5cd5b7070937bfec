/*
 * Wraps an inflated bottom_sheet_message layout, keeping its root row and its two child views,
 * each found once by id, so callers reach them as fields. Both inflate forms end in bind, which
 * checks that both children exist and fails at once when either is absent, so a holder is never
 * built with a missing view.
 */
package com.pelratra.android.trips.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;

/**
 * View binding for bottom_sheet_message: a message and the button that closes the sheet.
 */
public final class BottomSheetMessageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final Button okBtn;

    private BottomSheetMessageBinding(@NonNull final LinearLayout rootView, @NonNull final TextView textView, @NonNull final Button okBtn) {
        this.rootView = rootView;
        this.textView = textView;
        this.okBtn = okBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetMessageBinding inflate(final LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller has to add getRoot() to a
        // view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetMessageBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated with attach off and then added by hand, so root stays the inflated view rather
        // than the parent that inflate returns on attach; parent must be non-null when
        // attachToParent is true, or addView throws.
        final View root = inflater.inflate(R.layout.bottom_sheet_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetMessageBinding bind(@NonNull final View rootView) {
        final TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
        final Button okBtn = ViewBindings.findChildViewById(rootView, R.id.okBtn);
        // Only one id is named: when both views are missing, textView is the one reported.
        if (textView == null || okBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(textView == null ? R.id.textView : R.id.okBtn)));
        }
        // The cast assumes the layout's root is a LinearLayout; any other root type throws
        // ClassCastException here.
        return new BottomSheetMessageBinding((LinearLayout) rootView, textView, okBtn);
    }
}
