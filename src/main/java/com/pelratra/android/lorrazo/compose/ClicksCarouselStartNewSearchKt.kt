/*
 * Draws a card that offers a new search. A circle holding a plus icon sits at the top. A weighted
 * spacer pushes a centered label and a row of three category tiles to the bottom. Each tile is a
 * SearchCategoryButton, and its click becomes a VerticalType (FLIGHTS, STAYS or CARS) passed to
 * the single onClick callback, so the caller decides how each category's search starts. The
 * preview renders the card with the default empty callback.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.actions.VerticalType
import brivelio.icons.BrivelioIcons

@Composable
fun ClicksCarouselStartNewSearch(
    onClick: (VerticalType) -> Unit = {},
) {
    // fillMaxSize makes the column take all the space offered, and wrapContentHeight then lifts
    // the minimum height. The weighted Spacer below still expands into whatever bounded height
    // remains.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentHeight()
            .padding(BrivelioThemeAccessors.gap.large),
    ) {
        // The background is drawn first and the 1dp border over it, both in CircleShape. The plus
        // icon uses the same disabled color, so the circle reads as a muted badge rather than a
        // button.
        Box(
            modifier = Modifier
                .size(BrivelioThemeAccessors.iconSizes.x6Large)
                .background(
                    color = BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
                    shape = CircleShape
                )
                .border(
                    width = 1.dp,
                    color = BrivelioThemeAccessors.colorScheme.foregroundDisabled,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center,
        ) {
            BrivelioIcon(
                painter = BrivelioIcons.Utilities.plus,
                modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.base),
                tint = BrivelioThemeAccessors.colorScheme.foregroundDisabled,
            )
        }
        // The weight takes all vertical space left over after the circle, label and row, pushing
        // the label and tiles toward the bottom edge.
        Spacer(Modifier.weight(1f))
        BrivelioText(stringResource(R.string.CAROUSEL_CLICKS_START_NEW_SEARCH_LABEL),
            modifier = Modifier.padding(bottom = BrivelioThemeAccessors.gap.medium),
            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
            textAlign = TextAlign.Center,
            style = BrivelioThemeAccessors.typography.bodyLargeEmphasis
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // All three tiles carry end padding, the last one included. The row is centered as a
            // whole, trailing gap and all.
            SearchCategoryButton(
                modifier = Modifier.padding(end = BrivelioThemeAccessors.gap.medium),
                icon = BrivelioIcons.Products.flight,
                contentDescription = stringResource(id = R.string.MAIN_SCREEN_TILE_FLIGHT_OPTION_LABEL),
                onClick = { onClick(VerticalType.FLIGHTS) },
            )
            SearchCategoryButton(
                modifier = Modifier.padding(end = BrivelioThemeAccessors.gap.medium),
                icon = BrivelioIcons.Products.hotel,
                contentDescription = stringResource(id = R.string.MAIN_SCREEN_TILE_STAY_OPTION_LABEL),
                onClick = { onClick(VerticalType.STAYS) },
            )
            SearchCategoryButton(
                modifier = Modifier.padding(end = BrivelioThemeAccessors.gap.medium),
                icon = BrivelioIcons.Products.car,
                contentDescription = stringResource(id = R.string.MAIN_SCREEN_TILE_CAR_OPTION_LABEL),
                onClick = { onClick(VerticalType.CARS) },
            )
        }
    }
}

/**
 * Wraps the card in BrivelioThemePreview for the given ThemeItem. Because onClick is left at its
 * default, taps in the preview do nothing.
 */
@Composable
@Preview
private fun ClicksCarouselStartNewSearchPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        ClicksCarouselStartNewSearch()
    }
}

/**
 * A square tile the same size as the plus circle, with rounded corners and a brush background. The
 * caller's modifier is applied before size, so padding passed in sits outside the tile.
 */
@Composable
fun SearchCategoryButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    contentDescription: String,
    onClick: () -> Unit,
) {
    // Because clickable follows size and background, the touch area and ripple cover only the
    // tile, not the caller's padding.
    Box(
        modifier = modifier
            .size(BrivelioThemeAccessors.iconSizes.x6Large)
            .background(
                brush = BrivelioThemeAccessors.colorScheme.backgroundProgressDefault,
                shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.medium)
            )
            .clickable {
                onClick.invoke()
            },
        contentAlignment = Alignment.Center
    ) {
        // Color.Unspecified keeps the painter's own colors. With no visible text,
        // contentDescription is the tile's only accessible label.
        BrivelioIcon(painter = icon,
            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.large),
            contentDescription = contentDescription,
            tint = Color.Unspecified
        )
    }
}
