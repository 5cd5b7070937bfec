package app.logging

import com.pelratra.android.preferences.ReadablePreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Passes log entries to the remote logging controller; an entry is accepted only
 * when its level is within the configured remote logging threshold.
 */
class RemoteLogger : LogChannel, KoinComponent {
    private val coreSettings: ReadablePreferences by inject()
    private val remoteLoggingController: LogController by inject()

    override fun isLogAccepted(level: LogLevel, tag: String, msg: String?, tr: Throwable?): Boolean {
        // With no threshold set, nothing is accepted. For example, threshold WARN(1) accepts WARN
        // and ERROR and rejects INFO(2) and DEBUG(3).
        return coreSettings.remoteLoggingThreshold?.let { level.priority <= it.priority } ?: false
    }

    override fun log(
        level: LogLevel,
        tag: String,
        msg: String?,
        tr: Throwable?,
        flowCreationStack: Array<out StackTraceElement>?,
        isReportContextNeeded: Boolean,
        extras: Map<String, String>
    ) {
        // The arguments are reordered because LogController takes extras before
        // isReportContextNeeded.
        remoteLoggingController.log(level, tag, msg, tr, flowCreationStack?.let { arrayOf(*it) }, extras, isReportContextNeeded)
    }
}
