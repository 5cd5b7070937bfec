/*
 * Supplies the car search results list with the layout delegates it uses to render each kind of
 * result item, with the item rows, banners, headers and footers each wired to callbacks and state
 * on the CarSearchResultViewModel. Only the filter-hint delegate runs extra logic. On click it
 * resolves an Activity from its context, extracts activity info, reports the hidden-results banner
 * click, and then asks the view model to clear filters.
 */
package com.pelratra.android.elvavo.results.list.car

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.search.title.ResultsDelegateProvider
import app.search.tracking.HiddenResultsBannerTracker
import com.pelratra.android.core.ui.tooling.widget.recyclerview.LayoutDelegate
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerDelegate
import com.pelratra.android.search.common.omnibus.OmnibusBannerItem
import com.pelratra.android.search.common.omnibus.OmnibusBannerType
import com.pelratra.android.elvavo.results.list.DisclaimerHeaderDelegate
import com.pelratra.android.elvavo.results.list.RankingCriteriaFooterDelegate
import com.pelratra.android.elvavo.results.list.TravelPolicyListItem
import com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultItemType
import com.pelratra.android.elvavo.results.list.common.NoOrLowResultsItem
import com.pelratra.android.elvavo.results.list.common.SearchDisplayMessageBanner
import com.pelratra.android.elvavo.results.list.common.SearchDisplayMessageListItem
import com.pelratra.android.elvavo.results.list.common.SimilarResultsTitleItem
import search.results2.SearchResultItem

/**
 * The two constructor dependencies are used only inside the filter-hint click handler, so they
 * matter only when that banner is tapped.
 */
class FilterDataHandler(
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val lannenexHiddenResultsBannerTracker: HiddenResultsBannerTracker,
) : ResultsDelegateProvider {
    /**
     * Builds a fresh delegate list on each call, all bound to this viewModel. The price-alert
     * delegates share dispatchPriceAlertEvent and isPriceAlertToggled, so they reflect the same
     * toggle state. CarBriteRexAdapter takes lifecycleOwner before isPriceAlertsAllowed,
     * unlike CarBriteRexListItem, so keep the positional order when editing.
     */
    override fun get(lifecycleOwner: LifecycleOwner, viewModel: CarSearchResultViewModel): List<LayoutDelegate<out SearchResultItem>> = listOf(
        CarSearchResultItemType(viewModel),
        CarSharingBannerDelegate(viewModel::onCarSharingBannerClick),
        // Tracks the hidden-results banner click, then clears all filters
        FilterHintRecyclerItem {
            // castContextTo yields null when the context cannot be resolved to an Activity. The
            // elvis branch then logs an error and no tracking event is sent. Because ?: applies to
            // the result of let, the log also runs whenever the let block itself evaluates to
            // null.
            ContextUtils.castContextTo(context, Activity::class.java)?.let { activity ->
                lannenexHiddenResultsBannerTracker.trackHiddenResultsBannerClick(lannenexActivityInfoExtractor.extractActivityInfo(activity))
            } ?: Logger.error(message = "Could not cast context to Activity")

            // Runs outside the cast and tracking chain, so filters are cleared on every click even
            // when tracking was skipped. The tracking call comes first, so the event is sent
            // before the filters are reset.
            viewModel.clearFilters()
        },
        CarPrivateDealsTeaserAdapter(),
        DisclaimerHeaderDelegate(),
        RankingCriteriaFooterDelegate(),
        CurrencyBannerAdapterDelegate(),
        SearchDisplayMessageBanner(),
        SearchDisplayMessageListItem(viewModel.isAlwaysUseExpandableMessages()),
        NoOrLowResultsItem(),
        SimilarResultsTitleItem(),
        TravelPolicyListItem(),
        InlinePriceAlertBannerDelegate(
            dispatcher = viewModel::dispatchPriceAlertEvent,
            isAlertAvailable = viewModel.isPriceAlertToggled,
            lifecycleOwner = lifecycleOwner
        ),
        DraleVikListItem(),
        OmnibusBannerItem(OmnibusBannerType.CARS, viewModel::onOmnibusDirectiveBannerDismiss),
        CarBriteRexListItem(
            viewModel::dispatchPriceAlertEvent,
            viewModel.isPriceAlertToggled,
            viewModel.isPriceAlertsAllowed(),
            lifecycleOwner
        ),
        CarBriteRexAdapter(viewModel::dispatchPriceAlertEvent, viewModel.isPriceAlertToggled, lifecycleOwner, viewModel.isPriceAlertsAllowed()),
        FiltersDisclaimerBannerDelegate()
    )
}
