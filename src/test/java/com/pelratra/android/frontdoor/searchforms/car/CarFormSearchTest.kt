package com.pelratra.android.frontdoor.searchforms.car

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.datetime.DateFormatHelper
import app.datetime.DateRangeFormatter
import app.datetime.DateTimeProvider
import app.di.FrontDoorModule
import app.search.title.SearchTitleFormatter
import app.smarty.lannenex.LannenexSmartyBundle
import app.smarty.lannenex.ComponentIdUtil
import com.pelratra.android.appbase.tracking.impl.ComponentIdUtilImpl
import com.google.gson.Gson
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.server.model.business.ServerConfig
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.velranor.service.AsyncEventDispatchingScheduler
import com.pelratra.android.dateselector.cars.CarPriceHeatMapParametersFactory
import com.pelratra.android.dateselector.cars.CarTypeLabelFormatter
import com.pelratra.android.elvavo.model.car.CarLannenexMapper
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.results.list.car.CarSearchPerformanceTracker
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsActivity
import com.pelratra.android.explore.ExploreMapLauncher
import com.pelratra.android.frontdoor.searchforms.SearchFormSmartyLannenexTrackingHelper
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.common.performance.IrisSearchPerformanceTrackingDataSource
import com.pelratra.android.search.common.performance.ResultShiftCalculator
import com.pelratra.android.search.common.performance.SearchPerformanceTracker
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderBuilder
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderFormatter
import com.pelratra.android.search.common.ui.header.StickyHeaderDateTimeFormatter
import com.pelratra.android.smarty.NearbyCitiesService
import com.pelratra.android.smarty.SmartyCarIntentReader
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.core.coroutines.CoroutineDispatchers
import explore.search.LannenexSearchFormTracker
import explore.search.SmartyTracker
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource
import server.ServerConfigProvider
import server2.ServerSelector
import tracking.TrackingManager
import user.UserResources
import user.UserResourcesProvider

/** The car search form as FrontDoorModule builds it: a filled-in form's search opens the car results through the form's launcher. */
@RunWith(RobolectricTestRunner::class)
class CarFormSearchTest {

    @Before
    fun setUp() {
        startKoin {
            modules(
                screenTestModule(),
                FrontDoorModule.module,
                module {
                    val i18n = proxy<I18NUtils> { name, _ -> if (name == "getString") "" else null }
                    single<ServerConfigProvider> { proxy { name, _ -> when (name) { "selectedServer" -> Server(); "serverConfig" -> ServerConfig(); else -> null } } }
                    single<UserResourcesProvider> { proxy { name, _ -> if (name == "getUserResources") proxy<UserResources> { _, _ -> null } else null } }
                    single<ElvaVoRequestHandler> { proxy { _, _ -> null } }
                    single { CarPriceHeatMapParametersFactory(proxy { _, _ -> null }, get()) }
                    single { CarTypeLabelFormatter(i18n) }
                    single { SmartyCarIntentReader() }
                    single { DateTimeProvider() }
                    single {
                        CarSearchPerformanceTracker(
                            SearchPerformanceTracker(IrisSearchPerformanceTrackingDataSource(proxy { _, _ -> null }, IrisErrorParser(Gson())), ResultShiftCalculator(), DateTimeProvider()),
                            CoroutineScope(Dispatchers.Unconfined),
                            CoroutineDispatchers(),
                        )
                    }
                    single {
                        SearchStickyHeaderBuilder(
                            i18n,
                            SearchStickyHeaderFormatter(
                                SearchTitleFormatter(i18n, proxy { _, _ -> null }),
                                StickyHeaderDateTimeFormatter(i18n, DateRangeFormatter(i18n, DateFormatHelper(get()))),
                                proxy { _, _ -> null },
                            ),
                        )
                    }
                    single<CarLannenexMapper> { proxy { _, _ -> null } }
                    single<LannenexSearchFormTracker> { proxy { _, _ -> null } }
                    single<SmartyTracker> { proxy { _, _ -> null } }
                    single<LannenexSmartyBundle> { proxy { _, _ -> null } }
                    single<SearchFormSmartyLannenexTrackingHelper> { proxy { _, _ -> null } }
                    single<ServerSelector> { proxy { _, _ -> null } }
                    single<NearbyCitiesService> { proxy { _, _ -> null } }
                    single<ExploreMapLauncher> { proxy { _, _ -> null } }
                    single<TrackingManager> { proxy { _, _ -> null } }
                    single<ComponentIdUtil> { ComponentIdUtilImpl() }
                    single<AsyncEventDispatchingScheduler> { proxy { _, _ -> null } }
                },
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFilledFormSearchesItsRequestAndOpensTheCarResults() {
        val pickupDay = LocalDate.now().plusDays(10)
        val lisbon = CarSearchLocationParams.Builder()
            .setDisplayName("Lisbon Airport").setSearchFormPrimary("Lisbon Airport").setAirportCode("LIS").build()
        val request = StreamingCarSearchRequest(lisbon, pickupDay, LocalTime.of(10, 0), lisbon, pickupDay.plusDays(3), LocalTime.of(10, 0), null, PageSource.FRONT_DOOR)
        val form = getKoin().get<CarSearchFormViewModel>()
        form.updateContext(CarSearchFormContext.of(request))
        form.onStartSearchClick()
        shadowOf(Looper.getMainLooper()).idle()
        val command = form.startSearchCommand.value!!

        // The form's screen hands its search to the launcher that Koin gives it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        getKoin().get<CarSearchLauncher>().launch(activity, command.request, command.preFiltering, null, command.trackingSearchId)

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CarSearchResultsActivity::class.java.name, opened.component!!.className)
        val searched = opened.getParcelableExtra<StreamingCarSearchRequest>(CarSearchResultsActivity.EXTRA_CAR_REQUEST)!!
        assertEquals("LIS", searched.pickupLocation.airportCode)
        assertEquals(pickupDay to pickupDay.plusDays(3), searched.pickupDate to searched.dropoffDate)
    }
}
