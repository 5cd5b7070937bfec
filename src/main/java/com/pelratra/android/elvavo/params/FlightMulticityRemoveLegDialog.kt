package com.pelratra.android.elvavo.params

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.R
import com.pelratra.android.elvavo.params.inline.InlineFormHost

/**
 * Asks before a filled multi-city leg is removed from the inline flight search form; on confirm the
 * hosting screen's form delegate removes the leg.
 */
class FlightMulticityRemoveLegDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val legIndex = args.getInt(KEY_LEG_INDEX)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.FLIGHT_SEARCH_MULTICITY_REMOVE_LEG_TITLE)
            .setMessage(getString(R.string.FLIGHT_SEARCH_MULTICITY_REMOVE_LEG_MESSAGE, args.getString(KEY_ORIGIN), args.getString(KEY_DESTINATION)))
            .setPositiveButton(R.string.DELETE) { _, _ ->
                (activity as? InlineFormHost)?.inlineFlightSearchFormDelegate?.removeMulticityLeg(legIndex)
            }
            .setNegativeButton(R.string.CANCEL, null)
            .create()
    }

    companion object {
        private const val TAG = "FlightMulticityRemoveLegDialog.TAG"
        private const val KEY_LEG_INDEX = "FlightMulticityRemoveLegDialog.KEY_LEG_INDEX"
        private const val KEY_ORIGIN = "FlightMulticityRemoveLegDialog.KEY_ORIGIN"
        private const val KEY_DESTINATION = "FlightMulticityRemoveLegDialog.KEY_DESTINATION"

        /** Shows the dialog for the leg at legIndex (origin and destination codes in the message) unless one is showing. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, legIndex: Int, originCode: String?, destinationCode: String?) {
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            FlightMulticityRemoveLegDialog().apply {
                arguments = bundleOf(KEY_LEG_INDEX to legIndex, KEY_ORIGIN to originCode, KEY_DESTINATION to destinationCode)
            }.show(fragmentManager, TAG)
        }
    }
}
