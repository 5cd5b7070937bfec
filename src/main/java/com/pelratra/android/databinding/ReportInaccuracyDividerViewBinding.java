/*
 * Wraps an inflated divider layout that exposes no child views, only its root. Both inflate
 * overloads build the view and hand it to bind, which rejects a null root.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelratra.android.AppResources;

public final class ReportInaccuracyDividerViewBinding implements androidx.viewbinding.ViewBinding {

    private final View rootView;

    private ReportInaccuracyDividerViewBinding(View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ReportInaccuracyDividerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportInaccuracyDividerViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view only when attachToParent is true. A
        // null parent with attachToParent true throws on addView.
        View root = inflater.inflate(AppResources.LayoutIds.report_inaccuracy_divider_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportInaccuracyDividerViewBinding bind(@NonNull View rootView) {
        // Throws NullPointerException naming rootView when it is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ReportInaccuracyDividerViewBinding(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
