/*
 * Adapts the view model's onSmartyEvent to EventDispatcher, forwarding each event unchanged.
 * Equality and hash come from the bound function reference, so two dispatchers over the same view
 * model compare equal and hash alike.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import com.pelratra.android.smarty.adapter.EventDispatcher
import com.pelratra.android.smarty.adapter.SmartyViewModelEvent
import kotlin.jvm.internal.FunctionAdapter

private class SmartyEventDispatcher(
    private val viewModel: HotelSearchFormViewModel
) : EventDispatcher, FunctionAdapter {

    override fun dispatch(event: SmartyViewModelEvent) = viewModel.onSmartyEvent(event)
    /**
     * A new bound reference is created on each read, but it still equals any other reference to
     * onSmartyEvent on the same view model.
     */
    override val functionDelegate: Function<*> get() = viewModel::onSmartyEvent
    override fun equals(other: Any?) = other is EventDispatcher && other is FunctionAdapter && functionDelegate == other.functionDelegate
    override fun hashCode() = functionDelegate.hashCode()
}
