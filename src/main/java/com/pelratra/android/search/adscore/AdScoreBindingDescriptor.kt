/*
 * An adapter item that inflates banner_au_adscore and binds its model to BR.model. The getter
 * builds a new BindingGenerator on each access.
 */
package com.pelratra.android.search.adscore

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.BR
import com.pelratra.android.search.hotels.R

class AdScoreBindingDescriptor : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            layout = R.layout.banner_au_adscore,
            bindingVariableId = BR.model,
        )
}
