/*
 * Holds three composable blocks that each draw FrontDoorHeader over the alternate neutral
 * background with fixed sample data. The first and third show a loaded state with headers visible,
 * an image value and a badge count of 8, and differ only in padding. The second shows a loading
 * state with headers hidden. Each passes a no-op search action, so tapping anything in these
 * renders does nothing.
 */
package com.pelratra.android.frontdoor.ui.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.search.common.SearchVertical

// Preview contents for FrontDoorHeader in its different states.
object FrontDoorHeaderSingletons {
    /**
     * Loaded state with no padding, so the header sits directly against the edges of the Box.
     */
    internal val `lambda_-1353931784` = @Composable {
        Box(Modifier.background(BrivelioThemeAccessors.colorScheme.backgroundAltNeutral)) {
            // remember keeps the same empty lambda instance across recompositions, so the action
            // parameter does not change between frames.
            FrontDoorHeader(
                uiState = FrontDoorUiState(
                    userName = "Hey, Alex",
                    message = "Where are you going today?",
                    availableVerticals = SearchVertical.entries.toList(),
                    selectedVertical = SearchVertical.FLIGHTS,
                    isLoading = false,
                    areHeadersVisible = true,
                    avatarUrl = null,
                    imageUrl = "CK",
                    badgeCount = 8,
                ),
                handleSearchAction = remember { { } },
            )
        }
    }

    internal val `lambda_659607276` = @Composable {
        Box(
            Modifier
                .background(BrivelioThemeAccessors.colorScheme.backgroundAltNeutral)
                .padding(32.dp)
        ) {
            // isLoading is true and areHeadersVisible is false. imageUrl and badgeCount are
            // omitted here, so FrontDoorUiState's default values for them apply.
            FrontDoorHeader(
                uiState = FrontDoorUiState(
                    userName = "Hey, Alex",
                    message = "Where are you going today?",
                    availableVerticals = SearchVertical.entries.toList(),
                    selectedVertical = SearchVertical.FLIGHTS,
                    isLoading = true,
                    areHeadersVisible = false,
                    avatarUrl = null,
                ),
                handleSearchAction = remember { { } },
            )
        }
    }

    /**
     * Same FrontDoorUiState as lambda_-1353931784, but inside 32 dp of padding. This shows how the
     * loaded header looks with space around it.
     */
    internal val `lambda_2015462353` = @Composable {
        Box(
            Modifier
                .background(BrivelioThemeAccessors.colorScheme.backgroundAltNeutral)
                .padding(32.dp)
        ) {
            FrontDoorHeader(
                uiState = FrontDoorUiState(
                    userName = "Hey, Alex",
                    message = "Where are you going today?",
                    availableVerticals = SearchVertical.entries.toList(),
                    selectedVertical = SearchVertical.FLIGHTS,
                    isLoading = false,
                    areHeadersVisible = true,
                    avatarUrl = null,
                    imageUrl = "CK",
                    badgeCount = 8,
                ),
                handleSearchAction = remember { { } },
            )
        }
    }
}
