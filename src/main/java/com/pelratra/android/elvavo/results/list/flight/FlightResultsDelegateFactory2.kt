/*
 * Assembles the full list of layout delegates for the flight results screen, each rendering one
 * kind of SearchResultItem, from result rows and banners to the price alert and inline sort
 * widgets. Every delegate is built fresh on each get call and wired to the same activity and view
 * model. User actions in any of them therefore route back into that one view model, through
 * lambdas or through Dispatcher2 wrappers around its dispatch methods.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.core.ui.tooling.widget.recyclerview.LayoutDelegate
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerDelegate
import com.pelratra.android.search.common.loadingpredictionbanner.LoadingPredictionBannerDelegate
import com.pelratra.android.search.common.omnibus.OmnibusBannerItem
import com.pelratra.android.search.common.omnibus.OmnibusBannerType
import com.pelratra.android.search.flight.sort.ui.inline.FlightInlineSortDelegate
import com.pelratra.android.search.flight.ui.results.CarbonEmissionBannerItem
import com.pelratra.android.elvavo.results.list.DayOfWeekSearchPromoDelegate
import com.pelratra.android.elvavo.results.list.DisclaimerHeaderDelegate
import com.pelratra.android.elvavo.results.list.FiltersClearable
import com.pelratra.android.elvavo.results.list.NearbyAirportsBannerDelegate
import com.pelratra.android.elvavo.results.list.RankingCriteriaFooterDelegate
import com.pelratra.android.elvavo.results.list.TravelPolicyListItem
import com.pelratra.android.elvavo.results.list.common.NoOrLowResultsItem
import com.pelratra.android.elvavo.results.list.common.SearchDisplayMessageBanner
import com.pelratra.android.elvavo.results.list.common.SearchDisplayMessageListItem
import com.pelratra.android.elvavo.results.list.common.SimilarResultsTitleItem
import com.pelratra.android.elvavo.results.list.flight.adapter.delegates.UnlockedPrivateDealsDelegate
import dispatch.Dispatcher2
import app.search.title.ResultsDelegateProvider
import search.results2.SearchResultItem

class FlightResultsDelegateFactory2 : ResultsDelegateProvider {

    fun get(
        activity: FlightSearchResultsActivity,
        viewModel: FlightSearchResultsViewModel,
    ): List<LayoutDelegate<out SearchResultItem>> {
        // Built once per call and handed to the result row delegate, combining the activity and
        // view model that card actions need.
        val resultCardActions = FlightResultCardActions(activity, viewModel)
        // Click handler for the hidden-results hint; it looks up a FiltersClearable from the
        // clicked view's context rather than from the activity passed in.
        val filterHintItem = FilterHintItem { view ->
            val filtersClearable = ContextUtils.castContextTo(view.context, FiltersClearable::class.java)
            // Tracking runs first and regardless of the cast. When the context yields no
            // FiltersClearable, the null-checked call below skips clearing and only the click is
            // recorded.
            viewModel.trackHiddenResultsBannerClick()
            filtersClearable?.clearFilters()
        }

        // The two price alert delegates each get their own Dispatcher2 over the same
        // dispatchPriceAlertEvent and read the same toggle state, so events from either reach one
        // handler.
        return listOf(
            NearbyAirportsBannerDelegate(viewModel),
            DayOfWeekSearchPromoDelegate(),
            FlightSearchResultRow(resultCardActions, viewModel, true),
            DraleVikItem(),
            TravelPolicyListItem(),
            filterHintItem,
            DisclaimerHeaderDelegate(),
            RankingCriteriaFooterDelegate(),
            UnlockedPrivateDealsDelegate(),
            NoOrLowResultsItem(),
            SimilarResultsTitleItem(),
            SearchDisplayMessageBanner(),
            SearchDisplayMessageListItem(viewModel.isForcedExpandableMessages),
            LoadingPredictionBannerDelegate(
                Dispatcher2(viewModel::dispatchPriceAlertEvent),
                viewModel.isPriceAlertToggled,
                viewModel.isPriceAlertsAllowed,
                activity,
            ),
            BriteRexItem(activity, viewModel, viewModel.isPriceAlertsAllowed),
            InlinePriceAlertBannerDelegate(
                Dispatcher2(viewModel::dispatchPriceAlertEvent),
                viewModel.isPriceAlertToggled,
                activity,
            ),
            OmnibusBannerItem(OmnibusBannerType.FLIGHTS) { viewModel.onOmnibusDirectiveBannerDismiss() },
            CarbonEmissionBannerItem { viewModel.openCarbonEmission(it) },
            FlightInlineSortDelegate(
                Dispatcher2(viewModel::dispatchInlineSortEvent),
            ),
        )
    }
}
