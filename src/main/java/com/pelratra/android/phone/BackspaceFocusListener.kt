package com.pelratra.android.phone

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

/**
 * Listener for backspace input on the EditText views used for verification codes. Necessary for
 * moving focus back to previous EditText views when the user hits backspace on an empty field.
 */
class BackspaceFocusListener(private val currentView: EditText, private val previousView: EditText?) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only key-down counts. Otherwise the matching key-up would move focus back a second time.
        if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            // Backspace on an empty field clears the previous field and moves focus there. The
            // event is consumed even with no previous view.
            if (currentView.text.isEmpty()) {
                previousView?.let {
                    it.text = null
                    it.requestFocus()
                }
                return true
            }
        }
        return false
    }
}
