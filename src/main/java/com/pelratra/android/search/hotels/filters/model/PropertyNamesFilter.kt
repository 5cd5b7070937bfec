/*
 * Treats the HOTEL-type entries in a shared NamesFilter's userNames list as the property-name
 * selection and edits that list in place. propertyNames and isActive rescan userNames on every
 * access. update swaps the HOTEL entries for new items and marks the selection as user-made.
 * resetPropertyNames strips them and restores the server names if the list ends up empty.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.filters.model.FilterHelper
import com.pelratra.android.search.filters.model.FilterStateSource
import com.pelratra.android.search.filters.model.NameFilter
import com.pelratra.android.search.filters.model.NamesFilter

class PropertyNamesFilter(cityIds: List<String>? = null, private val namesFilter: NamesFilter) :
    FilterHelper {
    /**
     * Hidden when no city ids were passed or the list is empty.
     */
    override val isVisible: Boolean =
        if (cityIds != null) !cityIds.isEmpty() else false

    val propertyNames: List<NameFilter>
        get() {
            val names = mutableListOf<NameFilter>()
            for (name in namesFilter.userNames) {
                if (name.type === NameFilter.EntityType.HOTEL) {
                    names.add(name)
                }
            }

            return names
        }

    override val isActive: Boolean
        get(){
            val userNames =  namesFilter.userNames

            return userNames.any { it.type == NameFilter.EntityType.HOTEL }
        }

    fun update(items: List<NameFilter>) {
        val namesFilter = this.namesFilter

        // This is ordered list equality, so the same names in a different order still cause a
        // rewrite.
        if (propertyNames != items) {
            namesFilter.updateSelectionType(FilterStateSource.USER)
            // propertyNames is evaluated here before any removal, so every current HOTEL entry is
            // dropped before items are appended.
            namesFilter.userNames.removeAll(propertyNames)
            namesFilter.userNames.addAll(items)
        }
    }

    companion object {
        @JvmStatic
        fun resetPropertyNames(namesFilter: NamesFilter) {
            namesFilter.userNames.removeAll { it ->
                val name = it
                (name.type === NameFilter.EntityType.HOTEL)
            }

            // Fall back to the server defaults once no user names are left
            if (namesFilter.userNames.isEmpty()) {
                namesFilter.updateSelectionType(FilterStateSource.SERVER_DEFAULT)
                namesFilter.userNames.addAll(namesFilter.serverNames)
            }
        }
    }
}
