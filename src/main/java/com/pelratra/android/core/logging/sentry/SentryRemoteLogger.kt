/*
 * Connects the app's LogController calls to the Sentry SDK. Tags, collection contexts and the user
 * id are kept in SharedPreferences as Gson JSON, and navigation breadcrumbs are kept in memory.
 * Each log call becomes a captureEvent on the SentryReporter, carrying breadcrumbs built from the
 * message, the extras and an optional creation stack. The SDK then calls beforeSendEvent, which
 * adds the stored tags, navigation crumbs and contexts to the event. It drops the event when
 * remote logging is off, or counts it as a metric when its fingerprint is over the occurrence
 * threshold. initialize wires these callbacks and restores the occurrence database, so it must run
 * once before any events flow.
 */
package com.pelratra.android.core.logging.sentry

import android.content.Context
import android.content.SharedPreferences
import app.logging.LogController
import app.logging.LogLevel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelratra.android.core.logging.LoggingReportContext
import com.pelratra.android.core.logging.metrics.Metric
import com.pelratra.android.core.logging.metrics.MetricName
import com.pelratra.android.core.logging.metrics.MetricRecorder
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.ReadablePreferences
import io.sentry.Breadcrumb
import io.sentry.Hint
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.SentryTransaction
import java.io.PrintWriter
import java.io.StringWriter
import java.security.MessageDigest
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReference
import com.pelratra.android.R

private const val TAG = "SentryRemoteLogging"

/**
 * The SentryReporter receives captures and the user id, while the lazy MetricRecorder is resolved
 * only when an event over the threshold must be counted.
 */
