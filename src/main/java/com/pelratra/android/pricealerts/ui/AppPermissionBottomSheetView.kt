/*
 * Renders a bottom sheet that asks the user to allow app notifications, built from a
 * PermissionState.AppPermissionState and reporting taps through an onEvent callback.
 * AppPermissionBottomSheetView draws the sheet surface and picks side padding by window size
 * class, then passes the state and callback unchanged to AppPermissionDialogContent. That content
 * draws a tinted panel with a title, a description and a card whose route-specific line comes from
 * getReductionInPriceText, followed by a primary and a secondary button. The only state kept here
 * is the two remembered interaction sources; all visible text comes from resource ids or the
 * origin and destination codes in the state.
 */
package com.pelratra.android.pricealerts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.isCompact
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.rememberInteractionSource
import com.pelratra.android.core.ui.tooling.compose.text.setTextStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBottomSheetDefaults
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonDefaults
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCustomBottomSheetContent
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.pricealerts.R

@Composable
internal fun AppPermissionBottomSheetView(
    uiState: PermissionState.AppPermissionState,
    onEvent: (NotificationPermissionAction2) -> Unit,
) {
    // The padding covers start, top and end only, and its side width depends on whether the window
    // counts as compact; see getPaddingValues for the values.
    val horizontalPadding = getPaddingValues(BrivelioThemeAccessors.windowSizeClass.isCompact)
    BrivelioCustomBottomSheetContent(
        modifier = Modifier.fillMaxWidth()
            .background(
                color = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
                shape = BrivelioBottomSheetDefaults.defaultSheetShape,
            )
            .padding(horizontalPadding),
    ) {
        // The sheet adds only background and padding, so the dialog content can be reused wherever
        // the same state and callback are available.
        AppPermissionDialogContent(
            uiState = uiState,
            onEvent = onEvent,
        )
    }
}

/**
 * The preview builds a state from just an origin code and passes a no-op callback, so tapping
 * either button in the preview does nothing.
 */
@Composable
fun AppPermissionBottomSheetViewPreview(theme: ThemeItem) {
    BrivelioThemePreview(theme) {
        AppPermissionBottomSheetView(
            uiState = PermissionState.AppPermissionState(
                origin = "IND",
            ),
            onEvent = {},
        )
    }
}

