/*
 * Tests the settings repository over AppSettingsImpl, with Koin started only to provide
 * AppPreferences built on the test application context. Each test writes through the repository
 * and reads back through the ApplicationSettings object, the repository itself,
 * FlightsPriceOptionProvider or AppPreferences. After each test, the default night mode is reset
 * and Koin is stopped.
 */
package com.pelratra.android.common.settings

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import app.settings.ApplicationSettings
import com.pelratra.android.preferences.AppPreferences
import com.pelratra.android.preferences.DarkModeStatus
import com.pelratra.android.preferences.FlightsPriceOptionProvider
import com.pelratra.android.preferences.PriceDisplayMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * The app's settings as the settings screens use them: a choice written through the settings
 * repository is stored in the app's preferences and read back through the application settings
 * (and through the repository, which reads through them).
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingsRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var settings: ApplicationSettings
    private lateinit var repository: KayakApplicationSettingsRepository

    @Before
    fun start() {
        startKoin {
            androidContext(context)
            modules(module { single { AppPreferences(get()) } })
        }
        settings = AppSettingsImpl()
        repository = KayakApplicationSettingsRepository(settings)
    }

    @After
    fun stop() {
        // AppCompatDelegate's default night mode is static, process-wide state, so it is put back
        // here; otherwise the next test would start with MODE_NIGHT_YES left over from the dark
        // mode test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        stopKoin()
    }

    @Test
    fun darkModeChoiceIsStoredAppliedAndReadBack() {
        // With nothing stored yet, the status reads as SYSTEM_AUTO.
        assertEquals(DarkModeStatus.SYSTEM_AUTO, repository.darkModeStatus)

        repository.setDarkModeStatus(DarkModeStatus.MANUAL_ON)

        assertEquals(DarkModeStatus.MANUAL_ON, settings.darkModeStatus)
        assertEquals(DarkModeStatus.MANUAL_ON, repository.darkModeStatus)
        // Setting MANUAL_ON also applies MODE_NIGHT_YES app-wide, not just stores it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun hotelsPriceOptionKeepsTheStoredChoiceForAnUnknownOrMissingName() {
        repository.setHotelsPriceOption("TOTAL_TAXES")
        assertEquals("TOTAL_TAXES", settings.selectedHotelsPriceOption)

        // Neither a lowercase name nor null changes the stored value, so after both calls it is
        // still TOTAL_TAXES.
        repository.setHotelsPriceOption("total_taxes")
        repository.setHotelsPriceOption(null)

        assertEquals("TOTAL_TAXES", settings.selectedHotelsPriceOption)
    }

    @Test
    fun flightsPriceChoiceIsTheOneFlightPricesShow() {
        repository.setFlightsPriceOption("TOTAL_TAXES")

        // The string written through the repository comes back from FlightsPriceOptionProvider as
        // PriceDisplayMode.TOTAL_TAXES.
        assertEquals(PriceDisplayMode.TOTAL_TAXES, FlightsPriceOptionProvider(settings).getSelectedFlightsPriceOption())
    }

    @Test
    fun aSessionsAuthenticatedFlagIsDroppedWhenTheSessionNoLongerTellsIt() {
        repository.setSessionAuthenticatedFlag("session-1", true, false)
        // The second call, with both flag arguments null, leaves no flag stored for the session,
        // not the earlier true.
        repository.setSessionAuthenticatedFlag("session-1", null, null)

        assertNull(getKoin().get<AppPreferences>().getSessionAuthenticatedFlag("session-1"))
    }
}
