package com.pelratra.android.preferences

/**
 * Provides access to the flights price option from the application.
 *
 * @see PriceDisplayMode
 */
interface FlightsPriceOptionSource {
    /**
     * Get the price option for flights.
     *
     * @return the price option for flights
     * @see PriceDisplayMode
     */
    fun getSelectedFlightsPriceOption(): PriceDisplayMode
}
