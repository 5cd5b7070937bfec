/*
 * Implements ActionDispatcher by writing each dispatched action as the value of the
 * SingleLiveEvent it holds.
 */
package com.pelratra.android.frontdoor.searchforms.car

import action.Action
import action.ActionDispatcher
import com.pelratra.android.core.viewmodel.SingleLiveEvent

internal class ViewModelEventForwarder(private val event: SingleLiveEvent<Action>) : ActionDispatcher {
    override fun dispatch(action: Action) {
        event.value = action
    }
}
