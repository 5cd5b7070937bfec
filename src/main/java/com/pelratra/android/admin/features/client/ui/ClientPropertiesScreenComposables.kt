/*
 * Preview composables that draw AdminClientPropertiesScreen with a fixed
 * AdminClientPropertiesUiState, setting its itemsState to a different ClientPropertiesState
 * variant in each preview. Each preview builds its own state and passes no-op callbacks, so
 * nothing is shared between them and they can be called in any order. LoadingItem is separate: it
 * is an extension on LazyItemScope, so it can only be called from inside a lazy list's item
 * content, and it simply delegates to AdminFeaturesPageLoading.
 */
package com.pelratra.android.admin.features.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import com.pelratra.android.admin.features.common.ui.FeatureValue
import com.pelratra.android.admin.features.server.ui.AdminFeaturesPageLoading

/**
 * Previews of the client properties screen, one for each ClientPropertiesState. Every preview uses
 * the default filters, so only itemsState differs between them.
 */
object ClientPropertiesScreenComposables {


    /**
     * The navigation and event callbacks are no-ops in every preview, so taps here change nothing.
     */
    @Composable
    fun LoadingPreview() {
        // Only itemsState is given, so every other AdminClientPropertiesUiState field keeps its
        // constructor default, and the same holds for each preview below.
        AdminClientPropertiesScreen(
            state = AdminClientPropertiesUiState(
                itemsState = ClientPropertiesState.Loading,
            ),
            onNavigationClick = {},
            onEvent = {},
        )
    }

    // Lazy list row shown while the properties are loading
    @Composable
    fun LazyItemScope.LoadingItem() {
        // The row reuses AdminFeaturesPageLoading from the server features package rather than a
        // client-specific loading view.
        AdminFeaturesPageLoading()
    }

    /**
     * Shows the screen for the Offline state, with the same no-op callbacks as LoadingPreview.
     */
    @Composable
    fun OfflinePreview() {
        AdminClientPropertiesScreen(
            state = AdminClientPropertiesUiState(
                itemsState = ClientPropertiesState.Offline,
            ),
            onNavigationClick = {},
            onEvent = {},
        )
    }

    @Composable
    fun EmptyPreview() {
        // Empty is its own object, separate from Loaded with an empty list, which is what Loaded()
        // with its default items would give; this preview covers only the former.
        AdminClientPropertiesScreen(
            state = AdminClientPropertiesUiState(
                itemsState = ClientPropertiesState.Empty,
            ),
            onNavigationClick = {},
            onEvent = {},
        )
    }

    /**
     * Four boolean items mixing true and false.
     * The long descriptions are meant to wrap onto a second line.
     */
    @Composable
    fun LoadedPreview() {
        // Values alternate false, true, false, true, so both boolean values appear next to each
        // other in the list.
        AdminClientPropertiesScreen(
            state = AdminClientPropertiesUiState(
                itemsState = ClientPropertiesState.Loaded(
                    items = listOf(
                        AdminFeatureItem(
                            name = "Feature 1",
                            description = "Here is some longer description for the feature. It can be quite long and should wrap to the next line.",
                            featureValue = FeatureValue.BoolValue(
                                value = false,
                            ),
                        ),
                        AdminFeatureItem(
                            name = "Feature 2",
                            description = "Here is some longer description for the feature. It can be quite long and should wrap to the next line.",
                            featureValue = FeatureValue.BoolValue(
                                value = true,
                            ),
                        ),
                        AdminFeatureItem(
                            name = "Feature 3",
                            description = "Here is some longer description for the feature. It can be quite long and should wrap to the next line.",
                            featureValue = FeatureValue.BoolValue(
                                value = false,
                            ),
                        ),
                        AdminFeatureItem(
                            name = "Feature 4",
                            description = "Here is some longer description for the feature. It can be quite long and should wrap to the next line.",
                            featureValue = FeatureValue.BoolValue(
                                value = true,
                            ),
                        ),
                    ),
                ),
            ),
            onNavigationClick = {},
            onEvent = {},
        )
    }
}
