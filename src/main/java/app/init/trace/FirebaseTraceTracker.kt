/*
 * Backs traces with Firebase Performance: startTrace returns a started Trace carrying the given
 * attributes, and endTrace adds the end attributes and stops it.
 */
package app.init.trace

import com.google.firebase.Firebase
import com.google.firebase.perf.performance

import com.google.firebase.perf.metrics.Trace

internal class FirebaseTraceTracker : TraceTracker {
    override fun endTrace(transaction: Any, attrs: Map<String, String>) {
        runCatching {
            (transaction as? Trace)?.run {
                attrs.forEach { (key, value) -> putAttribute(key, value) }
                stop()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun startTrace(name: String, attrs: Map<String, String>): Any =
        runCatching {
            Firebase.performance.newTrace(name).also { trace ->
                attrs.forEach { (key, value) -> trace.putAttribute(key, value) }
                trace.start()
            }
        }.getOrElse {
            it.printStackTrace()
            // A failed start yields a plain object rather than throwing.
            Any()
        }
}
