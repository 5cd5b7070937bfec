package com.pelratra.android.elvavo.results.details.hotel.deals

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.model.deals.FilterableDealsList
import com.pelratra.android.search.hotels.model.deals.models.RoomGroup

class HotelDealsButtonStateUpdater() {

    /**
     * Room groups and filterable deal lists can contain nested items whose booking buttons
     * also need the restricted state update.
     * @see FilterableDealsList
     */
    fun updateProvidersButtonState(items: List<AdapterItem>?, isButtonRestricted: Boolean) {
        // A null list is a no-op. Item types not matched below are left unchanged.
        items?.forEach { item ->
            when {
                item is RoomDealViewModel -> {
                    item.updateBookingButton(isButtonRestricted)
                }

                item is RoomGroup -> {
                    // Only the currently filtered children are updated. Items that are filtered
                    // out keep their previous button state until the next call.
                    updateProvidersButtonState(item.filteredItems.value, isButtonRestricted)
                }

                item is FilterableDealsList -> {
                    updateProvidersButtonState(item.filteredItems.value, isButtonRestricted)
                }
            }
        }
    }
}
