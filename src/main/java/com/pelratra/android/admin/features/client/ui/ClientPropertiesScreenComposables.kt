package com.pelratra.android.admin.features.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import com.pelratra.android.admin.features.common.ui.FeatureValue
import com.pelratra.android.admin.features.server.ui.AdminFeaturesPageLoading

/**
 * Previews of the client properties screen, one for each ClientPropertiesState. Every preview uses
 * a server admin with a token, so only viewState differs between them.
 */
object ClientPropertiesScreenComposables {


    /**
     * The logout and open-item callbacks are no-ops in every preview, so taps here change nothing.
     */
    @Composable
    fun LoadingPreview() {
        AdminClientPropertiesScreen(
            uiState = AdminClientPropertiesUiState(
                isServerAdmin = true,
                hasToken = true,
                viewState = ClientPropertiesState.Loading,
            ),
            onLogout = {},
            onOpenItem = {},
        )
    }

    // Lazy list row shown while the properties are loading
    @Composable
    fun LazyItemScope.LoadingItem() {
        // Reuses the loading composable from the server features screen instead of a
        // client-specific one.
        AdminFeaturesPageLoading()
    }

    @Composable
    fun OfflinePreview() {
        AdminClientPropertiesScreen(
            uiState = AdminClientPropertiesUiState(
                isServerAdmin = true,
                hasToken = true,
                viewState = ClientPropertiesState.Offline,
            ),
            onLogout = {},
            onOpenItem = {},
        )
    }

    @Composable
    fun EmptyPreview() {
        AdminClientPropertiesScreen(
            uiState = AdminClientPropertiesUiState(
                isServerAdmin = true,
                hasToken = true,
                viewState = ClientPropertiesState.Empty,
            ),
            onLogout = {},
            onOpenItem = {},
        )
    }

    /**
     * Four boolean items mixing true and false. Feature 4 is readOnly, set beside editable ones.
     * The long descriptions are meant to wrap onto a second line.
     */
    @Composable
    fun LoadedPreview() {
        AdminClientPropertiesScreen(
            uiState = AdminClientPropertiesUiState(
                isServerAdmin = true,
                hasToken = true,
                viewState = ClientPropertiesState.Loaded(
                    items = listOf(
                        AdminFeatureItem(
                            key = "Feature 1",
                            description = "Here is some longer description for the feature. It can be quite long and should wrap to the next line.",
                            value = FeatureValue.BoolValue(
                                value = false,
                            ),
                        ),
                        AdminFeatureItem(
                            key = "Feature 2",
                            description = "Here is some longer description for the feature. It can be quite long and should wrap to the next line.",
                            value = FeatureValue.BoolValue(
                                value = true,
                            ),
                        ),
                        AdminFeatureItem(
                            key = "Feature 3",
                            description = "Here is some longer description for the feature. It can be quite long and should wrap to the next line.",
                            value = FeatureValue.BoolValue(
                                value = false,
                            ),
                        ),
                        AdminFeatureItem(
                            key = "Feature 4",
                            description = "Here is some longer description for the feature. It can be quite long and should wrap to the next line.",
                            readOnly = true,
                            value = FeatureValue.BoolValue(
                                value = true,
                            ),
                        ),
                    ),
                ),
            ),
            onLogout = {},
            onOpenItem = {},
        )
    }
}
