/*
 * Immutable display-ready state for one highlighted car provider, implementing UiState; fields
 * default to hidden, blank text and no features.
 */
package app.cars

import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import state.UiState

data class CarHighlightedProviderUiState(
    val index: Int = 0,
    val isVisible: Boolean = false,
    val providerLogo: String = "",
    val paymentType: String = "",
    val price: String = "",
    val priceType: PriceType = PriceType.DEFAULT,
    val pricingModelLabel: String = "",
    val buttonLabel: String = "",
    val buttonVariant: BrivelioButtonStyle.Solid,
    val isRatingInfoVisible: Boolean = false,
    val rating: String = "",
    val ratingDescription: String = "",
    val carFeatures: List<Feature> = emptyList(),
    val bookingUrl: String? = null,
) : UiState
