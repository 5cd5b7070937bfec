/*
 * Draws the inline search-form pieces: a card with origin and destination rows and a swap button,
 * a plain field card, a date divider arrow, and a text tab, each with a themed preview. Both
 * SwappableSearchFormField overloads stack two 52dp tappable rows in a Column. They overlay a
 * centered divider and a rotated swap button across the seam between the rows. Each tap is passed
 * straight to the caller's lambda, so which value is origin or destination, and the swap itself,
 * are owned by the caller. No state is held here except Tab's remembered text style.
 */
package com.pelratra.android.search.common.ui.inlineform

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.IconButtonSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldBackground
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalDivider
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import brivelio.icons.BrivelioIcons

/**
 * Slot-based variant: the caller supplies composables for each row, and formType supplies the swap
 * button's content description as a string resource id.
 */
@Composable
internal fun SwappableSearchFormField(
    modifier: Modifier = Modifier,
    formType: SearchFormType,
    onOriginClicked: () -> Unit,
    onDestinationClicked: () -> Unit,
    onSwapOriginDestination: () -> Unit,
    originContent: @Composable () -> Unit,
    destinationContent: @Composable () -> Unit,
) {
    // The bottom padding is applied to the card modifier, so it sits outside the card and spaces
    // stacked form cards apart.
    BrivelioCard(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = BrivelioThemeAccessors.gap.verySmall),
        style = BrivelioStyle.Base.Inline,
    ) {
        // The Box lets the divider-and-swap layer below be drawn over the Column instead of being
        // laid out after it.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column {
                // A fixed 52dp height keeps both rows equal, which places the centered divider
                // exactly on their seam: with 104dp in total, it lands 52dp from the top.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .clickable {
                            onOriginClicked()
                        },
                    color = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
                ) {
                    Box(
                        modifier = Modifier
                            .padding(start = BrivelioThemeAccessors.gap.medium)
                            .wrapContentHeight()
                            .fillMaxWidth()
                    ) {
                        // The slot is wrapped in a start-padded Box, so caller content does not
                        // need its own leading inset.
                        originContent()
                    }
                }
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .clickable {
                            onDestinationClicked()
                        },
                    color = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
                ) {
                    Box(
                        modifier = Modifier
                            .padding(start = BrivelioThemeAccessors.gap.medium)
                            .wrapContentHeight()
                            .fillMaxWidth()
                    ) {
                        destinationContent()
                    }
                }
            }
            // Centered in the outer Box, this full-width layer straddles the boundary between the
            // origin and destination rows.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
            ) {
                // The divider is drawn before the swap button, so the button's filled background
                // hides the divider where they overlap.
                BrivelioHorizontalDivider(
                    modifier = Modifier.align(Alignment.Center),
                    color = BrivelioThemeAccessors.colorScheme.borderDefault,
                )
                // clickable comes first in the chain, so the tap area also covers the end padding,
                // not only the clipped, bordered circle.
                Box(
                    modifier = Modifier
                        .clickable {
                            onSwapOriginDestination()
                        }
                        .align(Alignment.CenterEnd)
                        .padding(end = BrivelioThemeAccessors.gap.medium)
                        .clip(RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.xlarge))
                        .background(BrivelioThemeAccessors.colorScheme.elevationOneSurface)
                        .border(
                            BrivelioThemeAccessors.border.medium,
                            BrivelioThemeAccessors.colorScheme.borderDefault,
                            RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.xlarge)
                        )
                ) {
                    // The swap icon is rotated 90 degrees to sit upright against the vertically
                    // stacked rows. The button's onClick and the surrounding Box both call
                    // onSwapOriginDestination.
                    BrivelioIconButton(
                        onClick = onSwapOriginDestination,
                        modifier = Modifier
                            .rotate(90f),
                        painter = BrivelioIcons.Navigation.swap,
                        size = IconButtonSize.Tiny,
                        variant = FieldBackground.Text2.transparent,
                        contentDescription = stringResource(formType.contentDescription),
                    )
                }
            }
        }
    }
}

/**
 * Text variant: each row shows a single-line string. Unlike the slot variant, it sets no content
 * description on the swap button and does not add fillMaxWidth to the card modifier.
 */
