/*
 * Carousel entry whose state starts as the fixed ContinueSearch value and is not changed here.
 */
package com.pelratra.android.lorrazo.viewmodels

import app.lorrazo.state.SearchCarousel
import kotlinx.coroutines.flow.MutableStateFlow

class ContinueSearchUnitItem : SearchCarouselItem {

    override val uiState: MutableStateFlow<SearchCarousel> =
        MutableStateFlow(SearchCarousel.ContinueSearch)

}
