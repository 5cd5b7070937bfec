package app.init.trace

import android.annotation.SuppressLint
import android.os.SystemClock

import com.fullstory.FS

import java.util.concurrent.ConcurrentHashMap

/**
 * Tracing implementation that logs how long it takes to run trace blocks.
 *
 * Traces are keyed by name, so starting a trace again under the same name replaces its start time.
 */
internal class LogTraceTracker : TraceTracker {

    private val tracesMap = ConcurrentHashMap<String, Long>()

    @SuppressLint("AndroidLog")
    override fun endTrace(transaction: Any, attrs: Map<String, String>) {
        // Throws ClassCastException for any handle not produced by this tracker's startTrace.
        val traceName = transaction as String
        // Unknown or already ended names log nothing.
        tracesMap.remove(traceName)?.let { start ->
            val duration = SystemClock.elapsedRealtime() - start
            FS.log_d(TAG, "Trace $traceName took ${duration}ms")
        }
    }

    /**
     * attrs are ignored, and the handle is just the name.
     */
    override fun startTrace(name: String, attrs: Map<String, String>): Any {
        tracesMap[name] = SystemClock.elapsedRealtime()
        return name
    }

    companion object {
        private const val TAG = "PerformanceTracker"
    }
}
