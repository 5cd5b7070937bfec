package com.pelratra.android.explore.net

import android.os.Parcelable
import app.explore2.ExploreLoadError
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.LatLngBounds
import com.pelratra.android.explore.model.ExplorePlace
import com.pelratra.android.explore.model.ExploreResult
import kotlinx.parcelize.Parcelize

/**
 * A definition for UI state for the Explore screen.
 */
sealed interface ExploreUIState : Parcelable {

    /**
     * The UI state is loading.
     */
    @Parcelize
    data object Loading : ExploreUIState

    /**
     * The UI state was loaded with success.
     *
     * @property results The list of Explore results to be displayed.
     * @property filteredResults The list of filtered results.
     * @property origin The origin used for searching Explore.
     * @property cameraPosition The current position of the camera on the map.
     * @property cameraBoundary The current boundary of the camera on the map.
     * @property travelAdvisory The travel advisory to be displayed if there's any available.
     */
    @Parcelize
    data class Success(
        val results: List<ExploreResult>,
        val filteredResults: List<ExploreResult>,
        val origin: ExplorePlace,
        val cameraPosition: LatLng?,
        val cameraBoundary: LatLngBounds?,
        val travelAdvisory: ExploreTravelAdvisory?,
    ) : ExploreUIState, Parcelable {

        /**
         * Checks the unfiltered results, so this stays true even when filteredResults is empty
         * because every result was filtered out. It is false only when results itself is empty. It
         * is computed on each read and is not a constructor property, so Parcelize does not write
         * it to the parcel and equals and copy ignore it.
         */
        val isResultsAvailable: Boolean
            get() = results.isNotEmpty()
    }

    /**
     * There was a fatal error while loading the UI data.
     *
     * @property fatal The fatal loading error received while trying to load the data.
     * @property isErrorDialogAlreadyShown The state for the dialog for this error.
     */
    @Parcelize
    data class Error(val fatal: ExploreLoadError, val isErrorDialogAlreadyShown: Boolean = false) : ExploreUIState
}
