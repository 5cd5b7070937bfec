/*
 * Checks the date selector's price calendars end to end. The repositories come from
 * DateSelectorModule, and their services come from a TravelServiceStandIn. Each test starts a
 * fresh global Koin in @Before and stops it in @After, and a trampoline scheduler lets blockingGet
 * return without a background thread. Flight and car calendars mark a far mid-week day as cheap
 * and a near Friday as busy, while an unknown place marks neither.
 */
package buzz

import app.di.DateSelectorModule
import com.pelratra.android.common.calendar.legacy.model.CalendarColor
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.dateselector.calendar.net.CarPriceHeatMapRequest
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import schedulers.SchedulersProvider
import java.lang.reflect.Proxy
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import com.pelratra.android.testing.TravelServiceStandIn

/** The date selector's price calendars through the repositories DateSelectorModule binds, against the travel service stand-in (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
class PriceCalendarTest {

    private lateinit var standIn: TravelServiceStandIn

    // A quiet mid-week day well ahead, and a Friday within the last two weeks before departure.
    private val cheapDay = LocalDate.now().plusDays(60).with(TemporalAdjusters.next(DayOfWeek.TUESDAY))
    /**
     * nextOrSame from tomorrow puts busyDay 1 to 7 days ahead. next() puts cheapDay 61 to 67 days
     * ahead: when day 60 is itself a Tuesday, it moves on to day 67.
     */
    private val busyDay = LocalDate.now().plusDays(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY))

    @Before
    fun startStandIn() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val services = standIn.services()
        // This is the global Koin context, so stopKoin in @After must run before the next test
        // starts Koin again.
        startKoin {
            modules(DateSelectorModule.module, module {
                single<ApiServicesFactory> { services }
                single<SchedulersProvider> {
                    // Every method of the provider returns the trampoline scheduler, so the Rx
                    // chains run on the test thread.
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SchedulersProvider::class.java)) { _, _, _ -> Schedulers.trampoline() } as SchedulersProvider
                }
            })
        }
    }

    @After
    fun stopStandIn() {
        // Koin is stopped before the TravelServiceStandIn closes.
        stopKoin()
        standIn.close()
    }

    /**
     * Reads from the global container that startStandIn set up.
     */
    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun flightCalendarMarksCheapAndBusyDays() {
        val buzz = get<BuzzRepository>().fetchFlightBuzz("BOS", "JFK", true).blockingGet()

        assertTrue(buzz.isSuccess)
        assertTrue(buzz.isLow(cheapDay))
        assertTrue(buzz.isHigh(busyDay))
        // A busy day must not also count as low.
        assertFalse(buzz.isLow(busyDay))
    }

    @Test
    fun carHeatMapColoursEachDay() {
        // Only the pick-up location is set on the request.
        val heatMap = get<CarPriceHeatMapRepository>().fetchPriceHeatMapData(CarPriceHeatMapRequest(pickupLocId = "JFK")).blockingGet()

        assertTrue(heatMap.success)
        assertEquals(CalendarColor.GREEN, heatMap.getColorForDate(cheapDay))
        assertEquals(CalendarColor.RED, heatMap.getColorForDate(busyDay))
    }

    @Test
    fun unknownPlaceGivesAnUnsuccessfulCalendarWithNoMarkedDays() {
        // Hotel buzz for an unknown place must fail as a whole, not just return an empty calendar.
        val buzz = get<BuzzRepository>().fetchHotelBuzz("NOWHERE").blockingGet()

        assertFalse(buzz.isSuccess)
        assertFalse(buzz.isLow(cheapDay))
        // Both checks are false: a failed result marks no day low or high.
        assertFalse(buzz.isHigh(busyDay))
    }
}
