/*
 * Extensions that read and write the text of the EditText inside a TextInputLayout; setText does
 * nothing when the layout has no EditText.
 */
@file:JvmName("TextInputLayoutKt")

package com.pelratra.android.core.ui.tooling.widget.text

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.getText(): String = editText?.text.toString()

fun TextInputLayout.setText(text: CharSequence) = editText?.setText(text)
