package com.pelratra.android.core.ui.tooling.compose.preview

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable on the theme's background, in light and in dark mode. */
@Preview(name = "Light", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class ThemePreviews

/** Previews a composable in light and in dark mode. */
@Preview(name = "Light mode", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class UiModePreviews

/** Previews a composable on a window of the expanded width class (840 dp and wider). */
@Preview(name = "Expanded", widthDp = 840, heightDp = 900)
annotation class ExpandedPreview

/** Previews a composable on a phone-sized screen of very high density. */
@Preview(name = "600 dpi", device = "spec:width=360dp,height=640dp,dpi=600")
annotation class Density600Preview

/** Previews a design-system component on a background. */
@Preview(showBackground = true)
annotation class BrivelioPreview

/** Previews a design-system component on a background, in light and in dark mode. */
@Preview(name = "Light", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class BrivelioPreview2

/** Previews a composable on the default device, on a background. */
@Preview(showBackground = true, showSystemUi = false)
annotation class PreviewDefaultDeviceWithSurface

/** Previews a design-system component on a background, once for each theme it is given. */
@Preview(showBackground = true)
annotation class BrivelioPreviewThemes
