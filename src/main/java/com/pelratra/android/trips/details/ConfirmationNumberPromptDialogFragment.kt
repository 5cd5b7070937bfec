/*
 * Shows a dialog with a single text field for a saved event's confirmation number. On OK, it finds
 * the trip screen's network fragment by its tag and asks it to mark the event booked, passing the
 * activity's trip id, the event id as a string, and the typed text. The event id travels in the
 * fragment's arguments, so a dialog rebuilt after a configuration change still knows which event
 * it belongs to.
 */
package com.pelratra.android.trips.details

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.R
import com.pelratra.android.trips.details.fragments.TripDetailsNetworkFragment

/**
 * Asks for the booking's confirmation number of a saved event of the trip shown, and marks the
 * event booked with it through the trip screen's network fragment.
 */
class ConfirmationNumberPromptDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val tripEventId = requireArguments().getInt(KEY_TRIP_EVENT_ID)
        val confirmationNumber = EditText(requireContext())
        return AlertDialog.Builder(requireContext())
            .setView(confirmationNumber)
            .setPositiveButton(R.string.OK) { _, _ ->
                val activity = requireActivity() as TripDetailsActivity
                val networkFragment = activity.supportFragmentManager
                    .findFragmentByTag(TripDetailsNetworkFragment.TAG) as TripDetailsNetworkFragment?
                networkFragment?.markAsBooked(activity.tripId, tripEventId.toString(), confirmationNumber.text.toString())
            }
            .setNegativeButton(R.string.PREFERNCES_SCREEN_BUTTON_LABEL_CANCEL, null)
            .create()
    }

    companion object {
        private const val TAG = "ConfirmationNumberPromptDialogFragment"
        private const val KEY_TRIP_EVENT_ID = "ConfirmationNumberPromptDialogFragment.KEY_TRIP_EVENT_ID"

        /**
         * This is the only place the event id is put into the arguments that onCreateDialog reads
         * with requireArguments.
         */
        fun show(fragmentManager: FragmentManager, tripEventId: Int) {
            ConfirmationNumberPromptDialogFragment().apply {
                arguments = Bundle().apply { putInt(KEY_TRIP_EVENT_ID, tripEventId) }
            }.show(fragmentManager, TAG)
        }
    }
}
