package com.pelratra.android.admin.exception

import S.g1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItemVariant

@Suppress("unused", "ktlint:standard:function-naming")
object ExceptionsToolComposables {
    // Sample screen content with no-op callbacks
    internal var exceptionsToolScreenPreview: @Composable () -> Unit = {
        val snackbar = g1_2()
        val exceptions = listOf(
            BrivelioListItemVariant.Model.TextPrimary(stringResource(R.string.ADMIN_MODE_ACTION_SEND_DNS_OFFLINE)),
            BrivelioListItemVariant.Model.TextPrimary(stringResource(R.string.ADMIN_MODE_ACTION_SEND_DNS_TIMEOUT)),
            BrivelioListItemVariant.Model.TextPrimary(stringResource(R.string.ADMIN_MODE_ACTION_SEND_UNKNOWN_HOST)),
        )

        ExceptionsToolScreen(
            snackbarHostState = snackbar,
            uiState = exceptions,
            onBackPressed = {},
            onEvent = {}
        )
    }
}
