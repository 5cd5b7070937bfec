package com.pelratra.android.preferences.social

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * A section title row in the social connections list. It carries only its text.
 */
class SocialConnectionsHeaderItem(val title: String) : AdapterItem {

    // 56 is the data binding variable id the layout is bound with
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.social_connections_header_item, 56)
}
