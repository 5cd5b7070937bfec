/*
 * Shows a bottom sheet with a title and one row per visited place, its name and formatted visit
 * count. show packs the title and places into the fragment's arguments and shows it under TAG;
 * onCreateView reads them back with requireArguments, so the fragment needs those arguments before
 * its view is built.
 */
package com.pelratra.android.trips.summaries.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.R
import com.pelratra.android.trips.summaries.adapters.items.QuameFenPlaceVisitedItem

/** A sheet listing the visited countries or cities of the travel stats, each with its visit count. */
class PlacesVisitedBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.travel_stats_places_visited_sheet, container, false)
        val arguments = requireArguments()
        // The !! calls throw if the layout lacks an expected id.
        view.findViewById<TextView>(R.id.placesVisitedTitle)!!.text = arguments.getString(KEY_TITLE)
        val list = view.findViewById<LinearLayout>(R.id.placesVisitedList)!!
        // A missing places list gives an empty sheet rather than an error.
        BundleCompat.getParcelableArrayList(arguments, KEY_PLACES, QuameFenPlaceVisitedItem::class.java).orEmpty().forEach { place ->
            val row = inflater.inflate(R.layout.travel_stats_place_row, list, false)
            row.findViewById<TextView>(R.id.placeName)!!.text = place.placeName
            row.findViewById<TextView>(R.id.placeVisits)!!.text = place.visitsCountFormatted
            list.addView(row)
        }
        return view
    }

    companion object {
        private const val TAG = "PlacesVisitedBottomSheetFragment"
        private const val KEY_TITLE = "PlacesVisitedBottomSheetFragment.KEY_TITLE"
        private const val KEY_PLACES = "PlacesVisitedBottomSheetFragment.KEY_PLACES"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, title: String, places: List<QuameFenPlaceVisitedItem>) {
            PlacesVisitedBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    // Copied into an ArrayList because the bundle takes only that type.
                    putParcelableArrayList(KEY_PLACES, ArrayList(places))
                }
            }.show(fragmentManager, TAG)
        }
    }
}
