/*
 * Renders a NavigationProviderDisplayDataItem as one tappable text row in the grouped navigation
 * layout. The view holder writes the item's text and, on tap, passes the item's provider-displays
 * index to the shared ProviderListListener.
 */
package com.pelratra.android.elvavo.results.details.common;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate;
import com.pelratra.android.elvavo.model.common.NavigationProviderDisplayDataItem;

public class GroupedNavigationDelegate extends BaseAdapterDelegate<NavigationProviderDisplayDataItem, GroupedNavigationDelegate.GroupedNavigationViewHolder> {

    static class GroupedNavigationViewHolder extends RecyclerView.ViewHolder {

        private final TextView navigationTitle;

        private GroupedNavigationViewHolder(View itemView) {
            super(itemView);
            // The cast requires the inflated layout's root view to be a TextView itself, because
            // no child view is looked up by id.
            navigationTitle = (TextView) itemView;
        }

        public void bindTo(NavigationProviderDisplayDataItem navigationProviderDisplayDataItem, ProviderListListener listener) {

            // The index is read once per bind and captured by the click lambda, so rebinding the
            // holder to another item replaces both the listener and the index it reports.
            int index = navigationProviderDisplayDataItem.getProviderDisplaysIndex();

            navigationTitle.setText(navigationProviderDisplayDataItem.getText());

            navigationTitle.setOnClickListener(v -> listener.onProviderListNavigationClick(index));
        }

    }

    private final ProviderListListener listener;

    GroupedNavigationDelegate(ProviderListListener listener) {
        super(R.layout.elvavo_details_providers_v2_grouped_navigation, NavigationProviderDisplayDataItem.class);
        this.listener = listener;
    }

    @Override
    public GroupedNavigationViewHolder createViewHolder(View view) {
        return new GroupedNavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupedNavigationViewHolder viewHolder, NavigationProviderDisplayDataItem item) {
        viewHolder.bindTo(item, listener);
    }
}
