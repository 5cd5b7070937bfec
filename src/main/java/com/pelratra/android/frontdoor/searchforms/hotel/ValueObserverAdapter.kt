/*
 * Adapts a SingleLiveEvent of actions to ActionDispatcher, so that each dispatched action becomes
 * the event's new value. Equality and hash come from the bound liveEvent::setValue reference, so
 * two adapters over the same live event compare equal and hash alike.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import action.Action
import action.ActionDispatcher
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import kotlin.jvm.internal.FunctionAdapter

private class ValueObserverAdapter(
    private val liveEvent: SingleLiveEvent<Action>
) : ActionDispatcher, FunctionAdapter {

    override fun dispatch(action: Action) = liveEvent.setValue(action)
    override fun getFunctionDelegate(): Function<*> = liveEvent::setValue
    override fun equals(other: Any?) = other is ActionDispatcher && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode() = getFunctionDelegate().hashCode()
}
