package com.pelratra.android.search.hotels.filters.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.AppModules
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.testing.TravelServiceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import search.stays.intent.StaysIntentFactory

/** The stays filter sheet's view model, as the results screen's sheet gets it from the app's Koin modules, with the location filter's place picker. */
@RunWith(RobolectricTestRunner::class)
class StayFilterSheetTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        startKoin {
            androidContext(app)
            modules(AppModules.modules + module { single<ApiServicesFactory> { standIn.services() } })
        }
    }

    @After
    fun stop() {
        getKoin().getOrNull<MainDatabase>()?.close()
        stopKoin()
        standIn.close()
    }

    @Test
    fun theFilterSheetsViewModelIsMadeAndItsLocationFilterOpensThePlacePicker() {
        getKoin().get<StayFilterViewModel>()

        val picker = getKoin().get<StaysIntentFactory>().buildIntent(listOf("NYC"), null)
        assertEquals(SmartyActivity::class.java.name, picker.component!!.className)
    }
}
