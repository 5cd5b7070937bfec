/*
 * Holds the preformatted texts for a hotel results header as an observable view model, with every
 * text defaulting to an empty string.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.app.Application
import com.pelratra.android.appbase.ObservableViewModel

class HotelSearchHeader @JvmOverloads constructor(
    app: Application,
    val titleText: String = "",
    val dateSubtitleText: String = "",
    val roomCountTitleText: String = "",
    val personsTitleText: String = "",
    val displaySummary: String = "",
) :
    ObservableViewModel(app)
