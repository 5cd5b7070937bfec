/*
 * Provides a preview of ExceptionsToolScreen that needs no view model. It builds a fresh
 * SnackbarHostState and three primary text list items from string resources, passes them as the
 * screen's state, and gives it empty callbacks.
 */
package com.pelratra.android.admin.exception

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel

/**
 * The preview is an internal var, so code in the same module can replace it. Because it calls
 * stringResource, it must run inside a composition.
 */
@Suppress("unused", "ktlint:standard:function-naming")
object ExceptionsToolComposables {
    // Sample screen content with no-op callbacks
    internal var exceptionsToolScreenPreview: @Composable () -> Unit = {
        val snackbar = SnackbarHostState()
        val exceptions = listOf(
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(stringResource(R.string.ADMIN_MODE_ACTION_SEND_DNS_OFFLINE)),
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(stringResource(R.string.ADMIN_MODE_ACTION_SEND_DNS_TIMEOUT)),
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(stringResource(R.string.ADMIN_MODE_ACTION_SEND_UNKNOWN_HOST)),
        )

        ExceptionsToolScreen(
            snackbarHostState = snackbar,
            uiState = exceptions,
            onNavigationClick = {},
            onEvent = {}
        )
    }
}
