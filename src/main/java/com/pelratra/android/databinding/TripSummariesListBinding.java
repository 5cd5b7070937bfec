/*
 * Holds direct references to the trip_summaries_list_fragment layout's FrameLayout root, a
 * LoadingLayout, a RecyclerView and a SwipeRefreshLayout. inflate builds the layout and passes it
 * to bind. bind finds each required child by id in turn and either returns the binding or throws
 * an exception naming the first id it did not find.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.views.LoadingLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TripSummariesListBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LoadingLayout tripsSummariesProgress;

    public final RecyclerView tripsSummariesRecyclerView;

    public final SwipeRefreshLayout tripsSummariesSwipeRefresh;

    public static TripSummariesListBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root has no parent and the caller must add it.
        return inflate(inflater, null, false);
    }

    public static TripSummariesListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.trip_summaries_list_fragment, parent, false);
        // The root is added by hand after inflating, so the binding's root is the layout itself.
        // Passing true with a null parent throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    private TripSummariesListBinding(FrameLayout rootView, LoadingLayout tripsSummariesProgress,
            RecyclerView tripsSummariesRecyclerView,
            SwipeRefreshLayout tripsSummariesSwipeRefresh) {
        this.rootView = rootView;
        this.tripsSummariesProgress = tripsSummariesProgress;
        this.tripsSummariesRecyclerView = tripsSummariesRecyclerView;
        this.tripsSummariesSwipeRefresh = tripsSummariesSwipeRefresh;
    }

    public static TripSummariesListBinding bind(View rootView) {
        int id;
        missingId: {
            // The lookups search below rootView, not rootView itself, and run in field order. id
            // keeps the last id tried, so a failed lookup leaves it pointing at the missing view.
            id = AppResources.ViewIds.tripsSummariesProgress;
            LoadingLayout tripsSummariesProgress = ViewBindings.findChildViewById(rootView, id);
            if (tripsSummariesProgress != null) {
                id = AppResources.ViewIds.tripsSummariesRecyclerView;
                RecyclerView tripsSummariesRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (tripsSummariesRecyclerView != null) {
                    id = AppResources.ViewIds.tripsSummariesSwipeRefresh;
                    SwipeRefreshLayout tripsSummariesSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
                    if (tripsSummariesSwipeRefresh != null) {
                        // The cast needs a FrameLayout root; any other root class throws a
                        // ClassCastException.
                        return new TripSummariesListBinding((FrameLayout) rootView, tripsSummariesProgress, tripsSummariesRecyclerView, tripsSummariesSwipeRefresh);
                    }
                }
            }
        }
        // For example, a layout that lacks tripsSummariesSwipeRefresh passes the first two
        // lookups, leaves id at that third id, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
