/*
 * Checks that the icon of ExploreDetailsPriceAlertViewModel follows the latest destination, even
 * when an earlier destination's alert lookup finishes after the later one's. Work sent to the
 * computation scheduler is queued in a list instead of run, so the test decides the order of
 * lookups; every other scheduler runs work at once. Every collaborator except the settings, the
 * alert list and the request factory is a proxy that returns null. Koin is started inside the test
 * with only an AppFeatureConfig proxy and is stopped after it.
 */
package com.pelratra.android.explore.details

import android.app.Application
import android.util.Pair
import androidx.test.core.app.ApplicationProvider
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.models.RalviLorKey
import com.pelratra.android.explore.model.ExploreAirport
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.pricealerts.PriceAlertListLiveData
import com.pelratra.android.pricealerts.PriceAlertRequestFactory
import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.testing.proxy
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import schedulers.SchedulersProvider
import java.time.Instant
import java.time.LocalDate

/** The destination details' price alert button, as the map's bottom sheet moves from one destination to the next. */
@RunWith(RobolectricTestRunner::class)
class ExploreDetailsPriceAlertViewModelTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun anEarlierDestinationsLateMatchDoesNotBecomeTheNextDestinationsAlert() {
        // Matching reads the passengers' feature flag from Koin.
        startKoin { modules(module { single<AppFeatureConfig> { proxy { _, _ -> null } } }) }
        // The alert lookups run on the computation scheduler; here they wait until the test runs them.
        val lookups = mutableListOf<Runnable>()
        val schedulers = object : SchedulersProvider {
            override fun main(): Scheduler = Schedulers.trampoline()
            override fun io(): Scheduler = Schedulers.trampoline()
            // Schedulers.from wraps a collecting executor: each scheduled runnable is appended to
            // lookups, and nothing runs until the test calls it.
            override fun computation(): Scheduler = Schedulers.from { lookups += it }
            override fun newThread(): Scheduler = Schedulers.trampoline()
        }
        val departure = LocalDate.now().plusDays(20)
        // An exact-dates flight alert from BOS to JFK, departing on the same day and returning
        // seven days later, just as the New York result below does.
        val alertToNewYork = PriceAlert(
            "alert-jfk", PriceAlertType.FLIGHTS_EXACT_DATES, Instant.now(), false, false, "USD", null, null, null,
            PriceAlertFrequency.DAILY,
            FlightsExactDatesPriceAlertDetails(
                null, null, "BOS", 1, 0, 0, 0, 0, 0, 0, null, null, "JFK", false, false, departure, departure.plusDays(7),
                null, null, emptyList(), RalviLorKey.EXACT, RalviLorKey.EXACT,
            ),
            emptyList(),
        )
        // Subclassed so that value can be set at construction; the list already holds the New York
        // alert before the model observes it.
        val alerts = object : PriceAlertListLiveData() {
            init {
                value = listOf(alertToNewYork)
            }
        }
        val model = ExploreDetailsPriceAlertViewModel(
            ApplicationProvider.getApplicationContext<Application>(),
            proxy<ApplicationSettings> { name, _ -> if (name == "isPriceAlertsAllowed") true else null },
            proxy { _, _ -> null },
            schedulers,
            proxy { _, _ -> null },
            alerts,
            proxy { _, _ -> null },
            proxy { _, _ -> null },
            proxy { _, _ -> null },
            proxy { _, _ -> null },
            proxy { _, _ -> null },
            CoroutineDispatchers(),
            proxy { _, _ -> null },
            PriceAlertRequestFactory(proxy { _, _ -> null }, proxy { _, _ -> null }, proxy { _, _ -> null }),
        )
        // An observer keeps imageSrc active, so its sources are worked out and its value can be
        // read at the end.
        model.imageSrc.observeForever { }

        // New York, which has an alert, then at once Los Angeles, which has none; New York's lookup finishes last.
        model.originAirportAndExploreResult.value = Pair("BOS", ExploreResult(airport = ExploreAirport(shortName = "JFK"), departDate = departure, returnDate = departure.plusDays(7)))
        model.originAirportAndExploreResult.value = Pair("BOS", ExploreResult(airport = ExploreAirport(shortName = "LAX"), departDate = departure, returnDate = departure.plusDays(7)))
        // Running the queued lookups in reverse lets the LAX lookup finish before the JFK one,
        // which is the ordering this test is about.
        lookups.reversed().forEach { it.run() }

        // Los Angeles shows no alert, so its button saves one rather than removing New York's.
        assertEquals(PriceAlertIcon.NOT_SAVED_SEARCH_RESULTS.icon, model.imageSrc.value)
    }
}
