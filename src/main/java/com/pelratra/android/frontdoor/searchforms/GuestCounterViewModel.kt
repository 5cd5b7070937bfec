package com.pelratra.android.frontdoor.searchforms

import android.view.View
import androidx.lifecycle.LiveData

/**
 * One stepper row of a travellers or guests sheet: its title, the count shown between the two
 * buttons, whether each button is enabled and what it does, and whether a separator follows it.
 */
class GuestCounterViewModel(
    val title: String,
    val count: LiveData<out String?>,
    val decrementButtonEnabled: LiveData<Boolean>,
    val incrementButtonEnabled: LiveData<Boolean>,
    val decrementButtonClick: View.OnClickListener,
    val incrementButtonClick: View.OnClickListener,
    val bottomSeparatorVisibility: Boolean = true,
    val subtitle: String? = null,
    val contentDescriptionProvider: SearchOptionStepperContentDescription? = null,
)
