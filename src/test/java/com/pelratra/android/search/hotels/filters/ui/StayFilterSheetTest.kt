package com.pelratra.android.search.hotels.filters.ui

import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.testing.AppScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import search.stays.intent.StaysIntentFactory

/** The stays filter sheet's view model, as the results screen's sheet gets it from the app's Koin modules, with the location filter's place picker. */
@RunWith(RobolectricTestRunner::class)
class StayFilterSheetTest {

    private val screens = AppScreens()

    @After
    fun stop() = screens.close()

    @Test
    fun theFilterSheetsViewModelIsMadeAndItsLocationFilterOpensThePlacePicker() {
        getKoin().get<StayFilterViewModel>()

        val picker = getKoin().get<StaysIntentFactory>().buildIntent(listOf("NYC"), null)
        assertEquals(SmartyActivity::class.java.name, picker.component!!.className)
    }
}
