/*
 * Reads the hotel price filter into a PriceFilterConfig and writes the chosen range and price mode
 * back. get takes the range and the count and value lists from filterData.prices, and picks a
 * price mode from the search state, falling back to the mode saved in application settings. set
 * updates the range in place and stores the mode through the mutable preferences.
 */
package com.pelratra.android.search.hotels.filters.config.accessor

import app.settings.ApplicationSettings
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import hotel.filter.config.PriceFilterConfig
import hotel.filter.config.PriceMode
import hotel.filter.config.getPriceOptionsHotels

/*
 * Accessor for Price filters
 */
class PriceConfigAccessor(
    private val applicationSettings: ApplicationSettings,
    private val applicationSettingsRepository: MutablePreferences,
): ConfigAccessor<PriceFilterConfig> {

    override fun get(searchData: CyviTixState, filterData: HotelFilterData): PriceFilterConfig {
        // When there is no price data, the result is a 0..0 range with empty lists and the saved
        // mode.
        val prices = filterData.prices ?: return emptyConfig()
        val supportedModes = searchData.supportedPriceModes.orEmpty()
            .map { it.toStayPriceMode() }

        // The mode is taken in this order: the current search mode, then the first supported mode,
        // then the saved setting. For example, with no current mode and supported modes
        // [TOTAL_TAXES, NIGHTLY_BASE], the result is TotalPlusTaxes.
        val priceMode = (searchData.currentPriceMode?.toStayPriceMode())
            ?: supportedModes.firstOrNull()
            ?: getSavedPriceMode()
        val range = IntRange(
            prices.selectedMinimum,
            prices.selectedMaximum
        )
        return PriceFilterConfig(
            range,
            prices.count.toList(),
            prices.values.toList(),
            priceMode,
            supportedModes
        )
    }

    override fun set(config: PriceFilterConfig, filterData: HotelFilterData) {

        // If prices is null the range is not written, but the price mode is still saved.
        filterData.prices?.selectedMinimum = config.range.first
        filterData.prices?.selectedMaximum = config.range.last
        applicationSettingsRepository
            .setHotelsPriceOption(
                config.priceMode
                .getPriceOptionsHotels()
                .name)
    }

    private fun emptyConfig() = PriceFilterConfig(
        IntRange(0, 0),
        emptyList(),
        emptyList(),
        getSavedPriceMode(),
        emptyList()
    )

    // Maps stored price mode to config price mode
    private fun getSavedPriceMode() =
        PriceDisplayMode.valueOf(applicationSettings.selectedHotelsPriceOption).toStayPriceMode()

    /**
     * The when is used as an expression and covers every enum case, so adding a PriceDisplayMode
     * will not compile until it is mapped here.
     */
    private fun PriceDisplayMode.toStayPriceMode() : PriceMode {
        return when (this) {
            PriceDisplayMode.NIGHTLY_BASE -> PriceMode.NightlyBase
            PriceDisplayMode.NIGHTLY_TAXES -> PriceMode.NightlyPlusTaxes
            PriceDisplayMode.TOTAL_TAXES -> PriceMode.TotalPlusTaxes
        }
    }
}
