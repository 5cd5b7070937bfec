package app.talralio.ui

import android.content.Context

import com.google.ar.core.ArCoreApk
import com.pelratra.android.common.AppFeatureConfig

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate

import schedulers.SchedulersProvider

import java.util.concurrent.TimeUnit

class ArAvailabilityProvider(
    private val context: Context,
    private val appConfig: AppFeatureConfig,
    private val schedulersProvider: SchedulersProvider
) {
    /**
     * Emits a single false without querying ARCore when the feature flag is off.
     */
    fun observeArSupport(): Observable<Boolean> {
        return if (appConfig.Feature_Ar_Baggage_Scanner()) {
            queryAvailability()
        } else {
            Observable.just(false)
        }
    }

    /**
     * Emits one Boolean, then completes. takeUntil passes the first non-transient result and the
     * filter drops transient ones. If the result stays transient, it keeps polling and never
     * emits.
     */
    private fun queryAvailability(): Observable<Boolean> {
        return Observable.fromSupplier {
            ArCoreApk.getInstance().checkAvailability(
                context
            )
        }
            // Wait 200ms between pings.
            .repeatWhen { it.delay(200, TimeUnit.MILLISECONDS) }
            // Stop pinging as soon as we know if ARCore is supported or not.
            .takeUntil(Predicate { !it.isTransient })
            // Take only last element ( supported or unsupported )
            .filter { !it.isTransient }
            // Convert to boolean
            .map { it.isSupported }
            .subscribeOn(schedulersProvider.io())
    }
}
