/*
 * Binds the flight rows of a details provider list. A row is claimed only when it is a provider
 * display item and the list's adapter resolves its provider to a FlightProvider. Binding then
 * looks the provider up again and passes it, with the adapter's trip approval details, a tracking
 * index and whether bags are included, to the row's provider layout.
 */
package com.pelratra.android.elvavo.results.details.flight;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate;
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.flight.FlightProvider;
import com.pelratra.android.elvavo.model.flight.FlightProviderProviderDisplayDataItem;
import com.pelratra.android.elvavo.results.details.common.ProviderListDisplayAdapter;

/**
 * Adapter delegate for provider rows whose provider is a FlightProvider: the row's provider
 * layout shows it with the list's trip approval details and tracking position.
 */
public class FlightProviderDelegate extends BaseAdapterDelegate<ProviderProviderDisplayDataItem, FlightProviderDelegate.FlightProviderViewHolder> {

    private final ProviderListDisplayAdapter adapter;

    public FlightProviderDelegate(@NonNull ProviderListDisplayAdapter adapter) {
        super(R.layout.elvavo_details_providers_v2_flight_provider, ProviderProviderDisplayDataItem.class);
        this.adapter = adapter;
    }

    @Override
    public boolean handlesDataObject(@NonNull Object dataObject) {
        // The && short-circuits, so cast runs only on items the base check has already accepted;
        // rows whose provider is of another kind are left to other delegates.
        return super.handlesDataObject(dataObject) && adapter.findProvider(cast(dataObject)) instanceof FlightProvider;
    }

    @Override
    public FlightProviderViewHolder createViewHolder(@NonNull View itemView) {
        return new FlightProviderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FlightProviderViewHolder viewHolder, @NonNull ProviderProviderDisplayDataItem dataItem) {
        // The cast holds because handlesDataObject accepted this item for the same adapter.
        FlightProvider provider = (FlightProvider) adapter.findProvider(dataItem);
        // Items of the base type carry no such index, so 0 is passed for them.
        int lannenexIndex = dataItem instanceof FlightProviderProviderDisplayDataItem
                ? ((FlightProviderProviderDisplayDataItem) dataItem).getLannenexIndex() : 0;
        // Only a FlightProvidersListDisplayAdapter knows about bags; any other adapter yields
        // false.
        boolean bagsIncluded = adapter instanceof FlightProvidersListDisplayAdapter
                && ((FlightProvidersListDisplayAdapter) adapter).areBagsIncluded();
        viewHolder.providerLayout.configure(provider, dataItem, adapter.getTripApprovalDetails(), lannenexIndex, bagsIncluded);
    }

    static class FlightProviderViewHolder extends RecyclerView.ViewHolder {
        private final FlightProviderLayout providerLayout;

        private FlightProviderViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind reuses the layout without searching the
            // row's views again.
            providerLayout = itemView.findViewById(R.id.providerLayout);
        }
    }
}
