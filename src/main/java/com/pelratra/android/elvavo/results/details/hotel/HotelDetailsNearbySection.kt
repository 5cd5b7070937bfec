/*
 * Builds the nearby-landmarks section of the hotel details screen. The first three landmarks
 * become row view models for inline display, and a click listener opens a bottom sheet with the
 * complete list. The section is visible only if at least one row results.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularNearbyLandmark

class HotelDetailsNearbySection(val landmarks: List<HotelModularNearbyLandmark>?) {

    val visibleItems: List<HotelDetailsNearbyLandmarkViewModel>
    val visible: Boolean
    val expandSection: View.OnClickListener

    init {
        // A null list counts as empty; with five landmarks, take(3) keeps the first three in their
        // original order.
        visibleItems = (landmarks ?: emptyList()).take(VISIBLE_LANDMARK_ITEMS).map { it.toHotelDetailsNearbyLandmarkViewModel() }
        visible = visibleItems.isNotEmpty()
        expandSection = View.OnClickListener { view ->
            val activity = ContextUtils.castContextTo(view.context, FragmentActivity::class.java)
            // Nothing happens when the view's context cannot be resolved to a FragmentActivity.
            if (activity != null) {
                // Passes the full, untrimmed landmarks list, which may be null, rather than the
                // three visible rows.
                HotelDetailsNearbyBottomSheet.show(activity.supportFragmentManager, landmarks)
            }
        }
    }

    companion object {

        const val VISIBLE_LANDMARK_ITEMS = 3
    }
}