@Composable
internal fun AppPermissionDialogContent(
    uiState: PermissionState.AppPermissionState,
    onEvent: (NotificationPermissionAction2) -> Unit,
) {
    // Each button gets its own interaction source.
    val buttonInteractionSource = rememberInteractionSource()
    val secondaryButtonInteractionSource = rememberInteractionSource()
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.background(
                color = BrivelioThemeAccessors.colorScheme.elevationOneSurfaceAlt,
                shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.medium),
            ).padding(
                horizontal = BrivelioThemeAccessors.gap.medium,
                vertical = BrivelioThemeAccessors.gap.large,
            ),
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The string is given its own TextStyle color, the nav foreground color when
                // isKayak is true and the regular content color otherwise, while the color
                // argument always passes the regular content color.
                BrivelioText(
                    text = stringResource(uiState.title).setTextStyle(
                        TextStyle(
                            color = if (uiState.isKayak) {
                                BrivelioThemeAccessors.colorScheme.foregroundNavDefault
                            } else {
                                BrivelioThemeAccessors.colorScheme.elevationOneContent
                            },
                        ),
                    ),
                    style = BrivelioThemeAccessors.typography.headerMedium,
                    color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                    textAlign = TextAlign.Center,
                )
                BrivelioSpacer(size = SpacerSize.VerySmall)
                BrivelioText(
                    text = stringResource(uiState.description),
                    style = BrivelioThemeAccessors.typography.bodyMedium,
                    color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                    textAlign = TextAlign.Center,
                )
                BrivelioSpacer(size = SpacerSize.Small)
                // The card groups the app icon with the price-drop title and the optional route
                // line so they read as one item inside the tinted panel.
                BrivelioCard(
                    style = BrivelioStyle.Base.Inline,
                    modifier = Modifier.wrapContentHeight()
                        .padding(BrivelioThemeAccessors.gap.small),
                ) {
                    Row(
                        modifier = Modifier.padding(BrivelioThemeAccessors.gap.medium),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon has a null content description, which leaves it out of
                        // accessibility announcements because the text beside it carries the
                        // message.
                        BrivelioImage(
                            painter = painterResource(R.drawable.ic_app_icon),
                            contentDescription = null,
                            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.x3Large)
                                .clip(RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.small)),
                        )
                        BrivelioSpacer(size = SpacerSize.Small)
                        // Weight 1f gives this column whatever width is left after the icon and
                        // spacer, so long route text wraps inside the card instead of pushing past
                        // its edge.
                        Column(
                            modifier = Modifier.weight(1f),
                        ) {
                            BrivelioText(
                                text = stringResource(R.string.NOTIFICATIONS_APP_PERMISSION_PRICES_DROP_TITLE),
                                style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
                                color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                                textAlign = TextAlign.Start,
                            )
                            BrivelioSpacer(size = SpacerSize.VeryTiny)
                            // The text is worked out again on each recomposition from the current
                            // origin and destination, so a change to either code in the state
                            // updates the line.
                            val reductionInPriceText = getReductionInPriceText(
                                originCode = uiState.origin,
                                destinationCode = uiState.destination,
                            )
                            // When both codes are null the route line is dropped completely,
                            // leaving only the price-drop title beside the icon.
                            if (reductionInPriceText != null) {
                                BrivelioText(
                                    text = reductionInPriceText,
                                    style = BrivelioThemeAccessors.typography.bodyMedium,
                                    color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                                    textAlign = TextAlign.Start,
                                )
                            }
                        }
                    }
                }
            }
        }
        BrivelioSpacer(size = SpacerSize.VeryLarge)
        // The primary button is at least 140dp wide and grows with its label, which stays on one
        // line; its style comes from the state, and a tap sends PositiveAction.
        BrivelioButton(
            text = stringResource(uiState.primaryButtonLabel),
            style = uiState.primaryButtonType,
            minSize = BrivelioButtonDefaults.defaultSize.copy(width = 140.dp),
            width = BrivelioWidth.WrapContent,
            interactionSource = buttonInteractionSource,
            enabled = true,
            maxLines = 1,
            onClick = { onEvent(NotificationPermissionAction2.PositiveAction) },
        )
        BrivelioSpacer(size = SpacerSize.Small)
        // The secondary button always uses the transparent style and sets no minimum size, so a
        // short label gives a narrower button than the primary one; a tap sends NegativeAction.
        BrivelioButton(
            text = stringResource(uiState.secondaryButtonLabel),
            style = BrivelioButtonStyle.TransparentStyle.Base,
            width = BrivelioWidth.WrapContent,
            interactionSource = secondaryButtonInteractionSource,
            enabled = true,
            maxLines = 1,
            onClick = { onEvent(NotificationPermissionAction2.NegativeAction) },
        )
        // The sheet padding has no bottom value, so this trailing spacer provides the only gap
        // below the last button.
        BrivelioSpacer(size = SpacerSize.Small)
    }
}

/**
 * Compact windows get medium side gaps and all other windows get large ones; the top is large in
 * both cases and the bottom is left at zero.
 */
@Composable
private fun getPaddingValues(isCompact: Boolean): PaddingValues {
    return if (isCompact) {
        PaddingValues(
            start = BrivelioThemeAccessors.gap.medium,
            top = BrivelioThemeAccessors.gap.large,
            end = BrivelioThemeAccessors.gap.medium,
        )
    } else {
        PaddingValues(
            start = BrivelioThemeAccessors.gap.large,
            top = BrivelioThemeAccessors.gap.large,
            end = BrivelioThemeAccessors.gap.large,
        )
    }
}

/**
 * The function chooses the string by how many route codes are present, round-trip for both,
 * one-way for one and null for none. For example, origin "IND" with a null destination gives the
 * one-way string with "IND" as its argument.
 */
@Composable
fun getReductionInPriceText(originCode: String?, destinationCode: String?): String? {
    return if (originCode != null && destinationCode != null) {
        stringResource(
            R.string.NOTIFICATIONS_APP_PERMISSION_REDUCTION_IN_PRICE_ROUND_TRIP_V2,
            originCode,
            destinationCode,
        )
    } else if (originCode != null || destinationCode != null) {
        // This branch is reached only when exactly one code is non-null. If the origin is null the
        // destination must be set, so orEmpty only satisfies the non-null type and never supplies
        // an empty string here.
        stringResource(
            R.string.NOTIFICATIONS_APP_PERMISSION_REDUCTION_IN_PRICE_ONE_WAY_TRIP,
            originCode ?: destinationCode.orEmpty(),
        )
    } else {
        null
    }
}
