/*
 * Draws a Material 3 badge in the Brivelio notification colors, either showing a count or with no
 * content at all. The counted overload caps what it shows at "99+" and keeps the text to one line
 * with an ellipsis, while the preview renders the counted form inside the theme wrapper.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemePreviews

@Composable
fun BrivelioNotificationBadge(
    modifier: Modifier = Modifier,
    count: Int,
) {
    // Keyed on count, so the string is rebuilt only when count changes; for example 150 shows
    // "99+" and 99 shows "99", while zero and negatives show their digits as they are, so -3 shows
    // "-3".
    val shownContent = remember(count) {
        if (count > 99) {
            "99+"
        } else {
            count.toString()
        }
    }
    Badge(
        modifier = modifier,
        containerColor = BrivelioNotificationBadgeDefaults.containerColor,
        contentColor = BrivelioNotificationBadgeDefaults.contentColor,
        content = {
            BrivelioText(
                text = shownContent,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = BrivelioThemeAccessors.typography.bodySmallEmphasis,
            )
        },
    )
}

@Composable
fun BrivelioNotificationBadge(
    modifier: Modifier = Modifier,
) {
    // No content lambda is passed, so only the colored container is drawn.
    Badge(
        modifier = modifier,
        containerColor = BrivelioNotificationBadgeDefaults.containerColor,
        contentColor = BrivelioNotificationBadgeDefaults.contentColor,
    )
}

@ThemePreviews
@Composable
fun BrivelioNotificationBadgePreview() {
    BrivelioThemePreview {
        BrivelioNotificationBadge(
            count = 40,
        )
    }
}
