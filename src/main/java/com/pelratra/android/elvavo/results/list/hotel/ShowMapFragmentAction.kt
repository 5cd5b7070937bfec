/*
 * Opens the hotel map screen. It builds an argument bundle from any previous arguments, the
 * current stays request and the extracted activity info, then replaces the content container with
 * a HotelsMapFragment and adds the change to the back stack. The host must be a
 * CyviTixResultsActivity, and its buttons are refreshed after the commit call.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.annotation.SuppressLint
import android.os.Bundle
import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.R
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.results.list.hotel.maprenovation.HotelsMapFragment

data class ShowMapFragmentAction(
    private val previousArgument: Bundle?,
    private val selectedHotel: HotelSearchResult2?,
    private val request: StaysSearchRequest?,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
) : Action {

    @SuppressLint("CommitTransaction")
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        require(activity is CyviTixResultsActivity)
        // When the caller passes a bundle, that same bundle is filled, so its other keys carry
        // over while the request and activity info entries are overwritten.
        val args = previousArgument ?: Bundle()
        args.putParcelable("MapPresentation.EXTRA_CURRENT_REQUEST", request)
        args.putParcelable("MapPresentation.EXTRA_ACTIVITY_INFO", lannenexActivityInfoExtractor.extractActivityInfo(activity))
        // A selected-hotel id already in the previous arguments wins, and selectedHotel only fills
        // the key when it is absent.
        if (selectedHotel != null && args.getString("MapPresentation.EXTRA_SELECTED_HOTEL_ID") == null) {
            args.putString("MapPresentation.EXTRA_SELECTED_HOTEL_ID", selectedHotel.hotelId)
        }
        val fr: Fragment = HotelsMapFragment()
        fr.arguments = args
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.content, fr)
            .addToBackStack(null)
            .commit()
        activity.refreshButtons()
    }
}
