/*
 * Draws one entry of the search-vertical switcher. It shows a large icon button for a
 * SearchVertical, with a background variant chosen by the selected flag, and a centered label
 * below it of at most two lines. The resolved label string is used three times: as the button's
 * content description, as part of its test tag and as the visible text. Renaming the resource
 * therefore changes all three together. A preview function renders the selected FLIGHTS entry.
 */
package com.pelratra.android.frontdoor.ui.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldBackground
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.IconButtonSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButtonDefaults
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextSizes
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.label

/**
 * Switcher item card: an icon button for the search vertical with its label below.
 *
 * @param searchVertical search vertical
 * @param selected is selected
 * @param padding horizontal padding around the icon button
 * @param onClick onClick callback
 */
@Composable
fun SwitcherItemCard(searchVertical: SearchVertical, selected: Boolean, padding: Dp, onClick: () -> Unit) {
    // The label is resolved once here and reused below. For example, a label reading Flights
    // yields the test tag switcher_item_Flights, so UI tests that look up the tag depend on this
    // text.
    val description = stringResource(searchVertical.label)

    // The navigation solid background marks the selected vertical, and the surface background in
    // the next line marks all others. The choice is made at the variant argument of the button.
    val selectedVariant = FieldBackground.Solid.navigation

    val unselectedVariant = FieldBackground.Solid.surface

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The padding is applied only on the left and right of the button. The same value is also
        // added to the label's maximum width below.
        Box(
            modifier = Modifier.padding(horizontal = padding),
        ) {
            val selectedTag = "switcher_item_$description"
            // The shadow uses the button's filledShape, so its outline follows the button instead
            // of a rectangle. The button is sized at HeaderDimens.Size.
            BrivelioIconButton(
                onClick = onClick,
                modifier = Modifier
                    .size(HeaderDimens.Size)
                    .shadow(
                        HeaderDimens.Elevation,
                        shape = BrivelioIconButtonDefaults.filledShape,
                    )
                    .testTag(selectedTag),
                painter = searchVertical.iconPainter,
                contentDescription = description,
                size = IconButtonSize.Large,
                variant = if (selected) selectedVariant else unselectedVariant
            )
        }

        BrivelioVerticalSpacer(SpacerSize.VerySmall)
        // The label width is capped at HeaderDimens.Size plus padding. With padding of 8.dp, the
        // text can be at most 8 dp wider than the button. Longer labels wrap onto a second line,
        // and maxLines stops them at two.
        BrivelioText(
            text = description,
            modifier = Modifier.widthIn(max = HeaderDimens.Size + padding),
            color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
            textAlign = TextAlign.Center,
            style = BrivelioThemeAccessors.typography.bodySmall,
            minFontSize = BrivelioTextSizes.defaultMinFontSize,
            maxLines = 2,
        )
    }
}

/**
 * Previews the selected FLIGHTS entry with 8 dp padding and a click handler that does nothing.
 */
@Composable
fun SwitcherItemCardPreview() {
    BrivelioThemePreview {
        SwitcherItemCard(
            searchVertical = SearchVertical.FLIGHTS,
            selected = true,
            padding = 8.dp,
            onClick = {},
        )
    }
}
