/*
 * Bridges the Smarty adapter's EventDispatcher to the car search form view model by passing each
 * dispatched event straight to onSmartyEvent.
 */
package com.pelratra.android.frontdoor.searchforms.car

import com.pelratra.android.smarty.adapter.EventDispatcher
import dispatch.Action as SmartyViewModelEvent

internal class SmartyEventForwarder(private val viewModel: CarSearchFormViewModel) : EventDispatcher {
    override fun dispatch(event: SmartyViewModelEvent) {
        viewModel.onSmartyEvent(event)
    }
}
