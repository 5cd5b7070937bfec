/*
 * Inflates or wraps the receipt screen layout and exposes its WebView and ProgressBar. Both
 * inflate overloads end in bind, which looks up webview before progress and throws naming the
 * first one missing. The root is a FrameLayout, so both children share the same area, and the
 * caller decides which one is visible.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

/**
 * View binding for the screen that shows one booking receipt file: the web view and its progress
 * indicator.
 */
public final class TripsEventOfflineBookingReceiptActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final WebView webview;
    public final ProgressBar progress;

    private TripsEventOfflineBookingReceiptActivityBinding(FrameLayout rootView, WebView webview, ProgressBar progress) {
        this.rootView = rootView;
        this.webview = webview;
        this.progress = progress;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TripsEventOfflineBookingReceiptActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TripsEventOfflineBookingReceiptActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand when asked, so bind always gets the
        // layout's FrameLayout root.
        View root = inflater.inflate(AppResources.LayoutIds.trips_event_offline_booking_receipt_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TripsEventOfflineBookingReceiptActivityBinding bind(View view) {
        // id tracks the lookup in progress; if webview or progress comes back null, its resource
        // name ends up in the exception.
        int id = AppResources.ViewIds.webview;
        WebView webview = ViewBindings.findChildViewById(view, id);
        if (webview != null) {
            id = AppResources.ViewIds.progress;
            ProgressBar progress = ViewBindings.findChildViewById(view, id);
            if (progress != null) {
                // Reached only with both views found; the cast needs a FrameLayout root, matching
                // getRoot's return type.
                return new TripsEventOfflineBookingReceiptActivityBinding((FrameLayout) view, webview, progress);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
