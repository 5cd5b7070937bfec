package com.pelratra.android.elvavo.results.filters;

import android.view.View;

/**
 * The filter screens' side gaps for a host: a filter pane shown beside the results (dual pane) is
 * narrow and keeps its layout's own gaps; a full-screen one widens them as FilterLayoutUtils does.
 */
public final class FilterLayoutHelper {

    private FilterLayoutHelper() {
    }

    public static void adjustHorizontalPadding(ApiClientConfig host, View view) {
        if (host == null || !host.isDualPane()) {
            FilterLayoutUtils.adjustHorizontalPadding(view);
        }
    }

    public static void adjustHorizontalMargins(ApiClientConfig host, View view) {
        if (host == null || !host.isDualPane()) {
            FilterLayoutUtils.adjustHorizontalMargins(view);
        }
    }
}
