/*
 * Light and dark previews of the variant picker with KAYAK selected; the empty selection callback
 * keeps the preview from reacting to taps.
 */
package com.pelratra.android.admin.catalog.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant

@PreviewLightDark
@Composable
private fun ThemeVariantSelectionPreviewLambda() {
    BrivelioThemePreview {
        ThemeVariantSelection(BrivelioThemeVariant.KAYAK) {}
    }
}
