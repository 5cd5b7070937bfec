/*
 * Holds the display values for one provider row; only buttonVariant has no default, so every
 * construction must supply a button style.
 */
package app.cars

import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import datecard.DateCardState

data class CarProviderItemUiState(
    val index: Int = -1,
    val providerName: String = "",
    val providerLogoUrl: String? = null,
    val isImageEnabled: Boolean = false,
    val featureLabel: String = "",
    val price: String = "",
    val priceType: PriceType = PriceType.DEFAULT,
    val pricingModelLabel: String = "",
    val buttonLabel: String = "",
    val buttonVariant: BrivelioButtonStyle.Solid,
) : DateCardState
