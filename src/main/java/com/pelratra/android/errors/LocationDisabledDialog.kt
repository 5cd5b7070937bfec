package com.pelratra.android.errors

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.appbase.AppResources

/**
 * Tells the user that the device gave no location (location services off), with a way to the
 * device's location settings where it has one.
 */
class LocationDisabledDialog : DialogFragment() {

    private fun settingsIntent(): Intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            setTitle(AppResources.StringRes.LOCATION_DISABLED_DIALOG_TITLE)
            setMessage(AppResources.StringRes.LOCATION_DISABLED_DIALOG_MESSAGE)
            if (settingsIntent().resolveActivity(requireActivity().packageManager) != null) {
                setPositiveButton(AppResources.StringRes.PERMISSION_SETTINGS_OPEN) { _, _ -> startActivity(settingsIntent()) }
                setNegativeButton(AppResources.StringRes.PERMISSION_SETTINGS_CLOSE, null)
            } else {
                setPositiveButton(AppResources.StringRes.OK, null)
            }
        }.create()
    }

    companion object {
        private const val TAG = "LocationDisabledDialog.TAG"

        /** Shows the dialog unless one is already showing. */
        @JvmStatic
        fun showWith(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                LocationDisabledDialog().show(fragmentManager, TAG)
            }
        }
    }
}
