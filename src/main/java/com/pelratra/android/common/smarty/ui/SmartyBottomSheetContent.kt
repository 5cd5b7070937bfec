/*
 * Lays out the body of the smarty bottom sheet: a column on the elevated surface colour with a
 * centered title row taken from the UI state, above a full-width box that hosts the caller's
 * content.
 */
package com.pelratra.android.common.smarty.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBottomSheetDefaults
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SheetCenteredTitleRow

@Composable
fun SmartyBottomSheetContent(
    uiState: StaySmartyUiState,
    onDismissClick: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    Column(
        Modifier.background(BrivelioThemeAccessors.colorScheme.elevationOneSurface)
    ) {
        SheetCenteredTitleRow(
            title = uiState.title,
            onDismissClick = onDismissClick
        )
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Side padding from the sheet defaults and a medium vertical gap are only handed to
            // the content lambda, which decides whether to apply them; the box itself adds no
            // padding.
            content(
                PaddingValues(
                    BrivelioBottomSheetDefaults.paddingSides,
                    BrivelioThemeAccessors.gap.medium,
                )
            )
        }
    }
}
