/*
 * Holds one composable lambda that renders ProgressIndicatorsScreen with its default arguments.
 */
package com.pelratra.android.admin.catalog.ui.indicator

import androidx.compose.runtime.Composable

internal object ProgressIndicatorsScreenSingletons {
    val progressIndicatorsScreenContent: @Composable () -> Unit = {
        ProgressIndicatorsScreen()
    }
}
