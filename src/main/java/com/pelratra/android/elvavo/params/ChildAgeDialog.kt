/*
 * Shows a dialog that lists child ages for one child with the current age preselected. It reports
 * the chosen age together with the child's number, then closes itself.
 */
package com.pelratra.android.elvavo.params

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object ChildAgeDialog {
    fun show(context: Context, childNumber: Int, selectedAge: String?, childAgeUpdatedCommand: (Pair<Int, String>) -> Unit) {
        // A null age or the strings "1L" or "1S" count as no selection. Any other non-numeric
        // string makes toInt throw.
        val checkedItem =
                if (selectedAge == null ||
                                "1L" == selectedAge ||
                                "1S" == selectedAge)
                    CHECKED_ITEM_NONE else
                    selectedAge.toInt()
        // This is set only after create(), but the adapter's click callback reads it later, so a
        // tap closes the dialog that is showing.
        var dialog: Dialog? = null
        val adapter =
                ChildAgeAdapter(checkedItem) {
                    childAgeUpdatedCommand.invoke(Pair(childNumber, it.toString()))
                    dialog?.dismiss()
                }

        val builder = MaterialAlertDialogBuilder(context)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val recyclerView = RecyclerView(context).apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
        builder.setView(recyclerView)
        val alertDialog = builder.create()
        dialog = alertDialog
        layoutManager.scrollToPosition(checkedItem)
        alertDialog.show()
    }

    private const val CHECKED_ITEM_NONE = -1
}
