/*
 * Implements the RxJava repository on top of the Retrofit price alert service. The service itself
 * is looked up from Koin each time it is used. Create, edit, remove and renew start a list refresh
 * through PriceAlertsFetcher once the server call succeeds, so shared alert state catches up with
 * the change. Direct list fetches send the selected currency code and the device id from the
 * application settings.
 */
package com.pelratra.android.pricealerts.repo

import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.PriceAlertsFetcher
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertEditRequest
import com.pelratra.android.pricealerts.model.PriceAlertRenewRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.koin.java.KoinJavaComponent.get
import app.settings.ApplicationSettings

class PriceAlertsRepositoryImpl(
    private val applicationSettings: ApplicationSettings,
    private val currencyRepository: CurrencyRepository,
    private val priceAlertsFetchService: PriceAlertsFetcher,
) : PriceAlertsRepository {

    /**
     * The getter runs a Koin lookup on every read, so each call resolves the service again instead
     * of caching it in a field.
     */
    private val retrofitService: PriceAlertsRetrofitService
        get() = get(PriceAlertsRetrofitService::class.java)

    override fun createPriceAlert(request: PriceAlertCreationRequest): Single<String> {
        return retrofitService.createPriceAlert(request)
            .map(PriceAlertIdMapper)
            .doAfterSuccess { fetchPriceAlerts(null) }
    }

    override fun editPriceAlert(request: PriceAlertEditRequest): Completable {
        return retrofitService.editPriceAlert(request)
            .ignoreElement()
            .doOnComplete { fetchPriceAlerts(null) }
    }

    /**
     * Returns the edited alert straight from the service without starting a refresh, unlike
     * editPriceAlert.
     */
    override fun editPriceAlertSingle(request: PriceAlertEditRequest): Single<PriceAlert> {
        return retrofitService.editPriceAlert(request)
    }

    override fun fetchPriceAlerts(hermesXP: String?) {
        priceAlertsFetchService.fetchPriceAlerts()
    }

    override fun fetchPriceAlertsSingle(hermesXP: String?): Single<List<PriceAlert>> {
        val currencyCode = currencyRepository.selectedCurrencyCode
        val deviceId = applicationSettings.deviceId
        return retrofitService.fetchPriceAlertsList(currencyCode, deviceId, hermesXP)
            .map(PriceAlertListCopier)
    }

    override fun removePriceAlert(alertId: String): Completable {
        return retrofitService.removePriceAlert(alertId)
            .doOnComplete { fetchPriceAlerts(null) }
    }

    /**
     * ignoreElement drops the renewed alert, so only completion matters, and completion triggers
     * the refresh.
     */
    override fun renewPriceAlert(request: PriceAlertRenewRequest): Completable {
        return retrofitService.renewPriceAlert(request.alertId, request.currencyCode)
            .ignoreElement()
            .doOnComplete { fetchPriceAlerts(null) }
    }

    /**
     * Reduces the created alert to its id for createPriceAlert.
     */
    private object PriceAlertIdMapper : Function<PriceAlert, String> {
        override fun apply(t: PriceAlert): String {
            return t.id
        }
    }

    private object PriceAlertListCopier : Function<List<PriceAlert>, List<PriceAlert>> {
        override fun apply(t: List<PriceAlert>): List<PriceAlert> {
            return t.toList()
        }
    }

}
