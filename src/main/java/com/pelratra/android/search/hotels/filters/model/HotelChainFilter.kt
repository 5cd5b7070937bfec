/*
 * Manages hotel-chain choices, which are the non-HOTEL entries among a shared NamesFilter's user
 * names. The HOTEL entries next to them are never removed here. update replaces the chain entries
 * and marks the selection as made by the user. resetHotelChains removes the chain entries and, if
 * nothing is left, falls back to the server's names.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.filters.model.FilterHelper
import com.pelratra.android.search.filters.model.FilterStateSource
import com.pelratra.android.search.filters.model.NameFilter
import com.pelratra.android.search.filters.model.NamesFilter
import app.extensions.falseIfNull

class HotelChainFilter(cityIds: List<String>? = null, private val namesFilter: NamesFilter) : FilterHelper {

    /**
     * Set once at construction: false when the city ids are null or empty.
     */
    override val isVisible: Boolean = cityIds?.isNotEmpty().falseIfNull()

    /**
     * Only BRAND and BRAND_GROUP entries count here, while getHotelChains returns every non-HOTEL
     * entry.
     */
    override val isActive: Boolean get() {
        return namesFilter.userNames.any { it.type == NameFilter.EntityType.BRAND || it.type == NameFilter.EntityType.BRAND_GROUP }
    }

    fun update(items: List<NameFilter>) {
        namesFilter.run {
            // This compares lists by order, so the same chains in a different order still count as
            // a change.
            if (getHotelChains() != items) {
                updateSelectionType(FilterStateSource.USER)
                // The current chains are read before removal, so HOTEL entries stay in place and
                // the new items are added after them.
                userNames.removeAll(getHotelChains())
                userNames.addAll(items)
            }
        }
    }

    fun getHotelChains() = namesFilter.userNames.filter { it.type != NameFilter.EntityType.HOTEL }

    companion object {
        @JvmStatic
        fun resetHotelChains(namesFilter: NamesFilter) {
            namesFilter.apply {
                userNames.removeAll { it.type != NameFilter.EntityType.HOTEL }
                if (userNames.isEmpty()) {
                    updateSelectionType(FilterStateSource.SERVER_DEFAULT)
                    userNames.addAll(serverNames)
                }
            }
        }
    }
}
