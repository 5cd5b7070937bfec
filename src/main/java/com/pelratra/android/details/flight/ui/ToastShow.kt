package com.pelratra.android.details.flight.ui

import androidx.annotation.StringRes
import com.pelratra.android.details.flight.FlightResourceIds

/**
 * The kind of toast to show, optionally tied to a provider.
 */
sealed class ToastShow(open val provider: String?) {
    /**
     * Indicates that no toast will be shown.
     */
    data object NoneToastShow : ToastShow(null)

    /**
     * Indicates toast that only contains an icon.
     */
    data object IconToastShow : ToastShow(null)

    /**
     * Indicates the all-set toast for the corresponding provider and route.
     */
    data class AllSetToastShow(override val provider: String, val originCode: String, val destinationCode: String) : ToastShow(provider)

    /**
     * Indicates that price alert has changed state for corresponding provider.
     */
    data class PriceAlertToastShow(override val provider: String, val isChecked: Boolean) : ToastShow(provider)

    /**
     *  Indicates toast with positive and negative texts and an optional extra text.
     */
    data class ButtonToastShow(
        override val provider: String,
        val hasExtraText: Boolean,
        @StringRes val positiveText: Int = FlightResourceIds.ButtonCarouselItem.THUMBS_UP,
        @StringRes val negativeText: Int = FlightResourceIds.ButtonCarouselItem.THUMBS_DOWN,
    ) : ToastShow(provider)
}
