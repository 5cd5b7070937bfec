/*
 * Routes log entries from the LogSink interface to the first channel that accepts them, after
 * dropping blank entries and those the stored threshold excludes. Callers can attach key/value
 * extras beforehand. These sit in a shared map guarded by a lock and are handed over, then
 * cleared, with the next delivered entry. HTTP failures add their request and status to those
 * extras just before delivery. Navigation, user id, custom keys and similar remote calls go
 * straight to an injected controller.
 */
package app.logging

import com.google.gson.Gson
import com.pelratra.android.core.util.LogSink
import com.pelratra.android.preferences.ReadablePreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import retrofit2.Response

/**
 * Implementation of [LogSink].
 */
@Suppress("TooGenericExceptionCaught")
public class AppLogger(
    private val channels: List<LogChannel>,
) : LogSink, KoinComponent {

    /**
     * Resolved lazily by Koin on first access, so the first log call needs the container to be set
     * up.
     */
    private val coreSettings: ReadablePreferences by inject()
    private val remoteLoggingController: LogController by inject()

    /**
     * Additional data that should be attached to the next broadcasted exception.
     * The data stored here is cleared after an exception is broadcasted.
     */
    private val extras = mutableMapOf<String, String>()
    /**
     * Lock guarding every access to extras. The copy and the clear happen together under it, so no
     * attach can land between them and be lost.
     */
    private val extrasMutex = Any()

    private fun copyAndClearExtras(): Map<String, String> {
        synchronized(extrasMutex) {
            val currentExtras = HashMap(extras)
            extras.clear()
            return currentExtras
        }
    }

    /**
     * Looks only at the throwable and its direct cause. An HttpException nested two levels deep
     * yields null and adds no HTTP extras.
     */
    private fun extractHttpResponse(e: Throwable?): Response<*>? {
        if (e == null) return null
        if (e is HttpException) return e.response()
        if (e.cause is HttpException) return (e.cause as HttpException).response()
        return null
    }

    private fun logInternal(
        level: LogLevel,
        tag: String,
        msg: String?,
        tr: Throwable?,
        flowCreationStack: Array<out StackTraceElement>?,
        isReportContextNeeded: Boolean,
    ) {
        if ((msg == null || msg.isBlank()) && tr == null) {
            return
        }
        // Nothing is logged without a threshold or above it
        if (coreSettings.loggingThreshold?.let { level.priority <= it.priority } != true) {
            return
        }

        // Runs before the extras are copied, so the HTTP request and status go out with this same
        // entry. If no channel accepts, nothing is copied, and the extras stay for the next
        // delivered entry.
        processHttpExceptions(tr)
        channels.firstOrNull { it.isLogAccepted(level, tag, msg, tr) }?.log(
            level, tag, msg, tr, flowCreationStack, isReportContextNeeded, copyAndClearExtras()
        )
    }

    private fun processHttpExceptions(tr: Throwable?) {
        if (tr == null) return
        extractHttpResponse(tr)?.let {
            try {
                with(it.raw().request) { attach("HTTP_REQUEST", "$method $url") }
                attach("HTTP_STATUS", "${it.code()} ${it.message()}")
            } catch (e: Exception) {
                attach("HTTP_REPORT", "Error while logging HTTP response: $e")
            }
        }
    }

    override fun attach(key: String, message: String?) {
        synchronized(extrasMutex) {
            if (message == null) {
                extras.remove(key)
            } else {
                extras[key] = message
            }
        }
    }

    override fun attachObject(key: String, obj: Any?) {
        synchronized(extrasMutex) {
            if (obj == null) {
                extras.remove(key)
            } else {
                try {
                    // A serialization failure is logged at ERROR while the lock is held. JVM
                    // monitors are reentrant, so the nested copy-and-clear of extras does not
                    // block.
                    extras[key] = Gson().toJson(obj)
                } catch (e: Exception) {
                    log(LogLevel.ERROR, tr = e)
                }
            }
        }
    }

    override fun log(level: LogLevel, tag: String, msg: String?, tr: Throwable?, isReportContextNeeded: Boolean) {
        logInternal(level, tag, msg, tr, null, isReportContextNeeded)
    }

    override fun logRx(tr: Throwable, flowCreationStack: Array<StackTraceElement>) {
        logInternal(LogLevel.ERROR, "ACME", null, tr, flowCreationStack, true)
    }

    /**
     * Goes through log, so the threshold still applies and the event name becomes the tag.
     */
    override fun remoteLogAnswers(eventName: String, reason: String) {
        if (coreSettings.isLogAnswersEnabled) {
            log(LogLevel.DEBUG, eventName, reason)
        }
    }

    override fun remoteLogNavigation(navigation: String) {
        remoteLoggingController.trackNavigation(navigation)
    }

    override fun setFeatureOverrides(featureOverrides: Map<String, Any>) {
        remoteLoggingController.setFeatureOverrides(featureOverrides)
    }

    override fun setRemoteCustomKey(key: String, value: String?) {
        remoteLoggingController.setCustomKey(key, value)
    }

    override fun setRemoteUserId(userId: String?) {
        remoteLoggingController.setUserId(userId)
    }

    override fun setXPs(keys: List<String>) {
        remoteLoggingController.setXPs(keys)
    }

}
