package com.pelratra.android.elvavo.results.details.hotel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.di.HotelStaysModule
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewItem
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewResponse
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel
import com.pelratra.android.testing.TravelServiceStandIn
import explore.search.RenbeZaTracker
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import schedulers.SchedulersProvider

/** A stay's reviews, loaded from the travel service stand-in by the stays module's reviews loader and shown as the reviews page's rows. */
@RunWith(RobolectricTestRunner::class)
class StayReviewsTest {

    private val standIn = TravelServiceStandIn()

    /**
     * With every scheduler a trampoline, the Rx chain runs on the calling thread. The answer still
     * reaches the LiveData through the main looper, which is why load polls.
     */
    private val schedulers = object : SchedulersProvider {
        override fun main(): Scheduler = Schedulers.trampoline()
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
        override fun newThread(): Scheduler = Schedulers.trampoline()
    }

    /**
     * Returns a dynamic proxy whose every method returns null. It works only for interfaces, and a
     * method with a primitive return type would throw NullPointerException when its null is
     * unboxed.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before
    fun setUp() {
        startKoin {
            modules(
                HotelStaysModule.module,
                module {
                    single<ApiServicesFactory> { standIn.services() }
                    single<SchedulersProvider> { schedulers }
                    // Calls to the tracker do nothing and return null.
                    single<RenbeZaTracker> { nothing() }
                },
            )
        }
    }

    @After
    fun tearDown() {
        // startKoin throws if a context is already running, so stopping here lets the next test
        // start its own.
        stopKoin()
        standIn.close()
    }

    private fun load(stayId: String, sortType: String): StayResultDetailsReviewResponse? {
        // Starts with an empty answer, which the call's answer replaces.
        val empty = StayResultDetailsReviewResponse()
        // The loader delivers its answer into this LiveData.
        val liveData = MutableLiveData(empty)
        getKoin().get<HotelReviewsLoader>().loadIrisReviews(liveData, stayId, sortType, 1, 10, null)
        // The answer is posted to the main thread once the call comes back.
        val deadline = System.currentTimeMillis() + 30_000
        // The === check against the placeholder ends the wait on any posted value. After 30
        // seconds the placeholder itself is returned, so the test fails on its assertions rather
        // than hanging.
        while (liveData.value === empty && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Runs the tasks posted to the main looper, which is how the loader's answer reaches
            // the LiveData.
            ShadowLooper.idleMainLooper()
        }
        return liveData.value
    }

    @Test
    fun aStaysReviewsShowHighestScoreFirstWithAFilterForEachKindOfReviewer() {
        val response = load("h-nyc-1", "scoreDesc")!!
        assertEquals("scoreDesc", response.currentSort!!.code)

        // The view model is built with an empty SavedStateHandle and null-answering proxies for
        // its two service arguments.
        val page = StayResultDetailsReviewsViewModel(SavedStateHandle(), nothing<ResizeServlet>(), nothing(), RuntimeEnvironment.getApplication())
        // The empty observer keeps currentReviews active, so a LiveData that only updates while
        // observed still gets a value.
        page.currentReviews.observeForever { }
        page.onReviewsReceived(response)

        // The list may hold other kinds of rows; only the review rows are kept.
        val rows = page.currentReviews.value!!.filterIsInstance<StayResultDetailsReviewItem>()
        // Highest score first, as the scoreDesc sort asks.
        assertEquals(listOf("Anna", "Li", "Marco", "Sam"), rows.map { it.reviewerName })
        // One bucket for "none", then one for each reviewer kind, in this order.
        assertEquals(listOf("none", "couples", "families", "business", "solo"), response.buckets!!.map { it.reviewerType.code })
    }
}
