/*
 * Shows a placeholder that fills its parent: an image centered on the horizontal axis, then an
 * optional title, description and action. Each optional part gets a spacer only when it is
 * present. The state overload turns an EmptyContentUiState into the slot overload and draws its
 * icon at EmptyContentSizes.iconSize. The slot overload centers a full-width column vertically and
 * applies the caller's padding inside it.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.emptycontent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioPreview2
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import brivelio.icons.BrivelioIcons

/**
 * Passes the action through unchanged and takes title and description straight from the state.
 */
@Composable
fun EmptyContent(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
    state: EmptyContentUiState,
    action: @Composable (() -> Unit)? = null
) = EmptyContent(
    modifier = modifier,
    padding = padding,
    image = {
        state.icon?.let {
            // When the state has no icon, the image slot emits nothing, but the title and
            // description still follow with their spacers.
            BrivelioIcon(
                painter = it,
                modifier = Modifier.size(EmptyContentSizes.iconSize)
            )
        }
    },
    title = state.title,
    description = state.description,
    action = action
)

@Composable
fun EmptyContent(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
    image: @Composable () -> Unit,
    title: String? = null,
    description: String? = null,
    action: @Composable (() -> Unit)? = null
) {
    // The outer box fills the available space so that the column's Center alignment places the
    // whole group in the middle vertically.
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // Padding comes after fillMaxWidth, so it insets the content within the full width. Start
        // alignment only affects children that have no alignment of their own, and every child
        // here sets one or fills the width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Wrapping the slot in a box lets it be centered horizontally, whatever modifiers the
            // caller's image uses.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                image()
            }
            // The gaps are Medium before the title, Small before the description and Medium before
            // the action. With only a description, the image is followed by a Small gap.
            title?.let {
                BrivelioVerticalSpacer(SpacerSize.Medium)
                BrivelioText(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = BrivelioThemeAccessors.typography.headerLarge
                )
            }
            // Both texts fill the width and center their lines, so long descriptions wrap
            // symmetrically.
            description?.let {
                BrivelioVerticalSpacer(SpacerSize.Small)
                BrivelioText(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = BrivelioThemeAccessors.typography.bodyLarge
                )
            }
            // The action is centered like the image rather than stretched to the column width.
            action?.let {
                BrivelioVerticalSpacer(SpacerSize.Medium)
                Box(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                ) {
                    it()
                }
            }
        }
    }
}

/**
 * Renders the slot overload with sample texts and a button whose click does nothing, wrapped in
 * BrivelioThemePreview for the given theme.
 */
@BrivelioPreview2
@Composable
fun PreviewEmptyContent(theme: ThemeItem) = BrivelioThemePreview(theme) {
    Box {
        EmptyContent(
            padding = PaddingValues(16.dp),
            image = {
                Image(
                    BrivelioIcons.Utilities.search,
                    null,
                    Modifier.size(BrivelioThemeAccessors.iconSizes.x6Large)
                )
            },
            title = "No Flights",
            description = "There are no flights available for the selected date range. And much more text is here written.",
            action = {
                BrivelioButton(
                    onClick = { },
                    text = "Change Date",
                    style = BrivelioButtonStyle.Solid.Action
                )
            }
        )
    }

}
