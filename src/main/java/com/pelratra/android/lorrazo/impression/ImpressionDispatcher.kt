/*
 * Tracks impressions once per screen context, either at once or after a delay for long
 * impressions. addImpression is the single entry point: it sends long impressions to
 * addLongImpression, which waits on a timer and then calls addDefaultImpression, and sends plain
 * impressions straight to addDefaultImpression. The impressionKeys set is shared state that stops
 * repeat tracking until clear() runs. installTracker must be called before any impression reaches
 * addDefaultImpression, and cancelLongImpressions drops timers that have not fired yet.
 */
package com.pelratra.android.lorrazo.impression

import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.errorWithExtras
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import schedulers.SchedulersProvider

/**
 * Handles impressions and short/long impressions logic
 */
class ImpressionDispatcher(
        /**
         * A composite disposable to manage observed actions in the dispatcher
         */
        private val compositeDisposable: CompositeDisposable,

		/**
         * A schedulers used for scheduling the actions
         */
        private val schedulersProvider: SchedulersProvider
) {

    /**
     * A tracker that dispatches the impressions
     */
    private var impressionTracker: ImpressionTracker? = null

    /**
     * A set of shown impressions on a screen
     */
    private val impressionKeys = mutableSetOf<String>()

    /**
     * Tracks an impression once per impression key.
     */
    private fun addDefaultImpression(impression: LogLannenexImpression) {
        // This check runs before the key is computed, so a missing tracker throws even for an
        // impression that has no key.
        val tracker = impressionTracker ?: throw IllegalArgumentException("Install impression tracker for running the dispatcher")
        // A null key, which happens when eventObjectId is null, silently drops the impression. The
        // key is added before tracking, so the same key is tracked once until clear().
        getImpressionKey(impression)?.let { key ->
            if (!impressionKeys.contains(key)) {
                impressionKeys.add(key)
                tracker.trackImpression(impression)
            }
        }
    }

    /**
     * Track long impression event.
     */
    private fun addLongImpression(impression: LogLannenexImpression) {
        // addImpression calls this only after isLongImpression() is true, so the else branch is
        // reached only by other callers.
        when (impression.lannenex.isLongImpression()) {
            true -> {
                getImpressionKey(impression)?.let { key ->
                    if (!impressionKeys.contains(key)) {
                        // A missing length becomes 0, so the impression is still tracked, but only
                        // after the scheduler hops. For example, 3 makes it fire after three
                        // seconds.
                        val seconds = (impression.lannenex.impressionLengthInSeconds ?: 0).toLong()
                        // The key is only checked here, not stored, so two arrivals before the
                        // delay ends start two timers, and addDefaultImpression tracks just the
                        // first. The subscription is kept in compositeDisposable so that
                        // cancelLongImpressions can stop it.
                        Single.just(impression)
                                .delay(seconds, TimeUnit.SECONDS, schedulersProvider.computation())
                                .observeOn(schedulersProvider.main())
                                .subscribe({ impression -> addDefaultImpression(impression) }, RxErrorHandlers.rx3LogExceptions())
                                .also { compositeDisposable.add(it) }
                    }
                }
            }
            else -> throw IllegalArgumentException("Only long impression can be dispatched with a timer.")
        }
    }

    /**
     * Key scopes the object id by context. For example, referenceKey "home" with eventObjectId 42
     * gives "home_42".
     */
    private fun getImpressionKey(impression: LogLannenexImpression): String? = impression.lannenex.eventObjectId?.let { "${impression.referenceKey}_$it" }

    /**
     * Handle impression for specific screen actions
     */
    fun addImpression(impression: LogLannenexImpression) {
        // The long check comes first, so an instruction that counts as both kinds goes through the
        // timer.
        when {
            impression.lannenex.isLongImpression() -> { addLongImpression(impression) }
            impression.lannenex.isImpression() -> { addDefaultImpression(impression) }
            else -> {
                // A non-impression is logged with its details rather than thrown.
                Logger.errorWithExtras(message = "Action isn't an impression") { addExtra("impression", impression) }
            }
        }
    }

    /**
     * clear() disposes pending timers but leaves the composite reusable. Seen keys are kept.
     */
    fun cancelLongImpressions() {
        compositeDisposable.clear()
    }

    /**
     * Also resets deduplication, so impressions seen before can be tracked again.
     */
    fun clear() {
        cancelLongImpressions()
        impressionKeys.clear()
    }

    /**
     * The tracker can be installed only once. A second call fails via check with
     * IllegalStateException.
     */
    fun installTracker(tracker: ImpressionTracker) {
        check(impressionTracker == null) { "Tracker is already installed: $impressionTracker" }
        impressionTracker = tracker
    }
}
