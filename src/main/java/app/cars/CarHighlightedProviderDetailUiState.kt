/*
 * Immutable UI state for a highlighted provider's detail, used wherever a DateCardState is
 * expected. It holds an optional logo and booking URL, a required button label with a solid button
 * style, and feature sections.
 */
package app.cars

import datecard.DateCardState
import com.pelratra.android.core.util.CollectionUtils
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle

data class CarHighlightedProviderDetailUiState(
    val providerLogo: String? = null,
    val buttonLabel: String,
    val buttonVariant: BrivelioButtonStyle.Solid,
    val bookingUrl: String? = null,
    val featureList: List<CarDetailFeatureList> = CollectionUtils.emptyList(),
) : DateCardState
