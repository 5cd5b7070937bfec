/*
 * Shows a NavigationProviderDisplayDataItem as a row in the navigation layout, putting its text
 * into the navigationTitle view and sending the item's provider-displays index to
 * ProviderListListener when the row is tapped. It binds the same item type as
 * GroupedNavigationDelegate, but it looks the title up by id and makes the whole row clickable.
 */
package com.pelratra.android.elvavo.results.details.common;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate;
import com.pelratra.android.elvavo.model.common.NavigationProviderDisplayDataItem;

public class NavigationDelegate extends BaseAdapterDelegate<NavigationProviderDisplayDataItem, NavigationDelegate.NavigationViewHolder> {

    static class NavigationViewHolder extends RecyclerView.ViewHolder {

        private final TextView navigationTitle;

        private NavigationViewHolder(View itemView) {
            super(itemView);
            navigationTitle = (TextView) itemView.findViewById(R.id.navigationTitle);
        }

        public void bindTo(NavigationProviderDisplayDataItem navigationProviderDisplayDataItem, ProviderListListener listener) {

            int index = navigationProviderDisplayDataItem.getProviderDisplaysIndex();

            navigationTitle.setText(navigationProviderDisplayDataItem.getText());

            // Unlike the grouped variant, the click target is itemView, so a tap outside the
            // title's bounds also navigates; the listener receives the index captured above.
            itemView.setOnClickListener(v -> listener.onProviderListNavigationClick(index));
        }

    }

    private final ProviderListListener listener;

    public NavigationDelegate(ProviderListListener listener) {
        super(R.layout.elvavo_details_providers_v2_navigation, NavigationProviderDisplayDataItem.class);
        this.listener = listener;
    }

    @Override
    public NavigationViewHolder createViewHolder(View view) {
        return new NavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder viewHolder, NavigationProviderDisplayDataItem item) {
        viewHolder.bindTo(item, listener);
    }
}
