/*
 * Builds the ordered list of view-creator delegates that a flight results list uses to render each
 * kind of search result item, from result rows and price-check parts to banners and messages.
 * Every delegate gets the same activity and view model, either directly or through callbacks. This
 * routes clicks in the list back into the view model's tracking and price-alert handling, or into
 * the activity. Each call creates a fresh list with new delegate instances.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.elvavo.results.list.DayOfWeekSearchPromoDelegate
import com.pelratra.android.elvavo.results.list.common.NoOrLowResultsItem
import com.pelratra.android.elvavo.results.list.common.SearchDisplayMessageBanner
import com.pelratra.android.elvavo.results.list.common.SearchDisplayMessageListItem
import com.pelratra.android.elvavo.results.list.common.SimilarResultsTitleItem
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerDelegate
import com.pelratra.android.search.common.loadingpredictionbanner.LoadingPredictionBannerDelegate
import com.pelratra.android.search.flight.ui.results.CarbonEmissionBannerItem
import com.pelratra.android.search.flight.pricecheck.header.PriceCheckHeaderDelegate
import com.pelratra.android.search.flight.pricecheck.inline.PriceCheckInlineDelegate
import com.pelratra.android.elvavo.results.list.flight.adapter.delegates.PriceAlertDelegate
import com.pelratra.android.elvavo.results.list.flight.adapter.delegates.PriceCheckNoResultsDelegate
import com.pelratra.android.elvavo.results.list.flight.adapter.delegates.PriceCheckReportProblemDelegate
import com.pelratra.android.elvavo.results.list.flight.adapter.delegates.PriceCheckSeeAllFlightsDelegate
import dispatch.Dispatcher
import search.results2.SearchResultItem

class FlightResultsDelegateFactory {
    /**
     * The filter hint callback first records the hidden-results banner click on the view model and
     * then asks the activity to clear filters. The loading-prediction banner and the inline
     * price-alert banner each get their own Dispatcher, but both wrap the same view model handler,
     * so their events reach one place. The carbon emission banner gets a bound method reference,
     * so it calls whichever view model was passed in.
     */
    fun get(activity: FlightSearchResultsActivity, viewModel: FlightSearchResultsViewModel): List<ViewCreatorDelegate<out SearchResultItem>> = listOf(
            FlightSearchResultRow(FlightResultCardActions(activity, viewModel), viewModel, false),
            BriteRexItem(activity, viewModel, viewModel.isPriceAlertsAllowed),
            PriceCheckHeaderDelegate(),
            PriceCheckInlineDelegate(),
            PriceCheckNoResultsDelegate(),
            PriceCheckSeeAllFlightsDelegate(viewModel),
            PriceAlertDelegate(activity, viewModel),
            PriceCheckReportProblemDelegate(viewModel),
            DayOfWeekSearchPromoDelegate(),
            FilterHintItem { viewModel.trackHiddenResultsBannerClick(); activity.clearFilters() },
            CarbonEmissionBannerItem(viewModel::openCarbonEmission),
            LoadingPredictionBannerDelegate(Dispatcher(viewModel::dispatchPriceAlertEvent), viewModel.isPriceAlertToggled, viewModel.isPriceAlertsAllowed, activity),
            InlinePriceAlertBannerDelegate(Dispatcher(viewModel::dispatchPriceAlertEvent), viewModel.isPriceAlertToggled, activity),
            NoOrLowResultsItem(),
            SimilarResultsTitleItem(),
            SearchDisplayMessageBanner(),
            SearchDisplayMessageListItem(viewModel.isForcedExpandableMessages)
    )
}
