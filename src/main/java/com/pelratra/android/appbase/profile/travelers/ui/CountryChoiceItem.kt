/*
 * A country row in a selectable list. It shows a flag emoji derived from the country code. A click
 * posts that code to the shared SingleLiveEvent, so whoever observes it learns which country was
 * picked.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import com.pelratra.android.appbase.BR
import com.pelratra.android.appbase.R
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.viewmodel.SingleLiveEvent

internal class CountryChoiceItem(
        override val isSelected: Boolean,
        val countryName: String,
        val countryCode: String,
        private val choiceCommand: SingleLiveEvent<String>
) : SelectableItemModel {

    val flag = SpannableTextUtils.composeCountryFlagEmojiString(countryCode)

    override val bindingGenerator get() = AdapterItem.BindingGenerator(R.layout.travelers_pwc_country_item, BR.model)

    fun onItemClick() {
        // Emits the code, not the name, so the observer gets a stable key.
        choiceCommand.setValue(countryCode)
    }
}
