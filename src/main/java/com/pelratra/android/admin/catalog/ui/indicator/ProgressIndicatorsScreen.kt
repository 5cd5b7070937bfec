/*
 * Lists progress indicator variants in a padded, vertically spaced lazy column for the catalog.
 * Four horizontal indicators cover in-progress, completed, completed with custom text and icon,
 * and one whose state follows the dynamic flag. Two full-width linear indicators follow, one
 * without a progress value and one driven by progress. The preview renders the screen with default
 * arguments inside the theme.
 */
package com.pelratra.android.admin.catalog.ui.indicator

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import resources.R
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.IconPainter
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalProgressIndicator
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioLinearProgressIndicator
import brivelio.icons.BrivelioIcons

/**
 * Only the fourth horizontal item reads dynamic, and only the last linear item reads progress.
 */
@Composable
fun ProgressIndicatorsScreen(modifier: Modifier = Modifier, dynamic: Boolean = false, progress: Float = 0.5f) {
    // Thin border around each indicator to make its bounds visible in the catalog
    val debugModifier = Modifier.border(1.dp, BrivelioTheme.colorScheme.backgroundNeutralDefault)
    // The same medium gap sets both the outer padding and the spacing between items.
    LazyColumn(
        modifier = modifier.fillMaxSize().padding(BrivelioTheme.gap.medium),
        verticalArrangement = Arrangement.spacedBy(BrivelioTheme.gap.medium)
    ) {
        item {
            BrivelioHorizontalProgressIndicator(
                modifier = debugModifier,
                inProgressText = stringResource(
                    R.string.BRIVELIO_CATALOG_PROGRESS_INDICATOR_IN_PROGRESS_LABEL
                ),
                isCompleted = false
            )
        }
        item {
            BrivelioHorizontalProgressIndicator(
                modifier = debugModifier,
                inProgressText = stringResource(
                    R.string.BRIVELIO_CATALOG_PROGRESS_INDICATOR_IN_PROGRESS_LABEL
                ),
                isCompleted = true
            )
        }
        // Unlike the item above, this one passes its own completedText and completedIcon.
        item {
            BrivelioHorizontalProgressIndicator(
                modifier = debugModifier,
                inProgressText = stringResource(
                    R.string.BRIVELIO_CATALOG_PROGRESS_INDICATOR_IN_PROGRESS_LABEL
                ),
                completedText = stringResource(
                    R.string.BRIVELIO_CATALOG_PROGRESS_INDICATOR_CUSTOM_COMPLETED_LABEL
                ),
                completedIcon = IconPainter(BrivelioIcons.Utilities.wifiNa),
                isCompleted = true
            )
        }
        // The state is inverted from dynamic, so the default false shows the completed state and
        // true shows the in-progress label.
        item {
            BrivelioHorizontalProgressIndicator(
                modifier = debugModifier,
                inProgressText = stringResource(
                    R.string.BRIVELIO_CATALOG_PROGRESS_INDICATOR_DYNAMIC_IN_PROGRESS_LABEL
                ),
                isCompleted = !dynamic
            )
        }

        // Passes no progress argument, so whatever default the widget declares applies.
        item { BrivelioLinearProgressIndicator(modifier = debugModifier.fillMaxWidth()) }
        // Receives progress unchanged, so 0.5 by default.
        item { BrivelioLinearProgressIndicator(modifier = debugModifier.fillMaxWidth(), progress = progress) }
    }
}

@Preview
@Composable
fun ProgressIndicatorsScreenKayakLightPreview() {
    // The theme wrapper is required because the screen reads colours and gaps from BrivelioTheme.
    BrivelioTheme {
        ProgressIndicatorsScreen()
    }
}
