/*
 * Turns search form selections into localized display strings through `I18NUtils`. Most methods
 * map a value to a string resource or a plural form, while the bag label also depends on two flags
 * read from the server config handler.
 */
package com.pelratra.android.frontdoor.searchforms

import com.pelratra.android.AppResources
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.FareType
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType

class SearchFormLabelFormatter(
    private val i18NUtils: I18NUtils,
    private val serverConfigHandler: ServerConfigHandler
) {

    /**
     * When both flags are on, the two counts are combined in one template, e.g. 1 carry-on and 2
     * checked. With only cabin bag fees on, just the carry-on text is returned. In every other
     * case, including only BFC on or neither flag on, just the checked text is returned.
     */
    fun formatBagsCount(carryOnBagsCount: Int, checkedBagsCount: Int): String {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        val carryOn = i18NUtils.getQuantityString(AppResources.AppPluralResources.FLIGHT_CARRY_ON_BAGS_COUNT, carryOnBagsCount, carryOnBagsCount)
        val checked =
            i18NUtils.getQuantityString(AppResources.AppPluralResources.FLIGHT_CHECKED_BAGS_COUNT, checkedBagsCount, checkedBagsCount)
        val cabinBagFees = serverConfigHandler.isCabinBagFeesEnabled
        val bags = serverConfigHandler.isBFCEnabled

        if (cabinBagFees && bags) {
            return i18NUtils.getString(AppResources.StringResources.FLIGHT_SEARCH_FORM_INCLUDED_BAGS_COUNT, carryOn, checked)
        } else if (cabinBagFees) {
            return carryOn
        } else {
            return checked
        }
    }

    fun formatCabinClass(cabinClass: CabinType): String = i18NUtils.getString(cabinClass.toHumanString())

    fun formatFareType(fareType: FareType): String = i18NUtils.getString(fareType.toHumanString())

    fun formatStops(stopsFilterType: StopsFilterType): String = i18NUtils.getString(stopsFilterType.toHumanString())

    /**
     * Only the map values are joined, using the localized ampersand separator, and the keys are
     * ignored. Their order follows `HashMap` iteration order, which is not defined.
     */
    fun formatTransportationTypes(selectedTransportationTypes: HashMap<String, String>): String {
        val separator = i18NUtils.getString(AppResources.StringResources.FLIGHT_TRANSPORT_TYPES_AMPERSAND)
        return selectedTransportationTypes.values.run { StringUtils.join(separator, this) }
    }

    /**
     * The count both selects the plural form and fills in the number.
     */
    fun formatTravelers(numberOfTravelers: Int): String = i18NUtils.getQuantityString(
        AppResources.AppPluralResources.NUMBER_OF_TRAVELERS_LOWERCASE,
        numberOfTravelers,
        numberOfTravelers
    )
}
