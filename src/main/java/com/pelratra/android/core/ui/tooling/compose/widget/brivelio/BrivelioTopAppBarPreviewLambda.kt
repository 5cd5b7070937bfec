/*
 * Exposes the shared top app bar preview layout as an internal composable.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable

@Composable
internal fun BrivelioTopAppBarPreviewLambda() {
    TopAppBarPreviewLayout()
}
