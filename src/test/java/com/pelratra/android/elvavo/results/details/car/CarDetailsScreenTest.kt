package com.pelratra.android.elvavo.results.details.car

import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pelratra.android.R
import com.pelratra.android.core.features.FeaturesManager2
import cars.streaming.mapping.StreamingCarSearchMapper
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.search.cars.data.iris.IrisCarSearchService
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.testing.AppScreens
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource

/**
 * The car details screen as a price alert or a trip event opens it, with only a result's id, in the
 * app as it runs (its Koin modules, its services pointed at the stand-in): through its view model
 * the screen starts the request's search on the travel service stand-in, polls that result's
 * details and shows it with its providers; a result the search no longer has brings up the
 * not-found notice; a provider's tapped deal opens its booking page.
 */
@RunWith(RobolectricTestRunner::class)
class CarDetailsScreenTest {

    private val screens = AppScreens()

    private val newYork = CarSearchLocationParams.Builder().setDisplayName("New York").setSearchFormPrimary("New York").setCityId("NYC").build()
    private val request = StreamingCarSearchRequest(newYork, LocalDate.of(2027, 3, 1), LocalTime.NOON,
        newYork, LocalDate.of(2027, 3, 4), LocalTime.NOON, null, PageSource.FRONT_DOOR)

    @Before
    fun start() {
        // The stand-in's server features switch the iris, server-driven car search on; the test
        // fetches none, so it sets them as the admin's feature overrides do.
        getKoin().get<FeaturesManager2>().addOverride("feature.mob-iris-cars-search", true)
        getKoin().get<FeaturesManager2>().addOverride("feature.android-cars-server-side-manipulation", true)
    }

    @After
    fun stop() = screens.close()

    private fun open(resultId: String): StreamingCarResultDetailsActivity {
        val intent = StreamingCarResultDetailsActivity.buildIntent(screens.app, request, resultId, null, null)
        val activity = screens.open(StreamingCarResultDetailsActivity::class.java, intent)
        val deadline = System.currentTimeMillis() + 15_000
        while (activity.state.value.result == null && !activity.state.value.failed) {
            check(System.currentTimeMillis() < deadline) { "the car details did not load" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The texts the screen's provider list (or the composition [view]) shows, read from its semantics once laid out. */
    private fun shownTexts(activity: StreamingCarResultDetailsActivity, view: Int = R.id.providersComposeView): List<String> {
        val compose = activity.findViewById<ComposeView>(view)!!
        val root = (compose.getChildAt(0) as ViewRootForTest).apply { measureAndLayoutForTest() }
        fun walk(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::walk)
        return walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** Taps the innermost clickable node of the provider list that shows [text] (the highlighted card's comes first). */
    private fun tap(activity: StreamingCarResultDetailsActivity, text: String) {
        val root = (activity.findViewById<ComposeView>(R.id.providersComposeView)!!.getChildAt(0) as ViewRootForTest).apply { measureAndLayoutForTest() }
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && text in texts(it) }
        find(root.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The id of [agency]'s result in a search of the request (a price alert or trip event keeps one). */
    private fun resultIdOf(agency: String): String {
        val search = KoinJavaComponent.get<IrisCarSearchService>(IrisCarSearchService::class.java)
        val mapper = KoinJavaComponent.get<StreamingCarSearchMapper>(StreamingCarSearchMapper::class.java)
        return runBlocking { search.search(mapper.map(request, null, null, false, null)).last() }
            .results.single { it.agencyName == agency }.resultId
    }

    @Test
    fun resultOfAnEarlierSearchLoadsByItsIdAndAGoneOneIsNotFound() {
        // The results list of a search gave the result's id (a price alert or trip event keeps it).
        val resultId = resultIdOf("Empire Cars")

        val screen = open(resultId)
        val shown = screen.state.value.result
        assertNotNull(shown)
        assertEquals(resultId, shown!!.resultId)
        assertEquals("Empire Cars", shown.agency.name)
        // Three rental days at the agency's daily 58.
        assertEquals(0, BigDecimal("174").compareTo(shown.totalPrice))
        // Below the car the provider list shows the agency's offer with its deal button.
        val listed = listOf(screens.app.getString(R.string.CAR_PROVIDERS_LIST_HEADER_TITLE), "Empire Cars",
            screens.app.getString(R.string.CAR_PROVIDER_HIGHLIGHTED_DEAL_VIEW_DEAL_BUTTON_LABEL))
        assertTrue(screens.idleUntil { shownTexts(screen).containsAll(listed) })

        val gone = open("$resultId-withdrawn")
        assertNull(gone.state.value.result)
        assertNotNull(CarNotFoundDialog.findWith(gone.supportFragmentManager))
    }

    @Test
    fun theDetailsHighlightTheCheapestDealAndShowThePriceAlertSwitchAndTheTaxesHint() {
        val screen = open(resultIdOf("Empire Cars"))

        // The details' top entry names the cheapest offer: its card, with its deal button, stands above the list.
        val viewDeal = screens.app.getString(R.string.CAR_PROVIDER_HIGHLIGHTED_DEAL_VIEW_DEAL_BUTTON_LABEL)
        assertTrue(screens.idleUntil { shownTexts(screen).count { it == viewDeal } == 2 })
        val priceAlert = screens.app.getString(R.string.INLINE_PRICE_ALERT_BANNER_TEXT)
        assertTrue(screens.idleUntil { priceAlert in shownTexts(screen, R.id.priceAlertComposeView) })
        val taxesHint = screen.findViewById<TextView>(R.id.taxesHint)!!
        assertTrue(taxesHint.isShown && taxesHint.text.isNotBlank())
    }

    @Test
    fun aTappedDealOpensTheProvidersBookingPageForTheCarAtItsPrice() {
        val screen = open(resultIdOf("Empire Cars"))
        val viewDeal = screens.app.getString(R.string.CAR_PROVIDER_HIGHLIGHTED_DEAL_VIEW_DEAL_BUTTON_LABEL)
        assertTrue(screens.idleUntil { viewDeal in shownTexts(screen) })

        // The deal's button opens the provider's booking link in the app's web view.
        tap(screen, viewDeal)
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(screen).nextStartedActivity ?: shadowOf(screens.app).nextStartedActivity
        val link = opened!!.getStringExtra("UrlReportingWebViewActivity.url")!!
        assertTrue(link, "/book/car/" in link && link.endsWith("/c-nyc-2"))
        // On the app's server (here the stand-in: no server is selected, so the link is its path): the agency's booking
        // page for the car, three rental days at its daily 58.
        val page = screens.client.newCall(Request.Builder().url(screens.standIn.url.toHttpUrl().resolve(link)!!).build()).execute()
        assertEquals(200, page.code)
        val body = page.body!!.string()
        assertTrue(body, "<title>Book with Empire Cars</title>" in body && "USD 174" in body)
    }
}
