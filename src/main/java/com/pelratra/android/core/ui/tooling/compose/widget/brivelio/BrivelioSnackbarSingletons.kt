/*
 * Holds shared composable lambdas for the snackbar: an adapter for a host slot, a dismiss icon and
 * a demo. Keeping them as object fields reuses the same lambda instances instead of building new
 * ones at each call site.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.tooling.compose.R
import brivelio.icons.BrivelioIcons

internal object BrivelioSnackbarSingletons {
    /**
     * Wraps BrivelioSnackbar in the (SnackbarData) -> Unit shape a snackbar host slot expects.
     */
    internal val snackbarContent: @Composable (SnackbarData) -> Unit = {
        BrivelioSnackbar(it)
    }
    /**
     * The close icon takes a localized content description so screen readers can announce the
     * dismiss action.
     */
    internal val dismissIcon: @Composable () -> Unit = {
        Icon(
            BrivelioIcons.MaterialIcons.close,
            stringResource(R.string.BRIVELIO_SNACKBAR_DISMISS_CONTENT_DESCRIPTION),
        )
    }
    /**
     * Shows one snackbar built from fixed demo data.
     */
    internal val snackbarDemo: @Composable () -> Unit = {
        Column {
            BrivelioSnackbar(BrivelioSnackbarData("Saved to trips", "View", true))
        }
    }
}
