/*
 * Holds one composable lambda that draws the filter icon at the shared empty-content icon size, so
 * admin feature screens can reuse the same icon.
 */
package com.pelratra.android.admin.features.common.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.tooling.compose.widget.emptycontent.EmptyContentSizes
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import brivelio.icons.BrivelioIcons

/**
 * As an object property, the lambda is created once on first access and then shared by every
 * caller.
 */
internal object AdminFeatureEmptyContentSingletons {
    // Filter icon shown in the admin features empty content
    internal val emptyContentIcon: @Composable () -> Unit = {
        BrivelioIcon(
            BrivelioIcons.Utilities.filter,
            Modifier.size(EmptyContentSizes.iconSize),
        )
    }
}
