/*
 * Combines the fabSections and fusionSections lists into one Sections value, in that argument
 * order.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyAdapterItem
import sections.Sections

private object SectionsFactory : (List<AnyAdapterItem>, List<AnyAdapterItem>) -> Sections {
    override fun invoke(fabSections: List<AnyAdapterItem>, fusionSections: List<AnyAdapterItem>) =
        Sections(
            fabSections,
            fusionSections,
        )
}
