/*
 * Chooses between the remote and logging repositories on every call based on the debug-mode
 * setting, so a changed setting takes effect on the next call.
 */
package com.pelratra.android.elvavo.filterselection

import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import io.reactivex.rxjava3.core.Single
import app.settings.ApplicationSettings

class SwitchingFilterSelectionRepository(private val applicationSettings: ApplicationSettings) : FilterSelectionRepository {

    private val realRepo = RemoteFilterSelectionRepository()
    private val debugRepo = DebugFilterSelectionRepository()

    /**
     * Both delegates are created once with this object, and only the chosen one receives the list.
     */
    override fun registerFilterSelections(filterSelections: List<FilterSelection>): Single<Int> =
            if (applicationSettings.isDebugMode) debugRepo.registerFilterSelections(filterSelections)
            else realRepo.registerFilterSelections(filterSelections)
}
