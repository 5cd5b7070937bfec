/*
 * An adapter item that shows a given disclaimer string in a price mode disclaimer row. Its binding
 * generator names the layout and the BR.model variable, and onBind writes the text into the
 * binding.
 */
package com.pelratra.android.search.hotels.viewmodel

import androidx.databinding.ViewDataBinding
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.BR
import com.pelratra.android.search.hotels.R
import com.pelratra.android.search.hotels.databinding.SdpPriceModeDisclaimerBinding

class PriceModeDisclaimerItem(private val disclaimerText: String) : AdapterItem {
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.layout_sdp_price_mode_disclaimer, BR.model)

    override fun onBind(binding: ViewDataBinding?): Boolean {
        // Other binding types, or null, are left untouched, yet onBind still returns true.
        if (binding is SdpPriceModeDisclaimerBinding) {
            binding.disclaimerText.text = disclaimerText
        }
        return true
    }
}
