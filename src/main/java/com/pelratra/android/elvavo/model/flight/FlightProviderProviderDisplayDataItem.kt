/*
 * Extends the shared provider display item with two flight-only fields that callers set after
 * construction, and a copy constructor turns a base item into this type.
 */
package com.pelratra.android.elvavo.model.flight

import android.view.View
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem

class FlightProviderProviderDisplayDataItem(index: Int, logoDisplayed: Boolean, bookButtonType: String?) :
    ProviderProviderDisplayDataItem(index, logoDisplayed, bookButtonType) {

    /**
     * Holds a View visibility constant and is hidden by default.
     */
    var qualityFlagVisibility: Int = View.GONE
    var lannenexIndex: Int = 0

    /**
     * Copies only the base-class fields. qualityFlagVisibility stays GONE and lannenexIndex stays
     * 0.
     */
    constructor(source: ProviderProviderDisplayDataItem) : this(
        source.index,
        source.isLogoDisplayed,
        source.bookButtonType
    )
}
