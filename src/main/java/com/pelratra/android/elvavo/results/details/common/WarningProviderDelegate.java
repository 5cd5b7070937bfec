/*
 * Binds warning rows of a provider list: each row shows the item's text and reports a tap anywhere
 * on the row to a ProviderListListener, passing back the tapped item.
 */
package com.pelratra.android.elvavo.results.details.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.model.common.WarningProviderDisplayDataItem;

public class WarningProviderDelegate extends com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate<WarningProviderDisplayDataItem, WarningProviderDelegate.WarningProviderViewHolder> {

    /**
     * Shared by every row; it receives the warning item when a row is clicked.
     */
    private final ProviderListListener listener;

    public WarningProviderDelegate(@NonNull ProviderListListener listener) {
        super(AppResources.layout.elvavo_details_providers_v2_warning, WarningProviderDisplayDataItem.class);
        this.listener = listener;
    }

    @Override
    public WarningProviderViewHolder createViewHolder(@NonNull View itemView) {
        return new WarningProviderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WarningProviderViewHolder viewHolder, @NonNull WarningProviderDisplayDataItem dataItem) {
        viewHolder.bindTo(dataItem, listener);
    }

    static class WarningProviderViewHolder extends RecyclerView.ViewHolder {
        private final TextView warningMessage;

        private WarningProviderViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind only sets the text and the click listener.
            warningMessage = itemView.findViewById(AppResources.id.warningMessage);
        }

        public void bindTo(WarningProviderDisplayDataItem warningProviderDisplayDataItem, ProviderListListener listener) {
            warningMessage.setText(warningProviderDisplayDataItem.getText());
            // The listener is replaced on every bind, so a recycled row reports the item it now
            // shows, not an earlier one.
            itemView.setOnClickListener(it -> listener.onProviderListWarningClick(warningProviderDisplayDataItem));
        }
    }
}
