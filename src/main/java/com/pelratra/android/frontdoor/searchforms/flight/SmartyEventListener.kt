package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.smarty.adapter.EventDispatcher
import com.pelratra.android.smarty.adapter.SmartyViewModelEvent

internal class SmartyEventListener(private val viewModel: FlightSearchFormViewModel) : EventDispatcher {

    /**
     * Every smarty event goes to onSmartyEvent unchanged, with no filtering here.
     */
    override fun dispatch(event: SmartyViewModelEvent) {
        viewModel.onSmartyEvent(event)
    }
}
