/*
 * Compose UI for a bottom sheet that asks the user to turn on a permission in system settings. The
 * outer view styles the sheet surface and hands off to the dialog content. The dialog content
 * reads its title, description and button labels as string resources from the state and reports
 * taps to the caller through onEvent, as a positive or negative action.
 */
package com.pelratra.android.pricealerts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeProvider
import com.pelratra.android.core.ui.tooling.compose.rememberInteractionSource
import com.pelratra.android.core.ui.tooling.compose.text.setTextStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBottomSheetDefaults
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCustomBottomSheetContent
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

@Composable
internal fun SystemPermissionBottomSheetView(
    uiState: PermissionState.SystemSettingPermissionState,
    onEvent: (NotificationPermissionAction2) -> Unit,
) {
    // Padding is set on start, top and end only, so nothing is added under the content at the
    // bottom edge of the sheet; the surface color and shape come from the theme and the bottom
    // sheet defaults.
    val sheetModifier = Modifier
        .fillMaxWidth()
        .background(
            color = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
            shape = BrivelioBottomSheetDefaults.defaultSheetShape,
        )
        .padding(
            start = BrivelioThemeAccessors.gap.medium,
            top = BrivelioThemeAccessors.gap.large,
            end = BrivelioThemeAccessors.gap.medium,
        )
    // Only the dialog body goes inside the sheet container. SystemPermissionDialogContent is
    // public, so it can also be placed without this wrapper.
    BrivelioCustomBottomSheetContent(
        modifier = sheetModifier,
    ) {
        SystemPermissionDialogContent(
            uiState = uiState,
            onEvent = onEvent,
        )
    }
}

@BrivelioThemePreview
@Composable
fun SystemPermissionBottomSheetViewPreview(
    @PreviewParameter(ThemeProvider::class) theme: ThemeItem,
) {
    BrivelioThemePreview(theme) {
        // remember keeps one default state instance across recompositions of the preview, and the
        // empty onEvent makes taps do nothing here.
        val uiState = remember { PermissionState.SystemSettingPermissionState() }

        SystemPermissionBottomSheetView(
            uiState = uiState,
            onEvent = {}
        )
    }
}

/**
 * MagicNumber is suppressed for the literal maxLines values given to the two buttons.
 */
@Suppress("MagicNumber")
@Composable
fun SystemPermissionDialogContent(
    uiState: PermissionState.SystemSettingPermissionState,
    onEvent: (NotificationPermissionAction2) -> Unit
) {
    // Each button gets its own remembered interaction source.
    val interactionSource = rememberInteractionSource()
    val secondaryInteractionSource = rememberInteractionSource()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and description sit in a rounded card on the alternate elevation surface,
        // which sets them apart from the buttons below.
        Box(
            modifier = Modifier
                .background(
                    color = BrivelioThemeAccessors.colorScheme.elevationOneSurfaceAlt,
                    shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.medium),
                )
                .padding(
                    horizontal = BrivelioThemeAccessors.gap.medium,
                    vertical = BrivelioThemeAccessors.gap.large
                ),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title color is given twice: as the color parameter and as a TextStyle
                // applied to the string through setTextStyle. That style's color switches to the
                // nav foreground color when uiState.isKayak is true. When isKayak is false both
                // name elevationOneContent, so only the true case can differ.
                BrivelioText(
                    text = stringResource(uiState.title).setTextStyle(
                        TextStyle(
                            color = if (uiState.isKayak) BrivelioThemeAccessors.colorScheme.foregroundNavDefault
                            else BrivelioThemeAccessors.colorScheme.elevationOneContent
                        )
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                    textAlign = TextAlign.Center,
                    style = BrivelioThemeAccessors.typography.headerMedium
                )
                BrivelioSpacer(SpacerSize.VerySmall)
                BrivelioText(
                    text = stringResource(uiState.description),
                    modifier = Modifier.fillMaxWidth(),
                    color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                    textAlign = TextAlign.Center,
                    style = BrivelioThemeAccessors.typography.bodyMedium
                )
            }
        }
        BrivelioSpacer(SpacerSize.VeryLarge)
        // The primary button sends PositiveAction and lets its label wrap to two lines. The view
        // keeps no state of its own, so the handler of onEvent decides what the action does.
        BrivelioButton(
            onClick = { onEvent(NotificationPermissionAction2.PositiveAction)  },
            text = stringResource(uiState.primaryButtonLabel),
            style = BrivelioButtonStyle.Solid.Action,
            interactionSource = interactionSource,
            enabled = true,
            maxLines = 2,
        )
        BrivelioSpacer(SpacerSize.Small)
        // The secondary button sends NegativeAction, sizes to its label, keeps it to one line and
        // uses the transparent style, so it reads as the lesser choice under the primary button.
        BrivelioButton(
            onClick = { onEvent(NotificationPermissionAction2.NegativeAction)  },
            text = stringResource(uiState.secondaryButtonLabel),
            width = BrivelioWidth.WrapContent,
            style = BrivelioButtonStyle.TransparentStyle.Base,
            interactionSource = secondaryInteractionSource,
            enabled = true,
            maxLines = 1,
        )

    }
}
