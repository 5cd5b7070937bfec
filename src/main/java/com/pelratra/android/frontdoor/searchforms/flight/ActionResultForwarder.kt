package com.pelratra.android.frontdoor.searchforms.flight

import action.Action
import action.ActionDispatcher
import com.pelratra.android.core.viewmodel.SingleLiveEvent

/**
 * The [ActionDispatcher] which passes [Action]s to
 * the internal [liveEvent].
 */
internal class ActionResultForwarder(val liveEvent: SingleLiveEvent<Action>) : ActionDispatcher {

    /**
     * Forwards every action unchanged to liveEvent; no filtering, mapping or queuing happens here.
     */
    override fun dispatch(event: Action) {
        liveEvent.value = event
    }
}
