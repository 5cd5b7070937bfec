/*
 * Sealed type for carousel entries, each exposing a mutable SearchCarousel state flow.
 */
package com.pelratra.android.lorrazo.viewmodels

import app.lorrazo.state.SearchCarousel
import kotlinx.coroutines.flow.MutableStateFlow

sealed interface SearchCarouselItem {
    val uiState: MutableStateFlow<SearchCarousel>
}
