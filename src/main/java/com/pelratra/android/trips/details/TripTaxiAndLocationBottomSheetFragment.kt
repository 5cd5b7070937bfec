/*
 * Bottom sheet with two actions for an event's place: opening its coordinates in a map application
 * or opening the taxi view for its address. The companion show function packs the place, event
 * type and agency name into fragment arguments. onCreate reads them back before setupDialog
 * inflates the layout and wires both buttons, and each button dismisses the sheet after launching.
 */
package com.pelratra.android.trips.details

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.R
import com.pelratra.android.appbase.MapIntents.launchMapApplication
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.trips.TaxiViewActivity
import com.pelratra.android.trips.models.details.events.EventType as ApiV3EventType
import com.pelratra.android.trips.models.details.events.Place
import com.pelratra.android.trips.util.PlaceUtils
import com.pelratra.android.trips.util.TripsPlaceAddress

/**
 * Bottom sheet offering to open an event's place in a map application or in the taxi view.
 */
internal class TripTaxiAndLocationBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var eventType: ApiV3EventType
    private lateinit var place: Place
    private lateinit var agencyName: String

    private fun setupOpenMapButton(rootView: View) {
        val openMapButton: TextView = rootView.findViewById<TextView>(R.id.openMapButton)!!
        // Visible only when PlaceUtils.hasLatLng(place) is true; the click handler below asserts
        // latitude and longitude non-null and throws if either is missing.
        openMapButton.isVisible = PlaceUtils.hasLatLng(place)
        // If the drawable cannot be resolved, let is skipped and the button keeps no icon.
        androidx.appcompat.content.res.AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.ic_map_blue,
        )?.let {
            val wrapDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(it)
            openMapButton.setCompoundDrawablesWithIntrinsicBounds(wrapDrawable, null, null, null)
        }
        openMapButton.setOnClickListener {
            launchMapApplication(
                context,
                LatLng(place.latitude!!, place.longitude!!),
                place.rawAddress,
            )
            // Each action closes the sheet right after launching.
            dismiss()
        }
    }

    private fun setupOpenTaxiButton(rootView: View) {
        val openTaxiButton: TextView = rootView.findViewById<TextView>(R.id.openTaxiViewButton)!!
        // TextUtils.isEmpty is true for null or empty, so the button shows only when a raw address
        // exists.
        openTaxiButton.isVisible = !TextUtils.isEmpty(place.rawAddress)
        androidx.appcompat.content.res.AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.ic_open_taxi_blue,
        )?.let {
            val wrapDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(it)
            openTaxiButton.setCompoundDrawablesWithIntrinsicBounds(wrapDrawable, null, null, null)
        }
        openTaxiButton.setOnClickListener {
            // The agency name here is empty when show was given null.
            startActivity(
                TaxiViewActivity.newIntent(
                    context,
                    TripsPlaceAddress(place, agencyName),
                ),
            )
            dismiss()
        }
    }

    /**
     * Runs before setupDialog, so the lateinit fields are set by the time the buttons are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventType = requireArguments().getSerializable(KEY_EVENT_TYPE) as ApiV3EventType
        // Throws if the place argument is absent; show always supplies it.
        place = requireArguments().getParcelable(KEY_EVENT_PLACE)!!
        agencyName = requireArguments().getString(KEY_AGENCY_NAME).orEmpty()
    }

    override fun setupDialog(
        dialog: Dialog,
        style: Int,
    ) {
        super.setupDialog(dialog, style)

        val rootView = View.inflate(context, R.layout.trip_taxi_and_location_bottom_sheet, null)
        dialog.setContentView(rootView)
        // After setContentView the layout's parent is the sheet container holding
        // BottomSheetBehavior; from throws if it has none.
        val parent = rootView.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        // Sets how much of the sheet shows while collapsed.
        bottomSheetBehavior.peekHeight =
            resources.getDimensionPixelSize(R.dimen.taxiAndLocationBottomSheetPeekHeight)
        setupOpenMapButton(rootView)
        setupOpenTaxiButton(rootView)
    }

    companion object {

        private const val TAG = "TripTaxiAndLocationBottomSheetFragment.TAG"
        private const val KEY_EVENT_PLACE = "TripTaxiAndLocationBottomSheetFragment.KEY_EVENT_PLACE"
        private const val KEY_EVENT_TYPE = "TripTaxiAndLocationBottomSheetFragment.KEY_EVENT_TYPE"
        private const val KEY_AGENCY_NAME = "TripTaxiAndLocationBottomSheetFragment.KEY_AGENCY_NAME"

        fun show(
            fragmentManager: FragmentManager,
            eventType: ApiV3EventType,
            place: Place,
            agencyName: String?,
        ) {
            // Kept as fragment arguments so the framework restores them when the fragment is
            // recreated.
            val args =
                Bundle().apply {
                    putParcelable(KEY_EVENT_PLACE, place)
                    putSerializable(KEY_EVENT_TYPE, eventType)
                    putString(KEY_AGENCY_NAME, agencyName)
                }

            TripTaxiAndLocationBottomSheetFragment().apply {
                arguments = args
            }.show(fragmentManager, TAG)
        }
    }
}
