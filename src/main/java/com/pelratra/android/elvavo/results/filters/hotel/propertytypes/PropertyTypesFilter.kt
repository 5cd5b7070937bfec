/*
 * Turns the hotel property type filter options into one carousel item per property type group from
 * the server config, linking each group to its options through the configured filter keys. Items
 * are built once at construction from the filter data passed in, so visibility and the clear
 * button reflect that snapshot. A group click flips the selection of that group's enabled options
 * on the shared search state's active filter and sends it to the search service. Clear resets
 * property types on a deep copy and sends that instead. See more records tracking events and opens
 * the grouped fragment through the FiltersHost found from the view's context.
 */
package com.pelratra.android.elvavo.results.filters.hotel.propertytypes

import android.content.Context
import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.core.server.model.business.StaysConfigPropertyType
import com.pelratra.android.core.server.model.business.StaysConfigPropertyTypeGroup
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerItemDecoration2
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.elvavo.results.filters.hotel.FiltersHost
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import server.ServerConfigProvider
import app.search.tracking.FilterEventTracker
import explore.search.FilterTracking

/**
 * Builds the grouped property type items shown in the filter carousel and opens the full property type filter screen.
 */
class PropertyTypesFilter(
    filterData: HotelFilterData?,
    context: Context,
    propertyTypesVisible: Boolean,
) : ButtonCarouselItem,
    KoinComponent {

    private val cyviTixStateRepository: HotelSearchStateHolder by inject()
    private val hotelSearchController: StaysSearchService by inject()
    private val lannenexFilterChangesTracker: FilterTracking by inject()
    private val tracker: FilterEventTracker by inject()
    private val serverMonitor: ServerConfigProvider by inject()
    private val priceFormatter: PriceFormatter by inject()

    /**
     * Runs generateItems during construction, which reads serverMonitor and priceFormatter, so the
     * injected delegates above must stay declared before this line or they are still uninitialized
     * when it runs.
     */
    private val exposedLayoutItems: List<PropertyTypeFilterItem> = generateItems(filterData, context)

    override val clearClickListener: View.OnClickListener = View.OnClickListener { onClearClicked() }
    override val seeMoreClickListener: View.OnClickListener = View.OnClickListener { this.onSeeMoreClicked(it) }
    override val isLayoutVisible: Boolean = exposedLayoutItems.isNotEmpty() && propertyTypesVisible
    override val isClearVisible: Boolean = exposedLayoutItems.any { it.isActive }

    override val items: List<PropertyTypeFilterItem> = exposedLayoutItems

    override val itemDecorations: List<DividerItemDecoration2> =
        listOf(DividerItemDecoration2(context, AppResources.drawable.divider_1dp, true))

    private fun generateItem(
        group: StaysConfigPropertyTypeGroup,
        filters: List<OptionFilter>,
        context: Context,
    ): PropertyTypeFilterItem {
        // Disabled options are ignored, so a group whose enabled options are all selected counts
        // as checked even if a disabled one is not; a group with every option disabled is also
        // checked here, but shouldBeEnabled then turns it off.
        val shouldBeChecked = filters.none { !it.isSelected && it.isEnabled }
        val shouldBeEnabled = filters.any { it.isEnabled }

        // Holds the lowest non-null option price, formatted; for prices 120 and 95 it shows 95,
        // and it is null when no option has a price.
        val subtitle = filters
            .mapNotNull { it.price }
            .minOrNull()
            ?.let { priceFormatter.formatPriceRounded(it) }

        // Only the group ids listed in the companion maps get local strings; other groups fall
        // back to the server title and get no subtitle.
        val titleResId = GROUP_TITLES[group.groupId]
        val subtitleResId = GROUP_SUBTITLES[group.groupId]
        // Options with a null value become an empty-string key.
        val propertyTypeFilterKeys = filters.map { it.value ?: "" }.toSet()
        val groupOnClickListener =
            if (shouldBeEnabled) {
                View.OnClickListener {
                    // Passes the inverse of the current check state, so a fully checked group
                    // deselects its options and any other group selects them.
                    onGroupClicked(
                        propertyTypeFilterKeys,
                        !shouldBeChecked,
                    )
                }
            } else {
                // Disabled groups get a listener that does nothing.
                View.OnClickListener {}
            }

        return PropertyTypeFilterItem(
            title = if (titleResId != null) context.getString(titleResId) else group.title,
            subtitle = subtitleResId?.let { context.getString(it) },
            isChecked = shouldBeChecked,
            price = subtitle,
            onClickListener = groupOnClickListener,
            isEnabled = shouldBeEnabled,
            isActive = filters.any { it.isActive },
        )
    }

    private fun generateItems(
        filterData: HotelFilterData?,
        context: Context,
    ): List<PropertyTypeFilterItem> {
        // Null or empty property type data yields no items, which hides the layout.
        val propertyTypeFilters = filterData?.propertyTypes?.takeIf { it.isNotEmpty() } ?: return emptyList()
        val propertyTypeGroups = serverMonitor.serverConfig().stays.propertyTypeGroups
        val allTypes: List<StaysConfigPropertyType> = serverMonitor.serverConfig().stays.propertyTypes

        // Items follow the server's group order, and groups with no matching options are dropped.
        return propertyTypeGroups.mapNotNull { group ->
            val filterKeys = allTypes
                .groupBy { it.groupId }
                .mapValues { (_, types) -> types.map { it.filterKey }.toSet() }[group.groupId] ?: emptySet()

            val filtersInGroup =
                buildList {
                    // Takes the first option whose value equals each configured key; keys with no
                    // matching option are skipped.
                    filterKeys.mapNotNull { filterKey -> propertyTypeFilters.find { it.value == filterKey } }
                        .also { addAll(it) }
                }

            filtersInGroup
                .takeIf { it.isNotEmpty() }
                ?.let { generateItem(group = group, filters = it, context = context) }
        }
    }

    private fun onGroupClicked(
        propertyTypeFilterKeys: Set<String>,
        isCheck: Boolean,
    ) {
        // Changes the active filter in place before handing it to the service; nothing happens
        // when there is no active filter.
        cyviTixStateRepository.searchState.activeFilter?.let {
            it.propertyTypes.filter { propertyType ->
                propertyTypeFilterKeys.contains(
                    propertyType.value,
                )
            }
                .filter { filter -> filter.isEnabled }
                .forEach { filter ->
                    filter.isSelected = isCheck
                }
            hotelSearchController.setFilter(it)
        }
    }

    private fun onSeeMoreClicked(view: View) {
        lannenexFilterChangesTracker.trackHotelsExpandCollapseReset(
            cyviTixStateRepository.searchState.searchId,
            FilterTracking.FilterEventType.PROPERTY_TYPE,
            FilterTracking.ExpandCollapseType.EXPAND,
        )
        // The fragment is created before the host lookup so that its tracking label can be sent.
        val propertyTypesFilterFragment = GroupedPropertyTypesFilterFragment()
        tracker.trackHotelEvent(
            ACTION_FILTER_SELECTED,
            propertyTypesFilterFragment.getTrackingLabel(),
        )
        // If the context cannot be cast to a FiltersHost, the exception is logged and nothing
        // opens, though both tracking events have already been sent.
        val filtersHost = try {
            ContextUtils.castContextTo(view.context, FiltersHost::class.java)
        } catch (e: IllegalArgumentException) {
            Logger.crashlytics(e)
            return
        }
        filtersHost?.openFilterFragment(propertyTypesFilterFragment)
    }

    private fun onClearClicked() {
        with(cyviTixStateRepository.searchState) {
            // Works on a deep copy, so the active filter stays unchanged until setFilter receives
            // the reset copy; nothing happens when there is no active filter.
            activeFilter?.deepCopy()?.apply {
                resetPropertyTypes()
                lannenexFilterChangesTracker.trackHotelsExpandCollapseReset(
                    this@with.searchId,
                    FilterTracking.FilterEventType.PROPERTY_TYPE,
                    FilterTracking.ExpandCollapseType.RESET,
                )
                hotelSearchController.setFilter(this)
            }
        }
    }
    companion object {
        private const val ACTION_FILTER_SELECTED: String = "filter-selected"

        /**
         * Keyed by the group ids from the server config.
         */
        private val GROUP_TITLES =
            mapOf(
                "hotels" to AppResources.string.PROPERTY_TYPE_GROUP_TITLE_HOTELS,
                "rentals" to AppResources.string.PROPERTY_TYPE_GROUP_TITLE_RENTALS,
                "unique" to AppResources.string.PROPERTY_TYPE_GROUP_TITLE_UNIQUE,
            )

        private val GROUP_SUBTITLES =
            mapOf(
                "hotels" to AppResources.string.PROPERTY_TYPE_GROUP_DESCRIPTION_HOTELS,
                "rentals" to AppResources.string.PROPERTY_TYPE_GROUP_DESCRIPTION_RENTALS,
                "unique" to AppResources.string.PROPERTY_TYPE_GROUP_DESCRIPTION_UNIQUE,
            )
    }
}
