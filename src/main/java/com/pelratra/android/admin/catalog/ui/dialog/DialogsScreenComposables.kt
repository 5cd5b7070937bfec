/*
 * Provides one composable lambda that draws DialogsScreen with its default arguments.
 */
package com.pelratra.android.admin.catalog.ui.dialog

import androidx.compose.runtime.Composable

internal object DialogsScreenComposables {
    val dialogsScreenContent: @Composable () -> Unit = {
        DialogsScreen()
    }
}
