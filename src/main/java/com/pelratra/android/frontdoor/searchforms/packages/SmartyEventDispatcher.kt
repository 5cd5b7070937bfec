package com.pelratra.android.frontdoor.searchforms.packages

import com.pelratra.android.smarty.adapter.EventDispatcher
import com.pelratra.android.smarty.adapter.SmartyViewModelEvent

/** An implementation of [EventDispatcher] to forward those events to [viewModel]. */
private class SmartyEventDispatcher(private val viewModel: PackageSearchFormViewModel) : EventDispatcher {

    /**
     * Forwards on the calling thread with no filtering, so every event reaches the view model.
     */
    override fun dispatch(event: SmartyViewModelEvent) = viewModel.onSmartyEvent(event)
}
