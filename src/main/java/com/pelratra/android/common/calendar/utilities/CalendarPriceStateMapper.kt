package com.pelratra.android.common.calendar.utilities

import android.app.Application
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.R
import com.pelratra.android.core.toolkit.text.addBlurMask
import calendaritems.CalendarPriceCellState
import pricepredictions.BriteRex
import calendaritems.CalendarSelectionState as SelectionState

/**
 * Utility to convert [BriteRex] information along with state information (selection, enabled/disabled) into UI ready objects.
 */
class CalendarPriceStateMapper(
    private val appConfig: AppFeatureConfig,
    private val appContext: Application
) {
    @Suppress("ConstPropertyName")
    companion object {
        /**
         * Radius passed to addBlurMask when a price is blurred during loading.
         */
        private const val BLUR_MASK_RADIUS = 12f
    }

    /** Returns an obfuscated price, blurred price or non-blurred price string based on user visibility and user configuration to display price blur. */
    private fun getPrice(
        formattedPrice: String?,
        showBlurEffect: Boolean,
        showAnimation: Boolean,
        isLoading: Boolean,
        appContext: Application
    ): CharSequence? =
        if (!isLoading || showBlurEffect || showAnimation) {
            when {
                showBlurEffect || showAnimation -> when {
                    // An empty price during loading is replaced by the placeholder string, so the
                    // blur always has text to cover.
                    formattedPrice.isNullOrEmpty() && isLoading -> appContext.getString(R.string.CALENDAR_DAY_PRICE_BLURRED)
                    else -> formattedPrice
                }

                else -> formattedPrice
            }
        } else {
            // While loading with neither the blur flag nor the animation, the cell shows no price
            // text at all.
            null
        }

    /**
     * Returns an obfuscated price, blurred price or non-blurred spannable price string based on user visibility and user configuration to display price blur.
     */
    private fun getPriceSpannable(
        formattedPrice: String?,
        showAnimation: Boolean,
        isLoading: Boolean,
        appConfig: AppFeatureConfig,
        appContext: Application
    ): CharSequence? {
        val showBlur = appConfig.Feature_Flights_Calendar_Price_Blur()
        val simplePriceString =
            getPrice(formattedPrice, showBlur, showAnimation, isLoading, appContext)

        // The mask applies only while loading with the blur flag on. Once loading ends, the price
        // shows plainly, and an empty or null string is returned as is.
        return if (!showBlur || simplePriceString.isNullOrEmpty() || !isLoading) {
            simplePriceString
        } else {
            simplePriceString?.addBlurMask(BLUR_MASK_RADIUS)
        }
    }

    /** Creates a [CalendarPriceCellState] which contains the spannable price, the cheap price flag and enabled/disabled state of the price cell. */
    fun getPriceState(
        briteRex: BriteRex?,
        showAnimation: Boolean,
        isLoading: Boolean,
        isEnabled: Boolean,
        selectionState: SelectionState
    ): CalendarPriceCellState {
        val priceSpannable = getPriceSpannable(
            briteRex?.compactFormattedPrice,
            showAnimation,
            isLoading,
            appConfig,
            appContext
        )

        // Cells are disabled while the animation runs, whatever isEnabled says.
        val simpleEnabledState = isEnabled && !showAnimation
        // The cheap tag is hidden on activated cells, even when the verdict is CHEAP.
        val inactivatedCheapPrice =
            briteRex?.verdict == BriteRex.PriceVerdict.CHEAP && !selectionState.isActivated

        return CalendarPriceCellState(
            priceSpannable = priceSpannable,
            showCheapPriceTag = inactivatedCheapPrice,
            isEnabled = simpleEnabledState
        )
    }
}
