package com.pelratra.android.frontdoor.searchforms.packages

import action.Action
import action.ActionDispatcher
import com.pelratra.android.core.viewmodel.SingleLiveEvent

/** An implementation of [ActionDispatcher] that sets each dispatched action as the value of [liveEvent]. */
private class StateValueDispatcher(private val liveEvent: SingleLiveEvent<Action>) : ActionDispatcher {

    override fun dispatch(action: Action) {
        // Each dispatch overwrites the previous value, so only the latest action is held.
        liveEvent.value = action
    }
}
