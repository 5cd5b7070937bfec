/*
 * Checks LannenexActionsViewModel against a real VelraNorRoomDatabase. Two debugging events are
 * written straight through the DAO, and the view model is built by a private Koin application from
 * adminModule plus a few test bindings. Filters, search, selection, sharing and clearing are then
 * applied in turn, and uiState is polled after each step. The steps depend on their order: the
 * search runs only after the type filter is reset to null, and clear runs after the query is
 * emptied.
 */
package com.pelratra.android.admin.overview.vestigoactions

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.adminModule
import com.pelratra.android.appbase.AppSessionHandlerImpl
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.velranor.database.VelraNorRoomDatabase
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexDebuggingEventHolder
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class LannenexActionsViewModelTest {

    /**
     * Created once per test instance and closed in close(). The repository binding below reads two
     * DAOs from this same instance, so the view model sees the rows that record() writes.
     */
    private val database = VelraNorRoomDatabase.createDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() = database.close()

    /**
     * koinApplication builds a container that is not registered globally, so nothing has to be
     * stopped after the test. get() resolves the view model from adminModule together with the
     * bindings added here.
     */
    private fun viewModel(): LannenexActionsViewModel = koinApplication {
        modules(adminModule(), module {
            factory { SavedStateHandle() }
            single<Application> { ApplicationProvider.getApplicationContext() }
            single<NavigationViewModelDelegate> { AppSessionHandlerImpl() }
            single {
                LannenexDebugRepository(database.lannenexDebuggingEventsDao(), database.lannenexEventsDao(),
                    CoroutineDispatchers(Dispatchers.Main, Dispatchers.IO, Dispatchers.Default))
            }
        })
    }.koin.get()

    /**
     * Writes a row with id 0, a timestamp at the given minute, the type's name, and a JSON payload
     * holding the type's json value and the event name.
     */
    private fun record(minute: Int, type: LannenexEventType, name: String) = runBlocking {
        database.lannenexDebuggingEventsDao().insertLannenexDebuggingEvents(LannenexDebuggingEventHolder(
            0, LocalDateTime.of(2026, 1, 5, 10, minute), type.name, """{"type":"${type.json}","name":"$name"}"""))
    }

    /** Idles the main thread until the screen state meets [done] (Room answers on its own threads). */
    private fun LannenexActionsViewModel.awaitState(done: (LannenexEventsUiState) -> Boolean): LannenexEventsUiState {
        // Up to 200 rounds of idling the main looper and sleeping 10 ms, roughly two seconds,
        // before failing with the last state seen.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(uiState.value)) return uiState.value
            Thread.sleep(10)
        }
        throw AssertionError("state not reached: ${uiState.value}")
    }

    @Test
    fun recordedEventsAreListedFilteredSelectedSharedAndCleared() {
        record(1, LannenexEventType.VIEW, "home")
        record(2, LannenexEventType.ACTION, "search")
        val viewModel = viewModel()

        val listed = viewModel.awaitState { !it.isLoading && it.debugLogItems.size == 2 }
        // ACTION was recorded at minute 2 and VIEW at minute 1, so the expected order puts the
        // later event first.
        assertEquals(listOf(LannenexEventType.ACTION, LannenexEventType.VIEW), listed.debugLogItems.map { it.eventType })
        assertFalse(listed.isSelectionEnabled)

        viewModel.onFilterSelected(LannenexEventType.VIEW.name)
        val views = viewModel.awaitState { !it.isLoading && it.debugLogItems.size == 1 }
        assertEquals(LannenexEventType.VIEW, views.debugLogItems.single().eventType)

        viewModel.onFilterSelected(null)
        // The query is upper case while the stored name is lower case, yet the wait expects one
        // match, so the search ignores case.
        viewModel.onSearchQueryChanged("SEARCH")
        val found = viewModel.awaitState { !it.isLoading && it.debugLogItems.size == 1 }
        viewModel.onItemSelected(found.debugLogItems.single().id)
        assertTrue(viewModel.awaitState { it.isSelectionEnabled }.debugLogItems.single().isLogSelected)
        // The shared text is parsed as a JSON array whose first object carries the selected
        // event's name.
        assertEquals("search", JSONArray(viewModel.getShareableContent()).getJSONObject(0).getString("name"))

        // The query is emptied before clear(), so the empty list awaited next comes from clearing
        // and not from a search that matches nothing.
        viewModel.onSearchQueryChanged("")
        viewModel.clear()
        val cleared = viewModel.awaitState { it.debugLogItems.isEmpty() }
        assertFalse(cleared.isSelectionEnabled)
    }
}
