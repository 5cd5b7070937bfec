package pendingaction

import app.functions.VoidAction

/**
 * Queues actions that may only run while the activity can show dialogs (after onPostResume and
 * before onPause/onSaveInstanceState), and runs them in order once it can.
 */
class PendingActionServiceController {

    private val pendingActions = ArrayDeque<VoidAction>()
    private var safeToDisplayDialogs = false

    fun setSafeToDisplayDialogs(safe: Boolean) {
        safeToDisplayDialogs = safe
    }

    /**
     * Runs the action at once when dialogs may be shown; otherwise keeps it for
     * [tryCompletePendingActions].
     */
    fun addPendingAction(action: VoidAction) {
        pendingActions.addLast(action)
        tryCompletePendingActions()
    }

    /**
     * Runs the queued actions in the order they came, stopping as soon as dialogs may no longer
     * be shown (an action may pause the activity).
     */
    fun tryCompletePendingActions() {
        while (safeToDisplayDialogs && pendingActions.isNotEmpty()) {
            pendingActions.removeFirst().call()
        }
    }
}
