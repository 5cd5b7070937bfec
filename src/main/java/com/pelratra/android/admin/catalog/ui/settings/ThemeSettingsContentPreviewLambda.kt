/*
 * Light and dark previews of the theme settings content, built from a default ThemeState with a
 * change callback that does nothing.
 */
package com.pelratra.android.admin.catalog.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelratra.android.admin.catalog.ui.ThemeState
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview

@PreviewLightDark
@Composable
private fun ThemeSettingsContentPreviewLambda() {
    BrivelioThemePreview {
        ThemeSettingsContent(ThemeState()) {}
    }
}
