package com.pelratra.android.errors

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.R

/**
 * Tells the user that the device gave no current location (location services off or no fix yet),
 * so the place search could not use it.
 */
class CurrentLocationNotFoundDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.CURRENT_LOCATION_NOT_FOUND_TITLE)
            .setMessage(R.string.CURRENT_LOCATION_NOT_FOUND_MESSAGE)
            .setPositiveButton(R.string.OK, null)
            .create()

    companion object {
        private const val TAG = "CurrentLocationNotFoundDialog.TAG"

        /** Shows the dialog unless one is already showing. */
        @JvmStatic
        fun showWith(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                CurrentLocationNotFoundDialog().show(fragmentManager, TAG)
            }
        }
    }
}
