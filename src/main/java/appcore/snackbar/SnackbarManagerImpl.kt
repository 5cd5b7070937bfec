package appcore.snackbar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows one message at a time; messages asked for meanwhile wait in order.
 */
class SnackbarManagerImpl : SnackbarManager {
    private val waiting = ArrayDeque<String>()
    private val currentMessage = MutableStateFlow<String?>(null)
    override val current: StateFlow<String?> = currentMessage

    @Synchronized
    override fun show(message: String) {
        if (currentMessage.value == null) currentMessage.value = message else waiting.addLast(message)
    }

    @Synchronized
    override fun dismiss() {
        currentMessage.value = waiting.removeFirstOrNull()
    }
}
