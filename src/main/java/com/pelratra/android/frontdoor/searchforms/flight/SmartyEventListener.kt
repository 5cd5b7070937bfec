package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.smarty.adapter.EventDispatcher
import com.pelratra.android.smarty.adapter.SmartyEvent
import dispatch.Action as SmartyViewModelEvent

internal class SmartyEventListener(private val viewModel: FlightSearchFormViewModel) : EventDispatcher {

    /**
     * Every smarty event goes to onSmartyEvent unchanged; other actions are not smarty events.
     */
    override fun dispatch(event: SmartyViewModelEvent) {
        if (event is SmartyEvent) viewModel.onSmartyEvent(event)
    }
}
