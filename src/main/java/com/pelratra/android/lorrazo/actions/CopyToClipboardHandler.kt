package com.pelratra.android.lorrazo.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.pelratra.android.core.util.Logger

class CopyToClipboardHandler: ActionHandler {

    override fun handle(actionContext: DynamicUnitAction, context: Context) {
        val action = actionContext.action.action
        if(action is CopyAction) {
            // Null or empty text returns quietly; neither onSuccess nor onFailed is called.
            if(action.text.isNullOrEmpty()) {
                return
            }

            val clipboardLabel = CLIPBOARD_LABEL
            val clipData = ClipData.newPlainText(clipboardLabel, action.text )
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            try {
                clipboardManager.setPrimaryClip(clipData)
                // The outcome is reported from the clipboard-change callback by comparing the
                // current clip with the one set here.
                clipboardManager.addPrimaryClipChangedListener {
                    if(clipData == clipboardManager.primaryClip) {
                        actionContext.onSuccess()
                    } else {
                        actionContext.onFailed()
                    }
                }
            } catch (e: SecurityException) {
                Logger.error(null,null,e)
                actionContext.onFailed()
            }

        }
    }

    override fun canHandle(action: UnitAction): Boolean = action is CopyAction

    companion object {
        const val CLIPBOARD_LABEL = "reservationInfo"
    }
}
