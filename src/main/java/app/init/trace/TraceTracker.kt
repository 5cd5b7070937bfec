/*
 * Trace backend contract: startTrace returns an opaque handle that endTrace later receives.
 */
package app.init.trace

internal interface TraceTracker {
    fun endTrace(transaction: Any, attrs: Map<String, String> = emptyMap())
    fun startTrace(name: String, attrs: Map<String, String> = emptyMap()): Any
}
