/*
 * Renders the front-door header from the view model's UI state and sends the header's events back
 * to the view model.
 */
package com.pelratra.android.frontdoor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.frontdoor.ui.header.FrontDoorHeader

@Composable
fun HeaderComposable(fragment: FrontDoorMainFragment) {
    // Collection pauses while the lifecycle is below STARTED.
    val uiState by fragment.viewModel.uiState.collectAsStateWithLifecycle()
    FrontDoorHeader(
        state = uiState,
        eventSink = fragment.viewModel::submitEvent,
    )
}
