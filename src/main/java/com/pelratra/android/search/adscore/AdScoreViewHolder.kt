/*
 * Holds the ad-score row view, but bind ignores the AdScoreModule and changes nothing.
 */
package com.pelratra.android.search.adscore

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder

class AdScoreViewHolder(itemView: View) : ItemViewHolder<AdScoreModule>(itemView) {
    override fun bind(data: AdScoreModule) {
    }
}
