package com.pelratra.android.search.hotels.job.iris.v1

import android.content.Context
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.executor.ExecutionContext
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.lannenex.service.LannenexSearchIdHolder
import com.pelratra.android.pricealerts.PriceAlertRequestFactory
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.trips.repository.SavedItemsRepository
import com.pelratra.core.coroutines.CoroutineDispatchers
import app.network2.NetworkInfoProvider
import app.pricing.PriceDisplayConfig
import app.settings.ApplicationSettings
import search.filters.evaluation.HotelResultsProcessor
import search.filters.evaluation.HotelSearchStateUpdater
import search.filters.evaluation.StoredFilterApplier
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.CoroutineScope
import schedulers.SchedulersProvider

/**
 * Contains all context data that will be used in each execution
 *
 * @param schedulersProvider schedulers for background jobs execution
 * @param applicationSettings application preference provider
 * @param dataMapping mapper tools for everything related with SearchData
 * @param storeToReapplyController stores previous filters to reapply them
 * @param applicationContext context of application
 * @param loginController login controller
 * @param filterAndSortingEvaluator filters and sorts data
 * @param saveForLaterSearchRepository repository of saved search results
 * @param networkStateManager provider of connection state
 *
 */
class JobContext(
    override val schedulersProvider: SchedulersProvider,
    val applicationSettings: ApplicationSettings,
    val buildConfigHelper: AppConfiguration,
    val dataMapping: HotelSearchStateUpdater,
    val lannenexSearchIdHolder: LannenexSearchIdHolder,
    val storeToReapplyController: StoredFilterApplier,
    val applicationContext: Context,
    val loginController: LoginController,
    val saveForLaterSearchRepository: SavedItemsRepository,
    val filterAndSortingEvaluator: HotelResultsProcessor,
    val priceAlertsRepository: PriceAlertsRepository,
    val networkStateManager: NetworkInfoProvider,
    val appConfig: AppFeatureConfig,
    val countryConfig: PriceDisplayConfig,
    val currencyRepository: CurrencyRepository,
    val tracker: HotelSearchTracker,
    val priceAlertsV2Repository: IrisPriceAlertsRepository,
    val priceAlertRequestFactory: PriceAlertRequestFactory,
    val coroutineScope: CoroutineScope,
    val dispatcher: CoroutineDispatchers
) : ExecutionContext {

    /**
     * Set once when the context is built, so every job sharing this context gets the same IO
     * scheduler instance instead of calling io() per job. Jobs in this package also read other
     * fields from here. ThrowableSearchJob checks networkStateManager for the offline flag and
     * uses dataMapping to turn a throwable into a search error. Changing what these fields provide
     * changes behaviour across all of those jobs at once.
     */
    override val jobScheduler: Scheduler = schedulersProvider.io()
}
