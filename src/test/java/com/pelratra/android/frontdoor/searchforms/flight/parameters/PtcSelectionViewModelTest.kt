/*
 * Drives a PtcSelectionViewModel built over proxy fakes of the feature config, settings and server
 * config, which a fresh Koin context holds for each test and tearDown removes. Setup also points
 * FlightSearchParamsTracking's static tracking manager at the test's no-op one. The test seeds one
 * adult and one lap infant, clicks the count steppers, checks the warning LiveData and collects
 * the traveller counts that Done emits.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.passengers.PtcRangeRepository
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.server.model.business.ServerConfig
import com.pelratra.android.elvavo.params.ptc.TravelerCounts
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import java.lang.reflect.Proxy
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
import org.robolectric.RobolectricTestRunner
import server.ServerConfigProvider
import tracking.TrackingManager
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking

/** The flight form's travellers sheet: counts change within the rules and the picked travellers come back on Done. */
@RunWith(RobolectricTestRunner::class)
class PtcSelectionViewModelTest {

    /**
     * Builds an interface instance as a JDK dynamic proxy whose every method returns
     * answer(methodName) and ignores its arguments. A method with a primitive return type must get
     * a non-null value of that type, or the proxy call throws.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val appConfig = fake<AppFeatureConfig> { false }
    /**
     * Answers true only for the two settings named, so senior and student traveller types are on
     * and every other Boolean setting is false.
     */
    private val settings = fake<ApplicationSettings> { it == "isEnableSeniorForPTC" || it == "isEnableStudentForPTC" }
    /**
     * Only serverConfig gets a value, a default ServerConfig; every other method answers null.
     */
    private val servers = fake<ServerConfigProvider> { if (it == "serverConfig") ServerConfig() else null }

    @Before
    fun setUp() {
        // One no-op instance serves both Koin and the static field set below, so the steppers'
        // tracking calls do nothing.
        val tracking = object : TrackingManager {
            override fun trackGAEvent(category: String, action: String, label: String?, value: Number?) {}
        }
        // startKoin fails if a context is already running, so tearDown's stopKoin must run between
        // tests.
        startKoin {
            modules(
                module {
                    single<TrackingManager> { tracking }
                    single<AppFeatureConfig> { appConfig }
                    single<ApplicationSettings> { settings }
                    single<ServerConfigProvider> { servers }
                },
            )
        }
        // FlightSearchParamsTracking keeps in a static the tracking manager that it found first, which outlives a test in
        // Robolectric's shared sandbox: it gets this test's.
        FlightSearchParamsTracking::class.java.getDeclaredField("trackingManager").apply { isAccessible = true }.set(null, tracking)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun lapInfantsNeedAnAdultAndPickedTravelersComeBackOnDone() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The range repository reads the same fakes that the sheet gets, so its limits come from
        // the default ServerConfig.
        val sheet = PtcSelectionViewModel(
            app,
            settings,
            appConfig,
            servers,
            PtcRangeRepository(appConfig, servers),
        )
        // The assertions below read the first argument as adults and the last as lap infants: one
        // of each.
        sheet.setPtcParams(PTCParams(1, 0, 0, 0, 0, 0, 1))
        var picked: TravelerCounts? = null
        // observeForever needs no lifecycle, so picked is set as soon as Done posts the counts and
        // stays null until then.
        sheet.closeDialogWithSelectedTravelersCommand.observeForever { picked = it }

        // A second lap infant with one adult is refused with a warning.
        sheet.getLapInfantViewModel().incrementButtonClick.onClick(null)
        // The refused click leaves the count at 1.
        assertEquals("1", sheet.getLapInfantViewModel().count.value)
        assertTrue(sheet.getWarningVisible().value!!)
        assertEquals(app.getString(R.string.FLIGHT_TRAVELERS_WARNING_LAP_INFANTS), sheet.getWarningMessage().value)

        sheet.getAdultsViewModel().incrementButtonClick.onClick(null)
        // With two adults, a second lap infant is accepted, and the warning hides.
        sheet.getLapInfantViewModel().incrementButtonClick.onClick(null)
        assertFalse(sheet.getWarningVisible().value!!)
        sheet.onDoneButtonClicked()

        // If Done emitted nothing or buildPtcParams gives null, the !! throws and the test fails.
        val params = picked!!.buildPtcParams()!!
        assertEquals(2, params.adultsCount)
        assertEquals(2, params.lapInfantsCount)
    }
}
