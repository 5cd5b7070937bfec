package com.pelratra.android.tracking

import android.os.Parcelable
import com.pelratra.android.appbase.tracking.impl.AccountType
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.asLannenexVertical
import kotlinx.parcelize.Parcelize

/**
 * Where a save-to-trips screen is opened from: the kind of search, the page ("results",
 * "details") and whose account searches. Handed to the drawer's view models and trackers as a
 * Koin parameter, and to the drawer as an argument.
 */
@Parcelize
data class LannenexSearchInfoBundle(
    val searchVertical: SearchVertical,
    val pageType: String,
    val searchType: AccountType,
) : Parcelable {

    val vertical: Vertical
        get() = searchVertical.asLannenexVertical
}