@Composable
internal fun SwappableSearchFormField(
    modifier: Modifier = Modifier,
    origin: String,
    onOriginClicked: () -> Unit,
    destination: String,
    onDestinationClicked: () -> Unit,
    onSwapOriginDestination: () -> Unit,
) {
    BrivelioCard(
        modifier = modifier
            .wrapContentHeight()
            .padding(bottom = BrivelioThemeAccessors.gap.verySmall),
        style = BrivelioStyle.Base.Inline,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .clickable {
                            onOriginClicked()
                        },
                    color = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
                ) {
                    // maxLines = 1 keeps long place names from growing past the fixed 52dp row
                    // height.
                    BrivelioText(
                        text = origin,
                        modifier = Modifier
                            .padding(start = BrivelioThemeAccessors.gap.medium)
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        style = BrivelioThemeAccessors.typography.bodyLarge,
                        maxLines = 1,
                    )
                }
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .clickable {
                            onDestinationClicked()
                        },
                    color = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
                ) {
                    BrivelioText(
                        text = destination,
                        modifier = Modifier
                            .padding(start = BrivelioThemeAccessors.gap.medium)
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        style = BrivelioThemeAccessors.typography.bodyLarge,
                        maxLines = 1,
                    )
                }
            }
            // Same overlay as the slot variant: the divider plus a swap button pinned to the end,
            // centered on the seam between the two rows.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
            ) {
                BrivelioHorizontalDivider(
                    modifier = Modifier.align(Alignment.Center),
                    color = BrivelioThemeAccessors.colorScheme.borderDefault,
                )
                Box(
                    modifier = Modifier
                        .clickable {
                            onSwapOriginDestination()
                        }
                        .align(Alignment.CenterEnd)
                        .padding(end = BrivelioThemeAccessors.gap.medium)
                        .clip(RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.xlarge))
                        .background(BrivelioThemeAccessors.colorScheme.elevationOneSurface)
                        .border(
                            BrivelioThemeAccessors.border.medium,
                            BrivelioThemeAccessors.colorScheme.borderDefault,
                            RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.xlarge)
                        )
                ) {
                    BrivelioIconButton(
                        onClick = onSwapOriginDestination,
                        modifier = Modifier.rotate(90f),
                        painter = BrivelioIcons.Navigation.swap,
                        size = IconButtonSize.Tiny,
                        variant = FieldBackground.Text2.transparent,
                    )
                }
            }
        }
    }
}

/**
 * Renders the text variant inside the given theme, with no-op callbacks and sample airport names.
 */
@Composable
internal fun SwappableSearchFormFieldPreview(theme: ThemeItem) {
    BrivelioThemePreview(theme) {
        SwappableSearchFormField(
            origin = "McCarran Airport (LAS)",
            onOriginClicked = {},
            destination = "San Francisco International (SFO)",
            onDestinationClicked = {},
            onSwapOriginDestination = {},
        )
    }
}

/**
 * Small 16dp forward arrow with tiny horizontal gaps, tinted with the inactive neutral foreground
 * color so it reads as a separator between date values.
 */
@Composable
internal fun DateDividerIcon() {
    BrivelioIcon(
        painter = BrivelioIcons.Navigation.arrowForwardSmall,
        modifier = Modifier
            .padding(
                horizontal = BrivelioThemeAccessors.gap.tiny
            )
            .size(16.dp),
        tint = BrivelioThemeAccessors.colorScheme.foregroundNeutralInactive,
    )
}

/**
 * Styled Composable to be used in Search Form to display field values or components.
 * @param modifier Modifier to be applied
 * @param enabled Defines if the content fills the available width
 * @param content Content to be displayed
 */
@Composable
internal fun SearchFormField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // The minimum height of 52dp lets the field grow for taller content while matching the
    // swappable rows when the content is short.
    BrivelioCard(
        modifier = modifier
            .heightIn(min = 52.dp)
            .padding(bottom = BrivelioThemeAccessors.gap.verySmall)
            .clickable {},
        style = BrivelioStyle.Base.Inline
    ) {
        // The content is laid out in a Row, so the RowScope slot can use weight and alignment;
        // items are vertically centered, with medium padding on all sides.
        Row(
            modifier = (if (enabled) modifier.fillMaxWidth() else modifier)
                .padding(BrivelioThemeAccessors.gap.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
    }
}

/**
 * Renders a SearchFormField holding a single text item inside the given theme.
 */
@Composable
internal fun SearchFormFieldPreview(theme: ThemeItem) {
    BrivelioThemePreview(theme) {
        SearchFormField {
            BrivelioText(text = "Australia")
        }
    }
}

/**
 * Single-line, centered text label on a rounded alt-surface background. Emphasis shows the
 * selected state, and taps are forwarded to onClickAction.
 */
@Composable
internal fun Tab(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onClickAction: () -> Unit,
) {
    // The theme styles are read before remember, because they come from theme accessors used
    // directly in the composable body, and the remember block then only chooses between them.
    val bodyLargeEmphasis = BrivelioThemeAccessors.typography.bodyLargeEmphasis
    val bodyLarge = BrivelioThemeAccessors.typography.bodyLarge
    // Keyed on selected, so the chosen style is computed again only when selection flips. For
    // example, going from false to true switches bodyLarge to bodyLargeEmphasis.
    val textStyle by remember(selected) {
        mutableStateOf(
            when (selected) {
                true -> bodyLargeEmphasis
                false -> bodyLarge
            }
        )
    }
    BrivelioText(
        text = text,
        modifier = modifier
            .clickable {
                onClickAction()
            }
            .background(
                color = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceAlt,
                shape = BrivelioThemeAccessors.shapes.medium
            )
            .padding(
                start = BrivelioThemeAccessors.gap.medium,
                end = BrivelioThemeAccessors.gap.medium,
                top = BrivelioThemeAccessors.gap.small,
                bottom = BrivelioThemeAccessors.gap.small
            ),
        textAlign = TextAlign.Center,
        style = textStyle.copy(lineHeight = BrivelioThemeAccessors.typography.bodySmall.lineHeight),
        maxLines = 1,
    )
}

/**
 * Renders an unselected "Where" tab inside the given theme.
 */
@Composable
internal fun TabPreview(theme: ThemeItem) {
    BrivelioThemePreview(theme) {
        Tab(modifier = Modifier, text = "Where", selected = false) {}
    }
}
