/*
 * Keeps composable lambdas as values on a single object: a preview of the experiments screen and a
 * loading item for lazy lists. The preview builds an AdminExperimentsUiState with loadedToolsCount
 * and loadingSecondary both true and a loaded list of four boolean features that alternate false
 * and true, the fourth marked as an override. It then renders AdminExperimentsScreen with no-op
 * navigation and event callbacks. The loading lambda has a LazyItemScope receiver, so it fits only
 * where lazy list item content is expected, and it just shows AdminFeaturesPageLoading.
 */
package com.pelratra.android.admin.features.experiment.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pelratra.android.admin.features.client.ui.ClientPropertiesState
import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import com.pelratra.android.admin.features.common.ui.FeatureValue
import com.pelratra.android.admin.features.server.ui.AdminFeaturesPageLoading

/**
 * Because this is an object, its lambdas are created once, when the object is first accessed, and
 * every caller reuses those same instances.
 */
internal object AdminExperimentsScreenSingletons {
    // Preview of the experiments screen with a loaded list of sample features
    val previewFeatureListContent: @Composable () -> Unit = {
        val uiState = AdminExperimentsUiState(
            loadedToolsCount = true,
            loadingSecondary = true,
            adminFeaturesState = ClientPropertiesState.Loaded(
                listOf(
                    AdminFeatureItem(
                        name = "Feature 1",
                        description = "Here is some longer description for the feature. " +
                                "It can be quite long and should wrap to the next line.",
                        feature = FeatureValue.BoolValue(false),
                    ),
                    AdminFeatureItem(
                        name = "Feature 2",
                        description = "Here is some longer description for the feature. " +
                                "It can be quite long and should wrap to the next line.",
                        feature = FeatureValue.BoolValue(true),
                    ),
                    AdminFeatureItem(
                        name = "Feature 3",
                        description = "Here is some longer description for the feature. " +
                                "It can be quite long and should wrap to the next line.",
                        feature = FeatureValue.BoolValue(false),
                    ),
                    AdminFeatureItem(
                        name = "Feature 4",
                        description = "Here is some longer description for the feature. " +
                                "It can be quite long and should wrap to the next line.",
                        feature = FeatureValue.BoolValue(true),
                        isOverride = true,
                    ),
                ),
            ),
        )
        AdminExperimentsScreen(uiState = uiState, navigateUp = {}, onEvent = {})
    }

    // Loading placeholder shown as a lazy list item
    val loadingItemContent: @Composable LazyItemScope.() -> Unit = {
        AdminFeaturesPageLoading()
    }
}
