/*
 * A FrameLayout that shows one flight result badge. The constructor reads the badge kind from XML
 * and inflates a data-bound layout, and then bind or setBadgeViewModel hands a badge view model to
 * that binding. The kind is fixed after construction, so bind always builds the same badge class
 * for a given view.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.R
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.elvavo.service.flight.FlightSearchState

class FlightBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewDataBinding
    private var badgeType: FlightBadgeType = FlightBadgeType.BEST

    init {
        // The badge type can be chosen in XML through the badgeType attribute
        attrs?.run {
            val a = context.theme.obtainStyledAttributes(
                this,
                AppResources.ImageSpanTextViewStyleable.FlightBadgeView,
                0,
                0
            )
            try {
                // A missing attribute reads as 0, which matches BEST, while 1 and any unknown
                // value fall to the else branch and give CHEAPEST.
                val badge = a.getInteger(AppResources.ImageSpanTextViewStyleable.FlightBadgeView_badgeType, 0)
                badgeType = when (badge) {
                    FlightBadgeType.BEST.id -> FlightBadgeType.BEST
                    FlightBadgeType.FASTTEST.id -> FlightBadgeType.FASTTEST
                    FlightBadgeType.PRICECHECK_EXACT_MATCH.id -> FlightBadgeType.PRICECHECK_EXACT_MATCH
                    else -> FlightBadgeType.CHEAPEST
                }
            } finally {
                // The typed array is recycled even if reading fails.
                a.recycle()
            }
        }
        // Attaches the layout to this view, so the binding exists before any bind call.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.elvavo_result_listitem_flightresult_badge,
            this,
            true
        )
    }

    /**
     * Each call builds a new badge view model for the result, and isPriceCheckVisible only affects
     * the price-check kind.
     */
    fun bind(searchState: FlightSearchState, resultId: String, isPriceCheckVisible: Boolean) {
        val badge = when (badgeType) {
            FlightBadgeType.BEST -> BestResultBadge(searchState, resultId)
            FlightBadgeType.CHEAPEST -> CheapestResultBadge(searchState, resultId)
            FlightBadgeType.FASTTEST -> FastestResultBadge(searchState, resultId)
            FlightBadgeType.PRICECHECK_EXACT_MATCH ->
                PriceCheckBadge(searchState, resultId, isPriceCheckVisible)
        }
        binding.setVariable(56, badge)
    }

    fun setBadgeViewModel(viewModel: FlightResultBadge?) {
        // A null view model leaves the current badge in place; otherwise this writes the same
        // binding variable as bind, so whichever call runs later wins.
        viewModel?.let { badge ->
            binding.setVariable(56, badge)
        }
    }
}
