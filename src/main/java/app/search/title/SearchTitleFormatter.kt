/*
 * Builds the short titles and location labels for flight, car, stay, package and SymeTor searches,
 * and formats prices. Each location label is the first candidate name that is non-empty and
 * shorter than a length limit, with a code or short name as the last, unchecked fallback. Titles
 * with two places put both labels into one localized string template through I18NUtils. Price
 * methods only pass their input to PriceFormatter. The class holds no state beyond its two
 * injected collaborators, so calls can come in any order.
 */
package app.search.title

import app.extensions.falseIfNull
import app.packagesearch.PackageDestinationType
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings
import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import java.text.DecimalFormat

/**
 * Formats search titles, location names and prices for display in the UI.
 */
class SearchTitleFormatter(private val i18NUtils: I18NUtils, private val priceFormatter: PriceFormatter) {

    /**
     * The stay label checks names from most to least descriptive against the 40-character limit.
     * Only the last fallback, shortDisplayName, skips the length check, and orEmpty turns a null
     * fallback into "".
     */
    private fun getLocationDisplayName(location: StaysSearchRequestLocation): String {
        return when {
            location.displayName.isValid(STICKY_STAY_HEADER_TITLE_MAX_LENGTH) -> location.displayName
            location.cheddarSearchFormName.isValid(STICKY_STAY_HEADER_TITLE_MAX_LENGTH) -> location.cheddarSearchFormName
            location.searchFormSecondary.isValid(STICKY_STAY_HEADER_TITLE_MAX_LENGTH) -> location.searchFormSecondary
            location.cityName.isValid(STICKY_STAY_HEADER_TITLE_MAX_LENGTH) -> location.cityName
            else -> location.shortDisplayName
        }.orEmpty()
    }

    /**
     * Returns null unless the filter has a price, a currency code is given and
     * CategoryFilter.isEnabled accepts the filter, so callers can hide the label.
     */
    fun formatPrice(currencyCode: String?, filter: CategoryFilter?): String? {
        val minPrice = filter?.price
        return if (minPrice != null && currencyCode != null && CategoryFilter.isEnabled(filter)) {
            priceFormatter.formatPriceRoundedHalfUp(minPrice, currencyCode)
        } else null
    }

    /**
     * A null currency code gives null without calling the formatter.
     */
    fun formatPrice(currencyCode: String?, price: Int): String? {
        return currencyCode?.let { priceFormatter.formatPriceRoundedHalfUp(price, it) }
    }

    /**
     * This two-location car variant tries cityName first, which is a different order from
     * getSingleLocationDisplayName. It can return null, so callers apply orEmpty themselves.
     */
    private fun getLocationDisplayName(location: CarSearchLocationParams): String? {
        return when {
            location.cityName.isValid(STICKY_STAY_HEADER_TITLE_MAX_LENGTH) -> location.cityName
            location.searchFormPrimary.isValid(STICKY_STAY_HEADER_TITLE_MAX_LENGTH) -> location.searchFormPrimary
            location.displayName.isValid(STICKY_STAY_HEADER_TITLE_MAX_LENGTH) -> location.displayName
            else -> location.airportCodeOrShortDisplayName
        }
    }

    /**
     * These origin and destination checks use the default 24-character limit, so names that stay
     * labels would accept can be rejected here.
     */
    private fun getLocationDisplayName(origin: PackageSearchOriginParams): String {
        return when {
            origin.displayName.isValid() -> origin.displayName
            origin.shortDisplayName.isValid() -> origin.shortDisplayName
            else -> origin.airportCode
        }.orEmpty()
    }

    /**
     * The raw locationID is used only for airport destinations. Any other type with no valid name
     * gives "".
     */
    private fun getLocationDisplayName(destination: PackageSearchDestinationParams): String {
        return when {
            destination.displayName.isValid() -> destination.displayName
            destination.shortDisplayName.isValid() -> destination.shortDisplayName
            else -> if (destination.locationType==PackageDestinationType.AIRPORT) destination.locationID else null
        }.orEmpty()
    }

    private fun getLocationDisplayName(origin: SymeTorSearchParams): String {
        return when {
            origin.displayName.isValid() -> origin.displayName
            origin.shortDisplayName.isValid() -> origin.shortDisplayName
            else -> origin.airportCode
        }.orEmpty()
    }

    private fun getSingleLocationDisplayName(location: CarSearchLocationParams): String {
        return when {
            location.displayName.isValid(STICKY_STAY_HEADER_TITLE_MAX_LENGTH) -> location.displayName
            location.cheddarSearchFormName.isValid(STICKY_STAY_HEADER_TITLE_MAX_LENGTH) -> location.cheddarSearchFormName
            location.cityName.isValid(STICKY_STAY_HEADER_TITLE_MAX_LENGTH) -> location.cityName
            else -> location.airportCodeOrShortDisplayName
        }.orEmpty()
    }

