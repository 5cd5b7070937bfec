package com.pelratra.android.search.filters.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalDivider
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

/**
 * A filter section with a title, its content and an optional bottom divider.
 *
 * @param title The title of what will be filtering.
 * @param showDivider Will specify if the bottom divider will be shown or not.
 * @param content The content of this section.
 */
@Composable
internal fun SearchFilterIndividualSection(
    title: String,
    showDivider: Boolean,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier,
    ) {
        // VERTICAL TITLE
        BrivelioVerticalSpacer(size = SpacerSize.Large)
        // Only the title gets horizontal padding, so the content lambda has to supply its own side
        // inset to line up with the title.
        BrivelioText(
            modifier = Modifier.padding(horizontal = BrivelioThemeAccessors.gap.medium),
            text = title,
            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
            style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
        )

        // VERTICAL CONTENT
        BrivelioVerticalSpacer(size = SpacerSize.Small)
        // The content is drawn after a Small gap under the title and may be any height, including
        // nothing.
        content()

        // VERTICAL DIVIDER
        if (showDivider) {
            // This spacer is inside the condition, so a section without a divider ends right after
            // its content, with no bottom gap.
            BrivelioVerticalSpacer(size = SpacerSize.Medium)
            BrivelioHorizontalDivider()
        }
    }
}
