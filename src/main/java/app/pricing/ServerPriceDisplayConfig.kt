/*
 * Builds the display config from the currently selected server. Country-based flags check whether
 * the server's country code appears in a string-array resource. The stays default first looks at
 * the server's configured price modes. Flight and car defaults are fixed. Each getter recomputes
 * on every read, so a change of server takes effect on the next access.
 */
package app.pricing

import android.content.Context
import androidx.annotation.ArrayRes
import countries.R.CountryFlags
import server.ServerConfigProvider

class ServerPriceDisplayConfig(
    private val applicationContext: Context,
    private val serverMonitor: ServerConfigProvider
) : PriceDisplayConfig {

    /**
     * Read fresh on each access, so it always follows the server that is selected at the time of
     * the call.
     */
    private val countryCode: String
        get() = serverMonitor.selectedServer().countryCode

    /**
     * @return true if the string array [arrayResId] contains [string], ignoring case, otherwise false
     */
    private fun isInCollection(string: String, @ArrayRes arrayResId: Int): Boolean {
        return applicationContext.resources
            .getStringArray(arrayResId)
            .any {
                // Case is ignored, so a code like "us" matches an entry "US".
                string.equals(it, ignoreCase = true)
            }
    }

    override val defaultFlightsPriceOption: FlightPriceOption
        get() = FlightPriceOption.PER_TRAVELER_PLUS_TAXES

    override val defaultLapInfantFlightsPriceOption: FlightPriceOption
        get() = FlightPriceOption.TOTAL

    override val defaultStaysPriceOption: StaysPriceOption
        get()  {
            // Takes the mode key of the first price mode marked as default. If none is marked, or
            // its key matches no StaysPriceOption, the country lists decide instead.
            val defaultModeKey = serverMonitor.serverConfig().stays.priceModes.find { it.isDefaultPriceMode }?.modeKey
            if (defaultModeKey != null) {
                val option = StaysPriceOption.entries.find { it.modeKey == defaultModeKey }
                if (option != null) return option
            }

            // fall back to the country lists
            return when {
                // Order matters: a country listed in both arrays gets TOTAL, and one in neither
                // gets NIGHTLY.
                isInCollection(countryCode, CountryFlags.COUNTRY_STAYS_TOTAL_PRICE) -> StaysPriceOption.TOTAL
                isInCollection(countryCode, CountryFlags.COUNTRY_STAYS_NIGHTLY_WITH_TAXES_PRICE) -> StaysPriceOption.NIGHTLY_PLUS_TAXES
                else -> StaysPriceOption.NIGHTLY
            }
        }

    override val defaultCarsPriceOption: CarsPriceOption
        get() = CarsPriceOption.TOTAL

    override val isImperialTemperatureUnits: Boolean
        get() = isInCollection(countryCode, CountryFlags.COUNTRY_IMPERIAL_TEMPERATURE_UNITS)

    override val isImperialDistanceUnits: Boolean
        get() = isInCollection(countryCode, CountryFlags.COUNTRY_IMPERIAL_DISTANCE_UNITS)

    /**
     * Maps and login share one country list, so they are always enabled together.
     */
    override val isNaverMapsAllowed: Boolean
        get() = isInCollection(countryCode, CountryFlags.COUNTRY_NAVER)

    override val isNaverLoginAllowed: Boolean
        get() = isInCollection(countryCode, CountryFlags.COUNTRY_NAVER)

    override val isExtraLongHotelNames: Boolean
        get() = isInCollection(countryCode, CountryFlags.COUNTRY_EXTRA_LONG_NAMES)

    override val isHotelsCombinedSouthKoreaLogo: Boolean
        get() = isInCollection(countryCode, CountryFlags.COUNTRY_HC_KOREAN_LOGO)
}
