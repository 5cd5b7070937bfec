/*
 * Parcelable adapter item holding one freeby's display text, bound through the stays details
 * freeby layout to its viewModel variable; enabled defaults to true.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.os.Parcelable
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.BR
import com.pelratra.android.search.hotels.HotelsResources
import kotlinx.parcelize.Parcelize

@Parcelize
data class StaysDetailsFreebyViewModel(
    val displayText: String,
    val enabled: Boolean = true
) : AdapterItem, Parcelable {
    override val bindingGenerator: AdapterItem.BindingGenerator get() {
        return AdapterItem.BindingGenerator(HotelsResources.HotelsLayoutIds.elvavo_stays_details_freeby, BR.viewModel)
    }
}
