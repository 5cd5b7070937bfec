package com.pelratra.android.elvavo.results.details.flight.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity

/**
 * Explains the private deals a signed-in traveller unlocked on the flight details screen (the
 * link in the unlocked-deals badge of the provider list).
 */
class FlightDealsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.PRIVATE_DEAL)
            .setMessage(R.string.FLIGHT_RESULTS_SAVE_MORE_WITH_OUR_DEALS)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val TAG = "FlightDealsDialog.TAG"

        fun show(activity: BaseActivity?) {
            // A screen already showing the explanation keeps its one dialog.
            if (activity == null || activity.supportFragmentManager.findFragmentByTag(TAG) != null) return
            FlightDealsDialog().show(activity.supportFragmentManager, TAG)
        }
    }
}
