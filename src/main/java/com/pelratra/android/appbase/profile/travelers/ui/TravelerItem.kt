package com.pelratra.android.appbase.profile.travelers.ui

import android.view.View
import com.pelratra.android.appbase.BR
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.profile.travelers.model.Traveler
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem

/**
 * UI model for a traveler in the travelers list.
 * Each traveler has a corresponding backing domain data model in [travelerData].
 */
class TravelerItem(
    val travelerData: Traveler,
    private val clickAction: (View) -> Unit
): AnyItem {
    val traveler: CharSequence = travelerData.let { "${it.firstName} ${it.lastName}" }
    val email: CharSequence = travelerData.emailAddress
    /**
     * This is the first character of the joined name, so it is a space when the first name is
     * empty.
     */
    val initial: CharSequence? = traveler.firstOrNull()?.toString()
    val isInitialVisible: Boolean = !initial.isNullOrEmpty()
    fun onClicked(view: View) = clickAction(view)
    override val bindingGenerator: AnyItem.BindingGenerator
        get() = AnyItem.BindingGenerator(layout = R.layout.travelers_pwc_item, bindingVariableId = BR.model)
}
