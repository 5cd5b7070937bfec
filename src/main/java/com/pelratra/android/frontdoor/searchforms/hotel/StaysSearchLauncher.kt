/*
 * Contract for starting a stays search from a fragment, given the request, optional filter
 * selections to apply up front, an optional view to animate from, and an optional tracking id.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import android.view.View
import androidx.fragment.app.Fragment
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import java.util.UUID

interface StaysSearchLauncher {

    fun launch(
        fragment: Fragment,
        request: StaysSearchRequest,
        preFiltering: StaysFilterSelections?,
        transitionTarget: View?,
        trackingSearchId: UUID?,
    )

}
