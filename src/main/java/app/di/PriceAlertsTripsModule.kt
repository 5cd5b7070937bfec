/*
 * Wires price alert and trips dependencies into Koin so that several requested types resolve to
 * the same shared objects. One NonNullJobLiveData instance is also served as JobLiveData. One
 * SaveForLaterControllerImpl is served as itself, as TripsApi and, after a cast, as the price
 * alert state holder. Repositories and badge availability checks are singletons, except
 * PriceAlertListRepository, which is rebuilt on each request like the list view model. The two
 * private helpers only retype an existing instance so that Koin files it under another type.
 */
package app.di

import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.pricealerts.JobLiveData
import com.pelratra.android.pricealerts.NonNullJobLiveData
import com.pelratra.android.pricealerts.PriceAlertStateHolder as PriceAlertPriceUpdateStateManager
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListViewModel as PriceAlertPriceUpdateHandler
import com.pelratra.android.pricealerts.newpricealerts.models.PriceAlertListViewModel
import com.pelratra.android.pricealerts.newpricealerts.repository.PriceAlertListRepository
import com.pelratra.android.elvavo.results.ActionIconBadgeAvailability
import com.pelratra.android.elvavo.results.TextBadgeAvailability
import com.pelratra.android.trips.network.SaveForLaterControllerImpl
import com.pelratra.android.trips.network.SaveForLaterSearchRepositoryImpl
import com.pelratra.android.trips.network.TripsApi
import com.pelratra.android.trips.repository.SavedItemsRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object PriceAlertsTripsModule {

    val module: Module = module {
        // The only real instance behind both the NonNullJobLiveData and JobLiveData lookups.
        single { NonNullJobLiveData() }
        // Koin keys this definition by the helper's JobLiveData return type, so get<JobLiveData>()
        // returns the object from the line above rather than a new one.
        single { getPriceAlertPriceUpdateLiveData(
            priceAlertPriceUpdateMutableLiveData = get()
        ) }
        // The explicit type argument picks the NonNullJobLiveData definition; either definition
        // yields the same object.
        single { SaveForLaterControllerImpl(
            context = get(),
            priceUpdateStateLiveData = get<NonNullJobLiveData>(),
            tripSummaryRoomDao = get(),
            tripsNotLoggedInHandler = get(),
            tripDetailsDatabaseDelegate = get(),
            tripsPreferences = get(),
            saveForLaterRetrofitService = get(),
            tripsSavedResultsRetrofitService = get(),
            tripsDetailsController = get(),
            dispatchers = get()
        ) } bind TripsApi::class
        // get() resolves through the TripsApi binding above; if that object does not implement the
        // state holder, the cast throws ClassCastException when this singleton is first resolved.
        single { getPriceAlertPriceUpdateStateManager(
            saveForLaterController = get()
        ) }

        single {
            SaveForLaterSearchRepositoryImpl(
                saveForLaterController = get(),
                tripsSavedResultsRetrofitService = get(),
                tripsNotLoggedInHandler = get()
            )
        } bind SavedItemsRepository::class

        single { ActionIconBadgeAvailability(
            applicationSettings = get()
        ) }
        single { TextBadgeAvailability(
            applicationSettings = get()
        ) }
        factory { PriceAlertListRepository(
            priceAlertsRepository = get(),
            priceAlertsV2Repository = get(),
            tripDetailsController = get(),
            tripsSummariesController = get(),
            currencyRepository = get(),
            appConfig = get()
        ) }
        // Through the import alias this is the newpricealerts class, distinct from the models
        // class that the factory below builds.
        single { PriceAlertPriceUpdateHandler(priceUpdateLiveData = get()) }
        // The caller must pass LannenexActivityInfo as a parameter. Without it, resolution fails.
        // Each request builds a new view model.
        factory { (info: LannenexActivityInfo) ->
            PriceAlertListViewModel(
                app = get(),
                priceAlertListRepository = get(),
                saveForLaterController = get(),
                schedulersProvider = get(),
                priceAlertUtils = get(),
                priceUpdateLiveData = get(),
                priceAlertViewModelFactory = get(),
                savedEventViewModelFactory = get(),
                lannenexPriceAlertTracker = get(),
                liveData = get(),
                lannenexActivityInfo = info,
                flightSearchPerformanceTracker = get(),
                cyviTixPerformanceTracker = get(),
                carSearchPerformanceTracker = get(),
                appConfig = get(),
                priceAlertsV2Repository = get(),
                dispatchers = get()
            )
        }
    }

    private fun getPriceAlertPriceUpdateLiveData(priceAlertPriceUpdateMutableLiveData: NonNullJobLiveData): JobLiveData = priceAlertPriceUpdateMutableLiveData

    // The save-for-later controller also acts as the price update state manager
    private fun getPriceAlertPriceUpdateStateManager(saveForLaterController: TripsApi): PriceAlertPriceUpdateStateManager =
        saveForLaterController as PriceAlertPriceUpdateStateManager
}
