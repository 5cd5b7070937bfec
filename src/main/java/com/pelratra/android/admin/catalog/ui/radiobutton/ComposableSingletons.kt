/*
 * Provides the radio group heading as a composable lambda that draws a localized title in the
 * theme's small header style and app-content color.
 */
package com.pelratra.android.admin.catalog.ui.radiobutton

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.images.ImagesKeys
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

/**
 * Keeping the lambda in an object val creates it once, so every caller reuses the same instance.
 */
object ComposableSingletons {
    // Title item shown above the radio group list
    internal val radioGroupTitle: @Composable LazyItemScope.() -> Unit = {
        BrivelioText(
            stringResource(ImagesKeys.string.BRIVELIO_CATALOG_RADIO_BUTTON_RADIO_GROUP_TITLE),
            color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
            style = BrivelioThemeAccessors.typography.headerSmall
        )
    }
}
