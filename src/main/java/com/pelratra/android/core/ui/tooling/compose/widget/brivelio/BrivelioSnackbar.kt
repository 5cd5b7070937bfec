/*
 * Draws Material 3 snackbars with Brivelio text styling and with the colors, shape and padding
 * from BrivelioSnackbarDefaults. BrivelioSnackbar turns a SnackbarData into optional action and
 * dismiss slots and passes them to the Material Snackbar. BrivelioSnackbarHost renders each
 * snackbar queued in a SnackbarHostState through BrivelioSnackbar, keeps it above the on-screen
 * keyboard and anchors it at the bottom centre. A private preview shows one with a message and a
 * dismiss action, using PreviewSnackbarData.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import androidx.compose.foundation.layout.imePadding

/**
 * Every color and the shape default to BrivelioSnackbarDefaults, and the defaults' padding is
 * always appended to the given modifier, so a caller's modifier adds to that padding rather than
 * replacing it.
 */
@Composable
fun BrivelioSnackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier,
    actionOnNewLine: Boolean = false,
    shape: Shape = BrivelioSnackbarDefaults.shape,
    color: Color = BrivelioSnackbarDefaults.color,
    contentColor: Color = BrivelioSnackbarDefaults.contentColor,
    actionColor: Color = BrivelioSnackbarDefaults.actionColor,
    actionContentColor: Color = BrivelioSnackbarDefaults.actionContentColor,
    dismissActionContentColor: Color = BrivelioSnackbarDefaults.dismissActionContentColor,
) {
    val actionLabel = snackbarData.visuals.actionLabel
    // Built only when the visuals carry an action label; when it is null, Snackbar gets no action
    // slot at all.
    val actionComposable: (@Composable () -> Unit)? = if (actionLabel != null) {
        @Composable {
            val buttonColors = ButtonDefaults.textButtonColors(
                contentColor = actionColor
            )
            TextButton(
                colors = buttonColors,
                onClick = remember(snackbarData) { snackbarData::performAction },
            ) {
                BrivelioText(
                    text = actionLabel,
                    style = BrivelioThemeAccessors.typography.bodyMediumEmphasis
                )
            }
        }
    } else {
        null
    }
    // Present only when withDismissAction is true; the click reference is remembered with the same
    // key as the action, so dismiss targets the current data.
    val dismissActionComposable: (@Composable () -> Unit)? =
        if (snackbarData.visuals.withDismissAction) {
            @Composable {
                IconButton(
                    onClick = remember(snackbarData) { snackbarData::dismiss }
                ) {
                }
            }
        } else {
            null
        }
    // The message uses BrivelioText's default style, while the action label above uses the
    // emphasised body style.
    Snackbar(
        modifier = modifier.padding(BrivelioSnackbarDefaults.padding),
        action = actionComposable,
        dismissAction = dismissActionComposable,
        actionOnNewLine = actionOnNewLine,
        shape = shape,
        containerColor = color,
        contentColor = contentColor,
        actionContentColor = actionContentColor,
        dismissActionContentColor = dismissActionContentColor,
        content = {
            BrivelioText(
                text = snackbarData.visuals.message
            )
        }
    )
}

/**
 * imePadding comes first so the keyboard inset is removed before wrapContentSize aligns the
 * snackbar to the bottom centre of the remaining space.
 */
@Composable
fun BrivelioSnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier) {
    // Width is capped at the default maximum, and each snackbar the host shows uses
    // BrivelioSnackbar's defaults.
    SnackbarHost(
        hostState = hostState,
        modifier = modifier.imePadding()
            .wrapContentSize(align = Alignment.BottomCenter)
            .widthIn(max = BrivelioSnackbarDefaults.maxWidth),
        snackbar = { snackbarData ->
            BrivelioSnackbar(
                snackbarData = snackbarData,
            )
        },
    )
}

/**
 * The preview data has no action label, so only the dismiss slot appears.
 */
@Composable
private fun BrivelioSnackbarPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(
        themeItem = themeItem,
    ) {
        BrivelioSnackbar(
            snackbarData = PreviewSnackbarData(
                message = "Some message",
                withDismissAction = true
            ),
        )
    }
}
