/*
 * Renders a centered column of five buttons, and each click sends one fixed CatalogMessageEvent
 * through the onEvent callback. The screen holds no state and shows no messages itself, so what
 * each event does depends on whoever supplies onEvent. CatalogMessagesScreen only forwards its
 * arguments to CatalogMessagesContentScreen. The preview wraps the screen in BrivelioTheme.
 */
package com.pelratra.android.admin.catalog.ui.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.images.R
import com.pelratra.android.admin.catalog.ui.CatalogMessageEvent
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

/**
 * The default onEvent ignores every event, so the buttons do nothing unless a caller passes a
 * handler.
 */
@Composable
fun CatalogMessagesScreen(modifier: Modifier = Modifier, onEvent: (CatalogMessageEvent) -> Unit = {}) {
    CatalogMessagesContentScreen(modifier, onEvent)
}

@Composable
fun CatalogMessagesContentScreen(
    modifier: Modifier,
    onEvent: (CatalogMessageEvent) -> Unit = {}
) {
    // fillMaxWidth is chained onto the caller's modifier, so the column always spans the full
    // width while the caller's other modifiers still apply.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A medium spacer comes before each button, including the first, so buttons never touch
        // each other or the top of the column.
        BrivelioVerticalSpacer(size = SpacerSize.Medium)
        BrivelioButton(
            onClick = {
                onEvent.invoke(CatalogMessageEvent.ShowSimpleMessage)
            },
            text = stringResource(id = R.string.CATALOG_MESSAGE_SHOW_SIMPLE_SNACKBAR)
        )
        BrivelioVerticalSpacer(size = SpacerSize.Medium)
        BrivelioButton(
            onClick = {
                onEvent.invoke(CatalogMessageEvent.ShowMessageWithAction)
            },
            text = stringResource(id = R.string.CATALOG_MESSAGE_SHOW_SNACKBAR_WITH_ACTION)
        )
        BrivelioVerticalSpacer(size = SpacerSize.Medium)
        BrivelioButton(
            onClick = {
                onEvent.invoke(CatalogMessageEvent.ShowMessageWithDismiss)
            },
            text = stringResource(id = R.string.CATALOG_MESSAGE_SHOW_SNACKBAR_WITH_DISMISS)
        )
        BrivelioVerticalSpacer(size = SpacerSize.Medium)
        BrivelioButton(
            onClick = {
                onEvent.invoke(CatalogMessageEvent.ClearAllMessages)
            },
            text = stringResource(id = R.string.CATALOG_MESSAGE_CLEAR_SNACKBAR_MESSAGE)
        )
        // The last button sends StartSendingCommands, and its label comes from the same app.images
        // string resources as the others.
        BrivelioVerticalSpacer(size = SpacerSize.Medium)
        BrivelioButton(
            onClick = {
                onEvent.invoke(CatalogMessageEvent.StartSendingCommands)
            },
            text = stringResource(id = R.string.CATALOG_MESSAGE_SENDING_EVENTS)
        )
    }
}

@Composable
@Preview
private fun CatalogListScreenPreview() {
    // The preview passes a bare Modifier and keeps the no-op default onEvent, so clicks in the
    // preview have no effect.
    BrivelioTheme { CatalogMessagesScreen(Modifier) }
}
