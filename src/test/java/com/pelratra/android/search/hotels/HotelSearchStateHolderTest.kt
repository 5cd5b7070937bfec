/*
 * Feeds HotelSearchStateHolder HotelSearchState values built around copies of
 * IrisHotelSearchResponse and reads the CyviTixState it publishes, through both its LiveData and
 * its flow. A complete response yields a finished search with its id. A response carrying an error
 * also ends the search, with a failure explanation. Clearing with null returns the holder to idle
 * with no search id.
 */
package com.pelratra.android.search.hotels

import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.core.error.IrisErrorResponse
import com.pelratra.android.search.hotels.model.SearchState
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import core.error.SearchErrorMapper
import core.status.FlowPhase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.poll.SearchStatus

/** The stays search state every stays screen shares: search data in, CyviTixState out. */
@RunWith(RobolectricTestRunner::class)
class HotelSearchStateHolderTest {

    /**
     * With an Unconfined scope, any coroutine the holder starts in it runs at once on the calling
     * thread, so the published state is current by the time a call returns. The scope is cancelled
     * after each test.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val holder = HotelSearchStateHolder(
        scope,
        HotelResultsMapper(SearchErrorMapper(ApplicationProvider.getApplicationContext())),
    )

    @After
    fun stop() = scope.cancel()

    /**
     * An empty forever-observer is attached first so the LiveData is active when value is read.
     * The !! fails the test if no state has been published.
     */
    private fun current(): CyviTixState {
        val live = holder.searchAsLiveData
        live.observeForever { }
        return live.value!!
    }

    @Test
    fun searchDataIsMappedIntoTheSharedStateAndClearedAgain() {
        // Before any data arrives, the state is idle with the FirstPhase response status.
        assertEquals(SearchState.IDLE, current().status)
        assertEquals(SearchStatus.FirstPhase, current().responseStatus)

        val complete = IrisHotelSearchResponse().copy(searchId = "s1", status = FlowPhase.Complete)
        holder.setSearchData(HotelSearchState.HotelSearchStateBuilder().withResponse(complete).build())
        val state = current()
        assertEquals(SearchState.SEARCH_FINISHED, state.status)
        assertEquals(SearchStatus.Complete, state.responseStatus)
        assertTrue(state.isSearchComplete)
        assertEquals("s1", state.searchId)
        assertEquals("s1", holder.searchFlow.value.state.searchId)
        assertNull(state.failureExplanation)

        // Passing null clears the state instead of updating it, dropping the previous search id.
        holder.updateOrClearSearchState(null)
        assertEquals(SearchState.IDLE, current().status)
        assertNull(current().searchId)
    }

    @Test
    fun aResponseErrorEndsTheSearchWithAnExplanation() {
        // The response's phase is still FirstPhase, but the error alone ends the search.
        val failed = IrisHotelSearchResponse().copy(searchId = "s2", status = FlowPhase.FirstPhase, error = IrisErrorResponse())
        holder.setSearchData(HotelSearchState.HotelSearchStateBuilder().withResponse(failed).build())
        val state = current()
        assertEquals(SearchState.SEARCH_FINISHED, state.status)
        assertFalse(state.isFirstPhaseComplete)
        assertNotNull(state.failureExplanation)
    }
}
