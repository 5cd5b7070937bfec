/*
 * Hosts the debug results filter screen in a fragment through a Compose view. The view model comes
 * from Koin, and its uiState flow is collected so that each new value redraws the screen. Filter
 * taps go straight to the view model's onFilterClicked, and back taps leave the fragment.
 */
package com.pelratra.android.preferences.searchresultfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import navigation.navigateBack
import org.koin.androidx.compose.koinViewModel

internal class DebugResultsFilterFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView = createComposeView {
        // koinViewModel() is called inside the composition, so the view model is resolved there
        // rather than held in a fragment field.
        val vm: DebugResultsFilterViewModel = koinViewModel()
        val uiState by vm.uiState.collectAsState()

        LaunchedActionWith(vm.action, this@DebugResultsFilterFragment)

        DebugResultsFilterScreen(
            uiState = uiState,
            onFilterClicked = vm::onFilterClicked,
            onNavigateBackClick = { navigateBack() },
        )
    }

}
