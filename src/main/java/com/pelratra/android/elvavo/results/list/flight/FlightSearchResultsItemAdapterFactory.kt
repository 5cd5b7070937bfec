/*
 * Builds the recycler adapter for the flight results screen by registering, per item class, either
 * a view holder builder or a delegate. get receives the activity and the view model and captures
 * them in every renderer. User actions therefore flow back to the view model, for tracking, price
 * alert events, carbon emission and omnibus dismissal, or to the activity, for clearing filters.
 * Builder lambdas receive the parent view to create a holder. Delegates are constructed once,
 * while get runs.
 */
package com.pelratra.android.elvavo.results.list.flight

import dispatch.Dispatcher
import app.dralevik.IrisDraleVikImpression as DraleVikImpression
import app.pricecheck2.PriceCheckHeaderItem
import app.search.tracking.HiddenResultsBannerTracker
import app.search.title.ResultsDelegateProvider
import com.pelratra.android.businesstrip.TravelPolicyBannerViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemListAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.listItemAdapter
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerDelegate
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerItem
import com.pelratra.android.search.common.loadingpredictionbanner.LoadingPredictionBannerDelegate
import com.pelratra.android.search.common.loadingpredictionbanner.LoadingBriteRexBannerItem as LoadingPredictionBannerItem
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.common.omnibus.OmnibusBannerData
import com.pelratra.android.search.common.omnibus.OmnibusBannerItem
import com.pelratra.android.search.common.omnibus.OmnibusBannerType
import com.pelratra.android.search.flight.data.model.CarbonEmissionBanner
import com.pelratra.android.search.flight.briterex.BriteRexFlights
import com.pelratra.android.search.flight.ui.results.CarbonEmissionBannerItem
import search.results2.SearchResultItem
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.results.list.DisclaimerHeaderViewModel
import com.pelratra.android.elvavo.results.list.DayOfWeekSearchBannerItem
import com.pelratra.android.elvavo.results.list.DayOfWeekSearchBannerViewHolder
import com.pelratra.android.elvavo.results.list.NearbyAirportsBannerComposeViewHolder
import com.pelratra.android.elvavo.results.list.RankingCriteriaFooterDelegate
import com.pelratra.android.elvavo.results.list.RankingCriteriaFooterItem
import com.pelratra.android.elvavo.results.list.TravelPolicyListItem
import com.pelratra.android.elvavo.results.list.DisclaimerHeaderDelegate
import com.pelratra.android.elvavo.results.list.common.NoOrLowResultsItem
import com.pelratra.android.elvavo.results.list.common.SearchDisplayMessageBanner
import com.pelratra.android.elvavo.results.list.common.SearchDisplayMessageList
import com.pelratra.android.elvavo.results.list.common.SearchDisplayMessageListItem
import com.pelratra.android.elvavo.results.list.common.SimilarResultsTitleItem
import com.pelratra.android.elvavo.results.list.flight.adapter.delegates.UnlockedPrivateDealsDelegate

/**
 * Implements ResultsDelegateProvider. Its two constructor dependencies are used only by the filter
 * hint banner's view holder.
 */
