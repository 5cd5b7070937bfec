/*
 * Builds a Compose-based view model from a search request, an optional tracking id, optional
 * caller info and an interstitial flag. It keeps only the two nullable values as public properties
 * and sends all navigation members to the injected delegate.
 */
package com.pelratra.android.search.hotels.ui

import android.app.Application
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import java.util.UUID

class CyviTixViewModel(
    app: Application,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    initialRequest: StaysSearchRequest,
    val trackingSearchId: UUID? = null,
    val callerActivityInfo: LannenexActivityInfo? = null,
    isInterstitialRequired: Boolean = false,
) : ComposeViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {
    /**
     * initialRequest and isInterstitialRequired are not stored as properties, so they can be used
     * only here at construction, where they are logged.
     */
    init {
        Logger.debug("THEMAGIC", "We received an initial request: $initialRequest")
        Logger.debug("THEMAGIC", "Interstitial required: $isInterstitialRequired")
    }
}
