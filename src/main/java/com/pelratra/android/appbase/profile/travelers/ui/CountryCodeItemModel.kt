/*
 * Models one selectable phone code row. It holds the name, code and selection state, derives a
 * flag, names the layout and binding variable for the adapter, and passes row clicks to the
 * creator's action.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.view.View
import com.pelratra.android.appbase.BR
import com.pelratra.android.appbase.R
import com.pelratra.android.core.toolkit.text.composeCountryFlagEmojiString
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

data class CountryCodeItemModel(
    override val isSelected: Boolean,
    val name: CharSequence,
    val regionCode: CharSequence?,
    val code: CharSequence,
    private val clickAction: (View) -> Unit,
) : SelectableItemModel {

    /**
     * Computed once at construction and stays null when regionCode is null.
     */
    val flag = regionCode
        ?.let { it.toString().composeCountryFlagEmojiString() }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            R.layout.travelers_pwc_phone_code_item,
            BR.model,
        )

    @Suppress("UnusedPrivateMember")
    fun onCountryCodeClick(view: View) {
        clickAction.invoke(view)
    }
}
