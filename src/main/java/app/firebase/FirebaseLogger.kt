/*
 * Reports app logs, the user id, custom keys, experiment lists and feature overrides to
 * Crashlytics through FirebaseFacade. initialize switches collection on once; every other public
 * method goes through doCrashlyticsSafe, which checks the enabled setting on each call and
 * swallows exceptions. Lists are comma-joined into one custom key, or spread over numbered keys
 * when the text would pass TAG_CHARACTER_LIMIT.
 */
package app.firebase

import android.content.Context
import app.logging.LogController
import app.logging.LogLevel
import com.fullstory.FS
import com.pelratra.android.core.logging.LoggingReportContext
import com.pelratra.android.preferences.ReadablePreferences
import org.koin.core.component.KoinComponent

/**
 * FirebaseRemoteLogging instance.
 */
class FirebaseLogger(
    private val firebaseFacade: FirebaseFacade,
    private val coreSettings: ReadablePreferences) : LogController, KoinComponent {

    /**
     * Set inside the lock before the try, so a first attempt that fails is not retried by later
     * initialize calls.
     */
    private var isInitialized = false
    private val initializeMutex = Object()

    override val name: String = "firebase"

    override fun initialize(context: Context) {
        synchronized(initializeMutex) {
            if (!isInitialized) {
                isInitialized = true
                try {
                    // This setting only decides whether collection is switched on; whether later
                    // calls reach Crashlytics depends on the separate isCrashlyticsEnabled.
                    if (coreSettings.isCrashlyticsAvailable) {
                        firebaseFacade.setCrashlyticsCollectionEnabled(true)
                    }
                } catch (e: Exception) {
                    // ignored
                }
            }
        }
    }

    /**
     * Runs [what] when Crashlytics is enabled, otherwise [alternative]; exceptions are swallowed.
     */
    private fun doCrashlyticsSafe(alternative: (() -> Unit)? = null, what: () -> Unit) {
        // Read outside the try, once per call; the catch covers what and alternative alike, but
        // only Exception.
        val crashlyticsEnabled = coreSettings.isCrashlyticsEnabled
        try {
            if (crashlyticsEnabled) {
                what()
                return
            }
            alternative?.invoke()
        } catch (e: Exception) {
            // ignored
        }
    }

    override fun setUserId(userId: String?) = doCrashlyticsSafe {
        // A null id is sent as an empty string.
        firebaseFacade.setCrashlyticsUserId(userId.orEmpty())
    }

    override fun trackNavigation(navigation: String) = doCrashlyticsSafe {
        firebaseFacade.crashlyticsLog("navigation, $navigation")
    }

    override fun setCustomKey(key: String, value: String?) = doCrashlyticsSafe {
        // The key is cut to TAG_KEY_LIMIT characters and the value to TAG_CHARACTER_LIMIT, and a
        // null or blank value becomes "".
        firebaseFacade.setCrashlyticsCustomKey(
            key = key.take(TAG_KEY_LIMIT),
            value = if (value.isNullOrBlank()) "" else value.take(TAG_CHARACTER_LIMIT)
        )
    }

    override fun setXPs(keys: List<String>) = doCrashlyticsSafe {
        val keysCount = keys.size
        val keyLength = keys.sumBy { it.length }
        // Equals the length of the keys joined with commas: ["ab","cde"] gives 2-1+5 = 6 =
        // "ab,cde".length. An empty list gives -1, so it takes the single path and sets "XP" to an
        // empty string.
        val xpsStringLength = keysCount - 1 + keyLength
        if (xpsStringLength <= TAG_CHARACTER_LIMIT) {
            setSingleXps(keys)
        } else {
            setSplitXps(keys)
        }
    }

    override fun setFeatureOverrides(featureOverrides: Map<String, Any?>) = doCrashlyticsSafe {
        // Each pair becomes feature: 'value', with null shown as UNSET; "dark" mapped to true
        // gives dark: 'true'.
        val overridesList = featureOverrides.map { (feature, overrideValue) ->
            feature + ": '" + (overrideValue ?: "UNSET") + "'"
        }
        val overridesCount = overridesList.size
        val overridesLength = overridesList.sumBy { it.length }
        val overridesStringLength = overridesCount - 1 + overridesLength
        if (overridesStringLength <= TAG_CHARACTER_LIMIT) {
            setSingleFeatureOverrides(overridesList)
        } else {
            setSplitFeatureOverrides(overridesList)
        }
    }

    private fun setSingleFeatureOverrides(entries: List<String>) {
        val tag = StringBuilder()
        tag.append(entries.joinToString(","))
        firebaseFacade.setCrashlyticsCustomKey(
            key = TAG_PREFIX_FEATURE,
            value = tag.toString().trim())
    }

    private fun setSplitFeatureOverrides(entries: List<String>) {
        var multipleTagCount = 0
        var tag = StringBuilder()
        var shouldAddComma = false
        entries.forEach { entry ->
            val entryLength = entry.length
            // Greedy packing in which the +1 reserves room for a comma even before a chunk's first
            // entry. With 400-character entries, the third gives 801+400+1 = 1202 > 1000, so the
            // first two go out under "feature" and packing restarts.
            if (tag.length + entryLength + 1 > TAG_CHARACTER_LIMIT) {
                val key =
                    if (multipleTagCount == 0) TAG_PREFIX_FEATURE else "${TAG_PREFIX_FEATURE}$TAG_PREFIX_SEPARATOR$multipleTagCount"
                firebaseFacade.setCrashlyticsCustomKey(
                    key = key,
                    value = tag.toString())
                multipleTagCount++
                tag = StringBuilder()
                shouldAddComma = false
            }
            if (shouldAddComma) {
                tag.append(",")
            } else {
                shouldAddComma = true
            }
            // Entries are never cut, so one longer than the limit still lands whole in a chunk.
            tag.append(entry)
        }
        // Sends the last chunk, which the loop itself never flushes.
        if (tag.isNotEmpty()) {
            val key =
                if (multipleTagCount == 0) TAG_PREFIX_FEATURE else "$TAG_PREFIX_FEATURE$TAG_PREFIX_SEPARATOR$multipleTagCount"
            firebaseFacade.setCrashlyticsCustomKey(
                key = key,
                value = tag.toString())
        }
    }

    private fun setSingleXps(keys: List<String>) {
        val tag = StringBuilder()
        tag.append(keys.joinToString(","))
        firebaseFacade.setCrashlyticsCustomKey(
            key = TAG_PREFIX_XP,
            value = tag.toString().trim())
    }

    /**
     * Uses the same chunking as setSplitFeatureOverrides, with the keys "XP", "XP.1" and so on.
     */
    private fun setSplitXps(keys: List<String>) {
        var multipleTagCount = 0
        var tag = StringBuilder()
        var shouldAddComma = false
        keys.forEach { feature ->
            val featureLength = feature.length
            if (tag.length + featureLength + 1 > TAG_CHARACTER_LIMIT) {
                val key =
                    if (multipleTagCount == 0) "$TAG_PREFIX_XP" else "$TAG_PREFIX_XP$TAG_PREFIX_SEPARATOR$multipleTagCount"
                firebaseFacade.setCrashlyticsCustomKey(
                    key = key,
                    value = tag.toString())
                multipleTagCount++
                tag = StringBuilder()
                shouldAddComma = false
            }
            if (shouldAddComma) {
                tag.append(",")
            } else {
                shouldAddComma = true
            }
            tag.append(feature)
        }
        if (tag.isNotEmpty()) {
            val key =
                if (multipleTagCount == 0) "$TAG_PREFIX_XP" else "$TAG_PREFIX_XP$TAG_PREFIX_SEPARATOR$multipleTagCount"
            firebaseFacade.setCrashlyticsCustomKey(
                key = key,
                value = tag.toString())
        }
    }

    /**
     * When Crashlytics is disabled, the event goes only to FullStory's log_d instead.
     */
    override fun log(
        level: LogLevel,
        tag: String,
        msg: String?,
        tr: Throwable?,
        flowCreationStack: Array<StackTraceElement>?,
        extras: Map<String, String>,
        isReportContextNeeded: Boolean) = doCrashlyticsSafe(alternative = {
            FS.log_d("FirebaseRemoteLogging", "Event not sent: ($tag) $msg", tr)
        }) {
            // Breadcrumbs are written before the exception is recorded: first the level line, then
            // each extra as "key, value".
            firebaseFacade.crashlyticsLog("navigation, Non-fatal reported. Level: $level")
            extras.forEach { (key, value) ->
                firebaseFacade.crashlyticsLog("$key, $value")
            }
            // A wrapper is built when report context is requested, a flow stack exists, there is
            // no throwable or there is a message; only a bare throwable is recorded as is, and in
            // that branch tr is non-null.
            val throwable = if (isReportContextNeeded || flowCreationStack != null || tr == null || msg != null) {
                // Tag "Net" with msg "timeout" gives "Net: timeout"; a null or blank msg leaves
                // just the tag.
                val tagWithMsg = if (msg.isNullOrBlank().not()) "$tag: $msg" else tag
                val ex = LoggingReportContext(message = tagWithMsg)
                if (flowCreationStack != null) {
                    // The wrapper's stack trace is replaced by the stack captured where the flow
                    // was created, and tr, possibly null, becomes its cause.
                    ex.stackTrace = flowCreationStack
                }
                ex.initCause(tr)
                ex
            } else {
                tr
            }
            firebaseFacade.crashlyticsRecordException(throwable)
        }

    companion object {

        const val TAG_PREFIX_FEATURE = "feature"
        const val TAG_PREFIX_XP = "XP"
        const val TAG_CHARACTER_LIMIT = 1000
        const val TAG_KEY_LIMIT = 1000
        const val TAG_PREFIX_SEPARATOR = '.'
    }
}
