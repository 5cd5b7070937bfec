package com.pelratra.android.core.ui.tooling.widget.text

import android.text.Editable
import android.widget.EditText
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.disposables.Disposable

/** Shows and clears the error line of a [TextInputLayout]. */
object TextInputLayoutUtils {

    @JvmStatic
    fun setError(inputLayout: TextInputLayout, @StringRes errorId: Int) {
        inputLayout.error = inputLayout.context.getString(errorId)
    }

    /** As [setError], then gives the focus back to the field if it had it. */
    @JvmStatic
    fun setErrorWithoutLosingFocus(inputLayout: TextInputLayout, @StringRes errorId: Int) {
        val hadFocus = inputLayout.editText?.hasFocus() == true
        setError(inputLayout, errorId)
        if (hadFocus) {
            inputLayout.editText?.requestFocus()
        }
    }

    @JvmStatic
    fun clearError(inputLayout: TextInputLayout) {
        inputLayout.error = null
        inputLayout.isErrorEnabled = false
    }

    /** Clears the layout's error as soon as the user types in [editText]; disposing stops it. */
    @JvmStatic
    fun setUpClearErrorOnTextEntry(editText: EditText?, inputLayout: TextInputLayout): Disposable {
        val watcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                if (inputLayout.error != null) {
                    clearError(inputLayout)
                }
            }
        }
        editText?.addTextChangedListener(watcher)
        return Disposable.fromAction { editText?.removeTextChangedListener(watcher) }
    }
}
