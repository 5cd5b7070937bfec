package com.pelratra.android.elvavo.params.ptc

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.R

/**
 * Shown when lap infants were added to a flight search: tells the user how their fares count in
 * the total price.
 */
class PtcTotalPriceForLapInfantsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.PTC_TOTAL_PRICE_LAP_INFANTS_TITLE)
            .setMessage(R.string.PTC_TOTAL_PRICE_LAP_INFANTS_MESSAGE)
            .setPositiveButton(R.string.OK, null)
            .create()

    companion object {
        private const val TAG = "PtcTotalPriceForLapInfantsDialog.TAG"

        /** Shows the dialog unless one is already showing. */
        @JvmStatic
        fun showWith(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                PtcTotalPriceForLapInfantsDialog().show(fragmentManager, TAG)
            }
        }
    }
}
