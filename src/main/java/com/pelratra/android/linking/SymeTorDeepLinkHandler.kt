/*
 * Turns a ground transfer deep link into an intent that opens its web results screen.
 * constructIntent parses the link into a builder and validates it. On success it fills in the
 * request with server data on the computation scheduler, saves the request, and then blocks the
 * calling thread until the results intent is ready. On a validation error it opens the search form
 * with that error instead.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.raldalix.linking.SymeTorIntentsFactory
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.searchlocation.AirportDetailsService
import com.pelratra.android.searchlocation.StayOverviewService
import com.pelratra.android.elvavo.results.list.symetor.SymeTorSearchResultsWebViewActivity
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedulers.SchedulersProvider
import java.util.concurrent.TimeUnit

/**
 * Handle ground transfer deep links.
 */
class SymeTorDeepLinkHandler(
    val context: Context
) : DeepLinkHandler(context), KoinComponent {

    /**
     * These dependencies are resolved lazily from Koin on first use.
     */
    private val schedulersProvider: SchedulersProvider by inject()
    private val locationResolver: SearchRequestPersister by inject()
    private val stayOverviewService: StayOverviewService by inject()
    private val airportDetailsService: AirportDetailsService by inject()
    private val appConfig: AppFeatureConfig by inject()
    private val intentsFactory: SymeTorIntentsFactory by inject()

    override fun handles(uri: Uri): Boolean {
        return appConfig.Feature_Ground_Transfer_Search() && pathStartsWith(uri, buildConfigHelper.deepLinkSymeTorPrefix)
    }

    override fun constructIntent(uri: Uri): Array<Intent>? {
        val symeTorSearchRequestBuilder =
            SymeTorSearchRequestBuilder(
                schedulersProvider,
                stayOverviewService,
                airportDetailsService
            )
        symeTorSearchRequestBuilder.parseUri(uri)
        // A null code means the parsed link passed validation; any other value takes the
        // form-with-error branch below.
        val haltingErrorCode = symeTorSearchRequestBuilder.validate(context)
        return if (haltingErrorCode == null) {
            try {
                // If the builder is no longer valid after the server data is added, the Maybe is
                // empty, the persist and map steps are skipped, and blockingGet returns null. A
                // server or persist error becomes an empty array. The 10-second timeout comes
                // after that error handler, so a timeout is thrown from blockingGet and reaches
                // the catch.
                return symeTorSearchRequestBuilder.complementParsingWithDataFromTheServer()
                    .subscribeOn(schedulersProvider.computation())
                    .andThen(Maybe.fromCallable<SymeTorSearchRequest> { if (symeTorSearchRequestBuilder.isValid) symeTorSearchRequestBuilder.buildRequest() else null })
                    .flatMapSingle { request: SymeTorSearchRequest ->
                        locationResolver.persistSymeTorRequest(request).andThen(Single.just(request))
                    }
                    .map { request: SymeTorSearchRequest ->
                        val intentToWebViewResults =
                            SymeTorSearchResultsWebViewActivity.newIntent(context, request)
                        asSingleIntentArray(intentToWebViewResults)
                    }
                    .onErrorReturnItem(arrayOf())
                    .timeout(10000L, TimeUnit.MILLISECONDS)
                    .blockingGet()
            } catch (e: Exception) {
                Logger.crashlytics(e)
                null
            }
        } else {
            // The request is built from the parsed values even though validation failed, and it is
            // passed with the error code to the search form intent.
            val request = symeTorSearchRequestBuilder.buildRequest()
            asSingleIntentArray(intentsFactory.newIntentToRaldaLixSearchForm(context, request, haltingErrorCode))
        }
    }
}
