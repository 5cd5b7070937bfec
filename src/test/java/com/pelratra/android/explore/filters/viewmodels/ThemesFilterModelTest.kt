/*
 * Drives onThemeClicked of ThemesFilterModel over a three-item list (All, beach, ski) and checks
 * which options end up selected after each tap. The model's scope and its default dispatcher are
 * both Unconfined, so each tap's update to themesAdapterItems is done before the next line reads
 * it.
 */
package com.pelratra.android.explore.filters.viewmodels

import app.model.stay.PropertyTheme
import com.pelratra.android.explore.filters.EntertainmentFilterOption
import com.pelratra.android.explore.filters.ExploreHorizontalFiltersThemesAdapterItem
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemesFilterModelTest {

    /**
     * Reads the current items and keeps the options of those marked selected, in list order.
     */
    private fun selected(model: ThemesFilterModel) =
        model.themesAdapterItems.value!!.filter { it.isSelected }.map { it.entertainment }

    @Test
    fun themeTapsToggleOneThemeAndFallBackToAllWhenEveryThemeIsPicked() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        val model = ThemesFilterModel(scope, CoroutineDispatchers(default = Dispatchers.Unconfined))
        val beach = EntertainmentFilterOption.SingleOption(PropertyTheme.BEACH)
        val ski = EntertainmentFilterOption.SingleOption(PropertyTheme.SKI)
        // Starts with only All selected and both themes unpicked.
        model.themesAdapterItems.value = listOf(
            ExploreHorizontalFiltersThemesAdapterItem(true, EntertainmentFilterOption.All),
            ExploreHorizontalFiltersThemesAdapterItem(false, beach),
            ExploreHorizontalFiltersThemesAdapterItem(false, ski),
        )

        model.onThemeClicked(beach)
        assertEquals(listOf(beach), selected(model))

        // Picking the last unpicked theme selects every theme: the list falls back to "all".
        model.onThemeClicked(ski)
        assertEquals(listOf<EntertainmentFilterOption>(EntertainmentFilterOption.All), selected(model))

        // "All" clears the themes picked before it.
        model.onThemeClicked(ski)
        model.onThemeClicked(EntertainmentFilterOption.All)
        assertEquals(listOf<EntertainmentFilterOption>(EntertainmentFilterOption.All), selected(model))
        // Cancelling the scope ends any work the model started in it, so nothing runs past the
        // test.
        scope.cancel()
    }
}
