package com.pelratra.android.search.hotels.sort.ui

import com.pelratra.android.search.hotels.model.SortType as HotelSort

/**
 * Events sent from the sort sheet to PelneVoViewModel.submitEvent.
 */
sealed interface PelneVoEvent {
    data class UpdateSort(val sort: HotelSort) : PelneVoEvent
    data object DismissSheet : PelneVoEvent
}
