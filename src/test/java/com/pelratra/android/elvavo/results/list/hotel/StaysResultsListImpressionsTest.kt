/*
 * Drives StaysResultsListTracker through a series of visible-set snapshots and checks which calls
 * reach a recording StaysTrackingEvents proxy. Every other collaborator is a reflective proxy that
 * returns null, except the snapshot tracker, the visibility calculator and the
 * HotelSearchResultsTracker, so the events list is the only visible output. The shown set is state
 * shared across calls: each trackImpressions call reads and updates it, and goingOut empties it.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.search.title.DisplayPriceFormatter
import app.tracking.snapshot.SearchResultsSnapshotTracker
import app.tracking.snapshot.VisibilityCalculator
import app.tracking.snapshot.VisibleAreaCalculator
import com.pelratra.android.tracking.elvavo.HotelSearchResultsTracker
import explore.search.StaysTrackingEvents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The stays results list's impressions (the list view model hands each scroll to this tracker): a
 * smart-tagged stay is reported when it comes on screen, once while it stays there, again after it
 * went out; stays without a smart tag are never reported, and leaving the list ends the search.
 */
@RunWith(RobolectricTestRunner::class)
class StaysResultsListImpressionsTest {

    /**
     * Builds a JDK dynamic proxy for interface T. Every call passes its method name and arguments
     * to answer and returns that result, which is null by default. Because of that default, it
     * only fits methods whose callers accept a null or Unit result.
     */
    private inline fun <reified T> proxy(noinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    private val events = mutableListOf<String>()
    /**
     * Records each call as its method name, followed by its arguments joined with commas when it
     * has any; a smart-tag call with Great value, h1 and position 0 becomes the single string the
     * first assertion expects.
     */
    private val smartTagsTracker = proxy<StaysTrackingEvents> { name, args ->
        events += if (args == null) name else "$name ${args.joinToString()}"
        null
    }
    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This same visibility calculator instance is handed to both the snapshot tracker and the list
     * tracker.
     */
    private val visibility = VisibilityCalculator(DisplayPriceFormatter(application, proxy()), VisibleAreaCalculator())
    private val tracker = StaysResultsListTracker(
        smartTagsTracker, proxy(), proxy(), proxy(), proxy(),
        SearchResultsSnapshotTracker(proxy(), visibility, proxy()), visibility, HotelSearchResultsTracker(proxy()),
    )

    @Test
    fun aTaggedStayIsReportedEachTimeItComesOnScreen() {
        // Shared by every call below; the tracker keeps the stays already counted as on screen in
        // it.
        val shown = mutableSetOf<ResultImpressionRecord>()
        val tagged = ResultImpressionRecord("h1", smartTags = "Great value", resultPosition = 0)
        val untagged = ResultImpressionRecord("h2", resultPosition = 1)

        tracker.trackImpressions(shown, setOf(tagged, untagged))
        // This snapshot differs from the first only in enterTimeStamp, yet it adds no event, so a
        // stay already in shown is not reported again while it stays visible.
        tracker.trackImpressions(shown, setOf(tagged.copy(enterTimeStamp = 1L), untagged))
        assertEquals(listOf("trackStaysSmartTagsImpression Great value, h1, 0"), events)

        // Dropping the tagged stay and then bringing it back counts as a fresh appearance, which
        // gives the second event; the untagged stay never adds one.
        tracker.trackImpressions(shown, setOf(untagged))
        tracker.trackImpressions(shown, setOf(tagged, untagged))
        assertEquals(2, events.size)

        // goingOut both clears shown and emits trackStaysSearchEnd as the final event.
        tracker.goingOut(shown)
        assertEquals(emptySet<ResultImpressionRecord>(), shown)
        assertEquals("trackStaysSearchEnd", events.last())
    }
}
