/*
 * Tracker that records nothing; its start handle is Unit, which endTrace ignores.
 */
package app.init.trace

internal class NoOpTraceTracker : TraceTracker {
    override fun endTrace(transaction: Any, attrs: Map<String, String>) = Unit
    override fun startTrace(name: String, attrs: Map<String, String>): Any = Unit
}
