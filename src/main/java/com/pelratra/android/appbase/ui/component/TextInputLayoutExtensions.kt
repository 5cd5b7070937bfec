package com.pelratra.android.appbase.ui.component

import android.text.Editable
import android.text.TextWatcher

/** Runs [onChanged] with the new text after each edit of the field. */
fun KayakTextInputLayout.afterTextChanged(onChanged: (Editable?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = onChanged(s)
    })
}
