/*
 * Connects the summary layout's views to typed fields without data-binding variables. bind looks
 * up each required view under the root by id and wraps each included layout in its binding class.
 * It then passes everything to the private constructor, which only stores it. inflate inflates the
 * layout detached and optionally adds it to the parent before binding. Lookups run in a fixed
 * order, and the first missing id throws a NullPointerException naming that resource, so no
 * partial binding is ever returned. Fields are final, so views added or replaced later are not
 * picked up.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;
import com.pelratra.android.appbase.views.ShimmerLoadingView;
import com.pelratra.android.databinding.BaseHotelUnavailableMessageBinding;
import com.pelratra.android.databinding.FrenchTermsDisclaimerBinding;
import com.pelratra.android.databinding.HotelDetailsHackerStayExplanationBinding;
import com.pelratra.android.databinding.HotelDetailsMemberRatesBindingImpl;
import com.pelratra.android.databinding.HotelDetailsUnderpricedTeaserBinding;
import com.pelratra.android.databinding.RenbeZaDatesPickerBinding;
import com.pelratra.android.elvavo.results.details.common.ProviderListRecyclerView;
import com.pelratra.android.elvavo.results.details.hotel.DetailsPriceAlertsToggleView;
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsLocationView;
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsSleepingArrangementsView;
import com.pelratra.android.elvavo.results.details.hotel.preferred.HotelDetailsPreferredIntroView;
import com.pelratra.android.elvavo.results.details.hotel.preferred.HotelDetailsTopAmenitiesView;
import com.pelratra.android.search.common.databinding.BannerOmnibusDirectiveBinding;
import com.pelratra.android.search.details.stays.databinding.CheckInOutBinding;
import com.pelratra.android.search.details.stays.databinding.StaysDetailsAmenitiesBinding;
import com.pelratra.android.search.details.stays.databinding.StaysDetailsEmailCollectionBinding;
import com.pelratra.android.search.hotels.databinding.BannerAuAdscoreBinding;
import com.pelratra.android.search.hotels.databinding.PrivateDealsLockedBannerBinding;
import com.pelratra.android.search.hotels.databinding.PrivateDealsUnlockedBannerBinding;

/**
 * View binding for summary, the stay details summary page: rates (provider list or exploded deals), banners, dates, location, amenities, policies, press coverage, email sign-up and similar stays, in one scroll view.
 */
