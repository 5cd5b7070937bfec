/*
 * Binds a travel policy banner row by showing its subtitle. Tapping the row opens
 * TravelPolicyDialogFragment with the subtitle and policy items.
 */
package com.pelratra.android.elvavo.results.list

import android.view.View
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.ElvavoResultsListitemTravelPolicyBinding
import com.pelratra.android.businesstrip.TravelPolicyBannerViewModel
import com.pelratra.android.elvavo.results.list.common.travelpolicy.TravelPolicyDialogFragment

class TravelPolicyViewHolder(itemView: View) : ItemViewHolder<TravelPolicyBannerViewModel>(itemView) {
    /**
     * The view binding is created once per holder and reused each time the holder is rebound to
     * new data.
     */
    private val binding = ElvavoResultsListitemTravelPolicyBinding.bind(itemView)

    override fun bind(data: TravelPolicyBannerViewModel) {
        binding.subtitle.setText(data.subtitle)

        // A new listener is set on every bind, replacing the old one, so a click always uses the
        // data bound most recently.
        binding.root.setOnClickListener {
            // The view's context must be a BaseActivity, because any other context makes this cast
            // throw.
            val context = it.context as BaseActivity
            // The dialog is not shown directly; it is passed to the activity's addPendingAction,
            // which uses its fragment manager.
            context.addPendingAction {
                TravelPolicyDialogFragment.show(context.supportFragmentManager, data.subtitle, data.items)
            }
        }
    }
}
