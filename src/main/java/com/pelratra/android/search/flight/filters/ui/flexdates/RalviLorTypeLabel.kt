/*
 * Draws the depart or return caption for flexible dates as the localized label followed by a small
 * forward chevron, both in the neutral foreground color. The whole row is rotated as one piece, so
 * the chevron turns with the text. For the depart label this makes the caption run vertically,
 * with the direction of the turn picked from the layout direction.
 */
package com.pelratra.android.search.flight.filters.ui.flexdates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.LayoutDirection
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.ThemesPreviewProvider
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.search.flight.SearchFlightResources
import brivelio.icons.BrivelioIcons

/**
 * modifier has no default, so every caller must pass one. It comes before wrapContentSize and the
 * rotation, so any size or offset the caller sets applies to the unrotated row.
 */
@Composable
internal fun RalviLorTypeLabel(modifier: Modifier, isReturn: Boolean) {
    // Worked cases: under LTR, depart gets 90 and return gets 0. Under RTL, depart gets 270, the
    // opposite quarter turn, and return still gets 0.
    val isRTL = LocalLayoutDirection.current == LayoutDirection.Rtl
    // The return label stays horizontal; the depart label is turned to run vertically, mirrored for RTL.
    val iconRotation = remember { if (isReturn) 0f else if (isRTL) 270f else 90f }
    // graphicsLayer rotation only changes drawing, so layout still reserves the unrotated width
    // and height, and a vertical depart label needs its parent to leave room for it.
    // TransformOrigin.Center turns the row about its own middle rather than a corner.
    Row(
        modifier = modifier
            .wrapContentSize()
            .graphicsLayer(
                rotationZ = iconRotation,
                transformOrigin = TransformOrigin.Center
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The text comes first and the chevron after it under Arrangement.Start, so a 90 degree
        // turn puts the chevron below the text and a 270 degree turn puts it above.
        BrivelioText(
            text = stringResource(
                if (isReturn)
                    SearchFlightResources.FlightValidationStrings.FILTER_FLEX_DATES_RETURN_LABEL
                else
                    SearchFlightResources.FlightValidationStrings.FILTER_FLEX_DATES_DEPART_LABEL
            ),
            color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
            textAlign = TextAlign.Center,
            style = BrivelioThemeAccessors.typography.bodySmallEmphasis
        )
        BrivelioIcon(
            painter = BrivelioIcons.Navigation.chevronForward,
            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.small),
            tint = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault
        )
    }
}

/**
 * Only the return variant is previewed, so the preview shows the unrotated label.
 */
@Preview
@Composable
private fun RalviLorTypeLabelPreview(
    @PreviewParameter(ThemesPreviewProvider::class) themeItem: ThemeItem
) {
    BrivelioThemePreview(themeItem) {
        RalviLorTypeLabel(modifier = Modifier, isReturn = true)
    }
}
