package buzz

import app.di.DateSelectorModule
import com.pelratra.android.common.calendar.legacy.model.CalendarColor
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.BaseUrlStrategy
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.core.net.client.HttpClientStrategy
import com.pelratra.android.dateselector.calendar.net.CarPriceHeatMapRequest
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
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
import java.io.File
import java.lang.reflect.Proxy
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import javax.tools.ToolProvider
import kotlin.reflect.KClass

/** The date selector's price calendars through the repositories DateSelectorModule binds, against the travel service stand-in (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
class PriceCalendarTest {

    private lateinit var standIn: Process

    // A quiet mid-week day well ahead, and a Friday within the last two weeks before departure.
    private val cheapDay = LocalDate.now().plusDays(60).with(TemporalAdjusters.next(DayOfWeek.TUESDAY))
    private val busyDay = LocalDate.now().plusDays(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY))

    @Before
    fun startStandIn() {
        System.setProperty("isUnitTest", "true")
        val classes = Files.createTempDirectory("pricecalendar-backend").toFile()
        val sources = File("stubs/backend/src/backend").listFiles { f -> f.name.endsWith(".java") }!!.map { it.path }
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d", classes.path, *sources.toTypedArray()))
        val port = ServerSocket(0).use { it.localPort }
        standIn = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "-cp", classes.path,
            "backend.TravelService", port.toString(), "stubs/backend/data").redirectErrorStream(true)
            .redirectOutput(File(classes, "service.log")).start()
        val deadline = System.currentTimeMillis() + 30_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(System.currentTimeMillis() < deadline && standIn.isAlive) { "stand-in did not start" }
            Thread.sleep(100)
        }
        val services = object : ApiServicesFactory {
            override fun <T : Any> newService(
                serviceClass: KClass<T>,
                converterFactoryStrategy: ConverterFactoryStrategy,
                baseUrlStrategy: BaseUrlStrategy,
                okHttpClientStrategy: HttpClientStrategy,
            ): T = BasicServiceStrategyImpl().newService(serviceClass, converterFactoryStrategy.factory, "http://127.0.0.1:$port/", OkHttpClient())
        }
        startKoin {
            modules(DateSelectorModule.module, module {
                single<ApiServicesFactory> { services }
                single<SchedulersProvider> {
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SchedulersProvider::class.java)) { _, _, _ -> Schedulers.trampoline() } as SchedulersProvider
                }
            })
        }
    }

    @After
    fun stopStandIn() {
        stopKoin()
        standIn.destroy()
    }

    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun flightCalendarMarksCheapAndBusyDays() {
        val buzz = get<BuzzRepository>().fetchFlightBuzz("BOS", "JFK", true).blockingGet()

        assertTrue(buzz.isSuccess)
        assertTrue(buzz.isLow(cheapDay))
        assertTrue(buzz.isHigh(busyDay))
        assertFalse(buzz.isLow(busyDay))
    }

    @Test
    fun carHeatMapColoursEachDay() {
        val heatMap = get<CarPriceHeatMapRepository>().fetchPriceHeatMapData(CarPriceHeatMapRequest(pickupLocId = "JFK")).blockingGet()

        assertTrue(heatMap.success)
        assertEquals(CalendarColor.GREEN, heatMap.getColorForDate(cheapDay))
        assertEquals(CalendarColor.RED, heatMap.getColorForDate(busyDay))
    }

    @Test
    fun unknownPlaceGivesAnUnsuccessfulCalendarWithNoMarkedDays() {
        val buzz = get<BuzzRepository>().fetchHotelBuzz("NOWHERE").blockingGet()

        assertFalse(buzz.isSuccess)
        assertFalse(buzz.isLow(cheapDay))
        assertFalse(buzz.isHigh(busyDay))
    }
}
