/*
 * Holds fixed hotel results toolbar texts set at construction, and @JvmOverloads lets Java callers
 * omit trailing ones, which default to empty.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.app.Application
import com.pelratra.android.appbase.BaseObservableViewModel

class HotelResultsToolbarViewModel
@JvmOverloads constructor(app: Application,
 val titleText: String = "",
 val dateSubtitleText: String = "",
 val roomCountTitleText: String = "",
 val personsTitleText: String = "",
 val displaySummary: String = "") : BaseObservableViewModel(app)
