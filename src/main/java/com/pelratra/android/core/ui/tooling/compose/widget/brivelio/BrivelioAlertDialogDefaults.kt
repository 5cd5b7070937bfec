package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

/**
 * Every getter is composable, so colors and shape follow the active Brivelio theme. Icon, title
 * and text share the elevation-one content color on the elevation-one surface.
 */
object BrivelioAlertDialogDefaults {

    @get:Composable
    val containerColor: Color get() = BrivelioThemeAccessors.colorScheme.elevationOneSurface

    @get:Composable
    val iconContentColor: Color get() = BrivelioThemeAccessors.colorScheme.elevationOneContent

    @get:Composable
    val titleContentColor: Color get() = BrivelioThemeAccessors.colorScheme.elevationOneContent

    @get:Composable
    val textContentColor: Color get() = BrivelioThemeAccessors.colorScheme.elevationOneContent

    @get:Composable
    val actionColor: Color get() = BrivelioThemeAccessors.colorScheme.foregroundActionDefault

    @get:Composable
    val shape: Shape get() = BrivelioThemeAccessors.shapes.large
}
