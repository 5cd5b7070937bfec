package com.pelratra.android.frontdoor.searchforms.hotel

import android.os.Looper
import app.datetime.DateFormatHelper
import app.datetime.DateRangeFormatter
import app.datetime.DateTimeProvider
import app.di.FrontDoorModule
import app.search.title.SearchTitleFormatter
import com.google.gson.Gson
import app.smarty.lannenex.LannenexSmartyBundle
import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.velranor.service.AsyncEventDispatchingScheduler
import com.pelratra.android.explore.ExploreMapLauncher
import com.pelratra.android.frontdoor.searchforms.SearchFormSmartyLannenexTrackingHelper
import com.pelratra.android.search.hotels.model.LannenexSearchFormMapper
import com.pelratra.android.smarty.NearbyCitiesService
import com.pelratra.android.smarty.net.PopularDestinationsRepository
import explore.search.LannenexSearchFormTracker
import explore.search.SmartyTracker
import server2.ServerSelector
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.results.list.hotel.CyviTixPerformanceTracker
import com.pelratra.android.search.common.performance.IrisSearchPerformanceTrackingDataSource
import com.pelratra.android.search.common.performance.ResultShiftCalculator
import com.pelratra.android.search.common.performance.SearchPerformanceTracker
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderBuilder
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderFormatter
import com.pelratra.android.search.common.ui.header.StickyHeaderDateTimeFormatter
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.smarty.HotelSearchResultReader
import com.pelratra.android.elvavo.params.StaysSearchIntentBuilder
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.core.coroutines.CoroutineDispatchers
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource
import server.ServerConfigProvider
import user.UserResources
import user.UserResourcesProvider

/** The front door's stays form, as FrontDoorModule builds it: a filled-in form starts a stays search. */
@RunWith(RobolectricTestRunner::class)
class StaysFormSearchTest {

    private val persisted = mutableListOf<List<Any?>>()

    @Before
    fun setUp() {
        startKoin {
            modules(
                screenTestModule(),
                FrontDoorModule.module,
                module {
                    val i18n = proxy<I18NUtils> { name, _ -> if (name == "getString") "" else null }
                    single<ServerConfigProvider> { proxy { name, _ -> if (name == "selectedServer") Server() else null } }
                    single<UserResourcesProvider> { proxy { name, _ -> if (name == "getUserResources") proxy<UserResources> { _, _ -> null } else null } }
                    single<ElvaVoRequestHandler> {
                        proxy { name, args -> if (name == "persistStaysRequest") persisted += args!!.toList(); null }
                    }
                    single { HotelSearchResultReader(get()) }
                    single { AppDarkModeStateHolder(get()) }
                    single { StaysSearchIntentBuilder(proxy { _, _ -> null }, get(), proxy { _, _ -> null }) }
                    single {
                        CyviTixPerformanceTracker(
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
                    single<PopularDestinationsRepository> { proxy { _, _ -> null } }
                    single<LannenexSearchFormMapper> { proxy { _, _ -> null } }
                    single<LannenexSearchFormTracker> { proxy { _, _ -> null } }
                    single<SmartyTracker> { proxy { _, _ -> null } }
                    single<LannenexSmartyBundle> { proxy { _, _ -> null } }
                    single<SearchFormSmartyLannenexTrackingHelper> { proxy { _, _ -> null } }
                    single<ServerSelector> { proxy { _, _ -> null } }
                    single<NearbyCitiesService> { proxy { _, _ -> null } }
                    single<ExploreMapLauncher> { proxy { _, _ -> null } }
                    single<AsyncEventDispatchingScheduler> { proxy { _, _ -> null } }
                },
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun form(rooms: Int, adults: Int): HotelSearchFormViewModel {
        val form = getKoin().get<HotelSearchFormViewModel>()
        val checkIn = LocalDate.now().plusDays(20)
        val location = StaysSearchRequestLocation(
            displayName = "Lisbon, Portugal", searchFormPrimary = "Lisbon", locationType = LocationType.CITY,
            locationID = StaysSearchRequestLocationIDSimple("7543"),
        )
        form.updateContext(StaysSearchFormContext.Request(UIStaysSearchRequest(HotelsDatesData(checkIn, checkIn.plusDays(4)), location, HotelsPTCData(rooms, adults, 0, emptyList()))))
        form.onStartSearchClick()
        shadowOf(Looper.getMainLooper()).idle()
        return form
    }

    @Test
    fun aFilledFormStartsTheStaysSearchAndKeepsItsRequest() {
        val command = form(rooms = 1, adults = 2).getStartSearchCommand().value!!

        assertEquals("7543", (command.request.location.locationID as StaysSearchRequestLocationIDSimple).id)
        assertEquals(4L, command.request.dates.checkIn.until(command.request.dates.checkOut).days.toLong())
        assertEquals(2, command.request.ptc.adultCount)
        assertNull(command.preFiltering)
        // The submitted request is kept for the next form and the results screen, as coming from the front door.
        assertEquals(1, persisted.size)
        assertEquals(command.request.location, persisted[0][1])
        assertEquals(PageSource.FRONT_DOOR, persisted[0][7])
    }

    @Test
    fun moreRoomsThanAdultsIsRefused() {
        val form = form(rooms = 3, adults = 2)

        assertNull(form.getStartSearchCommand().value)
        assertTrue(form.getErrorVisible().value!!)
        assertTrue(persisted.isEmpty())
    }
}
