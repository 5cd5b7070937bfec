/*
 * Explains that the Bluetooth permission was denied and, if the device can handle it, sends the
 * user to this app's details screen in system settings. The companion showWith methods create the
 * fragment, optionally store a negative-button listener, and show it under TAG only when findWith
 * finds no fragment with that tag, so repeated calls do not stack dialogs. onCreateDialog then
 * picks its buttons according to whether settingsIntent() resolves to an activity.
 */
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
 * Redirects the user to the app's settings when the Bluetooth permission was denied.
 */
class NoBluetoothPermissionDialog : DialogFragment() {

    /**
     * Set only by showWith before show(). It is read when the dialog is built, and a null value
     * leaves the close button to just dismiss.
     */
    private var negativeButtonListener: DialogInterface.OnClickListener? = null

    private fun hasSettings(): Boolean {
        // resolveActivity returns null when no installed activity handles the intent, so the
        // settings button is offered only when the system can open that screen.
        return settingsIntent().resolveActivity(requireActivity().packageManager) != null
    }

    private fun setNegativeButtonListener(listener: DialogInterface.OnClickListener?) {
        negativeButtonListener = listener
    }

    private fun settingsIntent(): Intent {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package URI naming this app makes the settings screen show this app's details rather
        // than a list.
        intent.data = Uri.fromParts("package", context?.getPackageName(), null)
        return intent
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            setTitle(AppResources.StringRes.BLUETOOTH_PERMISSION_DENIED_DIALOG_TITLE)
            setMessage(getString(AppResources.StringRes.BLUETOOTH_DISABLED_SETTINGS_MESSAGE))
            if (hasSettings()) {
                setPositiveButton(AppResources.StringRes.PERMISSION_SETTINGS_OPEN, PermissionSettingsClickListener())
                setNegativeButton(AppResources.StringRes.PERMISSION_SETTINGS_CLOSE, negativeButtonListener)
            } else {
                setPositiveButton(AppResources.StringRes.OK, null)
            }
        }.create()
    }

    private inner class PermissionSettingsClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            startActivity(settingsIntent())
        }
    }

    companion object {

        fun showWith(fm: FragmentManager, negativeButtonListener: DialogInterface.OnClickListener) {
            if (findWith(fm) == null) {
                val dialog = NoBluetoothPermissionDialog()
                dialog.setNegativeButtonListener(negativeButtonListener)
                dialog.show(fm, NoBluetoothPermissionDialog.TAG)
            }
        }

        fun showWith(fm: FragmentManager) {
            if (findWith(fm) == null) {
                val dialog = NoBluetoothPermissionDialog()
                dialog.show(fm, NoBluetoothPermissionDialog.TAG)
            }
        }

        fun findWith(fm: FragmentManager): NoBluetoothPermissionDialog? {
            return fm.findFragmentByTag(NoBluetoothPermissionDialog.TAG) as NoBluetoothPermissionDialog?
        }

        const val TAG = "NoBluetoothPermissionDialog.TAG"
    }
}