    /**
     * True only for a non-null, non-empty string with length strictly below maxLength. With the 40
     * limit, a 39-character name passes and a 40-character name fails.
     */
    private fun String?.isValid(maxLength: Int = STICKY_HEADER_TITLE_MAX_LENGTH): Boolean =
        !(this.isNullOrEmpty() || length >= maxLength)

    fun formatAirportTitle(origin: FlightSearchAirportParams, destination: FlightSearchAirportParams): String {
        // Rail locations are shown by their city name instead of the destination title
        val originTitle = if (origin.isLocationTypeRail) origin.cityName else origin.destinationTitle
        val destinationTitle = if (destination.isLocationTypeRail) destination.cityName else destination.destinationTitle
        // The origin title is the first argument of the template and the destination title is the
        // second.
        return i18NUtils.getString(
            CarLocationStrings.FLIGHT_SEARCH_RESULTS_TITLE, originTitle, destinationTitle
        )
    }

    fun formatCarSearchTitle(
        pickupLocation: CarSearchLocationParams,
        dropoffLocation: CarSearchLocationParams,
    ): String {
        // Equal pickup and dropoff, compared with equals, produce a single place name instead of a
        // two-place template.
        return if (pickupLocation == dropoffLocation) {
            // Keeps the text before the first comma, so "Paris, France" becomes "Paris". split
            // always returns at least one element, so a string without a comma is kept whole.
            getSingleLocationDisplayName(pickupLocation).split(",").firstOrNull().orEmpty()
        } else {

            // Both names are cut at the first comma. A null label becomes "" through the safe
            // calls and orEmpty.
            val pickupName = getLocationDisplayName(pickupLocation)?.split(",")?.firstOrNull().orEmpty()
            val dropoffName = getLocationDisplayName(dropoffLocation)?.split(",")?.firstOrNull().orEmpty()

            i18NUtils.getString(
                CarLocationStrings.FRONT_DOOR_STICKY_HEADER_LOCATION_TITLE,
                pickupName,
                dropoffName
            )
        }
    }

    /**
     * Both SymeTor endpoints are checked against the 24-character limit before they fill the
     * shared location template.
     */
    fun formatSymeTorSearchTitle(
        origin: SymeTorSearchParams,
        destination: SymeTorSearchParams
    ): String {
        val originName = getLocationDisplayName(origin)
        val destinationName = getLocationDisplayName(destination)
        return i18NUtils.getString(CarLocationStrings.FRONT_DOOR_STICKY_HEADER_LOCATION_TITLE, originName, destinationName)
    }

    /**
     * The stay title is the single location label, with no template.
     */
    fun formatHotelSearchTitle(location: StaysSearchRequestLocation): String {
        return getLocationDisplayName(location)
    }

    fun formatPackagesSearchTitle(
        origin: PackageSearchOriginParams,
        destination: PackageSearchDestinationParams
    ): String {
        return i18NUtils.getString(
            CarLocationStrings.FRONT_DOOR_STICKY_HEADER_LOCATION_TITLE,
            getLocationDisplayName(origin),
            getLocationDisplayName(destination)
        )
    }

    fun getLocationDisplayNameOrPlaceholder(location: CarSearchLocationParams?): String {
        // A current-location placeholder is always shown as the localized label, whatever names it
        // holds.
        if (location?.isCurrentLocationPlaceholder.falseIfNull()) {
            return i18NUtils.getString(CarLocationStrings.CURRENT_LOCATION_LABEL)
        }
        // Past the placeholder check, a null location fails every isValid test, and orEmpty turns
        // it into "".
        return when {
            location?.displayName.isValid(STICKY_STAY_HEADER_TITLE_MAX_LENGTH) -> location?.displayName
            location?.cheddarSearchFormName.isValid(STICKY_STAY_HEADER_TITLE_MAX_LENGTH) -> location?.cheddarSearchFormName
            location?.cityName.isValid(STICKY_STAY_HEADER_TITLE_MAX_LENGTH) -> location?.cityName
            else -> location?.airportCodeOrShortDisplayName
        }.orEmpty()
    }

    /**
     * Delegates directly, so the price string format is whatever PriceFormatter accepts.
     */
    fun getPriceFormatted(price: String): String {
        return priceFormatter.getPriceFormatted(price)
    }

    fun getRoundedHalfUpDecimalFormatter(currencyCode: String): DecimalFormat {
        return priceFormatter.getRoundedHalfUpDecimalFormatter(currencyCode)
    }

    companion object {
        /**
         * Default limit used by isValid, which applies to package and SymeTor names.
         */
        private const val STICKY_HEADER_TITLE_MAX_LENGTH = 24
        /**
         * Wider limit used for stay and car location names.
         */
        private const val STICKY_STAY_HEADER_TITLE_MAX_LENGTH = 40
    }
}
