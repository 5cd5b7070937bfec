/*
 * Form display state; all defaults are empty text or false, giving a blank form with no error and
 * change disabled.
 */
package com.pelratra.android.search.details.stays.ui.model

class StaysDetailsFormModel(
    val title: CharSequence = "",
    val description: CharSequence = "",
    val formText: CharSequence = "",
    val isErrorVisible: Boolean = false,
    val isChangeEnabled: Boolean = false,
    val buttonText: CharSequence = "",
    val disclaimer: CharSequence = "",
)
