package com.pelratra.android.core.server.model.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The settings the selected server sends: per vertical, and for the app as a whole. The default
 * instance stands for a configuration not loaded yet ([isSuccess] false).
 */
@Parcelize
data class ServerConfig(
    val isSuccess: Boolean = false,
    val flights: FlightsConfig = FlightsConfig(),
    val stays: StaysConfig = StaysConfig(),
    val packages: PackagesConfig = PackagesConfig(),
    val cars: CarsConfig = CarsConfig(),
    val trips: TripsConfig = TripsConfig(),
    val countryCallingCodes: List<CountryCallingCode> = emptyList(),
    val cdnHost: String? = null,
    val isImpressumShown: Boolean? = null,
    val impressumURL: String? = null,
    val isMagicLinkDealsBoxPreChecked: Boolean = false,
    val privacyBanner: ConsentRegion? = null,
    val isEEACountry: Boolean = false,
    val calendarMaxDaysOut: Int? = null,
) : Parcelable {

    /**
     * How many days ahead the calendar lets dates be picked: the server's value when it sent a
     * positive one, [DEFAULT_CALENDAR_MAX_DAYS_OUT] otherwise.
     */
    val calendarMaxDaysOutOrDefault: Int
        get() = calendarMaxDaysOut?.takeIf { it > 0 } ?: DEFAULT_CALENDAR_MAX_DAYS_OUT

    companion object {
        const val DEFAULT_CALENDAR_MAX_DAYS_OUT = 365
    }
}
