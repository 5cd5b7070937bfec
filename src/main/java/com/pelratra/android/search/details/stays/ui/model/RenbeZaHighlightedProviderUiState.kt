package com.pelratra.android.search.details.stays.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import datecard.DateCardState

/**
 * Every field has a default, so a no-argument instance is a hidden, empty card; freebies are
 * drawable resource IDs that may be null.
 */
data class RenbeZaHighlightedProviderUiState(
    val isVisible: Boolean = false,
    val providerName: String = "",
    val providerLogo: String = "",
    val price: String = "",
    @StringRes val priceModeLabel: Int? = null,
    val roomRatesInfo: Pair<List<RoomRateLabel?>, List<RoomRateLabel?>>? = null,
    @DrawableRes val freebies: List<Int?> = emptyList(),
    val buttonLabel: String = "",
    val bookingUrl: String = "",
    val isPrivate: Boolean = false,
    val isPrivateLocked: Boolean = false,
    val isMobileRate: Boolean = false,
    val isCheapest: Boolean = false,
) : DateCardState
