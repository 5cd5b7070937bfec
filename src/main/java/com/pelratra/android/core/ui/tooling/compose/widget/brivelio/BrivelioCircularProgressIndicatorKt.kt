/*
 * Wraps the Material 3 circular progress indicator with a fixed diameter taken from a size
 * setting, plus colours and stroke width from shared defaults and round stroke caps, and adds a
 * themed preview.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview

@Composable
fun BrivelioCircularProgressIndicator(
    modifier: Modifier = Modifier,
    size: CircularProgressIndicatorSize = CircularProgressIndicatorSize.Medium
) {
    // The diameter from size.value is applied before the caller's modifier, so a later size
    // modifier from the caller stays within that diameter.
    CircularProgressIndicator(
        modifier = Modifier
            .size(size.value)
            .then(modifier),
        color = BrivelioCircularProgressIndicatorDefaults.circularColor,
        strokeWidth = BrivelioCircularProgressIndicatorDefaults.circularStrokeWidth,
        trackColor = BrivelioCircularProgressIndicatorDefaults.circularTrackColor,
        strokeCap = StrokeCap.Round
    )
}

@Preview
@Composable
private fun BrivelioCircularProgressIndicatorPreview(themeItem: ThemeItem) {
    // Shows the indicator at its Medium default size inside the theme picked by themeItem.
    BrivelioThemePreview(themeItem) {
        BrivelioCircularProgressIndicator()
    }
}
