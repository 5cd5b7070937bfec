package app.debugger

import app.debugger.internal.DebugSettings
import app.debugger.internal.TaskExecutor

/**
 * Rethrows the throwable on the executor's thread when debug checks are on
 * and the validation does not pass.
 */
internal fun report(throwable: Throwable, validation: () -> Boolean = { false }) {
    if (DebugSettings.isEnabled && DebugSettings.isStrict) {
        if (!validation()) {
            // The throw happens inside the executor task, so report itself returns normally to its
            // caller.
            TaskExecutor.executor.execute { throw throwable }
        }
    }
}
