package com.pelratra.android.core.ui.tooling.compose

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable

/** An interface for declaring the Composable content of an Android View, hosted inside a ComposeView. */
interface ComposableContentProvider {

    /**
     * Provides the Composable content to be hosted in a ComposeView.
     */
    @SuppressLint("ComposableNaming")
    @Composable
    fun get()
}
