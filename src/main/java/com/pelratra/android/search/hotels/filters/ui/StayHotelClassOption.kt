/*
 * Draws one clickable hotel class option, with the title laid over an icon in a centered Box. The
 * icon drawable and its tint come from both the item's HotelClassState and the separate selected
 * flag, while the text color comes from the state alone. Each helper wraps its choice in
 * rememberUpdatedState, so the returned State follows the latest arguments on each recomposition.
 * A click only calls onClick, so the caller must pass back the new selected flag or state.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextSizes
import com.pelratra.android.search.hotels.R

@Composable
fun HotelClassOption(
    item: HotelClassItem,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Only a horizontal small gap is applied, and the vertical padding is zero.
    val paddings = BrivelioThemeAccessors.gap
    Box(
        Modifier
            .padding(horizontal = paddings.small, vertical = 0.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The delegated reads unwrap each State, so these locals always hold the current picks.
        val drawable by hotelClassDrawable(item.state, selected)
        val colorFilter by hotelClassColorFilter(item.state, selected)
        val color by textColor(item.state)
        // Box stacks its children, so the centered title is drawn on top of the image rather than
        // below it.
        BrivelioImage(
            painterResource(drawable),
            contentDescription = item.title,
            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.x5Large),
            colorFilter = colorFilter
        )
        BrivelioText(
            text = item.title,
            color = color,
            style = BrivelioThemeAccessors.typography.bodySmallEmphasis,
            minFontSize = BrivelioTextSizes.defaultMinFontSize
        )
    }
}

// Stars are only tinted while the option is selected.
@Composable
private fun hotelClassColorFilter(state: HotelClassState, selected: Boolean): State<ColorFilter?> {
    return rememberUpdatedState(
        if (selected) {
            // The tint applies to the star drawable picked in hotelClassDrawable, so the star gets
            // a tint and the circle keeps its own colors.
            starColorFilter(state)
        } else null
    )
}

@Composable
private fun HotelClassOptionPreview() {
    BrivelioTheme {

    }
}

@Composable
private fun hotelClassDrawable(state: HotelClassState, selected: Boolean): State<Int> {
    // For example, NORMAL unselected gives the outlined prohibited circle, while NORMAL selected
    // gives the outlined star tinted borderMid.
    return rememberUpdatedState(
        if (selected) {
            state.hotelClassStarRes
        } else {
            state.hotelClassCircleRes
        }
    )
}

@Composable
private fun textColor(state: HotelClassState): State<Color> {
    return rememberUpdatedState(
        when (state) {
            // DISABLED_SELECTED uses the same text color as NORMAL, and only DISABLED gets the
            // disabled foreground color.
            HotelClassState.DISABLED_SELECTED -> BrivelioThemeAccessors.colorScheme.backgroundAltBaseContent
            HotelClassState.NORMAL -> BrivelioThemeAccessors.colorScheme.backgroundAltBaseContent
            HotelClassState.SELECTED -> BrivelioThemeAccessors.colorScheme.backgroundActionContent
            HotelClassState.DISABLED -> BrivelioThemeAccessors.colorScheme.foregroundDisabled
        }
    )
}

private val HotelClassState.hotelClassCircleRes: Int
    get() = when (this) {
        HotelClassState.DISABLED_SELECTED -> R.drawable.ic_stars_prohibited_circle_filled_disabled
        HotelClassState.NORMAL -> R.drawable.ic_stars_prohibited_circle_outline
        HotelClassState.SELECTED -> R.drawable.ic_stars_prohibited_circle_outline_selected
        HotelClassState.DISABLED -> R.drawable.ic_stars_prohibited_circle_disabled
    }

private val HotelClassState.hotelClassStarRes: Int
    get() = when (this) {
        HotelClassState.DISABLED_SELECTED -> R.drawable.ic_star_filled_disabled
        HotelClassState.NORMAL -> R.drawable.ic_star_outline
        HotelClassState.SELECTED -> R.drawable.ic_star_filled_disabled
        HotelClassState.DISABLED -> R.drawable.ic_star_outline
    }

@Composable
private fun starColorFilter(state: HotelClassState): ColorFilter {
    return when (state) {
        // Both selected states tint with backgroundActionDefault, and NORMAL and DISABLED both
        // tint with borderMid.
        HotelClassState.DISABLED_SELECTED -> ColorFilter.tint(BrivelioThemeAccessors.colorScheme.backgroundActionDefault)
        HotelClassState.NORMAL -> ColorFilter.tint(BrivelioThemeAccessors.colorScheme.borderMid)
        HotelClassState.SELECTED -> ColorFilter.tint(BrivelioThemeAccessors.colorScheme.backgroundActionDefault)
        HotelClassState.DISABLED -> ColorFilter.tint(BrivelioThemeAccessors.colorScheme.borderMid)
    }
}
