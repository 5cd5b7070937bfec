package app.init.trace

import app.firebase2.FirebaseHolder
import app.firebase2.PerformanceFactory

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
            PerformanceFactory.create(FirebaseHolder).newTrace(name).also { trace ->
                attrs.forEach { (key, value) -> trace.putAttribute(key, value) }
                trace.start()
            }
        }.getOrElse {
            it.printStackTrace()
            Any()
        }
}
