/*
 * Copies a CopyAction's text to the system clipboard and reports the outcome through the action
 * context. Other action types and empty text return without calling either callback. Otherwise the
 * clip is set and a one-shot change listener decides between success and failure. A
 * SecurityException reports failure at once.
 */
package com.pelratra.android.lorrazo.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.pelratra.android.core.util.Logger

class CopyToClipboardHandler: ActionHandler {

    override fun handle(actionContext: DynamicUnitAction, context: Context) {
        val action = actionContext.action.action
        if(action is CopyAction) {
            if(action.text.isNullOrEmpty()) {
                return
            }

            val clipboardLabel = CLIPBOARD_LABEL
            val clipData = ClipData.newPlainText(clipboardLabel, action.text )
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            try {
                clipboardManager.setPrimaryClip(clipData)
                // The outcome is reported from the clipboard-change callback by comparing the
                // current clip's text with the text set here.
                clipboardManager.addPrimaryClipChangedListener(object : ClipboardManager.OnPrimaryClipChangedListener {
                    override fun onPrimaryClipChanged() {
                        // Removing itself first keeps the listener one-shot, so later clipboard
                        // changes made elsewhere never report again for this action.
                        clipboardManager.removePrimaryClipChangedListener(this)
                        val current = clipboardManager.primaryClip
                        // Only the first item's text is compared. For example, if "ABC" was set
                        // and the clip now holds "ABC", that is success; a null clip, no items or
                        // different text is failure.
                        if(current != null && current.itemCount > 0 && current.getItemAt(0).text?.toString() == action.text) {
                            actionContext.onSuccess()
                        } else {
                            actionContext.onFailed()
                        }
                    }
                })
            } catch (e: SecurityException) {
                Logger.error(null,null,e)
                actionContext.onFailed()
            }

        }
    }

    override fun canHandle(action: UnitAction): Boolean = action is CopyAction

    companion object {
        /**
         * This label is attached to the ClipData; the success check compares only the text, never
         * this label.
         */
        const val CLIPBOARD_LABEL = "reservationInfo"
    }
}
