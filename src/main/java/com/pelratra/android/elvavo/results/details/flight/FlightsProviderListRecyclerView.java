/*
 * Base class for flight provider lists. It turns off item animation on setup and narrows the
 * display adapter to the flight adapter. It selects a provider display by id both in the adapter
 * and in the tab rows currently on screen.
 */
package com.pelratra.android.elvavo.results.details.flight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.elvavo.results.details.common.ProviderListRecyclerView;
import com.pelratra.android.elvavo.results.details.common.ProviderTabListAdapter;

/**
 * Base class for the flight provider lists.
 */

public abstract class FlightsProviderListRecyclerView extends ProviderListRecyclerView {

    /*
        Public interface
     */

    public FlightsProviderListRecyclerView(Context context) {
        super(context);
    }

    public FlightsProviderListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightsProviderListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initialize(Context context, AttributeSet attrs) {
        // The base setup runs first, and the animator is removed after it, so list changes apply
        // without animation.
        super.initialize(context, attrs);

        // No item animator
        setItemAnimator(null);
    }

    @Override
    protected FlightProvidersListDisplayAdapter getProviderListDisplayAdapter() {
        // Subclasses must install a FlightProvidersListDisplayAdapter, or this cast throws
        // ClassCastException.
        return (FlightProvidersListDisplayAdapter) super.getProviderListDisplayAdapter();
    }

    public void setProviderDisplaysIndexById(String displayId) {
        FlightProvidersListDisplayAdapter adapater = getProviderListDisplayAdapter();
        // Before an adapter is set, the call does nothing.
        if (adapater != null) {
            adapater.setProviderDisplaysIndexById(displayId);

            // force an update on any visible children tab list ui models
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                RecyclerView.ViewHolder holder = getChildViewHolder(child);
                if (holder instanceof ProviderTabListAdapter.TabListViewHolder) {
                    ProviderTabListAdapter.TabListViewHolder tabViewHolder = (ProviderTabListAdapter.TabListViewHolder) holder;
                    tabViewHolder.setTabById(displayId);
                }
            }
        }
    }
}
