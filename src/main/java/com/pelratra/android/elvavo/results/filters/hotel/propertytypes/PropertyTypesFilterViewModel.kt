/*
 * Builds the rows of the property-type filter section and turns row clicks into filter changes.
 * The options LiveData rebuilds whenever the search or the visibility changes: it makes one row
 * per property-type filter, then, when the server config defines groups, regroups them so each
 * group gets a header row followed by its members. Individual rows toggle one filter and headers
 * toggle their whole key set, both through updateFilterWithCheck. Resetting clears the property
 * types and tracks a reset, and clearing the view model tracks a collapse.
 */
package com.pelratra.android.elvavo.results.filters.hotel.propertytypes

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.core.server.model.business.StaysConfigPropertyTypeGroup
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.viewmodel.BaseHotelFilterViewModel
import server.ServerConfigProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import explore.search.FilterTracking

class PropertyTypesFilterViewModel(private val app: Application) :
    BaseHotelFilterViewModel(app), KoinComponent {

    /**
     * Both dependencies are resolved lazily through Koin on first use.
     */
    private val serverMonitor by inject<ServerConfigProvider>()
    private val buildConfigHelper by inject<AppConfiguration>()

    /**
     * Each source supplies only the value that changed; onOptionsUpdated fills the other argument
     * from its default, the current visibility or filter data. The later cast to MutableLiveData
     * holds because MediatorLiveData extends it.
     */
    val options: LiveData<List<AnyItem>> = MediatorLiveData<List<AnyItem>>().apply {
        addSource(search) { onOptionsUpdated(filterData = it?.activeFilter) }
        addSource(visibilityLiveData) { onOptionsUpdated(isVisible = it) }
    }

    val titleResId: Int = R.string.FILTERS_PROPERTY_TYPE_TITLE_V2

    override fun isIndividualResetVisible(filterData: HotelFilterData): Boolean {
        return filterData.propertyTypesHelper.isActive
    }

    override fun isVisible(filterData: HotelFilterData): Boolean {
        return filterData.propertyTypesHelper.isVisible
    }

    override fun onCleared() {
        trackFilterCollapse(FilterTracking.FilterEventType.PROPERTY_TYPE)
        super.onCleared()
    }

    override fun resetIndividualFilter(filterData: HotelFilterData) {
        filterData.resetPropertyTypes()
        trackFilterReset(FilterTracking.FilterEventType.PROPERTY_TYPE)
    }

    /**
     * Emits an empty list unless filter data is present and visibility is exactly true, so a null
     * visibility also hides every row.
     */
    private fun onOptionsUpdated(
        isVisible: Boolean? = visibilityLiveData.value,
        filterData: HotelFilterData? = this.filterData.value,
    ) {
        (options as MutableLiveData<List<AnyItem>>).value = if (filterData != null && isVisible == true) {
            // Computed once per rebuild and shared by the divider calculation of each option and
            // by the grouping step.
            val keysByGroup = getPropertyTypeKeysByGroup()
            groupLevel1Items(
                filterData.propertyTypes.mapIndexed { i, filter ->
                    generateFilterOptionViewModel(
                        i,
                        filter,
                        keysByGroup
                    )
                },
                keysByGroup
            )
        } else {
            emptyList()
        }
    }

    /**
     * Disabled options get a no-op click, grey text whatever the build flag, and isDisabled true.
     * An option without a value toggles and is keyed by the empty string.
     */
    private fun generateFilterOptionViewModel(i: Int, filter: OptionFilter, keysByGroup: Map<String, Set<String>>): PropertyTypeOptionViewModel {
        val price = filter.price
        val priceText = price?.let { getFormattedPrice(it) }
        val value = filter.value
        val enabled = filter.isEnabled
        val onClickAction: (View) -> Unit = if (enabled) {
            { _ -> toggleFilter(value ?: "") }
        } else {
            { _ -> }
        }
        // Enabled rows use text_black when the isMomondo flag is set, otherwise
        // elevation_app_content.
        val titleColorResId = if (buildConfigHelper.isMomondo && enabled) {
            R.color.text_black
        } else if (enabled) {
            R.color.elevation_app_content
        } else {
            R.color.text_darkgray
        }
        // key of the last property type that belongs to the same group as this option
        val lastKeyInGroup = filterData.value?.propertyTypes?.lastOrNull { other ->
            keysByGroup.values.firstOrNull { set -> filter.value in set }?.contains(other.value) ?: false
        }?.value
        // Example: with group {a, b} and property types [a, b, c], a gets a divider and b, the
        // last of its group, does not; c belongs to no group, so lastKeyInGroup is null and c gets
        // a divider.
        return PropertyTypeOptionViewModel(
            context = context,
            isLevel1 = true,
            isChecked = filter.isSelected,
            title = filter.label.orEmpty(),
            titleColorResId = titleColorResId,
            price = priceText,
            onClickAction = onClickAction,
            key = value ?: "",
            isDisabled = !enabled,
            priceValue = price,
            showDivider = lastKeyInGroup != filter.value ?: false,
            isEnabled = enabled
        )
    }

    /**
     * Without server groups or keys the flat list is returned in its original order. Otherwise the
     * output follows the server's group order, and an option whose key lies in no group is not
     * included.
     */
    private fun groupLevel1Items(
        level1Items: List<PropertyTypeOptionViewModel>,
        propertyTypeFilterKeysByGroupId: Map<String, Set<String>>,
    ): List<PropertyTypeOptionViewModel> {
        val propertyTypeGroups = serverMonitor.serverConfig().stays.propertyTypeGroups
        if (propertyTypeGroups.isEmpty() || propertyTypeFilterKeysByGroupId.isEmpty()) return level1Items
        val groupedTypes = mutableListOf<PropertyTypeOptionViewModel>()
        propertyTypeGroups.forEach { group ->
            composeGroup(group, propertyTypeFilterKeysByGroupId, level1Items, groupedTypes)
        }
        return groupedTypes
    }

    private fun composeGroup(
        group: StaysConfigPropertyTypeGroup,
        propertyTypeFilterKeysByGroupId: Map<String, Set<String>>,
        level1Items: List<PropertyTypeOptionViewModel>,
        groupedTypes: MutableList<PropertyTypeOptionViewModel>,
    ) {
        // A header is checked when every member is checked or disabled, and enabled when any
        // member is enabled. Example: members a (checked) and b (disabled) give a checked, enabled
        // header. Its price is the lowest priceValue among members with one, shown with that
        // member's text; none priced hides the price.
        val keys = propertyTypeFilterKeysByGroupId[group.groupId] ?: emptySet()
        val items = level1Items.filter { it.key in keys }
        // A group with no matching options adds neither header nor members.
        if (items.isEmpty()) return
        val isAllChecked = items.all { it.isChecked || it.isDisabled }
        val isAnyEnabled = items.any { it.isDisabled.not() }
        groupedTypes.add(
            PropertyTypeOptionViewModel(
                context = context,
                isLevel1 = false,
                isChecked = isAllChecked,
                title = group.title,
                titleColorResId = if (buildConfigHelper.isMomondo && isAnyEnabled) {
                    R.color.text_black
                } else {
                    if (isAnyEnabled) {
                        R.color.elevation_app_content
                    } else {
                        R.color.text_darkgray
                    }
                },
                price = items.filter { it.priceValue != null }.minByOrNull { it.priceValue!! }?.priceText,
                onClickAction = if (isAnyEnabled) {
                    { _ -> toggleGroup(keys) }
                } else {
                    { _ -> }
                },
                key = group.groupId,
                isDisabled = !isAnyEnabled,
                priceValue = items.filter { it.priceValue != null }.minByOrNull { it.priceValue!! }?.priceValue,
                isEnabled = isAnyEnabled
            )
        )
        // Members follow their header, keeping their relative order from the flat list.
        groupedTypes.addAll(items)
    }

    /**
     * Maps each groupId to the set of filter keys of its property types, so repeated keys
     * collapse.
     */
    private fun getPropertyTypeKeysByGroup(): Map<String, Set<String>> = serverMonitor
        .serverConfig()
        .stays
        .propertyTypes
        .groupBy { it.groupId }
        .mapValues { it.value.map { it.filterKey }.toSet() }

    /**
     * Enabled members are all set to one state: deselected if every enabled member is selected,
     * otherwise selected. Disabled members are left as they are. Returns whether any filter matched.
     */
    private fun toggleGroup(keys: Set<String>) {
        updateFilterWithCheck { data ->
            val activeFilters = data.propertyTypes!!.filter { it.value in keys }
            val enabledFilters = activeFilters.filter { it.isEnabled }
            val select = !enabledFilters.all { it.isSelected }
            // Example: with a selected and b unselected, select is true and only b is toggled;
            // with both selected, both are toggled off.
            enabledFilters.filter { it.isSelected != select }.forEach { it.toggle() }
            activeFilters.isNotEmpty()
        }
    }

    private fun toggleFilter(value: String) {
        updateFilterWithCheck { data ->
            val filter = data.propertyTypes!!.find { it.value == value }
            filter?.toggle()
            filter != null
        }
    }

    /**
     * Rows are built with the application context, so their resources come from it.
     */
    private val context: Context get() = app

    companion object {
        const val TRACKING_LABEL = "Property Type"
    }

}
