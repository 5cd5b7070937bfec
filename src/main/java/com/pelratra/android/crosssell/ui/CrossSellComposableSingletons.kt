/*
 * A composable lambda that renders CrossSellScreen from a hand-built Success state for one car
 * category, with no view model behind it. Because onEvent discards every event, interacting with
 * this content never reaches handleEvent or produces a search command.
 */
package com.pelratra.android.crosssell.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import crosssell.CrossSellCategory
import crosssell.SectionType

// Sample cross-sell content with fixed car data, for previewing the screen
object CrossSellComposableSingletons {
    /**
     * Internal, so only this module can reach the lambda; both clickAnalytics fields are null.
     */
    internal val previewContent: @Composable () -> Unit = {
        CrossSellScreen(
            uiState = CrossSellUiState.Success(
                title = "Take a peek at these cars",
                subTitle = "Sat, Jan 25 - Thu, Jan 30",
                seeAllTitle = "Search more cars",
                categories = listOf(
                    CrossSellCategory(
                        title = "Large",
                        subTitle = "New York, NY",
                        price = "$143",
                        priceDifferentiationText = "total",
                        imageUrl = "emptyUrl",
                        searchUri = Uri.parse("searchUri"),
                        clickAnalytics = null,
                    )
                ),
                seeAllUri = Uri.parse("seeAllUri"),
                sectionType = SectionType.CAR,
                clickAnalytics = null
            ),
            onEvent = {}
        )
    }
}
