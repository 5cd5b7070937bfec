/*
 * Builds the set of list-item delegates that a hotel stays results list uses to turn each kind of
 * result item into a view. get creates every delegate fresh on each call. Three of them send user
 * actions back to the given view model through bound method references. The rest are nested
 * definitions that pair a layout resource with a model class and create a matching view holder in
 * createViewHolder. The lifecycle owner passed to get goes to both the price alert banner and the
 * stay row definition, and the two constructor values are read only by the European disclaimer
 * definition.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.LayoutDelegate
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.core.util.WebsiteLauncher
import com.pelratra.android.search.adscore.AdScoreModule
import com.pelratra.android.search.adscore.AdScoreViewHolder
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerDelegate
import com.pelratra.android.search.common.omnibus.OmnibusBannerItem
import com.pelratra.android.search.common.omnibus.OmnibusBannerType
import com.pelratra.android.search.hotels.sort.ui.inline.StayInlineHeaderDelegate
import com.pelratra.android.elvavo.results.details.hotel.deals.HotelDealsItemViewHolder
import com.pelratra.android.elvavo.results.details.hotel.deals.PrivateDealsLoginItem
import com.pelratra.android.elvavo.results.list.hotel.stays.item.ExpandableMessagesViewHolder
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HiddenResultsBanner
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelAdItemViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelAdViewHolder
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelMessageItem
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelMessageViewHolder
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelStaysNoResultsItems
import com.pelratra.android.elvavo.results.list.hotel.stays.item.PrepaidStaysBadgeViewHolder
import com.pelratra.android.elvavo.results.list.hotel.stays.item.SearchSummaryItem
import com.pelratra.android.elvavo.results.list.hotel.stays.item.SearchSummaryViewHolder
import com.pelratra.android.elvavo.results.list.hotel.stays.item.SimilarStaysItem
import com.pelratra.android.elvavo.results.list.hotel.stays.item.SimilarStaysViewHolder
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StackedWarningsItem
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StackedWarningsViewHolder
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayPriceViewHolder
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerHeaderModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerHeaderViewHolder
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerViewHolder
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysHsiModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysHsiViewHolder
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysImpressumModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysImpressumViewHolder
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDraleVikViewHolder
import com.pelratra.android.elvavo.results.list.hotel.stays.item.TopDestinationViewHolder
import com.pelratra.android.elvavo.results.list.hotel.stays.item.TopDestinationsViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.TravelPolicyBanner
import app.search.title.ResultsDelegateProvider
import search.results2.SearchResultItem

/**
 * Keeps the configuration and website launcher as properties so that the inner
 * EuropeanDisclaimerDefinition can hand them to its view holders; no other delegate here reads
 * them.
 */
