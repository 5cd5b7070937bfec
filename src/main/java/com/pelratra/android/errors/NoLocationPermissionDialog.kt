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
 * Redirects the user to the app's settings when the location permission was denied for good; the
 * location counterpart of [NoBluetoothPermissionDialog].
 */
class NoLocationPermissionDialog : DialogFragment() {

    private var negativeButtonListener: DialogInterface.OnClickListener? = null

    private fun settingsIntent() = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(Uri.fromParts("package", requireContext().packageName, null))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            setTitle(AppResources.StringRes.LOCATION_PERMISSION_DENIED_DIALOG_TITLE)
            setMessage(getString(AppResources.StringRes.LOCATION_DISABLED_SETTINGS_MESSAGE))
            if (settingsIntent().resolveActivity(requireActivity().packageManager) != null) {
                setPositiveButton(AppResources.StringRes.PERMISSION_SETTINGS_OPEN) { _, _ -> startActivity(settingsIntent()) }
                setNegativeButton(AppResources.StringRes.PERMISSION_SETTINGS_CLOSE, negativeButtonListener)
            } else {
                setPositiveButton(AppResources.StringRes.OK, null)
            }
        }.create()
    }

    companion object {
        private const val TAG = "NoLocationPermissionDialog.TAG"

        /** Shows the dialog unless one is already attached; [negativeButtonListener] runs on close. */
        @JvmStatic
        @JvmOverloads
        fun showWith(fm: FragmentManager, negativeButtonListener: DialogInterface.OnClickListener? = null) {
            if (fm.findFragmentByTag(TAG) == null) {
                NoLocationPermissionDialog().also { it.negativeButtonListener = negativeButtonListener }.show(fm, TAG)
            }
        }
    }
}
