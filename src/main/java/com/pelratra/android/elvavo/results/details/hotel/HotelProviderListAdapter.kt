/*
 * Binds provider list rows that resolve to a HotelProvider into a HotelProviderViewHolder.
 * handlesDataObject claims an item only when the base check passes and ProviderListDisplayAdapter
 * finds a HotelProvider for it. onBindViewHolder then gathers the provider's extra payload, the
 * logo flag, and the room and day counts from the adapter's shared request before binding.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem
import com.pelratra.android.elvavo.results.details.common.ProviderListDisplayAdapter

class HotelProviderListAdapter(private val adapter: ProviderListDisplayAdapter, layout: Int) :
        BaseAdapterDelegate<ProviderProviderDisplayDataItem, RecyclerView.ViewHolder>(layout, ProviderProviderDisplayDataItem::class.java) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, dataItem: ProviderProviderDisplayDataItem) {
        val streamingProvider = adapter.findProvider(dataItem)
        // A row whose provider is not a HotelProvider is left unbound.
        if (streamingProvider is HotelProvider) {
            val hotelProvider = streamingProvider
            val data = adapter.getExtraPayloadValue(hotelProvider.providerCode)
            val isLogoDisplayed = dataItem.isLogoDisplayed

            // A request of any other type throws ClassCastException here.
            val request = adapter.request as StaysSearchRequest
            val roomCount = request.ptc.roomCount
            val dayCount = request.dates.dayCount

            (holder as HotelProviderViewHolder).bindTo(adapter, hotelProvider, data, isLogoDisplayed, dayCount, roomCount, dataItem.isBookButton, dataItem.index)
        }
    }

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return HotelProviderViewHolder(itemView)
    }

    override fun handlesDataObject(data: Any?): Boolean {
        return super.handlesDataObject(data) && data is ProviderProviderDisplayDataItem && adapter.findProvider(data) is HotelProvider
    }
}
