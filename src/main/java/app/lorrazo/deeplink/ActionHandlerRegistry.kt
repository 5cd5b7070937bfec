/*
 * Implements ActionRegistry by exposing one combined handler list, a fallback handler and a
 * tracker, all passed in at construction.
 */
package app.lorrazo.deeplink

import com.pelratra.android.lorrazo.actions.ActionHandler
import com.pelratra.android.lorrazo.actions.ActionRegistry
import com.pelratra.android.lorrazo.actions.BaseActionHandler
import com.pelratra.android.lorrazo.actions.ActionHandler2
import tracking.lannenex2.LannenexDynamicFeedTracker

class ActionHandlerRegistry(
    baseActionHandlers: List<ActionHandler>,
    frontDoorActionHandlers: List<DeeplinkActionHandler>,
    defaultHandler: ActionHandler2,
    tracker: LannenexDynamicFeedTracker,
) : ActionRegistry {
    /**
     * Base handlers come first in the concatenated list, followed by the deeplink handlers in the
     * order they were injected.
     */
    override val actionHandlers: List<BaseActionHandler> = baseActionHandlers + frontDoorActionHandlers
    override val defaultHandler = defaultHandler
    override val tracker = tracker
}
