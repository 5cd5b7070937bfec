package com.pelratra.android.lorrazo.network

import app.feed.UnitResponse
import app.resources.IrisUrlBuilder
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlinx.coroutines.rx3.rxSingle
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Repeats unit-source requests. Each response supplies the url, payload and delay for the next
 * request.
 */
class LorraZoPollingController(
        private val repository: LorraZoRepository,
) {
    /**
     * Checked after PollResponseConsumer has stored the next state. Polling stops once the
     * response is complete or that stored state lacks a url or request. takeUntil still emits this
     * last response.
     */
    private class PollStopPredicate(
            private val reference: AtomicReference<PollState>
    ) : Predicate<UnitResponse> {
        override fun test(response: UnitResponse): Boolean {
            return response.isPollingComplete || (reference.get().let { it.request == null || it.url == null })
        }
    }

    /**
     * Poll the supplied data source until the polling status has indicated that all data units have been returned.
     *
     * @param url the url of the unit source to poll
     * @param payload the payload sent to the unit source
     * @param buildRequest builds the request body from a payload and the polling id, if any
     *
     * @return an observable that will poll until returning an empty response or one without a polling status or source or with a complete status
     */
    fun getPollObservable(
            url: String?,
            payload: JsonObject?,
            buildRequest: (JsonObject, String?) -> JsonObject,
    ): Observable<UnitResponse> {

        // Without a url or payload nothing is requested, and the observable completes immediately.
        if (url == null || payload == null) {
            return Observable.empty<UnitResponse>()
        }

        // The first request has no polling id and a 0 ms delay.
        val pollState = AtomicReference(PollState(buildRequest.invoke(payload, null), url, 0L))
        // fromSupplier reads pollState again on every repeat, so each cycle uses the state written
        // from the previous response.
        return Observable
                .fromSupplier { pollState.get() }
                .delay(PollDelayMapper)
                .flatMapSingle {
                    // A failed request becomes UnitResponse.empty instead of an error. The stream
                    // continues, and the stop check then decides on that response.
                    rxSingle {
                        // These are non-null because the stop predicate ends the chain on any
                        // response that leaves url or request null.
                        repository.getUnitFromSource(requireNotNull(it.url), requireNotNull(it.request))
                    }.onErrorReturnItem(UnitResponse.empty)
                    .doOnSuccess(PollResponseConsumer(pollState, buildRequest)) }
                .repeat()
                .takeUntil(PollStopPredicate(pollState))
    }

    @JvmSynthetic
    internal fun getPayload(response: UnitResponse): JsonObject? {
        return response.pollingStatus?.source?.payload
    }

    @JvmSynthetic
    internal fun getUrl(response: UnitResponse): String? {
        return response.pollingStatus?.source?.url?.let { IrisUrlBuilder.buildAbsoluteUrl(it) }
    }

    companion object {
        private const val DEFAULT_DELAY_MILLISECONDS = 1000L
    }

    class PollState(
            val request: JsonObject?,
            val url: String?,
            val delayInMillis: Long
    )

    private inner class PollResponseConsumer(private val reference: AtomicReference<PollState>, private val buildRequest: (JsonObject, String?) -> JsonObject) : Consumer<UnitResponse> {
        override fun accept(response: UnitResponse) {
            reference.set(
                    PollState(
                            getPayload(response)?.let {
                                // The next request is built from the response's own payload plus
                                // its pollingId. No payload gives a null request, which stops
                                // polling.
                                buildRequest.invoke(it, response.pollingId)
                            },
                            getUrl(response),
                            getPollDelay(response)
                    )
            )
        }
    }

    @JvmSynthetic
    internal fun getPollDelay(response: UnitResponse?): Long {
        // The interval is treated as milliseconds: 2500 waits 2.5 s before the next request. It
        // falls back to 1000 ms when absent.
        return response?.pollingStatus?.interval ?: DEFAULT_DELAY_MILLISECONDS
    }

    private object PollDelayMapper : Function<PollState, ObservableSource<Any>> {
        override fun apply(it: PollState): ObservableSource<Any> {
            return Observable.just(Any()).delay(it.delayInMillis, TimeUnit.MILLISECONDS)
        }
    }
}