public final class SummaryBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the given view to FrameLayout, so the layout's top view must
     * be one.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by id anywhere under the root FrameLayout, so it need not be the root's direct child.
     */
    @NonNull
    public final NestedScrollView hotelSummaryScrollview;

    @NonNull
    public final ProviderListRecyclerView providers;

    /**
     * Held as ShimmerLoadingView rather than View, so callers can use its own methods without a
     * cast; explodedDealsShimmerLoading has the same type.
     */
    @NonNull
    public final ShimmerLoadingView providersShimmerLoading;

    /**
     * Typed as plain View, so only View methods such as setVisibility are available without a
     * cast; any view class with this id passes bind.
     */
    @NonNull
    public final View explodedDealsContainer;

    /**
     * None of the RecyclerViews in this binding get an adapter or layout manager from this class;
     * the caller sets them.
     */
    @NonNull
    public final RecyclerView explodedDealsRecyclerView;

    @NonNull
    public final ShimmerLoadingView explodedDealsShimmerLoading;

    /**
     * An empty Compose host until code outside this class gives it content with setContent.
     */
    @NonNull
    public final ComposeView highlightedProvider;

    /**
     * A plain TextView; this class sets neither its text nor its visibility.
     */
    @NonNull
    public final TextView priceModeExplanation;

    /**
     * Included layouts are held as their binding objects, so their inner views are reached through
     * those objects' own fields rather than through this class.
     */
    @NonNull
    public final FrenchTermsDisclaimerBinding frenchTermsDisclaimerHeader;

    @NonNull
    public final HotelDetailsHackerStayExplanationBinding hackerStayExplanationBanner;

    @NonNull
    public final HotelDetailsUnderpricedTeaserBinding underPricedTeaser;

    /**
     * The unlocked and locked banners are separate includes with separate bindings, and bind
     * requires both to exist in the layout at once.
     */
    @NonNull
    public final PrivateDealsUnlockedBannerBinding pvUnlockedBanner;

    @NonNull
    public final PrivateDealsLockedBannerBinding pvLockedBanner;

    @NonNull
    public final BannerOmnibusDirectiveBinding omnibusDirectiveBanner;

    @NonNull
    public final BannerAuAdscoreBinding bannerAuAlternative;

    /**
     * HotelDetailsNoPriceNoticeBinding is not imported, so it resolves from this same package.
     */
    @NonNull
    public final HotelDetailsNoPriceNoticeBinding noPriceNotice;

    /**
     * Typed as the concrete HotelDetailsMemberRatesBindingImpl rather than a base binding type.
     * bind therefore fails with a ClassCastException if the member-rates view carries some other
     * binding class.
     */
    @NonNull
    public final HotelDetailsMemberRatesBindingImpl memberRates;

    @NonNull
    public final RenbeZaDatesPickerBinding datesPicker;

    @NonNull
    public final BaseHotelUnavailableMessageBinding datesPickerWithUnavailableHotelDisplay;

    @NonNull
    public final View badgeListBlock;

    @NonNull
    public final RecyclerView badgeList;

    @NonNull
    public final DetailsPriceAlertsToggleView priceAlertToggleContainer;

    /**
     * The preferred intro, top amenities, location and sleeping arrangements views are held by
     * their own project types, so their public methods are callable without a cast.
     */
    @NonNull
    public final HotelDetailsPreferredIntroView hotelDetailsPreferredIntroView;

    @NonNull
    public final HotelDetailsTopAmenitiesView hotelDetailsTopAmenitiesView;

    @NonNull
    public final ComposeView hotelDetailsOverviewComposeView;

    @NonNull
    public final HotelDetailsLocationView hotelDetailsLocationView;

    @NonNull
    public final HotelDetailsSleepingArrangementsView sleepArrangements;

    @NonNull
    public final TextView amenitiesHeader;

    @NonNull
    public final StaysDetailsAmenitiesBinding amenitiesContent;

    @NonNull
    public final TextView policiesHeader;

    /**
     * The policies section is a CheckInOutBinding include, bound by that class's static bind.
     */
    @NonNull
    public final CheckInOutBinding policies;

    @NonNull
    public final TextView pressCoverageHeader;

    @NonNull
    public final RecyclerView pressCoverageList;

    @NonNull
    public final TextView stayInTouchHeader;

    @NonNull
    public final StaysDetailsEmailCollectionBinding hotelDetailsEmailCollectionView;

    @NonNull
    public final TextView similarHotelsHeader;

    @NonNull
    public final RecyclerView similarHotelList;

    /**
     * A second header-and-list pair for similar hotels, held apart from the pair above. bind
     * requires all four views, so both pairs exist in every bound summary.
     */
    @NonNull
    public final TextView similarHotelsHeaderForUnavailableHotels;

    @NonNull
    public final RecyclerView similarHotelListForUnavailableHotels;

    /**
     * Only stores its arguments; every lookup and check happens in bind. The 40 arguments are
     * positional and many share TextView or RecyclerView, so the call in bind must list them in
     * exactly this order or views get silently swapped.
     */
    private SummaryBinding(@NonNull final FrameLayout rootView, @NonNull final NestedScrollView hotelSummaryScrollview, @NonNull final ProviderListRecyclerView providers, @NonNull final ShimmerLoadingView providersShimmerLoading, @NonNull final View explodedDealsContainer, @NonNull final RecyclerView explodedDealsRecyclerView, @NonNull final ShimmerLoadingView explodedDealsShimmerLoading, @NonNull final ComposeView highlightedProvider, @NonNull final TextView priceModeExplanation, @NonNull final FrenchTermsDisclaimerBinding frenchTermsDisclaimerHeader, @NonNull final HotelDetailsHackerStayExplanationBinding hackerStayExplanationBanner, @NonNull final HotelDetailsUnderpricedTeaserBinding underPricedTeaser, @NonNull final PrivateDealsUnlockedBannerBinding pvUnlockedBanner, @NonNull final PrivateDealsLockedBannerBinding pvLockedBanner, @NonNull final BannerOmnibusDirectiveBinding omnibusDirectiveBanner, @NonNull final BannerAuAdscoreBinding bannerAuAlternative, @NonNull final HotelDetailsNoPriceNoticeBinding noPriceNotice, @NonNull final HotelDetailsMemberRatesBindingImpl memberRates, @NonNull final RenbeZaDatesPickerBinding datesPicker, @NonNull final BaseHotelUnavailableMessageBinding datesPickerWithUnavailableHotelDisplay, @NonNull final View badgeListBlock, @NonNull final RecyclerView badgeList, @NonNull final DetailsPriceAlertsToggleView priceAlertToggleContainer, @NonNull final HotelDetailsPreferredIntroView hotelDetailsPreferredIntroView, @NonNull final HotelDetailsTopAmenitiesView hotelDetailsTopAmenitiesView, @NonNull final ComposeView hotelDetailsOverviewComposeView, @NonNull final HotelDetailsLocationView hotelDetailsLocationView, @NonNull final HotelDetailsSleepingArrangementsView sleepArrangements, @NonNull final TextView amenitiesHeader, @NonNull final StaysDetailsAmenitiesBinding amenitiesContent, @NonNull final TextView policiesHeader, @NonNull final CheckInOutBinding policies, @NonNull final TextView pressCoverageHeader, @NonNull final RecyclerView pressCoverageList, @NonNull final TextView stayInTouchHeader, @NonNull final StaysDetailsEmailCollectionBinding hotelDetailsEmailCollectionView, @NonNull final TextView similarHotelsHeader, @NonNull final RecyclerView similarHotelList, @NonNull final TextView similarHotelsHeaderForUnavailableHotels, @NonNull final RecyclerView similarHotelListForUnavailableHotels) {
        this.rootView = rootView;
        this.hotelSummaryScrollview = hotelSummaryScrollview;
        this.providers = providers;
        this.providersShimmerLoading = providersShimmerLoading;
        this.explodedDealsContainer = explodedDealsContainer;
        this.explodedDealsRecyclerView = explodedDealsRecyclerView;
        this.explodedDealsShimmerLoading = explodedDealsShimmerLoading;
        this.highlightedProvider = highlightedProvider;
        this.priceModeExplanation = priceModeExplanation;
        this.frenchTermsDisclaimerHeader = frenchTermsDisclaimerHeader;
        this.hackerStayExplanationBanner = hackerStayExplanationBanner;
        this.underPricedTeaser = underPricedTeaser;
        this.pvUnlockedBanner = pvUnlockedBanner;
        this.pvLockedBanner = pvLockedBanner;
        this.omnibusDirectiveBanner = omnibusDirectiveBanner;
        this.bannerAuAlternative = bannerAuAlternative;
        this.noPriceNotice = noPriceNotice;
        this.memberRates = memberRates;
        this.datesPicker = datesPicker;
        this.datesPickerWithUnavailableHotelDisplay = datesPickerWithUnavailableHotelDisplay;
        this.badgeListBlock = badgeListBlock;
        this.badgeList = badgeList;
        this.priceAlertToggleContainer = priceAlertToggleContainer;
        this.hotelDetailsPreferredIntroView = hotelDetailsPreferredIntroView;
        this.hotelDetailsTopAmenitiesView = hotelDetailsTopAmenitiesView;
        this.hotelDetailsOverviewComposeView = hotelDetailsOverviewComposeView;
        this.hotelDetailsLocationView = hotelDetailsLocationView;
        this.sleepArrangements = sleepArrangements;
        this.amenitiesHeader = amenitiesHeader;
        this.amenitiesContent = amenitiesContent;
        this.policiesHeader = policiesHeader;
        this.policies = policies;
        this.pressCoverageHeader = pressCoverageHeader;
        this.pressCoverageList = pressCoverageList;
        this.stayInTouchHeader = stayInTouchHeader;
        this.hotelDetailsEmailCollectionView = hotelDetailsEmailCollectionView;
        this.similarHotelsHeader = similarHotelsHeader;
        this.similarHotelList = similarHotelList;
        this.similarHotelsHeaderForUnavailableHotels = similarHotelsHeaderForUnavailableHotels;
        this.similarHotelListForUnavailableHotels = similarHotelListForUnavailableHotels;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout given to bind, typed more narrowly than the View that
        // ViewBinding declares.
        return rootView;
    }

    @NonNull
    public static SummaryBinding inflate(final LayoutInflater inflater) {
        // With no parent and no attach, the root's layout attributes are not resolved against a
        // parent, so the caller supplies layout parameters when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which bind needs, rather than
        // the parent; the parent still supplies layout parameters. With attachToParent true,
        // parent must be non-null or addView throws a NullPointerException.
        final View root = inflater.inflate(R.layout.summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryBinding bind(@NonNull final View rootView) {
        // ViewBindings.findChildViewById searches only the root's descendants, not the root
        // itself, and returns null when the id is absent. The assignment casts to the declared
        // type, so a view of another class throws a ClassCastException.
        final NestedScrollView hotelSummaryScrollview = ViewBindings.findChildViewById(rootView, R.id.hotelSummaryScrollview);
        if (hotelSummaryScrollview == null) {
            // The message carries the missing id's resource name, taken from the root's Resources.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.hotelSummaryScrollview)));
        }
        final ProviderListRecyclerView providers = ViewBindings.findChildViewById(rootView, R.id.providers);
        if (providers == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.providers)));
        }
        // Each plain-view lookup follows the same pattern of find, null-check and throw with the
        // resource name; only the declared type differs.
        final ShimmerLoadingView providersShimmerLoading = ViewBindings.findChildViewById(rootView, R.id.providersShimmerLoading);
        if (providersShimmerLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.providersShimmerLoading)));
        }
        final View explodedDealsContainer = ViewBindings.findChildViewById(rootView, R.id.explodedDealsContainer);
        if (explodedDealsContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.explodedDealsContainer)));
        }
        final RecyclerView explodedDealsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.explodedDealsRecyclerView);
        if (explodedDealsRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.explodedDealsRecyclerView)));
        }
        final ShimmerLoadingView explodedDealsShimmerLoading = ViewBindings.findChildViewById(rootView, R.id.explodedDealsShimmerLoading);
        if (explodedDealsShimmerLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.explodedDealsShimmerLoading)));
        }
        // Required like every other lookup: bind has no optional views, so each id must be in the
        // layout even if the page never shows that part.
        final ComposeView highlightedProvider = ViewBindings.findChildViewById(rootView, R.id.highlightedProvider);
        if (highlightedProvider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.highlightedProvider)));
        }
        final TextView priceModeExplanation = ViewBindings.findChildViewById(rootView, R.id.priceModeExplanation);
        if (priceModeExplanation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.priceModeExplanation)));
        }
        // For an included layout, the id belongs to the include's root view. It is found and
        // null-checked here first, then handed to the included layout's own bind.
        final View frenchTermsDisclaimerHeaderView = ViewBindings.findChildViewById(rootView, R.id.frenchTermsDisclaimerHeader);
        if (frenchTermsDisclaimerHeaderView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.frenchTermsDisclaimerHeader)));
        }
        // Any checks on the included layout's own views happen inside that bind, after this id
        // check has passed.
        final FrenchTermsDisclaimerBinding frenchTermsDisclaimerHeader = FrenchTermsDisclaimerBinding.bind(frenchTermsDisclaimerHeaderView);
        final View hackerStayExplanationBannerView = ViewBindings.findChildViewById(rootView, R.id.hackerStayExplanationBanner);
        if (hackerStayExplanationBannerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.hackerStayExplanationBanner)));
        }
        final HotelDetailsHackerStayExplanationBinding hackerStayExplanationBanner = HotelDetailsHackerStayExplanationBinding.bind(hackerStayExplanationBannerView);
        // Each include is bound as soon as its check passes. A missing id further down still
        // throws, and the bindings already created for earlier includes are never returned.
        final View underPricedTeaserView = ViewBindings.findChildViewById(rootView, R.id.underPricedTeaser);
        if (underPricedTeaserView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.underPricedTeaser)));
        }
        final HotelDetailsUnderpricedTeaserBinding underPricedTeaser = HotelDetailsUnderpricedTeaserBinding.bind(underPricedTeaserView);
        final View pvUnlockedBannerView = ViewBindings.findChildViewById(rootView, R.id.pvUnlockedBanner);
        if (pvUnlockedBannerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pvUnlockedBanner)));
        }
        final PrivateDealsUnlockedBannerBinding pvUnlockedBanner = PrivateDealsUnlockedBannerBinding.bind(pvUnlockedBannerView);
        final View pvLockedBannerView = ViewBindings.findChildViewById(rootView, R.id.pvLockedBanner);
        if (pvLockedBannerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pvLockedBanner)));
        }
        final PrivateDealsLockedBannerBinding pvLockedBanner = PrivateDealsLockedBannerBinding.bind(pvLockedBannerView);
        final View bannerAuAlternativeView = ViewBindings.findChildViewById(rootView, R.id.bannerAuAlternative);
        if (bannerAuAlternativeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bannerAuAlternative)));
        }
        final BannerAuAdscoreBinding bannerAuAlternative = BannerAuAdscoreBinding.bind(bannerAuAlternativeView);
        // noPriceNotice is checked here before omnibusDirectiveBanner, though the constructor
        // takes them in the other order. Only the order of checks changes: with several ids
        // missing, it decides which one the exception names.
        final View noPriceNoticeView = ViewBindings.findChildViewById(rootView, R.id.noPriceNotice);
        if (noPriceNoticeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.noPriceNotice)));
        }
        final HotelDetailsNoPriceNoticeBinding noPriceNotice = HotelDetailsNoPriceNoticeBinding.bind(noPriceNoticeView);
        // omnibusDirectiveBanner's binding class comes from the search.common.databinding package,
        // unlike most includes here.
        final View omnibusDirectiveBannerView = ViewBindings.findChildViewById(rootView, R.id.omnibusDirectiveBanner);
        if (omnibusDirectiveBannerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.omnibusDirectiveBanner)));
        }
        final BannerOmnibusDirectiveBinding omnibusDirectiveBanner = BannerOmnibusDirectiveBinding.bind(omnibusDirectiveBannerView);
        // memberRates and the two date-picker views use DataBindingUtil.bind as data-binding
        // layouts; every other include uses its binding class's static bind.
        final View memberRatesView = ViewBindings.findChildViewById(rootView, R.id.memberRates);
        if (memberRatesView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.memberRates)));
        }
        // DataBindingUtil.bind returns the binding already attached to the view if there is one,
        // otherwise it creates one. Two SummaryBindings of the same view therefore share this
        // object. The generic result is cast to HotelDetailsMemberRatesBindingImpl at this
        // assignment.
        final HotelDetailsMemberRatesBindingImpl memberRates = DataBindingUtil.bind(memberRatesView);
        final View datesPickerView = ViewBindings.findChildViewById(rootView, R.id.datesPicker);
        if (datesPickerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.datesPicker)));
        }
        // The returned binding is only stored here; setting its variables and lifecycle owner is
        // left to the caller.
        final RenbeZaDatesPickerBinding datesPicker = DataBindingUtil.bind(datesPickerView);
        final View datesPickerWithUnavailableHotelDisplayView = ViewBindings.findChildViewById(rootView, R.id.datesPickerWithUnavailableHotelDisplay);
        if (datesPickerWithUnavailableHotelDisplayView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.datesPickerWithUnavailableHotelDisplay)));
        }
        // Declared as BaseHotelUnavailableMessageBinding, so the cast accepts any binding class
        // that extends it.
        final BaseHotelUnavailableMessageBinding datesPickerWithUnavailableHotelDisplay = DataBindingUtil.bind(datesPickerWithUnavailableHotelDisplayView);
        // badgeListBlock and badgeList are looked up independently from the root; bind does not
        // check that the list sits inside the block.
        final View badgeListBlock = ViewBindings.findChildViewById(rootView, R.id.badgeListBlock);
        if (badgeListBlock == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.badgeListBlock)));
        }
        final RecyclerView badgeList = ViewBindings.findChildViewById(rootView, R.id.badgeList);
        if (badgeList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.badgeList)));
        }
        // Custom views such as this toggle are found by id and cast only; bind runs no setup on
        // them.
        final DetailsPriceAlertsToggleView priceAlertToggleContainer = ViewBindings.findChildViewById(rootView, R.id.priceAlertToggleContainer);
        if (priceAlertToggleContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.priceAlertToggleContainer)));
        }
        final HotelDetailsPreferredIntroView hotelDetailsPreferredIntroView = ViewBindings.findChildViewById(rootView, R.id.hotelDetailsPreferredIntroView);
        if (hotelDetailsPreferredIntroView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.hotelDetailsPreferredIntroView)));
        }
        final HotelDetailsTopAmenitiesView hotelDetailsTopAmenitiesView = ViewBindings.findChildViewById(rootView, R.id.hotelDetailsTopAmenitiesView);
        if (hotelDetailsTopAmenitiesView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.hotelDetailsTopAmenitiesView)));
        }
        // Like highlightedProvider, this Compose host needs setContent from the caller before it
        // shows anything.
        final ComposeView hotelDetailsOverviewComposeView = ViewBindings.findChildViewById(rootView, R.id.hotelDetailsOverviewComposeView);
        if (hotelDetailsOverviewComposeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.hotelDetailsOverviewComposeView)));
        }
        final HotelDetailsLocationView hotelDetailsLocationView = ViewBindings.findChildViewById(rootView, R.id.hotelDetailsLocationView);
        if (hotelDetailsLocationView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.hotelDetailsLocationView)));
        }
        final HotelDetailsSleepingArrangementsView sleepArrangements = ViewBindings.findChildViewById(rootView, R.id.sleepArrangements);
        if (sleepArrangements == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sleepArrangements)));
        }
        // Section headers and their content are separate ids, each checked on its own. The same
        // split holds for policies, press coverage, the email section and both similar-hotel
        // pairs.
        final TextView amenitiesHeader = ViewBindings.findChildViewById(rootView, R.id.amenitiesHeader);
        if (amenitiesHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.amenitiesHeader)));
        }
        // amenitiesContent and policies use binding classes from the
        // search.details.stays.databinding package and are bound through their static bind like
        // the other includes.
        final View amenitiesContentView = ViewBindings.findChildViewById(rootView, R.id.amenitiesContent);
        if (amenitiesContentView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.amenitiesContent)));
        }
        final StaysDetailsAmenitiesBinding amenitiesContent = StaysDetailsAmenitiesBinding.bind(amenitiesContentView);
        final TextView policiesHeader = ViewBindings.findChildViewById(rootView, R.id.policiesHeader);
        if (policiesHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.policiesHeader)));
        }
        final View policiesView = ViewBindings.findChildViewById(rootView, R.id.policies);
        if (policiesView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.policies)));
        }
        final CheckInOutBinding policies = CheckInOutBinding.bind(policiesView);
        final TextView pressCoverageHeader = ViewBindings.findChildViewById(rootView, R.id.pressCoverageHeader);
        if (pressCoverageHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pressCoverageHeader)));
        }
        final RecyclerView pressCoverageList = ViewBindings.findChildViewById(rootView, R.id.pressCoverageList);
        if (pressCoverageList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pressCoverageList)));
        }
        final TextView stayInTouchHeader = ViewBindings.findChildViewById(rootView, R.id.stayInTouchHeader);
        if (stayInTouchHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.stayInTouchHeader)));
        }
        final View hotelDetailsEmailCollectionViewView = ViewBindings.findChildViewById(rootView, R.id.hotelDetailsEmailCollectionView);
        if (hotelDetailsEmailCollectionViewView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.hotelDetailsEmailCollectionView)));
        }
        // Bound through the include's static bind, like the French terms header, not through
        // DataBindingUtil.
        final StaysDetailsEmailCollectionBinding hotelDetailsEmailCollectionView = StaysDetailsEmailCollectionBinding.bind(hotelDetailsEmailCollectionViewView);
        final TextView similarHotelsHeader = ViewBindings.findChildViewById(rootView, R.id.similarHotelsHeader);
        if (similarHotelsHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.similarHotelsHeader)));
        }
        // Checked just like the unavailable-hotels pair that follows, so both similar-hotel pairs
        // must be present in the layout even if a screen uses only one.
        final RecyclerView similarHotelList = ViewBindings.findChildViewById(rootView, R.id.similarHotelList);
        if (similarHotelList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.similarHotelList)));
        }
        final TextView similarHotelsHeaderForUnavailableHotels = ViewBindings.findChildViewById(rootView, R.id.similarHotelsHeaderForUnavailableHotels);
        if (similarHotelsHeaderForUnavailableHotels == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.similarHotelsHeaderForUnavailableHotels)));
        }
        final RecyclerView similarHotelListForUnavailableHotels = ViewBindings.findChildViewById(rootView, R.id.similarHotelListForUnavailableHotels);
        if (similarHotelListForUnavailableHotels == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.similarHotelListForUnavailableHotels)));
        }
        // The FrameLayout cast happens only here, after every lookup, so a root of another type
        // throws a ClassCastException only after all child checks have passed. The arguments
        // follow the constructor's order, not the lookup order above.
        return new SummaryBinding((FrameLayout) rootView, hotelSummaryScrollview, providers, providersShimmerLoading, explodedDealsContainer, explodedDealsRecyclerView, explodedDealsShimmerLoading, highlightedProvider, priceModeExplanation, frenchTermsDisclaimerHeader, hackerStayExplanationBanner, underPricedTeaser, pvUnlockedBanner, pvLockedBanner, omnibusDirectiveBanner, bannerAuAlternative, noPriceNotice, memberRates, datesPicker, datesPickerWithUnavailableHotelDisplay, badgeListBlock, badgeList, priceAlertToggleContainer, hotelDetailsPreferredIntroView, hotelDetailsTopAmenitiesView, hotelDetailsOverviewComposeView, hotelDetailsLocationView, sleepArrangements, amenitiesHeader, amenitiesContent, policiesHeader, policies, pressCoverageHeader, pressCoverageList, stayInTouchHeader, hotelDetailsEmailCollectionView, similarHotelsHeader, similarHotelList, similarHotelsHeaderForUnavailableHotels, similarHotelListForUnavailableHotels);
    }
}
