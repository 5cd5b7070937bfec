/*
 * Holds two composable lambdas used as divider preview content. The first stacks labelled medium
 * and large horizontal dividers, then a row of labelled medium and large vertical dividers,
 * separated by tiny and large spacers. The second places that same content on a Surface colored
 * with the theme's app surface elevation color.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

/**
 * Preview content showing the horizontal and vertical divider sizes.
 */
internal object BrivelioDividerSingletons {
    val BrivelioDividerPreviewContent: @Composable () -> Unit = {
        Column {
            BrivelioText("Horizontal Divider Medium")
            BrivelioSpacer(SpacerSize.Tiny)
            BrivelioHorizontalDivider(thickness = BrivelioDividerThickness.Medium)
            BrivelioText("Horizontal Divider Large")
            BrivelioSpacer(SpacerSize.Tiny)
            BrivelioHorizontalDivider(thickness = BrivelioDividerThickness.Large)
            BrivelioSpacer(SpacerSize.Large)
            // The row is full width with a fixed 200.dp height, so its size does not depend on the
            // labels inside it.
            Row(modifier = Modifier.fillMaxWidth().height(200.dp)) {
                BrivelioText("Vertical Divider Medium")
                BrivelioSpacer(SpacerSize.Tiny)
                BrivelioVerticalDivider(thickness = BrivelioDividerThickness.Medium)
                BrivelioSpacer(SpacerSize.Large)
                BrivelioText("Vertical Divider Large")
                BrivelioSpacer(SpacerSize.Tiny)
                BrivelioVerticalDivider(thickness = BrivelioDividerThickness.Large)
            }
        }
    }

    /**
     * This lambda reads BrivelioDividerPreviewContent only when it is invoked, which is after the
     * object has initialized both properties.
     */
    val BrivelioDividerSurfacePreview: @Composable () -> Unit = {
        Surface(
            color = BrivelioThemeAccessors.colorScheme.elevationAppSurface,
            content = BrivelioDividerPreviewContent
        )
    }
}
