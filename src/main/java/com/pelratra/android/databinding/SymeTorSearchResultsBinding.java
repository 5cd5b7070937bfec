/*
 * Inflates or wraps the ground_transfer_search_results layout and keeps direct references to its
 * views, including a nested binding for the saved items bar. Both inflate overloads lead to bind,
 * which looks up each child by id and fails at once if one is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelratra.android.AppResources;

import androidx.viewbinding.ViewBinding;

/**
 * The views of ground_transfer_search_results: the page's address (debug only), the page load
 * progress, the web view with the add-to-trips progress over it, and the saved items bar.
 */
public final class SymeTorSearchResultsBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout, so a layout whose root is another type throws
     * ClassCastException there.
     */
    private final LinearLayout rootView;
    public final TextView url;
    public final ProgressBar progressbar;
    public final WebView webview;
    public final ProgressBar pbLoading;
    public final SaveToTripsSavedItemsBottomBarBinding saveToTripsBottomBar;

    private SymeTorSearchResultsBinding(LinearLayout rootView, TextView url, ProgressBar progressbar, WebView webview, ProgressBar pbLoading,
                                        SaveToTripsSavedItemsBottomBarBinding saveToTripsBottomBar) {
        this.rootView = rootView;
        this.url = url;
        this.progressbar = progressbar;
        this.webview = webview;
        this.pbLoading = pbLoading;
        this.saveToTripsBottomBar = saveToTripsBottomBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SymeTorSearchResultsBinding inflate(LayoutInflater inflater) {
        // Without a parent the root gets no layout params from one and stays detached.
        return inflate(inflater, null, false);
    }

    public static SymeTorSearchResultsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so the view passed to bind is
        // always the layout's own root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.ground_transfer_search_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SymeTorSearchResultsBinding bind(View root) {
        // requireViewById throws when an id is missing, so a layout that loses one of these views
        // fails here instead of leaving a null field.
        return new SymeTorSearchResultsBinding((LinearLayout) root,
                root.requireViewById(AppResources.ViewIds.url),
                root.requireViewById(AppResources.ViewIds.progressbar),
                root.requireViewById(AppResources.ViewIds.webview),
                root.requireViewById(AppResources.ViewIds.pbLoading),
                SaveToTripsSavedItemsBottomBarBinding.bind(root.requireViewById(AppResources.ViewIds.saveToTripsBottomBar)));
    }
}
