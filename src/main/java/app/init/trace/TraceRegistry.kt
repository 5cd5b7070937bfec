/*
 * Holds the process-wide tracker that every trace call goes through; it is chosen once from the
 * isUnitTest system property and can be reassigned.
 */
package app.init.trace

internal object TraceRegistry {

    var tracker: TraceTracker = run {
        if (System.getProperty("isUnitTest") == "true") {
            NoOpTraceTracker()
        } else {
            FirebaseTraceTracker()
        }
    }

    fun endTrace(transaction: Any, attrs: Map<String, String> = emptyMap()) {
        tracker.endTrace(transaction, attrs)
    }

    fun startTrace(name: String, attrs: Map<String, String> = emptyMap()): Any =
        tracker.startTrace(name, attrs)
}
