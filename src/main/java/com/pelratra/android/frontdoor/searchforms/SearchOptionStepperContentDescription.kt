/*
 * Carries content descriptions for a stepper's two buttons and its count, which is LiveData so it
 * can update.
 */
package com.pelratra.android.frontdoor.searchforms

import androidx.lifecycle.LiveData

data class SearchOptionStepperContentDescription(
    val incrementButtonContentDescription: String?,
    val decrementButtonContentDescription: String?,
    val countContentDescription: LiveData<String>?
)
