/*
 * Draws the small forward-arrow drawable as a BrivelioIcon, sized and tinted through the theme
 * accessors.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.dynamic.units.R

@Composable
internal fun HalfImageTileIconLambda() {
    // Size and tint are read from the current theme during composition, so the icon follows the
    // theme without taking its own parameters.
    val modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.small)
    val color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault
    BrivelioIcon(
        painterResource(R.drawable.ic_brivelio_arrow_forward_small),
        modifier,
        tint = color
    )
}
