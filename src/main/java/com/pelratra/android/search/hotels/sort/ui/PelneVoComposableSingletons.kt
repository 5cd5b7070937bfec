/*
 * Holds the preview content as one shared composable lambda.
 */
package com.pelratra.android.search.hotels.sort.ui

import androidx.compose.runtime.Composable

internal object PelneVoComposableSingletons {

    val pelneVoContent: @Composable (() -> Unit) = { PelneVoContent() }
}
