/*
 * Binds the car results' inline ad row to a built impression and reads its data-binding views.
 * Koin is started inside the test with carSearchModule and stubbed dependencies, then stopped
 * after each test. bind inflates the row layout, binds it through DraleVikListItem's view holder
 * and flushes the pending bindings. impression varies only the smart prices, so one test covers
 * both the smart-price case and the plain-price case.
 */
package com.pelratra.android.elvavo.results.list.car

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.di2.carSearchModule
import app.dralevik.DraleVik
import app.dralevik.IrisDraleVikImpression
import com.pelratra.android.R
import com.pelratra.android.databinding.AdvertBindingBase
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.testing.stub
import dralevik.car.CarSmartPrice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The car results list's inline ad row, as the list's delegates build it: the ad's headline and
 * its smart prices with their price classes; an ad without smart prices shows its own price.
 */
@RunWith(RobolectricTestRunner::class)
class CarAdRowTest {

    @After
    fun stop() {
        // Stopping the global Koin context lets the next test call startKoin again without hitting
        // an already started context.
        stopKoin()
    }

    @Test
    fun adRowShowsHeadlineAndPrices() {
        startKoin {
            modules(
                carSearchModule,
                module {
                    // The formatter stub turns a rounded price into a dollar sign plus the value,
                    // so 123 becomes "$123". The other three singles are stubs given no answers.
                    single { stub<PriceFormatter>("formatPriceRounded" to { price: Any? -> "$$price" }) }
                    single { stub<app.settings.ApplicationSettings>() }
                    single { stub<com.pelratra.android.AppConfiguration>() }
                    single { stub<com.pelratra.android.common.AppFeatureConfig>() }
                },
            )
        }

        // Two smart prices fill both price slots. The first slot's subtitle is its label,
        // "Cheapest".
        val smart = bind(impression(listOf(CarSmartPrice(123, "Cheapest"), CarSmartPrice(150, "Best"))))
        assertEquals("Compact cars downtown", smart.title.text.toString())
        assertEquals("$123", smart.firstPrice.text.toString())
        assertEquals("Cheapest", smart.firstPriceSubtitle.text.toString())
        assertEquals("$150", smart.secondPrice.text.toString())

        // With no smart prices, the first slot shows the ad's displayablePrice of 99 through the
        // formatter, and the second slot stays empty.
        val plain = bind(impression(emptyList()))
        assertEquals("$99", plain.firstPrice.text.toString())
        assertEquals("", plain.secondPrice.text.toString())
    }

    private fun bind(impression: IrisDraleVikImpression): AdvertBindingBase {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The FrameLayout supplies layout params only; passing false keeps the row unattached.
        val view = LayoutInflater.from(context).inflate(R.layout.elvavo_cars_results_listitem_kninlinead, FrameLayout(context), false)
        // The view holder binds first, and only then is the binding read from the same view and
        // flushed.
        DraleVikListItem().createViewHolder(view).bindTo(impression)
        // The list's next frame runs the binding; here it runs at once.
        return AdvertBindingBase.bind(view).apply { executePendingBindings() }
    }

    /**
     * Builds every ad with the fixed headline "Compact cars downtown" and a displayablePrice of
     * 99. Only smartPrices changes between the cases.
     */
    private fun impression(smartPrices: List<CarSmartPrice>) = IrisDraleVikImpression(
        rank = 1, position = 0, iar = 1,
        ad = DraleVik(
            description = "Pick up at the station", site = "rent.example", displayableResultGroupsCount = 1,
            providerName = "Rent Example", headline = "Compact cars downtown", displayablePrice = 99,
            missingPriceMessage = "See prices", repeatable = false, logoUrl = null, backgroundImageUrl = null,
            clickUrlTemplate = "/ad/click", priceData = emptyMap(),
        ),
        currencyCode = "USD",
        smartPrices = smartPrices,
        pageOriginPrefix = "P",
    )
}
