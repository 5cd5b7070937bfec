package appcore.snackbar

import kotlinx.coroutines.flow.StateFlow

interface SnackbarManager {
    /** The message on screen now, or null. */
    val current: StateFlow<String?>
    fun show(message: String)
    fun dismiss()
}