class FlightSearchResultsItemAdapterFactory(
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val lannenexHiddenResultsBannerTracker: HiddenResultsBannerTracker,
) : ResultsDelegateProvider {

    /**
     * Every delegate below is instantiated inside this call, so two calls never share delegate
     * instances or their captured activity and view model.
     */
    fun get(
        activity: FlightSearchResultsActivity,
        viewModel: FlightSearchResultsViewModel,
    ): ItemListAdapter<SearchResultItem> {

        return listItemAdapter {

            // Every registration in this block is keyed by a Kotlin class, so an item is routed by
            // its runtime class.
            withClassViewHolder {

                // A constructor reference is enough here because DayOfWeekSearchBannerViewHolder
                // needs only the parent view.
                addBuilder(DayOfWeekSearchBannerItem::class, ::DayOfWeekSearchBannerViewHolder)

                // SavingsBannerItem is drawn by the nearby airports compose holder, which also
                // receives the view model.
                addBuilder(SavingsBannerItem::class) { parent ->
                    NearbyAirportsBannerComposeViewHolder(parent, viewModel)
                }

                addBuilder(FlightFilterHintItem::class) { parent ->
                    FlightFilterHintBannerComposeViewHolder(
                        parent,
                        lannenexActivityInfoExtractor,
                        lannenexHiddenResultsBannerTracker,
                    ) {
                        // The click is tracked before the filters are cleared, so the tracking
                        // call happens while the current filters are still applied.
                        viewModel.trackHiddenResultsBannerClick()
                        activity.clearFilters()
                    }
                }

                // Plain merged results and merged results with position share one row setup. Each
                // still gets its own FlightSearchResultRow and FlightResultCardActions instance
                // built from the same activity, view model and true flag.
                addDelegate(MergedFlightSearchResult::class, FlightSearchResultRow(FlightResultCardActions(activity, viewModel), viewModel, true))
                addDelegate(MergedFlightSearchResultWithPosition::class, FlightSearchResultRow(FlightResultCardActions(activity, viewModel), viewModel, true))
                addDelegate(DraleVikImpression::class, DraleVikItem())
                addDelegate(TravelPolicyBannerViewModel::class, TravelPolicyListItem())
                addDelegate(DisclaimerHeaderViewModel::class, DisclaimerHeaderDelegate())
                addDelegate(RankingCriteriaFooterItem::class, RankingCriteriaFooterDelegate())
                // PriceCheckHeaderItem is rendered by UnlockedPrivateDealsDelegate, so the header
                // type and its renderer do not share a name.
                addDelegate(PriceCheckHeaderItem::class, UnlockedPrivateDealsDelegate())
                addDelegate(NoOrLowResultsFilters::class, NoOrLowResultsItem())
                addDelegate(FlightSimilarResults::class, SimilarResultsTitleItem())
                addDelegate(SearchDisplayMessage::class, SearchDisplayMessageBanner())
                // The view model's isForcedExpandableMessages is handed to the message list item
                // once, when the adapter is built.
                addDelegate(
                    SearchDisplayMessageList::class,
                    SearchDisplayMessageListItem(viewModel.isForcedExpandableMessages),
                )
                // This banner and the inline price alert banner both wrap dispatchPriceAlertEvent
                // in a Dispatcher and take isPriceAlertToggled, so events from either reach the
                // same view model handler. Only this banner also receives isPriceAlertsAllowed.
                addDelegate(
                    LoadingPredictionBannerItem::class,
                    LoadingPredictionBannerDelegate(
                        Dispatcher(viewModel::dispatchPriceAlertEvent),
                        viewModel.isPriceAlertToggled,
                        viewModel.isPriceAlertsAllowed,
                        activity,
                    ),
                )
                // The BriteRexFlights item gets both the activity and the view model, plus
                // isPriceAlertsAllowed.
                addDelegate(
                    BriteRexFlights::class,
                    BriteRexItem(
                        activity,
                        viewModel,
                        viewModel.isPriceAlertsAllowed,
                    ),
                )
                addDelegate(
                    InlinePriceAlertBannerItem::class,
                    InlinePriceAlertBannerDelegate(
                        Dispatcher(viewModel::dispatchPriceAlertEvent),
                        viewModel.isPriceAlertToggled,
                        activity,
                    ),
                )
                // The omnibus banner is fixed to the FLIGHTS type, and its dismiss action is a
                // reference to the view model's handler.
                addDelegate(
                    OmnibusBannerData::class,
                    OmnibusBannerItem(OmnibusBannerType.FLIGHTS, viewModel::onOmnibusDirectiveBannerDismiss),
                )
                // Opening the carbon emission details is delegated to the view model through a
                // function reference.
                addDelegate(
                    CarbonEmissionBanner::class,
                    CarbonEmissionBannerItem(viewModel::openCarbonEmission),
                )
            }
        }
    }
}
