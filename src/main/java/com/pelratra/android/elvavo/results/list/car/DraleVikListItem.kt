package com.pelratra.android.elvavo.results.list.car

import ads.impression.AdImpression
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate

/**
 * Binds AdImpression items to the inline-ad layout through DraleVikViewHolder.
 */
class DraleVikListItem : ViewCreatorDelegate<AdImpression>(
    R.layout.elvavo_cars_results_listitem_kninlinead,
    AdImpression::class.java, { DraleVikViewHolder(it) }
)
