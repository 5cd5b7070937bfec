/*
 * Shows the report-problem row and sends the user's report request to the view model. All of its
 * content is set once in init because it depends only on the build flags and not on the bound
 * item, which leaves bind with nothing to do.
 */
package com.pelratra.android.elvavo.results.list.flight.adapter.viewholders

import android.view.View
import app.pricecheck2.PriceCheckDividerItem
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.PriceCheckReportProblemBinding
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel

class PriceCheckReportProblemViewHolder(itemView: View, private val viewModel: FlightSearchResultsViewModel) : ItemViewHolder<PriceCheckDividerItem>(itemView) {

    private val binding = PriceCheckReportProblemBinding.bind(itemView)

    init {
        binding.reportProblemCta.setOnClickListener {
            viewModel.reportProblem()
        }
        // With isKayak set, the description has no placeholder; otherwise the brand name string is
        // formatted into the all-brands description.
        binding.description.text = if (viewModel.buildConfigHelper.isKayak) {
            context.resources.getString(AppResources.StringResources.PRICE_CHECK_REPORT_PROBLEM_DESCRIPTION)
        } else {
            context.resources.getString(
                AppResources.StringResources.PRICE_CHECK_REPORT_PROBLEM_DESCRIPTION_ALL_BRANDS,
                context.resources.getString(AppResources.StringResources.BRAND_NAME)
            )
        }
    }

    override fun bind(data: PriceCheckDividerItem) {
        // do nothing
    }
}
