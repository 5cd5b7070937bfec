/*
 * Declares the tracking calls for the front door screen. Vertical view events take no arguments.
 * Click and scroll actions take a nullable Vertical. In-app update actions require a non-null
 * Vertical. The explore theme, flight deal and recent search clicks also pass the clicked item's
 * position and its theme, deal JSON or search id.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.common.data.tracking.Vertical
import org.json.JSONObject

interface FrontDoorTracker {
    fun trackFlightsViewEvent()
    fun trackHotelsViewEvent()
    fun trackCarsViewEvent()
    fun trackPackagesViewEvent()
    fun trackSymeTorViewEvent()
    fun trackFlightTrackerClickAction(vertical: Vertical?)
    fun trackBagScannerClickAction(vertical: Vertical?)
    fun trackPriceCheckClickAction(vertical: Vertical?)
    fun trackLoginClickAction(vertical: Vertical?)
    fun trackProfileClickAction(vertical: Vertical?)
    fun trackPriceAlertClickAction(vertical: Vertical?)
    fun trackInAppUpdateDownloadAcceptedAction(vertical: Vertical)
    fun trackInAppUpdateDownloadDeniedAction(vertical: Vertical)
    fun trackInAppUpdateInstallAction(vertical: Vertical)
    fun trackExploreThemesScrollAction(vertical: Vertical?)
    fun trackExploreThemesClickAction(vertical: Vertical?, position: Int, theme: String)
    fun trackFlightDealsScrollAction()
    fun trackFlightDealsClickAction(flightDeal: JSONObject, position: Int)
    fun trackRecentSearchClickAction(vertical: Vertical?, position: Int, searchId: String)
}
