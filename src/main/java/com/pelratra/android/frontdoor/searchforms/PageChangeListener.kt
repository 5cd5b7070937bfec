package com.pelratra.android.frontdoor.searchforms

import com.pelratra.android.elvavo.params.CarSearchPageType

/**
 * Told which page (round trip or one way) the car form's tabs switched to.
 */
fun interface PageChangeListener {
    fun onPageSelected(page: CarSearchPageType)
}
