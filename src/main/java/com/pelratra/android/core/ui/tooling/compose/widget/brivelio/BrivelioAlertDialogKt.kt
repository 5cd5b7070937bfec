/*
 * Builds themed Material 3 alert dialogs. A string-based overload turns its optional icon, title,
 * text and dismiss label into composable slots and forwards them to a slot-based overload. That
 * overload hands everything to AlertDialog with shape and colors from BrivelioAlertDialogDefaults.
 * The confirm and dismiss buttons are transparent BrivelioButtons drawn under the dialog's action
 * content color, and a private preview renders the slot overload inside a theme.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.ProvideContentColor
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem

/**
 * Each null argument becomes a null slot, so AlertDialog leaves that part out, and the dismiss
 * button appears only when textDismiss is non-null. onConfirm and onDismiss default to
 * onDismissRequest, so without explicit handlers, tapping either button or dismissing the dialog
 * runs the same callback. Title and text get headerMedium and bodyMedium typography here, which
 * the slot overload does not apply.
 */
@Composable
fun BrivelioAlertDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    icon: IconPainter? = null,
    title: String? = null,
    text: String? = null,
    textConfirm: String,
    onConfirm: () -> Unit = onDismissRequest,
    textDismiss: String? = null,
    onDismiss: () -> Unit = onDismissRequest,
) =
    BrivelioAlertDialog(
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        icon = icon?.let {
            { BrivelioIcon(it.painter, contentDescription = it.contentDescription) }
        },
        title = title?.let {
            { BrivelioText(text = it, style = BrivelioThemeAccessors.typography.headerMedium) }
        },
        text = text?.let {
            { BrivelioText(text = it, style = BrivelioThemeAccessors.typography.bodyMedium) }
        },
        dismissButton = textDismiss?.let { { BrivelioAlertDialogDismissButton(textDismiss, onDismiss) } },
        confirmButton = { BrivelioAlertDialogConfirmButton(textConfirm, onConfirm) }
    )

/**
 * Slots are passed through unchanged, so callers choose their own typography, and only
 * confirmButton is required.
 */
@Composable
fun BrivelioAlertDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    confirmButton: @Composable () -> Unit,
    dismissButton: (@Composable () -> Unit)? = null,
) {
    // Shape and all colors always come from BrivelioAlertDialogDefaults, and callers cannot
    // override them.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        modifier = modifier,
        dismissButton = dismissButton,
        icon = icon,
        title = title,
        text = text,
        shape = BrivelioAlertDialogDefaults.shape,
        containerColor = BrivelioAlertDialogDefaults.containerColor,
        iconContentColor = BrivelioAlertDialogDefaults.iconContentColor,
        titleContentColor = BrivelioAlertDialogDefaults.titleContentColor,
        textContentColor = BrivelioAlertDialogDefaults.textContentColor
    )
}

/**
 * The action color is provided around the button so that its transparent style draws its content
 * in that color, and enabled is forwarded so callers can turn confirmation off.
 */
@Composable
fun BrivelioAlertDialogConfirmButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = ProvideContentColor(BrivelioAlertDialogDefaults.actionColor) {
    BrivelioButton(
        modifier = modifier,
        onClick = onClick,
        text = text,
        style = BrivelioButtonStyle.TransparentStyle.Transparent(textStyle = BrivelioButtonDefaults.textStyle),
        enabled = enabled
    )
}

/**
 * Looks the same as the confirm button but takes no enabled flag, so BrivelioButton's own default
 * applies.
 */
@Composable
fun BrivelioAlertDialogDismissButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = ProvideContentColor(BrivelioAlertDialogDefaults.actionColor) {
    BrivelioButton(
        modifier = modifier,
        onClick = onClick,
        text = text,
        style = BrivelioButtonStyle.TransparentStyle.Transparent(textStyle = BrivelioButtonDefaults.textStyle)
    )
}

/**
 * The empty confirmButton lambda draws no button content, so the preview shows only the title and
 * message.
 */
@Composable
private fun BrivelioAlertDialogPreview(
    themeItem: ThemeItem,
) {
    // Wrapping in BrivelioThemePreview lets the dialog defaults resolve against the given theme
    // item.
    BrivelioThemePreview(themeItem) {
        BrivelioAlertDialog(
            onDismissRequest = {},
            confirmButton = {},
            icon = null,
            title = { BrivelioText(text = "Brivelio AlertDialog Title") },
            text = { BrivelioText(text = "Brivelio AlertDialog Message") }
        )
    }
}
