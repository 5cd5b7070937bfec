/*
 * A hand-written map operator: collecting this flow collects the upstream header state flow and
 * emits one FrontDoorHeaderStyle for each upstream value, using HeaderStyleMapCollector.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.frontdoor.ui.header.FdHeaderUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HeaderStyleMapFlow(
    private val upstream: Flow<FdHeaderUiState?>,
    private val viewModel: FrontDoorViewModel
) :
    Flow<FrontDoorHeaderStyle> {
    override suspend fun collect(collector: FlowCollector<FrontDoorHeaderStyle>) {
        // Each collect call wraps its own downstream collector and starts a separate upstream
        // collection.
        upstream.collect(HeaderStyleMapCollector(collector, viewModel))
    }
}
