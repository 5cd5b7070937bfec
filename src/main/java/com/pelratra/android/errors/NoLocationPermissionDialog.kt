package com.pelratra.android.errors

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.appbase.AppResources

/**
 * Tells the user that the location permission is denied and offers the app's settings screen,
 * where it can be granted again.
 */
class NoLocationPermissionDialog : DialogFragment() {

    /** Set by showWith before show(); null with the one-argument showWith (the button just closes). */
    private var negativeButtonListener: DialogInterface.OnClickListener? = null

    private fun settingsIntent(): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", requireContext().packageName, null))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            setTitle(AppResources.StringRes.PERMISSION_LOCATION_TITLE)
            setMessage(AppResources.StringRes.LOCATION_DISABLED_SETTINGS_MESSAGE)
            // Offered only where a settings screen can open it.
            if (settingsIntent().resolveActivity(requireActivity().packageManager) != null) {
                setPositiveButton(AppResources.StringRes.PERMISSION_SETTINGS_OPEN) { _, _ -> startActivity(settingsIntent()) }
                setNegativeButton(AppResources.StringRes.PERMISSION_SETTINGS_CLOSE, negativeButtonListener)
            } else {
                setPositiveButton(AppResources.StringRes.OK, negativeButtonListener)
            }
        }.create()
    }

    companion object {
        const val TAG = "NoLocationPermissionDialog.TAG"

        /** Does nothing while one is shown, so repeated denials don't stack dialogs. */
        @JvmStatic
        fun showWith(fm: FragmentManager, negativeButtonListener: DialogInterface.OnClickListener?) {
            if (fm.findFragmentByTag(TAG) == null) {
                NoLocationPermissionDialog().apply { this.negativeButtonListener = negativeButtonListener }.show(fm, TAG)
            }
        }

        @JvmStatic
        fun showWith(fm: FragmentManager) = showWith(fm, null)
    }
}
