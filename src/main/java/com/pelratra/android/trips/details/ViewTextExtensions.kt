/*
 * Gives trip-editing code one way to read and write text, find the inner EditText and attach click
 * handlers across three input view kinds. Each function dispatches on the runtime type of a
 * possibly null View. Null or any other view yields an empty string, null, or no action, and
 * @file:JvmName makes Java callers see these functions on TripInputViewUtils.
 */
@file:JvmName("TripInputViewUtils")

package com.pelratra.android.trips.details

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout
import com.pelratra.android.core.ui.tooling.widget.text.getText
import com.pelratra.android.core.ui.tooling.widget.text.setText
import com.pelratra.android.trips.events.editing.views.TripsEventLabelTextView
import com.pelratra.android.trips.util.TripEventHelper

/**
 * Clearing clickable and both focus flags stops the field from taking focus.
 */
internal fun EditText.disableUserInput() {
    isClickable = false
    isFocusable = false
    isFocusableInTouchMode = false
}

internal fun View?.findAndGetText(): String {
    return when (this) {
        is TripsEventLabelTextView -> TripEventHelper.getText(this)
        is KayakTextInputLayout -> text.toString()
        is TextInputLayout -> getText().toString()
        else -> ""
    }
}

/**
 * For the two layout types a null content is written as an empty string. TripsEventLabelTextView
 * receives it unchanged.
 */
internal fun View?.findAndSetText(content: CharSequence?) {
    when (this) {
        is TripsEventLabelTextView -> setText(content)
        is KayakTextInputLayout -> setText(content ?: "")
        is TextInputLayout -> setText(content ?: "")
        else -> {}
    }
}

internal fun View?.findAttachedEditText(): EditText? {
    return when (this) {
        is TripsEventLabelTextView -> editText
        is KayakTextInputLayout -> editText
        is TextInputLayout -> editText
        else -> null
    }
}

/**
 * KayakTextInputLayout's editText is used without a null check, while TextInputLayout's is reached
 * with ?.
 */
internal fun View?.setInputClickHandler(listener: View.OnClickListener) {
    when (this) {
        is TripsEventLabelTextView -> setOnClickListener(listener)
        is KayakTextInputLayout -> editText.setOnClickListener(listener)
        is TextInputLayout -> getEditText()?.setOnClickListener(listener)
    }
}
