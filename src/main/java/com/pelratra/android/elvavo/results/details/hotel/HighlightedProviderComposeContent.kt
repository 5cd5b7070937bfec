/*
 * Shows the highlighted provider composable on the hotel summary screen, taking its UI state and
 * click handlers from the fragment's activityModel.
 */
package com.pelratra.android.elvavo.results.details.hotel

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant
import com.pelratra.android.core.ui.styling.compose.getBrivelioThemeVariant
import com.pelratra.android.search.details.stays.ui.compose.HighlightedProviderComposeView

internal class HighlightedProviderComposeContent(private val fragment: HotelResultDetailsSummaryFragment) {
    @Composable
    operator fun invoke() {
        // The state stops updating while the lifecycle is below STARTED. The boolean is true for
        // only one theme variant, and the locked-provider click passes the fragment's login
        // launcher to the model.
        HighlightedProviderComposeView(
            fragment.activityModel.getHighlightedProviderUiStateFlow().collectAsStateWithLifecycle().value,
            getBrivelioThemeVariant() == BrivelioThemeVariant.MOMONDO,
            fragment.activityModel::onHighlightedProviderButtonClicked,
            { fragment.activityModel.onHighlightedLockedProviderButtonClicked(fragment.loginIntentResultLauncher) },
        )
    }
}
