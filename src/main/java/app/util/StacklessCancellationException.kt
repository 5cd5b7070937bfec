package app.util

import java.util.concurrent.CancellationException

/**
 * A [CancellationException] that does not record a stack trace.
 */
abstract class StacklessCancellationException(message: String) : CancellationException(message) {

    /**
     * Leaves the trace empty, so constructing one never walks the stack.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = arrayOf()
        return this
    }
}
