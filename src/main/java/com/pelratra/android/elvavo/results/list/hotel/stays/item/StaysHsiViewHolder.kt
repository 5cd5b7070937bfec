/*
 * Binds a sponsored stay row. It sets the model, reports an impression to the AdEventListener
 * found from the context, updates the star rating's content description, and flushes pending
 * bindings. It then renders the ad badge with Compose. recordImpression is called on every bind,
 * including rebinds of recycled rows.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import androidx.compose.runtime.remember
import ads.impression.AdEventListener
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.databinding.StaysHsiBinding
import stays.badges.AdInfoBadge

internal class StaysHsiViewHolder(itemView: View) : ItemViewHolder<StaysHsiModel>(itemView) {

    private val binding: StaysHsiBinding = StaysHsiBinding.bind(itemView)

    override fun bind(data: StaysHsiModel) {
        binding.setModel(data)

        castContextTo(itemView.context, AdEventListener::class.java)?.recordImpression(data.adImpression)

        data.starsContainerViewModel.updateContentDescription(itemView.context)
        if (binding.hasPendingBindings()) {
            binding.notifyChange()
            binding.executePendingBindings()
        }

        binding.adBadge.setContent {
            BrivelioTheme {
                // remember keyed on data keeps one click lambda per bound model, and a new one is
                // created only when a different model is bound.
                val onClickAction = remember(data) { data::onAdLabelClicked }
                AdInfoBadge(onClickAction)
            }
        }
    }
}