class HotelStaysItemFactory(
    private val buildConfigHelper: AppConfiguration,
    private val websiteLauncher: WebsiteLauncher
) : ResultsDelegateProvider {

    /**
     * Returns twenty delegates built on the spot and caches nothing, so two calls give two
     * separate sets, each capturing the view model and lifecycle owner it was given.
     */
    fun get(
        viewModel: CyviTixResultsViewModel,
        lifecycleOwner: LifecycleOwner
    ): List<LayoutDelegate<out SearchResultItem>> {
        // The dismiss action is a bound reference, so the banner calls
        // omnibusDirectionBannerDismiss on this exact view model instance. The STAYS type is fixed
        // here rather than taken from the view model.
        val omnibusBannerDelegate =
            OmnibusBannerItem(
                OmnibusBannerType.STAYS,
                viewModel::omnibusDirectionBannerDismiss
            )

        // Gets the dispatch callback, the view model's isPriceAlertToggled value and the lifecycle
        // owner together, so it depends on the same view model and owner as the rest of this call.
        val priceAlertBannerDelegate = InlinePriceAlertBannerDelegate(
            viewModel::dispatchPriceAlertEvent,
            viewModel.isPriceAlertToggled,
            lifecycleOwner
        )

        // Each ...Definition value below is given only a layout id and a model class; which view
        // holder it builds is fixed inside its class.
        val adScoreModuleDelegate = AdScoreDefinition(
            layoutId = R.layout.banner_au_adscore,
            modelClass = AdScoreModule::class.java,
        )

        val topDestinationsDelegate = TopDestinationsDefinition(
            layoutId = R.layout.search_stays_results_listitem_top_destinations,
            modelClass = TopDestinationsViewModel::class.java,
        )

        val frenchDisclaimerModuleDelegate = FrenchDisclaimerDefinition(
            layoutId = R.layout.search_stays_results_listitem_french_disclaimer,
            modelClass = StaysDisclaimerHeaderModel::class.java,
        )

        // Created through the enclosing factory instance because the class is inner, which is how
        // its holders reach buildConfigHelper and websiteLauncher.
        val europeanDisclaimerModuleDelegate = EuropeanDisclaimerDefinition(
            layoutId = R.layout.search_stays_results_listitem_european_disclaimer,
            modelClass = StaysDisclaimerModel::class.java
        )

        val numberOfResultsBannerDelegate = NumberOfResultsBannerDefinition(
            layoutId = R.layout.search_stays_results_listitem_number_of_results_banner,
            modelClass = SearchSummaryItem::class.java
        )

        val singleDisplayMessageDelegate = SingleDisplayMessageDefinition(
            layoutId = R.layout.search_stays_results_listitem_single_display_message_banner,
            modelClass = HotelMessageItem::class.java
        )

        val multipleDisplayMessagesDelegate = MultipleDisplayMessagesDefinition(
            layoutId = R.layout.search_stays_results_listitem_multiple_display_messages_banner,
            modelClass = StackedWarningsItem::class.java
        )

        // Pairs the hidden results banner model with the cheaper-options layout; the holder type
        // for it is chosen in CheaperOptionsFilteredDefinition.
        val cheaperOptionsFilteredDelegate = CheaperOptionsFilteredDefinition(
            layoutId = R.layout.search_stays_results_listitem_cheaper_options_filtered_banner,
            modelClass = HiddenResultsBanner::class.java
        )

        val privateDealsTeaserDelegate = PrivateDealsTeaserDefinition(
            layoutId = R.layout.search_stays_results_listitem_private_deals_teaser_improvement,
            modelClass = PrivateDealsLoginItem::class.java
        )

        val k4bPoliciesBannerDelegate = K4bPoliciesBannerDefinition(
            layoutId = R.layout.search_stays_results_listitem_k4b_policies_banner,
            modelClass = TravelPolicyBanner::class.java
        )

        val draleVikDelegate = DraleVikDefinition(
            layoutId = R.layout.search_stays_results_listitem_inline_ad,
            modelClass = HotelAdItemViewModel::class.java
        )

        // This is the only definition that takes a constructor value besides the layout and model
        // class, and that value is the lifecycle owner.
        val stayDelegate = StayDefinition(
            layoutId = R.layout.search_stays_results_listitem_stay,
            lifecycleOwner = lifecycleOwner,
            modelClass = StayItemViewModel::class.java
        )

        // StayItem and StayViewHolder are not imported, so they resolve from this same package;
        // the same holds for CyviTixResultsViewModel.
        val stayNarrowContentDelegate = StayNarrowContentDefinition(
            layoutId = R.layout.search_stays_results_listitem_stay_narrow_content_main,
            modelClass = StayItem::class.java
        )

        val frenchDisclaimerFooterDelegate = FrenchDisclaimerFooterDefinition(
            layoutId = R.layout.search_stays_results_listitem_french_disclaimer_footer,
            modelClass = StaysImpressumModel::class.java
        )

        val similarResultsTitleDelegate = SimilarResultsTitleDefinition(
            layoutId = R.layout.elvavo_results_listitem_similar_results_title_v2,
            modelClass = SimilarStaysItem::class.java
        )

        val hsiDelegate = HsiDefinition(
            layoutId = R.layout.search_stays_results_listitem_hsi,
            modelClass = StaysHsiModel::class.java
        )

        // The model class and the holder in NoOrLowResultsDefinition must agree on
        // HotelStaysNoResultsItems, or the definition would not compile.
        val noOrLowResultsDelegate = NoOrLowResultsDefinition(
            layoutId = R.layout.elvavo_results_listitem_no_or_low_results_area_v2,
            modelClass = HotelStaysNoResultsItems::class.java
        )

        // Takes only the inline sort callback. No layout id or model class is passed here, unlike
        // the definitions above.
        val inlineSortHeaderDelegate = StayInlineHeaderDelegate(viewModel::dispatchInlineSortEvent)

        // A delegate created above but left out of this list is never returned. A new item kind
        // therefore needs both a definition and an entry here. Each entry must be a LayoutDelegate
        // whose model type is a subtype of SearchResultItem, otherwise the list would not match
        // the declared return type.
        val resultsDelegates = listOf(
            omnibusBannerDelegate,
            priceAlertBannerDelegate,
            adScoreModuleDelegate,
            topDestinationsDelegate,
            frenchDisclaimerModuleDelegate,
            europeanDisclaimerModuleDelegate,
            numberOfResultsBannerDelegate,
            singleDisplayMessageDelegate,
            multipleDisplayMessagesDelegate,
            cheaperOptionsFilteredDelegate,
            privateDealsTeaserDelegate,
            k4bPoliciesBannerDelegate,
            draleVikDelegate,
            stayDelegate,
            stayNarrowContentDelegate,
            frenchDisclaimerFooterDelegate,
            similarResultsTitleDelegate,
            hsiDelegate,
            noOrLowResultsDelegate,
            inlineSortHeaderDelegate,
        )
        // listOf yields a read-only List, so callers cannot add to or remove from this set through
        // the returned type.
        return resultsDelegates
    }

    /**
     * Nested rather than inner, so it cannot see the factory's properties. It needs none, because
     * AdScoreViewHolder is built from the item view alone.
     */
    class AdScoreDefinition(
        layoutId: Int,
        modelClass: Class<AdScoreModule>
    ) :
        LayoutDelegate<AdScoreModule>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<AdScoreModule> {
            // The declared ItemViewHolder<AdScoreModule> return type requires AdScoreViewHolder to
            // bind AdScoreModule. A holder for any other model would not compile here.
            return AdScoreViewHolder(itemView)
        }
    }

    /**
     * Links TopDestinationsViewModel items to TopDestinationViewHolder; the holder gets nothing
     * but the item view.
     */
    class TopDestinationsDefinition(
        layoutId: Int,
        modelClass: Class<TopDestinationsViewModel>
    ) :
        LayoutDelegate<TopDestinationsViewModel>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<TopDestinationsViewModel> {
            return TopDestinationViewHolder(itemView)
        }
    }

    /**
     * Covers the disclaimer header model only. The footer uses StaysImpressumModel through
     * FrenchDisclaimerFooterDefinition further down.
     */
    class FrenchDisclaimerDefinition(
        layoutId: Int,
        modelClass: Class<StaysDisclaimerHeaderModel>
    ) :
        LayoutDelegate<StaysDisclaimerHeaderModel>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<StaysDisclaimerHeaderModel> {
            return StaysDisclaimerHeaderViewHolder(itemView)
        }
    }

    /**
     * Declared inner so that each instance holds a reference to its HotelStaysItemFactory. It can
     * only be created through a factory instance, which get does with an implicit this.
     */
    inner class EuropeanDisclaimerDefinition(
        layoutId: Int,
        modelClass: Class<StaysDisclaimerModel>
    ) :
        LayoutDelegate<StaysDisclaimerModel>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<StaysDisclaimerModel> {
            // Each new holder receives the same configuration and launcher objects held by the
            // factory, so all European disclaimer rows share them.
            return StaysDisclaimerViewHolder(
                itemView,
                buildConfigHelper,
                websiteLauncher
            )
        }
    }

    /**
     * Binds SearchSummaryItem to SearchSummaryViewHolder for the number-of-results banner layout.
     */
    class NumberOfResultsBannerDefinition(
        layoutId: Int,
        modelClass: Class<SearchSummaryItem>
    ) :
        LayoutDelegate<SearchSummaryItem>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<SearchSummaryItem> {
            return SearchSummaryViewHolder(itemView)
        }
    }

    /**
     * Handles the single HotelMessageItem case; the stacked case goes through
     * MultipleDisplayMessagesDefinition.
     */
    class SingleDisplayMessageDefinition(
        layoutId: Int,
        modelClass: Class<HotelMessageItem>
    ) :
        LayoutDelegate<HotelMessageItem>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<HotelMessageItem> {
            return HotelMessageViewHolder(itemView)
        }
    }

    class MultipleDisplayMessagesDefinition(
        layoutId: Int,
        modelClass: Class<StackedWarningsItem>
    ) :
        LayoutDelegate<StackedWarningsItem>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<StackedWarningsItem> {
            // Items of type StackedWarningsItem are shown with ExpandableMessagesViewHolder.
            // StackedWarningsViewHolder, by contrast, serves HotelStaysNoResultsItems in
            // NoOrLowResultsDefinition.
            return ExpandableMessagesViewHolder(itemView)
        }
    }

    class CheaperOptionsFilteredDefinition(
        layoutId: Int,
        modelClass: Class<HiddenResultsBanner>
    ) :
        LayoutDelegate<HiddenResultsBanner>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<HiddenResultsBanner> {
            // The ItemViewHolder<HiddenResultsBanner> return type means
            // PrepaidStaysBadgeViewHolder must bind HiddenResultsBanner. The pairing exists only
            // here, so changing either side means changing this line.
            return PrepaidStaysBadgeViewHolder(itemView)
        }
    }

    class PrivateDealsTeaserDefinition(
        layoutId: Int,
        modelClass: Class<PrivateDealsLoginItem>
    ) :
        LayoutDelegate<PrivateDealsLoginItem>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<PrivateDealsLoginItem> {
            // Uses HotelDealsItemViewHolder from the hotel details deals package, so
            // PrivateDealsLoginItem rows in this list share that holder type.
            return HotelDealsItemViewHolder(itemView)
        }
    }

    class K4bPoliciesBannerDefinition(
        layoutId: Int,
        modelClass: Class<TravelPolicyBanner>
    ) :
        LayoutDelegate<TravelPolicyBanner>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<TravelPolicyBanner> {
            // TravelPolicyBanner items are bound by HotelAdViewHolder. HotelAdItemViewModel items
            // use StaysDraleVikViewHolder in DraleVikDefinition instead.
            return HotelAdViewHolder(itemView)
        }
    }

    class DraleVikDefinition(
        layoutId: Int,
        modelClass: Class<HotelAdItemViewModel>
    ) : LayoutDelegate<HotelAdItemViewModel>(
        layoutId,
        modelClass
    ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<HotelAdItemViewModel> {
            // Builds StaysDraleVikViewHolder from the item view alone, with no callbacks or
            // lifecycle input.
            return StaysDraleVikViewHolder(itemView)
        }
    }

    /**
     * lifecycleOwner is declared as a private val because a plain constructor parameter would not
     * be visible inside createViewHolder.
     */
    class StayDefinition(
        layoutId: Int,
        private val lifecycleOwner: LifecycleOwner,
        modelClass: Class<StayItemViewModel>
    ) :
        LayoutDelegate<StayItemViewModel>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<StayItemViewModel> {
            // Every StayPriceViewHolder this definition makes receives the same owner that get was
            // called with.
            return StayPriceViewHolder(itemView, lifecycleOwner)
        }
    }

    class StayNarrowContentDefinition(
        layoutId: Int,
        modelClass: Class<StayItem>
    ) :
        LayoutDelegate<StayItem>(
            layoutId,
            modelClass
        ) {

        /**
         * Shares the StayItem model type name with the narrow-content layout, and builds
         * StayViewHolder from this package.
         */
        override fun createViewHolder(itemView: View): ItemViewHolder<StayItem> {
            return StayViewHolder(itemView)
        }
    }

    class FrenchDisclaimerFooterDefinition(
        layoutId: Int,
        modelClass: Class<StaysImpressumModel>
    ) :
        LayoutDelegate<StaysImpressumModel>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<StaysImpressumModel> {
            // Builds StaysImpressumViewHolder for the French disclaimer footer model, with no
            // dependencies beyond the view.
            return StaysImpressumViewHolder(itemView)
        }
    }

    class SimilarResultsTitleDefinition(
        layoutId: Int,
        modelClass: Class<SimilarStaysItem>
    ) :
        LayoutDelegate<SimilarStaysItem>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<SimilarStaysItem> {
            // Binds SimilarStaysItem to SimilarStaysViewHolder for the similar-results title
            // layout.
            return SimilarStaysViewHolder(itemView)
        }
    }

    class HsiDefinition(
        layoutId: Int,
        modelClass: Class<StaysHsiModel>
    ) :
        LayoutDelegate<StaysHsiModel>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<StaysHsiModel> {
            // StaysHsiViewHolder is created from the item view only; the layout and model come
            // from the values passed in get.
            return StaysHsiViewHolder(itemView)
        }
    }

    /**
     * Nested and dependency-free like most definitions here. Only EuropeanDisclaimerDefinition and
     * StayDefinition carry extra inputs.
     */
    class NoOrLowResultsDefinition(
        layoutId: Int,
        modelClass: Class<HotelStaysNoResultsItems>
    ) :
        LayoutDelegate<HotelStaysNoResultsItems>(
            layoutId,
            modelClass
        ) {

        override fun createViewHolder(itemView: View): ItemViewHolder<HotelStaysNoResultsItems> {
            // Returns StackedWarningsViewHolder typed as ItemViewHolder<HotelStaysNoResultsItems>,
            // so that holder must bind the no-results items model.
            return StackedWarningsViewHolder(itemView)
        }
    }
}
