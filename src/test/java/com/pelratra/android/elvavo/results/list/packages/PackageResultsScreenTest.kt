package com.pelratra.android.elvavo.results.list.packages

import android.app.Activity
import android.net.Uri
import android.webkit.WebView
import app.packagesearch.PackageDestinationType
import com.pelratra.android.R
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import com.pelratra.android.search.packages.model.DateRange
import com.pelratra.android.search.packages.model.ExactDatesStrategy
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.testing.AppScreens
import deeplink.packages.PackageDeepLinkIntentsFactory
import java.time.LocalDate
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The package results screen as the app opens a package search (its package intents, as the
 * search form, package links and recent searches do), with the app's Koin modules: it loads the
 * results page of the search from the travel service, which lists the packages of the route and
 * dates.
 */
@RunWith(RobolectricTestRunner::class)
class PackageResultsScreenTest {

    private val screens = AppScreens()

    @After
    fun stop() = screens.close()

    @Test
    fun aPackageSearchLoadsTheResultsPageOfItsRouteAndDates() {
        val start = LocalDate.now().plusDays(20)
        val request = StreamingPackageSearchRequest(
            origin = PackageSearchOriginParams(displayName = "Boston", searchFormPrimary = "Boston", airportCode = "BOS"),
            destination = PackageSearchDestinationParams(
                displayName = "Paris", searchFormPrimary = "Paris", cityId = "PAR", cityName = "Paris",
                locationID = "PAR", locationType = PackageDestinationType.CITY,
            ),
            adults = 2,
            ralviLorStrategy = ExactDatesStrategy(DateRange(start, start.plusDays(7))),
        )
        val intent = getKoin().get<PackageDeepLinkIntentsFactory>().newIntentToPackagesSearch(screens.app, request)
        @Suppress("UNCHECKED_CAST")
        val screen = screens.open(Class.forName(intent.component!!.className) as Class<Activity>, intent)

        val page = Uri.parse(shadowOf(screen.findViewById<WebView>(R.id.webview)!!).lastLoadedUrl)
        assertEquals("/packages/Paris-ZPAR/$start/${start.plusDays(7)}/-1,-1/2/0,0,0/BOS", page.path)

        // The page at that path of the travel service (the app's server setting names no host here).
        val url = screens.standIn.url.toHttpUrl().newBuilder().encodedPath(page.encodedPath!!).encodedQuery(page.encodedQuery).build()
        val html = screens.client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        assertTrue(html, "Hotel Rive Gauche" in html && "Montmartre Studio" in html && "BOS-CDG" in html)
    }
}
