package com.pelratra.android.core.ui.tooling.compose.preview

import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable that takes a [ThemeItem], inside [BrivelioThemePreview]. */
@Preview(showBackground = true)
annotation class BrivelioThemePreview
