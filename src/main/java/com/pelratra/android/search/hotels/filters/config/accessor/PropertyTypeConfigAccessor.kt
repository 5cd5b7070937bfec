/*
 * Turns the property types in hotel filter data into one flat map of selectable rows, grouped
 * under the property-type groups from the server config. get calls createSelectionItems. That
 * method reads the server config on every call and matches each group's filter keys against the
 * type values in the filter data. For each group it emits a header row followed by the group's
 * matching types. set writes an edited config back by passing it to the FilterSelectionBuilder
 * together with the filter data's property-type getter.
 */
package com.pelratra.android.search.hotels.filters.config.accessor

import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.search.hotels.R
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import hotel.filter.config.TypesOfStayFilterConfig
import app.search.title.SearchTitleFormatter
import search.filter.selection.SearchFilterSelection
import filter.selection.FilterSelectionBuilder
import server.ServerConfigProvider

class PropertyTypeConfigAccessor(
    private val helper: FilterSelectionBuilder,
    private val i18NUtils: I18NUtils,
    private val serverMonitor: ServerConfigProvider,
    private val searchFormatter: SearchTitleFormatter,
) : ConfigAccessor<TypesOfStayFilterConfig> {

    /**
     * Both maps are keyed by server group id. A group whose id is in neither map gets a header row
     * with a blank title and no subtitle.
     */
    private val groupSubtitles =
        mapOf(
            "hotels" to R.string.PROPERTY_TYPE_GROUP_DESCRIPTION_HOTELS,
            "rentals" to R.string.PROPERTY_TYPE_GROUP_DESCRIPTION_RENTALS,
            "unique" to R.string.PROPERTY_TYPE_GROUP_DESCRIPTION_UNIQUE
        )
    private val groupTitles =
        mapOf(
            "hotels" to R.string.PROPERTY_TYPE_GROUP_TITLE_HOTELS,
            "rentals" to R.string.PROPERTY_TYPE_GROUP_TITLE_RENTALS,
            "unique" to R.string.PROPERTY_TYPE_GROUP_TITLE_UNIQUE
        )

    override fun get(
        searchData: CyviTixState,
        filterData: HotelFilterData
    ) = TypesOfStayFilterConfig(
        items = createSelectionItems(filterData, searchData.currencyCode)
    )

    override fun set(
        config: TypesOfStayFilterConfig,
        filterData: HotelFilterData
    ) {
        with(helper) {
            updateFilterDataBy(filterData::getPropertyTypes, config)
        }
    }

    /**
     * Null or empty property types return an empty map before the server config is read. The
     * result is keyed by the id's text, so when two rows share an id the later row wins.
     */
    private fun createSelectionItems(filterData: HotelFilterData, currencyCode: String?): Map<String, SearchFilterSelection> {
        if (filterData.propertyTypes.isNullOrEmpty()) {
            return mapOf()
        }
        val serverConfig = serverMonitor.serverConfig()
        // If two property types share a value, only the last one is kept in this index.
        val filterTypes = filterData.propertyTypes!!.associateBy { it.value }
        // filter keys of the server's property types, per group
        val serverTypes = serverConfig.stays.propertyTypes.groupBy { it.groupId }
            .mapValues { propertyTypes -> propertyTypes.value.map { it.filterKey }.toSet() }
        // With no currency code there is no formatter, so every price text and group subtitle
        // stays null.
        val currencyFormatter = currencyCode?.let { searchFormatter.getRoundedHalfUpDecimalFormatter(it) }
        return serverConfig.stays.propertyTypeGroups.map { group ->
            val filterKeys = serverTypes[group.groupId]
            val types = filterKeys?.mapNotNull { filterTypes[it] }
            // The header is enabled when any child is enabled. It is selected when no enabled
            // child is unselected. For example, children (enabled, selected) and (disabled,
            // unselected) give a selected header, and a group whose children are all disabled gets
            // a header that is disabled but selected.
            val selection = if (!types.isNullOrEmpty()) {
                // Rows follow the order of the filter data's types, not the order of the server's
                // keys.
                val selectedTypes = filterData.propertyTypes!!.filter { it.value != null && filterKeys!!.contains(it.value!!) }
                val selectionItems = selectedTypes.map {
                    // Item prices are cut to whole numbers before formatting, so 89.9 becomes 89.
                    // The group's lowest price below is formatted without that cut.
                    SearchFilterSelection(
                        id = it.value,
                        parentId = group.groupId,
                        isEnabled = it.isEnabled,
                        isSelected = it.isSelected,
                        label = it.label.orEmpty(),
                        priceText = it.price?.toInt()?.let { currencyFormatter?.format(it)?.let { r -> searchFormatter.getPriceFormatted(r) } }
                    )
                }
                // the group shows the lowest price of its property types
                val subtitle = types.mapNotNull { it.price }.minOrNull()?.let { currencyFormatter?.format(it)?.let { r -> searchFormatter.getPriceFormatted(r) } }
                // group header row followed by its property types
                listOf(
                    SearchFilterSelection(
                        id = group.groupId,
                        label = groupTitles[group.groupId]?.let { i18NUtils.getString(it) }.orEmpty(),
                        subtitle = groupSubtitles[group.groupId]?.let { i18NUtils.getString(it) },
                        isEnabled = selectionItems.any { r -> r.isEnabled },
                        isSelected = !selectionItems.any { !it.isSelected && it.isEnabled },
                        priceText = subtitle
                    )
                ) + selectionItems
            } else {
                // A group with no matching types gives null, and filterNotNull removes it along
                // with its header.
                null
            }
            selection
        }.filterNotNull().flatten().filter { it.id != null }.associateBy { it.id.toString() }
    }
}
