/*
 * A suspend block, run with a coroutine scope as receiver, that pushes a single open-link action
 * onto the view model's action stream; the link falls back to the relative path "/alerts".
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.lorrazo.actions.ActionWrapper
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.actions.UnitActionParam
import com.pelratra.android.search.common.getAsLannenexVertical
import app.search.location.IrisLink
import app.search.location.LinkType
import kotlinx.coroutines.CoroutineScope

internal class DebugDeepLinksPromoCoroutine(private val viewModel: FrontDoorViewModel) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // emit is a suspend call, so the block may wait here, and the scope argument is not used.
        // The tracking name comes from the currently selected vertical passed through
        // getAsLannenexVertical. An ActionCommandDispatcher routes any command the action produces
        // back to the view model.
        viewModel._actions.emit(
            UnitActionParam(
                ActionWrapper(
                    OpenLinkAction(
                        fallback =
                        IrisLink(
                            IrisUrl("/alerts", LinkType.RELATIVE)
                        )
                    )
                ),
                getAsLannenexVertical(viewModel.selectedVertical).trackingName,
                ActionCommandDispatcher(viewModel)
            )
        )
    }
}
