/*
 * A collector that maps each nullable header UI state to a header style through the view model and
 * forwards the result downstream; HeaderStyleMapFlow installs it.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.frontdoor.ui.header.FdHeaderUiState
import kotlinx.coroutines.flow.FlowCollector

internal class HeaderStyleMapCollector(
    private val collector: FlowCollector<FrontDoorHeaderStyle>,
    private val viewModel: FrontDoorViewModel
) :
    FlowCollector<FdHeaderUiState?> {
    override suspend fun emit(value: FdHeaderUiState?) {
        // A null header state is passed to mapHeaderStyleV3 unchanged, so that method decides
        // which style applies to null.
        collector.emit(viewModel.mapHeaderStyleV3(value))
    }
}
