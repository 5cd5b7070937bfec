package com.pelratra.android.preferences

import app.settings.ApplicationSettings

/**
 * Reads the flights price option from the application settings.
 */
class FlightsPriceOptionProvider(private val applicationSettings: ApplicationSettings) :
    FlightsPriceOptionSource {
    /**
     * The infant-in-lap override selects TOTAL_TAXES; otherwise the stored flights price option
     * (or the country's default) is returned.
     */
    override fun getSelectedFlightsPriceOption(): PriceDisplayMode {
        if (applicationSettings.isFlightsPriceOptionInfantInLapOverride()) {
            return PriceDisplayMode.TOTAL_TAXES
        }
        return PriceDisplayMode.valueOf(applicationSettings.flightsPriceOptionNoInfantLapOverride)
    }
}
