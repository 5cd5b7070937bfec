package com.pelratra.android.preferences

import app.settings.ApplicationSettings

/**
 * Reads the flights price option from the application settings.
 */
class FlightsPriceOptionProvider(private val applicationSettings: ApplicationSettings) :
    FlightsPriceOptionSource {
    /**
     * The stored flights price option string is never read here; only the infant-in-lap override
     * selects TOTAL_TAXES, and PERSON_TAXES is returned otherwise.
     */
    override fun getSelectedFlightsPriceOption(): PriceDisplayMode {
        if (applicationSettings.isFlightsPriceOptionInfantInLapOverride()) {
            return PriceDisplayMode.TOTAL_TAXES
        }
        return PriceDisplayMode.PERSON_TAXES
    }
}
