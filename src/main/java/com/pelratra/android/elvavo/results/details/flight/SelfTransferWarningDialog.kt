/*
 * Shows the self-transfer warning as an AlertDialog built from a custom layout, where the close
 * control and the primary button both just dismiss it.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pelratra.android.R

class SelfTransferWarningDialog : DialogFragment() {

    companion object {
        const val TAG = "SelfTransferWarningDialog.TAG"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = View.inflate(context, R.layout.self_transfer_warning_dialog, null)

        dialogView.findViewById<View>(R.id.close)?.setOnClickListener {
            // Allowing state loss keeps a tap that arrives after the host has saved its state from
            // throwing.
            dismissAllowingStateLoss()
        }

        dialogView.findViewById<View>(R.id.primaryButton)?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        return AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()
    }
}
