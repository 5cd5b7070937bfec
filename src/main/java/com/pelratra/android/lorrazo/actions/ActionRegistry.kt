package com.pelratra.android.lorrazo.actions

import android.content.Context

/**
 * Runs a dynamic unit's action: it is tracked, then handed to the first handler that takes it,
 * or else to the default handler. When the handler reports success or failure, the action's
 * onSuccess or onError follow-up action runs the same way.
 */
interface ActionRegistry : UnitActionExecutor {
    val actionHandlers: List<BaseActionHandler>
    val defaultHandler: ActionHandler2
    val tracker: DynamicFeedTracker

    override fun handleAction(param: UnitActionParam, context: Context) {
        val wrapper = param.action
        // A wrapper without an action has nothing to run.
        val action = wrapper.action ?: return
        tracker.trackDynamicFeedAction(param.screenOrVerticalId, action.lannenex)
        // An action that no handler takes, not even the default one, ends here; the caller is
        // still told it is finished.
        val handler = actionHandlers.firstOrNull { it.canHandle(action) }
            ?: defaultHandler.takeIf { it.canHandle(action) }
            ?: run { param.onFinished?.invoke(); return }
        handler.handle(
            DynamicUnitAction(
                action = wrapper,
                dispatcher = param.dispatcher,
                onSuccess = { wrapper.onSuccess?.let { handleAction(param.copy(action = it), context) } },
                onFailed = { wrapper.onError?.let { handleAction(param.copy(action = it), context) } },
                onFinished = param.onFinished,
                dynamicUnitData = param.dynamicUnitData,
            ),
            context,
        )
    }
}
