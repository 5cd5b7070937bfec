/*
 * Draws a one-row search summary header from a StickyHeaderUiState. The row holds an icon chosen
 * by the state's SearchVertical, then a text column, then any trailing content the caller passes
 * in. The text column has an optional title-and-dates line above a single-line subtitle.
 * StickyHeader composes StickyHeaderTitle only when the title or the dates are non-empty, so the
 * column shows one or two lines. The preview builds its state from a random SearchVertical, using
 * the sample title and subtitle extensions further down.
 */
package com.pelratra.android.search.common.ui.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextSizes
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.label

@Composable
fun StickyHeader(
    state: StickyHeaderUiState,
    content: @Composable (
        RowScope.() -> Unit
    )? = null,
) {
    // Without a title the header gets more vertical padding.
    val verticalPadding = if (state.title == null) BrivelioThemeAccessors.gap.medium else BrivelioThemeAccessors.gap.small
    // Padding comes before fillMaxWidth, so the row spans the full width and the padding insets
    // its children inside that span.
    Row(
        modifier =
            Modifier
                .padding(
                    horizontal = BrivelioThemeAccessors.gap.small,
                    vertical = verticalPadding,
                )
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 36dp height matches the text column, so the centred icon lines up with the middle of
        // the text block.
        Box(
            modifier = Modifier
                .height(36.dp)
                .padding(end = BrivelioThemeAccessors.gap.verySmall),
        ) {
            BrivelioIcon(
                modifier =
                    Modifier
                        .size(BrivelioThemeAccessors.iconSizes.small)
                        .align(Alignment.Center),
                painter = state.searchVertical.painterIcon,
                contentDescription = stringResource(id = state.searchVertical.label),
                tint =
                    BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
            )
        }

        // The column's height is fixed, and SpaceEvenly spreads its one or two children over it.
        // When there is no title line, the lone subtitle sits vertically centred.
        Column(
            modifier =
                Modifier
                    .padding(end = BrivelioThemeAccessors.gap.verySmall)
                    .wrapContentWidth(Alignment.Start)
                    .height(36.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Either part is enough to show the title line. For example, a null title with dates
            // "21 Mar" still gives a row that shows only the dates.
            if (!state.title.isNullOrEmpty() || !state.dates.isNullOrEmpty()) {
                StickyHeaderTitle(
                    state,
                )
            }

            // A null subtitle becomes an empty string, so the subtitle text is always composed and
            // its test tag stays findable even when nothing is shown.
            val subtitle = state.subtitle.orEmpty()
            BrivelioText(
                modifier =
                    Modifier
                        .wrapContentWidth(Alignment.Start)
                        .wrapContentHeight(Alignment.CenterVertically)
                        .testTag("sticky_header_subtitle"),
                text = subtitle,
                color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
                style = BrivelioThemeAccessors.typography.labelMedium,
                minFontSize = BrivelioTextSizes.defaultMinFontSize,
                maxLines = 1,
            )
        }

        // The content runs with the outer row as its receiver, so the caller's items follow the
        // text column and can use RowScope modifiers such as weight. A null content adds nothing.
        content?.invoke(this)
    }
}

@Composable
private fun StickyHeaderPreview(
    themeItem: ThemeItem,
) {
    BrivelioThemePreview(themeItem = themeItem) {
        // A new random vertical is picked on each composition, so the preview can show a different
        // vertical each time it renders.
        val searchVertical = SearchVertical.entries.random()
        StickyHeader(
            state =
                StickyHeaderUiState(
                    title = searchVertical.title(),
                    dates = "21 Mar",
                    subtitle = searchVertical.subtitle(),
                    searchVertical = searchVertical,
                ),
            content = {
            },
        )
    }
}

/**
 * Shows the title, a bullet and the dates, each only when it is non-empty. For example, a title
 * "Bangkok" with null dates gives just "Bangkok" with no bullet.
 */
@Composable
private fun StickyHeaderTitle(state: StickyHeaderUiState) {
    val title = state.title
    val dates = state.dates

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (!title.isNullOrEmpty()) {
            BrivelioText(
                modifier =
                    Modifier
                        .weight(1f, fill = false)
                        .wrapContentHeight()
                        .testTag("sticky_header_title"),
                text = title,
                color = BrivelioThemeAccessors.colorScheme.foregroundInputDefault,
                style = BrivelioThemeAccessors.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // The bullet is drawn only when both parts are present, so it never dangles at either end.
        if (!title.isNullOrEmpty() && !dates.isNullOrEmpty()) {
            BrivelioText(
                modifier =
                    Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(horizontal = BrivelioThemeAccessors.gap.tiny),
                text = "•",
                color = BrivelioThemeAccessors.colorScheme.foregroundInputDefault,
                style = BrivelioThemeAccessors.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }

        if (!dates.isNullOrEmpty()) {
            BrivelioText(
                modifier =
                    Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .testTag("sticky_header_dates"),
                text = dates,
                color = BrivelioThemeAccessors.colorScheme.foregroundInputDefault,
                style = BrivelioThemeAccessors.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The FLIGHTS raw string keeps the trailing space on each line, and removing the newlines joins
 * the lines into "Return • 1 passenger • Economy".
 */
private fun SearchVertical.subtitle(): String =
    when (this) {
        SearchVertical.FLIGHTS -> {
            """
            Return • 
            1 passenger • 
            Economy
            """.trimIndent().replace("\n", "")
        }

        SearchVertical.HOTELS -> "1 room, 2 guests"
        SearchVertical.CARS -> "12PM pick up • 12PM drop off"
        SearchVertical.PACKAGES -> "2 travelers"
        SearchVertical.GROUND_TRANSPORTATION -> "9 - 12 Apr."
    }

private fun SearchVertical.title(): String =
    when (this) {
        // trimIndent drops the blank first and last lines along with the indentation, leaving
        // exactly "ZRH - BKK".
        SearchVertical.FLIGHTS -> {
            """
            ZRH - BKK
            """.trimIndent()
        }

        SearchVertical.HOTELS -> "Bangkok"
        SearchVertical.CARS -> "Bangkok"
        SearchVertical.PACKAGES -> "Zurich, Switzerland - Bangkok"
        SearchVertical.GROUND_TRANSPORTATION -> "BKK - Office number 2 (Bangkok)"
    }

/**
 * This when over SearchVertical is exhaustive, like the other mappings here, so adding an enum
 * entry breaks compilation until a branch is added.
 */
private fun SearchVertical.previewTitle(): String =
    when (this) {
        SearchVertical.FLIGHTS -> "Flights"
        SearchVertical.HOTELS -> "Stays"
        SearchVertical.CARS -> "Cars"
        SearchVertical.PACKAGES -> "Packages"
        SearchVertical.GROUND_TRANSPORTATION -> "Ground Transfer"
    }

private fun SearchVertical.previewSubtitle(): String =
    when (this) {
        SearchVertical.FLIGHTS -> "Find the best deals"
        SearchVertical.HOTELS -> "Book your stay"
        SearchVertical.CARS -> "Rent a car"
        SearchVertical.PACKAGES -> "Get a package deal"
        SearchVertical.GROUND_TRANSPORTATION -> "Book a transfer"
    }
