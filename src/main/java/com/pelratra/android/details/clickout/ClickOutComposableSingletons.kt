/*
 * Holds a preview composable that renders ClickOutScreen with a sample airline logo URL and
 * explanation text, and a done callback that does nothing.
 */
package com.pelratra.android.details.clickout

import androidx.compose.runtime.Composable

internal object ClickOutComposableSingletons {

    @Suppress("ktlint:standard:property-naming")
    val previewContent = @Composable {
        ClickOutScreen(
            ClickOutUiState(
                airlineLogoUrl = "https://www.travel.example/airline_logo.png",
                explanation = "Travel App will open airline.example for you to continue",
            ),
            onClickDone = { },
        )
    }
}
