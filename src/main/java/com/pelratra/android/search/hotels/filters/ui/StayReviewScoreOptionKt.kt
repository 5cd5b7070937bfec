/*
 * Draws one review-score chip whose look is picked entirely from its item's HotelClassState. Three
 * private extension functions map that state to a border, a fill colour and a text colour. Each
 * mapping is wrapped in rememberUpdatedState and read through a delegated property, so a new state
 * value is seen on recomposition. The chip itself is a Surface made clickable with a themed
 * ripple, and the title is centred inside it.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.brivelioRipple
import com.pelratra.android.core.ui.tooling.compose.rememberInteractionSource
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextSizes as BrivelioTextDefaults

/**
 * The caller's modifier gets the click handling. The click handler is attached whatever item.state
 * is.
 */
@Composable
fun ReviewScoreOption(
    modifier: Modifier = Modifier,
    item: ReviewScoreItem,
    onClick: () -> Unit,
) {
    // One remembered interaction source is shared by the clickable and the ripple indication, so
    // presses on the chip drive the ripple.
    val interactionSource = rememberInteractionSource()
    val indication = brivelioRipple(
        color = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceAlt
    )
    // These delegated reads unwrap the State objects returned by the mapping functions below.
    val borderStroke by item.state.borderStroke()
    val containerColor by item.state.containerColor()
    val textColor by item.state.textColor()
    Surface(
        modifier = modifier.clickable(interactionSource = interactionSource, indication = indication, onClick = onClick),
        shape = BrivelioThemeAccessors.shapes.medium,
        color = containerColor,
        border = borderStroke
    ) {
        // The padding sits inside the Surface, so the themed shape and border wrap both the
        // padding and the title.
        Box(modifier = Modifier
                .padding(horizontal = BrivelioThemeAccessors.gap.large, vertical = BrivelioThemeAccessors.gap.small),
            contentAlignment = Alignment.Center
        ) {
            // The theme's default minimum font size is passed in, presumably so long titles can
            // shrink rather than overflow in narrow weighted chips.
            BrivelioText(
                text = item.title,
                color = textColor,
                style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
                minFontSize = BrivelioTextDefaults.defaultMinFontSize
            )
        }
    }
}

/**
 * Preview of a single chip in the SELECTED state.
 */
@Composable
@Suppress("Unused")
private fun ReviewScoreOptionPreview() {
    BrivelioTheme {
        ReviewScoreOption(
            item = ReviewScoreItem(title = "4.5", id = "45", state = HotelClassState.SELECTED),
            onClick = {}
        )
    }
}

/**
 * This when is an expression with no else branch, so it must cover every HotelClassState value,
 * and the same holds for the two functions below. Adding a new state fails to compile until all
 * three mappings handle it.
 */
@Composable
private fun HotelClassState.borderStroke(): State<BorderStroke?> =
    rememberUpdatedState(
        when(this) {
            HotelClassState.NORMAL -> BorderStroke(BrivelioThemeAccessors.border.medium, BrivelioThemeAccessors.colorScheme.borderDefault)
            // Both selected states have no outline; they are told apart by their filled container
            // colour instead.
            HotelClassState.SELECTED -> null
            HotelClassState.DISABLED_SELECTED -> null
            HotelClassState.DISABLED -> BorderStroke(BrivelioThemeAccessors.border.medium, BrivelioThemeAccessors.colorScheme.backgroundAltNeutral)
        }
    )

@Composable
private fun HotelClassState.containerColor(): State<Color> =
    rememberUpdatedState(
        when(this) {
            // Unselected states pass Color.Unspecified, leaving the Surface without a themed fill,
            // so the outline marks the chip instead.
            HotelClassState.NORMAL -> Color.Unspecified
            HotelClassState.SELECTED -> BrivelioThemeAccessors.colorScheme.backgroundActionDefault
            HotelClassState.DISABLED_SELECTED -> BrivelioThemeAccessors.colorScheme.backgroundDisabledDefault
            HotelClassState.DISABLED -> Color.Unspecified
        }
    )

@Composable
private fun HotelClassState.textColor(): State<Color> =
    rememberUpdatedState(
        when(this) {
            // NORMAL takes the ambient content colour. Both disabled states share the disabled
            // content colour, so only the fill and the border separate DISABLED_SELECTED from
            // DISABLED.
            HotelClassState.NORMAL -> BrivelioThemeAccessors.contentColor
            HotelClassState.SELECTED -> BrivelioThemeAccessors.colorScheme.backgroundActionContent
            HotelClassState.DISABLED_SELECTED -> BrivelioThemeAccessors.colorScheme.backgroundDisabledContent
            HotelClassState.DISABLED -> BrivelioThemeAccessors.colorScheme.backgroundDisabledContent
        }
    )
