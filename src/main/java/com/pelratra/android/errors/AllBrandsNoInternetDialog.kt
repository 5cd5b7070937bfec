/*
 * Builds the no-connectivity dialog from an inflated custom layout instead of a title and message,
 * and wraps it in a themed AlertDialog. The settings view is shown and wired to settingsIntent()
 * only when hasSettings() is true, and the close view dismisses the dialog.
 */
package com.pelratra.android.errors

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.AppResources

/**
 * Normal no internet connectivity dialog
 */

class AllBrandsNoInternetDialog : NoInternetDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.offline_dialog, null)
        if (hasSettings()) {
            dialogView.findViewById<View>(AppResources.ViewIds.settings)?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    startActivity(settingsIntent())
                }
            }
        }
        // dismissAllowingStateLoss lets the close view work even after the host activity has saved
        // its state.
        dialogView.findViewById<View>(AppResources.ViewIds.close)?.setOnClickListener { dismissAllowingStateLoss() }
        return AlertDialog.Builder(requireContext(), AppResources.Styles.KayakMaterialTheme_LightBackground_TranslucentStatusBar)
                .setView(dialogView)
                .create()
    }
}
