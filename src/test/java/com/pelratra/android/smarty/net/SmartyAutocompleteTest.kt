package com.pelratra.android.smarty.net

import com.pelratra.android.common.smarty.data.SmartyMapper
import com.pelratra.android.common.smarty.data.SmartyRepository
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.BaseUrlStrategy
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.core.net.client.HttpClientStrategy
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultCity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import server.ServerConfigProvider
import smarty.api.SmartyApiRequestData
import smarty.api.SmartyType
import smartyitem.SmartyItem
import java.io.File
import java.lang.reflect.Proxy
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import javax.tools.ToolProvider
import kotlin.reflect.KClass

/** Place autocomplete through the app's classes against the travel service stand-in (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
class SmartyAutocompleteTest {

    private lateinit var standIn: Process

    @Before
    fun startStandIn() {
        val classes = Files.createTempDirectory("frontdoor-backend").toFile()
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
        val servers = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServerConfigProvider::class.java)) { _, method, _ ->
            if (method.name == "selectedServer") Server(countryCode = "US") else null
        } as ServerConfigProvider
        startKoin { modules(module { single<ApiServicesFactory> { services }; single<ServerConfigProvider> { servers } }) }
    }

    @After
    fun stopStandIn() {
        stopKoin()
        standIn.destroy()
    }

    @Test
    fun staySheetFindsHotelsByName() = runBlocking {
        val items = SmartyRepository(DefaultSmartyService(), SmartyMapper())
            .request(SmartyApiRequestData(query = "harb", smartyType = SmartyType.HotelNamesAndBrands))

        assertEquals(
            listOf(
                SmartyItem.Hotel("h-nyc-2", "Harbor View Inn"),
                SmartyItem.Hotel("h-bos-2", "Harborside Lodge"),
                SmartyItem.Hotel("h-syd-1", "Harbour Bridge Hotel"),
            ),
            items,
        )
    }

    @Test
    fun eachKindKeepsItsOwnResultTypes() {
        val controller = SmartyController(SmartyKind.FLIGHT_V2)
        val results = controller.filterResults(controller.startRequest("bos", null).blockingGet())

        assertTrue(results.isNotEmpty())
        assertEquals("BOS", (results.first() as SmartyResultAirport).airportCode)
        assertTrue(results.all { it is SmartyResultAirport })

        // The stays kind's answer holds cities; a hotel-name kind keeps none of them.
        val cities = SmartyController(SmartyKind.HOTEL_V2).startRequest("new york", null).blockingGet()
        assertTrue(cities.any { it is SmartyResultCity })
        assertTrue(SmartyController(SmartyKind.HOTEL_NAMES_AND_BRANDS).filterResults(cities).none { it is SmartyResultCity })
    }
}
