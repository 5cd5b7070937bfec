/*
 * Shows a demo screen with two buttons, each of which opens a different alert dialog. Two
 * remembered boolean flags track which dialog is visible: a button's click sets its flag, and that
 * dialog's dismiss callback clears it. The when block draws at most one dialog per composition.
 * The button column is always drawn, whether or not a dialog is showing. A private preview renders
 * the screen inside the theme.
 */
package com.pelratra.android.admin.catalog.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.IconPainter
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialog
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import brivelio.icons.BrivelioIcons

@Preview
@Composable
private fun ColorsScreenPreview() {
    BrivelioTheme {
        DialogsScreen()
    }
}

@Composable
fun DialogsScreen(modifier: Modifier = Modifier) {
    // remember keeps these flags across recompositions. A configuration change resets them to
    // false, which closes any open dialog.
    var showSearchDialog by remember { mutableStateOf(false) }
    var showTextDialog by remember { mutableStateOf(false) }

    when {
        // when takes only the first true branch. If both flags were ever true, the search dialog
        // would show and the text dialog would wait until the search flag is cleared.
        showSearchDialog -> {
            // Only onDismissRequest is wired here, so clearing the flag inside it is the only path
            // in this screen that hides the dialog.
            BrivelioAlertDialog(
                onDismissRequest = { showSearchDialog = false },
                icon = IconPainter(painter = BrivelioIcons.Utilities.search, contentDescription = "Search icon"),
                title = "Search",
                text = "Here is an search message",
                textConfirm = "OK",
                textDismiss = "Cancel"
            )
        }

        showTextDialog -> {
            // Passes only text and a confirm label, leaving the icon, title and dismiss label out.
            BrivelioAlertDialog(
                onDismissRequest = { showTextDialog = false },
                text = "Some text here",
                textConfirm = "OK"
            )
        }
    }

    Column(
        modifier = modifier.padding(BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Setting the flag triggers a recomposition, and the when block above then draws the
        // matching dialog.
        BrivelioButton(
            onClick = { showSearchDialog = true },
            text = "Show basic alert dialog",
            style = BrivelioButtonStyle.Solid.Action
        )
        BrivelioVerticalSpacer(size = SpacerSize.Medium)
        BrivelioButton(
            onClick = { showTextDialog = true },
            text = "Show alert dialog with text and confirm",
            style = BrivelioButtonStyle.Solid.Action
        )
    }
}