internal class SentryRemoteLogger(
    private val coreSettings: ReadablePreferences,
    private val sentryFacade: SentryReporter,
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val recorder: Lazy<MetricRecorder>,
) : LogController {

    /**
     * Read and written only inside synchronized(initializeMutex), so concurrent initialize calls
     * set up the SDK only once.
     */
    private var isInitialized = false
    private val initializeMutex = Any()

    /**
     * Each call reads the full tag map from preferences, changes one entry and writes the whole
     * map back. These tags are applied to every outgoing event in applyStoredData.
     */
    override fun setCustomKey(key: String, value: String?) {
        val tags = readTags()

        // A null or blank value deletes the key instead of storing an empty tag.
        if (value.isNullOrBlank()) {
            tags.remove(key)
        } else {
            tags[key] = value
        }

        putTags(sharedPreferences, tags)
    }

    /**
     * Replaces the whole set of "FO."-prefixed tags, so an override absent from the new map is
     * removed rather than kept from an earlier call.
     */
    override fun setFeatureOverrides(featureOverrides: Map<String, Any?>) {
        val tags = readTags()

        // Remove old Feature Overrides
        tags.keys
            .filter { it.startsWith(TAG_PREFIX_FEATURE_OVERRIDE) }
            .takeIf { it.isNotEmpty() }
            ?.forEach { tags.remove(it) }

        // Set current Feature Overrides
        for ((key, value) in featureOverrides) {
            // The prefix counts toward the 32-character key limit, so a 40-character key keeps
            // "FO." plus its first 29 characters.
            val keyToUse = "$TAG_PREFIX_FEATURE_OVERRIDE$key".take(TAG_KEY_LIMIT)
            // A null or blank value is stored as "UNSET", so the override stays visible as a tag.
            // Any value longer than 200 characters is cut to 200.
            val valueToUse = (value?.toString()?.takeIf { it.isNotBlank() } ?: EMPTY_FEATURE_OVERRIDE)
                    .take(TAG_CHARACTER_LIMIT)

            tags[keyToUse] = valueToUse
        }

        putTags(sharedPreferences, tags)
    }

    override val name = "sentry"

    /**
     * The keys are stored under the "experiments" entry of the collection contexts, and
     * applyStoredData later turns that entry into a DEBUG breadcrumb with one key per line.
     */
    override fun setXPs(keys: List<String>) {
        val editor = sharedPreferences.edit()

        val collectionContexts = readCollectionContexts()
        if (keys.isEmpty()) {
            collectionContexts.remove(COLLECTION_CONTEXT_KEY_XPS)
        } else {
            collectionContexts[COLLECTION_CONTEXT_KEY_XPS] = keys
        }

        // When no context entries remain, the preference is removed rather than stored as an empty
        // JSON map.
        if (collectionContexts.isEmpty()) {
            editor.remove(SENTRY_SCOPE_COLLECTION_CONTEXTS_KEY)
        } else {
            editor.putString(SENTRY_SCOPE_COLLECTION_CONTEXTS_KEY, gson.toJson(collectionContexts))
        }
        editor.apply()
    }

    override fun setUserId(userId: String?) {
        val editor = sharedPreferences.edit()
        // The id is saved before the SDK is called, so a failing call still leaves it for
        // initialize to apply again later.
        editor.putString(SENTRY_USER_ID_KEY, userId)
        editor.apply()
        try {
            sentryFacade.setUserId(userId)
        } catch (throwable: Exception) {
            // Failures are ignored
        }
    }

    /**
     * Only the in-memory list is updated, so these crumbs appear on events sent during this
     * process and are lost on restart.
     */
    override fun trackNavigation(navigation: String) {
        val crumb = Breadcrumb()
        crumb.level = SentryLevel.INFO
        crumb.category = BREADCRUMB_CATEGORY_NAVIGATION
        crumb.message = navigation
        synchronized(navigationCache) {
            navigationCache.add(crumb)
            // The oldest crumbs are dropped first once the list is longer than the SDK's default
            // breadcrumb limit.
            while (navigationCache.size > maxNavigationCrumbs) {
                navigationCache.removeFirst()
            }
        }
    }

    /**
     * The resulting breadcrumb order is: navigation crumbs, then one crumb per collection context,
     * then the breadcrumbs already on the event.
     */
    private fun applyStoredData(event: SentryEvent) {
        val tags: Map<String, String> = readTags()
        for ((key, value) in tags) {
            event.setTag(key, value)
        }
        val breadcrumbs: MutableList<Breadcrumb> = LinkedList()
        // A copy is made under the same lock that trackNavigation uses, so a crumb added at the
        // same time cannot disturb the loop.
        synchronized(navigationCache) {
            for (breadcrumb in navigationCache) {
                breadcrumbs.add(breadcrumb)
            }
        }
        val collectionContexts: Map<String, List<String>> = readCollectionContexts()
        for ((category, contextsCollection) in collectionContexts) {
            val breadcrumb = Breadcrumb()
            breadcrumb.level = SentryLevel.DEBUG
            breadcrumb.category = category
            breadcrumb.message = contextsCollection.joinToString("\n")
            breadcrumbs.add(breadcrumb)
        }
        // The event's own breadcrumbs may be null, which is treated as an empty list before they
        // are appended after the stored ones.
        val sentryBreadcrumbs: List<Breadcrumb> = event.breadcrumbs ?: emptyList()
        breadcrumbs.addAll(sentryBreadcrumbs)
        event.setBreadcrumbs(breadcrumbs)
    }

    private fun generateBreadcrumbForMessage(tag: String, msg: String?): Breadcrumb {
        val crumb = Breadcrumb()
        crumb.level = SentryLevel.INFO
        crumb.category = tag
        crumb.message = msg ?: BREADCRUMB_DEFAULT_MESSAGE
        return crumb
    }

    /**
     * This is the SDK's beforeSend callback, and returning null drops the event. The layer tag and
     * stored data are added before the enabled check, although a disabled setting discards the
     * event anyway.
     */
    internal fun beforeSendEvent(event: SentryEvent, hint: Hint): SentryEvent? {

        val layer = hint.layer
        event.setTag(TAG_ERROR_LAYER, layer)

        applyStoredData(event)

        val isSentryEnabled = coreSettings.isSentryRemoteLoggingEnabled

        if (isSentryEnabled) {
            // A "fatal" layer skips isThresholdExceeded completely, so fatal events never add to
            // the occurrence counts.
            val isFatal = layer == "fatal"

            // Fatal events are sent without being counted against the threshold
            return if (isFatal || !isThresholdExceeded(event)) {
                event
            } else {
                Logger.debug(TAG, "Event exceeds threshold")
                // An event over the threshold is not sent to Sentry but counted as a metric
                // instead.
                sendToSignalFx(event)
                null
            }
        }

        Logger.debug(TAG, "Event not sent: $event")

        return null
    }

    /**
     * Transactions are sampled at rate 1.0 during setup, so this setting alone decides whether any
     * transaction is sent.
     */
    internal fun beforeSendTransaction(transaction: SentryTransaction): SentryTransaction? {
        val isTracingEnabled = coreSettings.isSentryPerfEnabled
        return if (isTracingEnabled) transaction else null
    }

    /**
     * The fingerprint comes from the event's exceptions, hashed with the shared SHA-1 digest.
     * registerEvent is applied atomically to the current database, and the result is persisted on
     * every call, whether or not the threshold is exceeded.
     */
    private fun isThresholdExceeded(event: SentryEvent): Boolean {
        val fingerprint = event.exceptions.generateFingerprint(gson, digest)
        Logger.debug(TAG, "Fingerprint: $fingerprint")
        val updatedDatabase = eventOccurrencesDatabase.updateAndGet {
            it.registerEvent(fingerprint)
        }
        val edit = sharedPreferences.edit()
        edit.putString(KEY_SENTRY_EVENT_OCCURRENCES, gson.toJson(updatedDatabase))
        edit.apply()
        // The answer is taken from the database after this event is registered, so the event that
        // first crosses the threshold is already treated as exceeding.
        return fingerprint in updatedDatabase.exceededFingerprints
    }

    /**
     * Later calls return without doing anything. The first call installs the callbacks, reapplies
     * the persisted user id and loads the occurrence database.
     */
    override fun initialize(context: Context) {
        synchronized(initializeMutex) {
            if (!isInitialized) {
                isInitialized = true
                SentryAndroid.init(context) { options ->
                    options.dsn = context.getString(R.string.sentry_dsn)
                    // Slashes in the version name become underscores, so "1.2/3" is reported as
                    // release "1.2_3".
                    options.release = coreSettings.versionName.replace("/", "_")
                    options.environment = coreSettings.flavor
                    options.setBeforeSend { event, hint ->
                        beforeSendEvent(event, hint)
                    }
                    options.setBeforeSendTransaction { event, hint ->
                        beforeSendTransaction(event)
                    }
                    // Maximum number of envelopes stored on disk.
                    options.maxCacheItems = 200
                    // Maximum number of events held in memory before flushing
                    options.maxQueueSize = 200
                    options.isAnrEnabled = true
                    options.proguardUuid = coreSettings.getSentryUuid()

                    // Capture errors that occur outside of known activities.
                    options.isEnableUncaughtExceptionHandler = true
                    options.isAttachAnrThreadDump = true

                    // Automatic breadcrumbs are only collected when remote logging debug is enabled.
                    options.setEnableUserInteractionBreadcrumbs(coreSettings.isRemoteLoggingDebug)
                    options.setEnableActivityLifecycleBreadcrumbs(coreSettings.isRemoteLoggingDebug)
                    options.setEnableNetworkEventBreadcrumbs(coreSettings.isRemoteLoggingDebug)
                    options.setEnableAppLifecycleBreadcrumbs(coreSettings.isRemoteLoggingDebug)
                    options.setEnableAppComponentBreadcrumbs(coreSettings.isRemoteLoggingDebug)

                    // Setup Sentry performance & tracing
                    options.isDebug = coreSettings.isRemoteLoggingDebug
                    options.isEnableAutoActivityLifecycleTracing = false
                    options.isEnableActivityLifecycleTracingAutoFinish = false
                    options.tracesSampleRate = 1.0
                }

                val userId = sharedPreferences.getString(SENTRY_USER_ID_KEY, null)
                // Reapplies an id that setUserId persisted earlier, including one set before the
                // SDK existed.
                userId?.let { sentryFacade.setUserId(it) }
                loadDatabase()
            }
        }
    }

    /**
     * Replaces the in-memory occurrence database with the stored JSON when present. Otherwise the
     * empty database created at construction stays in place.
     */
    internal fun loadDatabase() {
        val storedDatabase = sharedPreferences.getString(
            KEY_SENTRY_EVENT_OCCURRENCES,
            null
        )
        if (storedDatabase != null) {
            eventOccurrencesDatabase.set(gson.fromJson(storedDatabase, SentryEventOccurrencesDatabase::class.java))
        }
    }

    /**
     * Calls with a throwable and calls without one take different paths. In both, Exceptions
     * thrown while building or capturing are swallowed, so logging never fails the caller.
     */
    override fun log(
        level: LogLevel,
        tag: String,
        msg: String?,
        tr: Throwable?,
        flowCreationStack: Array<StackTraceElement>?,
        extras: Map<String, String>,
        isReportContextNeeded: Boolean,
    ) {
        try {
            when {
                tr != null -> logWithThrowable(
                    level,
                    tag,
                    msg,
                    tr,
                    flowCreationStack,
                    extras,
                    isReportContextNeeded
                )
                else -> logWithoutThrowable(level, tag, msg, flowCreationStack, extras)
            }
        } catch (throwable: Exception) {
            // Failures are ignored
        }
    }

    private fun logWithThrowable(
        logLevel: LogLevel,
        tag: String,
        msg: String?,
        tr: Throwable,
        creationStack: Array<StackTraceElement>?,
        extras: Map<String, String>,
        isReportContextNeeded: Boolean,
    ) {
        // The message crumb comes first, then one DEBUG crumb per extra, then the optional
        // report-context crumb.
        val breadcrumbs = mutableListOf<Breadcrumb>()
        breadcrumbs.add(generateBreadcrumbForMessage(tag, msg))
        breadcrumbs.addAll(extras.toBreadcrumbs())

        // A non-empty creation stack always produces a context carrying that stack. Without a
        // stack, a fresh context is created only when isReportContextNeeded is true; otherwise no
        // context crumb is added.
        val reportContext = when {
            creationStack.isNullOrEmpty() -> when {
                isReportContextNeeded -> LoggingReportContext()
                else -> null
            }
            else -> LoggingReportContext().apply {
                this.stackTrace = creationStack
            }
        }

        reportContext?.toBreadcrumb()?.let {
            breadcrumbs.add(it)
        }

        sentryFacade.captureEvent(
            throwable = tr,
            level = logLevel,
            breadcrumbs = breadcrumbs
        )
    }

    /**
     * With no real throwable, a LoggingReportContext is captured as the throwable, carrying the
     * title as its message.
     */
    private fun logWithoutThrowable(
        logLevel: LogLevel,
        tag: String,
        msg: String?,
        creationStack: Array<StackTraceElement>?,
        extras: Map<String, String>,
    ) {
        // Tag "Net" with message "timeout" gives "Net: timeout", and a null or blank message gives
        // just "Net".
        val title = when {
            msg.isNullOrBlank() -> tag
            else -> "$tag: $msg"
        }

        val nonThrowable = LoggingReportContext(title).apply {
            // The stack is replaced only when a non-empty creation stack is supplied.
            if (!creationStack.isNullOrEmpty()) {
                this.stackTrace = creationStack
            }
        }
        sentryFacade.captureEvent(
            throwable = nonThrowable,
            level = logLevel,
            breadcrumbs = extras.toBreadcrumbs()
        )
    }

    /**
     * An empty map removes the preference, which readTags then reads back as an empty map.
     */
    private fun putTags(prefs: SharedPreferences, tags: Map<String, String>) {
        prefs.edit().apply {
            if (tags.isEmpty()) {
                remove(SENTRY_SCOPE_TAGS_KEY)
            } else {
                putString(SENTRY_SCOPE_TAGS_KEY, gson.toJson(tags))
            }
        }.apply()
    }

    /**
     * Records an event that exceeded its threshold as a metric instead of sending it to Sentry.
     */
    private fun sendToSignalFx(event: SentryEvent) {
        // Only the first exception in the event's list is used for the dimensions.
        val topException = event.exceptions?.firstOrNull()

        // The error code is the event message if set, then the exception value, then "Unknown".
        val errorCode = event.message?.message
            ?: topException?.value
            ?: "Unknown"

        val errorCodeMetric = Metric.ErrorCodeMetric(errorCode)

        // Built when either module or type is present. Module "java.io" with type "IOException"
        // gives "java.io.IOException", and a missing half is printed as "null".
        val exceptionDimension = topException
            ?.takeIf {
                it.module != null || it.type != null
            }
            ?.let { "${it.module}.${it.type}" }
            ?.let { Metric.ExceptionDimension(it) }

        // Uses the last frame of the first exception, formatted as "module:line", and is skipped
        // when both parts are null.
        val frameDimension = topException
            ?.stacktrace
            ?.frames
            ?.lastOrNull()
            ?.takeIf { it.module != null || it.lineno != null }
            ?.let {
                "${it.module}:${it.lineno}"
            }
            ?.let { Metric.FrameDimension(it) }


        // Null dimensions are left out of the set, so the count always carries at least the error
        // code.
        recorder.value.count(
            MetricName.NON_FATAL_EXCEEDED_THRESHOLD,
            setOfNotNull(
                errorCodeMetric,
                exceptionDimension,
                frameDimension
            )
        )
    }

    /**
     * Returns a new mutable copy, so callers can edit it and must write it back with putTags for
     * the change to persist.
     */
    private fun readTags(): MutableMap<String, String> {
        val storedTags = sharedPreferences.getString(SENTRY_SCOPE_TAGS_KEY, null)
        val type = object : TypeToken<Map<String, String>>() {}.type
        return (storedTags?.let { gson.fromJson<Map<String, String>>(it, type) } ?: emptyMap()).toMutableMap()
    }

    /**
     * A missing preference gives an empty mutable map, so callers can always add to the result.
     */
    private fun readCollectionContexts(): MutableMap<String, List<String>> {
        val storedCollectionContexts = sharedPreferences.getString(SENTRY_SCOPE_COLLECTION_CONTEXTS_KEY, null)
        val type = object : TypeToken<Map<String, List<String>>>() {}.type
        return storedCollectionContexts?.let { gson.fromJson<Map<String, List<String>>>(it, type) }?.toMutableMap()
                ?: mutableMapOf()
    }

    companion object {

        const val SHARED_PREFS_NAME = "sentryPersistentData"

        private const val TAG_ERROR_LAYER = "layer"

        private const val SENTRY_SCOPE_TAGS_KEY = "sentryScopeTags"
        private const val SENTRY_SCOPE_COLLECTION_CONTEXTS_KEY = "sentryScopeCollectionContexts"
        private const val SENTRY_USER_ID_KEY = "sentryUserId"

        /**
         * The limit is applied to feature-override values, with TAG_KEY_LIMIT applied to their
         * keys.
         */
        const val TAG_CHARACTER_LIMIT = 200
        const val TAG_KEY_LIMIT = 32
        private const val TAG_PREFIX_FEATURE_OVERRIDE = "FO."
        private const val EMPTY_FEATURE_OVERRIDE = "UNSET"

        private const val COLLECTION_CONTEXT_KEY_XPS = "experiments"

        private const val BREADCRUMB_CATEGORY_NAVIGATION = "navigation"
        private const val BREADCRUMB_CATEGORY_REPORTING_CONTEXT = "reporting.context"
        private const val BREADCRUMB_DEFAULT_MESSAGE = "NO MESSAGE"

        const val KEY_SENTRY_EVENT_OCCURRENCES = "sentry_event_occurrences"
        private const val MAX_PARALLEL_REQUESTS = 200
    }

    /**
     * The database is replaced as a whole through updateAndGet rather than edited in place, so
     * concurrent beforeSendEvent calls each apply registerEvent to the latest value.
     */
    private val eventOccurrencesDatabase = AtomicReference(SentryEventOccurrencesDatabase())

    /**
     * Guarded by synchronizing on the list itself, in both trackNavigation and applyStoredData.
     */
    private val navigationCache = LinkedList<Breadcrumb>()
    /**
     * A default SentryOptions is created only to read its breadcrumb limit. That limit caps the
     * navigation list.
     */
    private val maxNavigationCrumbs = SentryOptions().maxBreadcrumbs
    /**
     * A single digest instance is reused for every fingerprint that isThresholdExceeded computes.
     */
    private val digest = MessageDigest.getInstance("SHA-1")

    /**
     * The context's printed stack trace becomes the message of a WARNING crumb, so the creation
     * site shows up in the breadcrumbs.
     */
    private fun LoggingReportContext.toBreadcrumb(): Breadcrumb? {

        val reportString = StringWriter().also {
            this.printStackTrace(PrintWriter(it))
        }.toString()

        val crumb = Breadcrumb()

        crumb.apply {
            level = SentryLevel.WARNING
            category = BREADCRUMB_CATEGORY_REPORTING_CONTEXT
            message = reportString
        }
        return crumb
    }

    /**
     * Each extra becomes one DEBUG crumb, using the key as its category and the value as its
     * message, in the map's iteration order.
     */
    private fun Map<String, String>.toBreadcrumbs(): List<Breadcrumb> = entries.map {
        val crumb = Breadcrumb()
        with(crumb) {
            level = SentryLevel.DEBUG
            category = it.key
            message = it.value
        }
        crumb
    }
}
