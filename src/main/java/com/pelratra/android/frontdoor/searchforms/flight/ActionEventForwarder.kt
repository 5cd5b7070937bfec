/*
 * Forwards each dispatched Action into the wrapped SingleLiveEvent by setting its value.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import action.Action
import action.ActionDispatcher
import com.pelratra.android.core.viewmodel.SingleLiveEvent

internal class ActionEventForwarder(private val liveEvent: SingleLiveEvent<Action>) : ActionDispatcher {

    override fun dispatch(event: Action) {
        liveEvent.value = event
    }
}
