package com.pelratra.android.appbase.ui.component

import android.text.Editable
import android.text.TextWatcher
import android.text.method.TransformationMethod
import androidx.databinding.InverseBindingListener

/**
 * The data-binding adapters of [KayakTextInputLayout]: its text both ways and the way it shows the
 * text (a password's dots or plain).
 */
object TextInputBindingAdapters {

    /** Sets the text unless the field already shows it, so typing does not move the cursor. */
    @JvmStatic
    fun setText(layout: KayakTextInputLayout, text: String?) {
        if (layout.text.toString() != text.orEmpty()) {
            layout.setText(text.orEmpty())
        }
    }

    @JvmStatic
    fun getText(layout: KayakTextInputLayout): String = layout.text.toString()

    /** Tells [listener] of every edit, so the binding copies what is typed back to its model. */
    @JvmStatic
    fun setPrefillTextListener(layout: KayakTextInputLayout, listener: InverseBindingListener?) {
        if (listener == null) return
        layout.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = listener.onChange()
        })
    }

    /** Hands each edit of the field to the view model's [watcher]. */
    @JvmStatic
    fun bindTextWatcher(layout: KayakTextInputLayout, watcher: TextWatcher?) {
        if (watcher != null) {
            layout.addTextChangedListener(watcher)
        }
    }

    @JvmStatic
    fun setTextTransformationMethod(layout: KayakTextInputLayout, method: TransformationMethod?) {
        if (method != null) {
            layout.setTransformationMethod(method)
        }
    }
}
