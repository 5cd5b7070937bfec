/*
 * Holds one composable lambda that draws, inside a Column, a BrivelioAlertDialog with a search
 * icon, fixed title, message and OK/Cancel labels. Its confirm and dismiss callbacks are empty
 * lambdas.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import brivelio.icons.BrivelioIcons

/**
 * Holds the composable content of a sample search alert dialog.
 */
public object BrivelioDialogSingletons {
    /**
     * Internal, so only this module can reach it.
     */
    internal val searchAlertDialogContent = @Composable {
        Column {
            BrivelioAlertDialog(
                icon = IconPainter(
                    painter = BrivelioIcons.Utilities.search,
                    contentDescription = "Search icon",
                ),
                onDismissRequest = {},
                title = "Search",
                text = "Here is an search message",
                textConfirm = "OK",
                onConfirm = {},
                textDismiss = "Cancel",
            )
        }
    }
}
