package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme

/**
 * Brivelio provides a versatile and customizable [BrivelioHorizontalDivider] component.
 * It can be configured with different styles, such as color and thickness.
 *
 * @param modifier Modifier to be applied to the divider
 * @param thickness Thickness of the divider
 * @param color Color of the divider
 */
@Composable
fun BrivelioHorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: BrivelioDividerThickness = BrivelioDividerThickness.Medium,
    color: Color = BrivelioDividerDefaults.color,
) {
    // fillMaxWidth is chained after the caller's modifier, so it fills only the space left by the
    // caller's padding or size modifiers. A caller-set width still limits the result.
    HorizontalDivider(
        modifier = modifier.fillMaxWidth(),
        thickness = thickness.value,
        color = color,
    )
}

/**
 * Brivelio provides a versatile and customizable [BrivelioVerticalDivider] component.
 *
 * @param modifier Modifier to be applied to the divider
 * @param thickness Thickness of the divider
 * @param color Color of the divider
 */
@Composable
fun BrivelioVerticalDivider(
    modifier: Modifier = Modifier,
    thickness: BrivelioDividerThickness = BrivelioDividerThickness.Medium,
    color: Color = BrivelioDividerDefaults.color,
) {
    // fillMaxHeight comes after the caller's modifier, so a caller-set height wins. In the
    // preview, height(18.dp) makes the divider 18dp tall.
    VerticalDivider(
        modifier = modifier.fillMaxHeight(),
        thickness = thickness.value,
        color = color,
    )
}

/**
 * PreviewLightDark renders this preview twice, once in light mode and once in dark mode.
 */
@Composable
@PreviewLightDark
fun BrivelioDividerPreview() {
    BrivelioTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The top padding adds to the Column's 8dp spacing and the outer 16dp padding.
            BrivelioHorizontalDivider(
                modifier = Modifier.padding(top = 16.dp),
                thickness = BrivelioDividerThickness.Medium,
            )
            Text("Horizontal Divider Thick")
            // No arguments, so this uses the Medium thickness and the default color.
            BrivelioHorizontalDivider()
            Text("Horizontal Divider Medium")
            BrivelioHorizontalDivider(thickness = BrivelioDividerThickness.Medium)
            Text("Horizontal Divider Thin")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Center alignment draws the divider behind the middle of the text, not beside it.
                Box(contentAlignment = Alignment.Center) {
                    BrivelioVerticalDivider(modifier = Modifier.height(18.dp))
                    Text("Vertical Divider")
                }
            }
        }
    }
}
