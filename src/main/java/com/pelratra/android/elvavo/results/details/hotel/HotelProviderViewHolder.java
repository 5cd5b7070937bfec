/*
 * Binds one hotel provider into a row of the provider list and wires its clicks. Views are looked
 * up once, in field initialisers and the constructor. The bookingButton, priceDetails,
 * roomFreebies, roomName, travelPolicyBadge and bookNowIcon views may be absent, so they are
 * null-checked. bindTo sets the logo or name, a debug score and one badge, picks a price colour,
 * and formats the price in the selected PriceDisplayMode. It then fills cash back, the booking
 * button label, freebies, the travel-policy badge, room name, discount coupon and taxes label.
 * Last it calls updateTravelRestrictions to dim or disable views. Booking and approval clicks go
 * either to the adapter or to the hosting HotelResultDetailsActivity. Helpers and settings come
 * from locator.ServiceLocator.
 */
package com.pelratra.android.elvavo.results.details.hotel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import hotel.badge.CouponBadge;
import hotel.badge.MobileRateBadge;
import hotel.badge.PrivateDealBadge;
import hotel.badge.SplitBookingBadge;
import com.pelratra.android.AppConfiguration;
import com.pelratra.android.AppResources;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.databinding.DiscountCoupon;
import com.pelratra.android.businesstrip.LockedDownApprovalHelper;
import com.pelratra.android.businesstrip.RequestTripApprovalView;
import com.pelratra.android.businesstrip.RequestTripViewModelFactory;
import com.pelratra.android.k4b.network.model.ApprovalInfo2;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.search.hotels.HotelProviderDisplayPromoCodeHelper;
import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.search.hotels.model.HotelResultItem;
import com.pelratra.android.search.hotels.model.HotelRoomRate;
import com.pelratra.android.search.hotels.model.PriceDisplayMode;
import com.pelratra.android.search.hotels.model.deals.CashBackPriceItem;
import com.pelratra.android.elvavo.StreamingActionLabelsKt;
import com.pelratra.android.elvavo.results.PolicyDialogPresenter;
import com.pelratra.android.elvavo.results.SearchVertical;
import com.pelratra.android.elvavo.results.details.common.ApprovalDialogHelper;
import com.pelratra.android.elvavo.results.details.common.ProviderListDisplayAdapter;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemBookButton;
import com.squareup.picasso.Picasso;
import resources.ContextColors;
import app.settings.ApplicationSettings;

import java.math.BigDecimal;

class HotelProviderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Resolved once per holder when it is created, not on every bind.
     */
    private final ApprovalDialogHelper requestTripApprovalDialogHelper = (ApprovalDialogHelper) locator.ServiceLocator.get(ApprovalDialogHelper.class);
    private final RequestTripViewModelFactory requestTripApprovalViewModelHelper = (RequestTripViewModelFactory) locator.ServiceLocator.get(RequestTripViewModelFactory.class);
    private final LockedDownApprovalHelper lockedDownApprovalHelper = (LockedDownApprovalHelper) locator.ServiceLocator.get(LockedDownApprovalHelper.class);
    private final HotelProviderDisplayPromoCodeHelper hotelProviderDisplayPromoCodeHelper = (HotelProviderDisplayPromoCodeHelper) locator.ServiceLocator.get(HotelProviderDisplayPromoCodeHelper.class);
    private final View bobScore;
    private final TextView cashBackPoints;
    private final DiscountCoupon discountCouponBinding;
    private final TextView hackerStayBadge;
    private final View priceDisclaimerIcon1;
    private final View priceDisclaimerIcon2;
    private final TextView roomFreebies;
    private final TextView roomName;
    /**
     * These initialisers read this.itemView. That works because Java runs field initialisers after
     * the super(itemView) call returns.
     */
    private final View bookNowIcon = this.itemView.findViewById(AppResources.ViewIds.bookNowIcon);
    private final ImageView logo = (ImageView) this.itemView.findViewById(AppResources.ViewIds.logo);
    private final TextView name = (TextView) this.itemView.findViewById(AppResources.ViewIds.name);
    private final TextView privateBadge = (TextView) this.itemView.findViewById(AppResources.ViewIds.privateBadge);
    private final TextView mobileBadge = (TextView) this.itemView.findViewById(AppResources.ViewIds.mobileBadge);
    private final TextView memberRateBadge = (TextView) this.itemView.findViewById(AppResources.ViewIds.memberRateBadge);
    private final TextView price = (TextView) this.itemView.findViewById(AppResources.ViewIds.price);
    private final TextView priceDetails = (TextView) this.itemView.findViewById(AppResources.ViewIds.priceDetails);
    private final ProviderListItemBookButton bookingButton = (ProviderListItemBookButton) this.itemView.findViewById(AppResources.ViewIds.bookingButton);
    private final RequestTripApprovalView travelPolicyBadge = (RequestTripApprovalView) this.itemView.findViewById(AppResources.ViewIds.travelPolicyBadge);
    private final TextView taxesAndFeesLabel = (TextView) this.itemView.findViewById(AppResources.ViewIds.taxesAndFeesLabel);

    /**
     * Looks up the views that have no inline initialiser. The discount coupon view is wrapped in
     * its DiscountCoupon binding so bindTo can set a model on it.
     */
    HotelProviderViewHolder(View itemView) {
        super(itemView);
        this.cashBackPoints = (TextView) itemView.findViewById(AppResources.ViewIds.cashBackPoints);
        this.bobScore = itemView.findViewById(AppResources.ViewIds.bobScore);
        this.priceDisclaimerIcon1 = itemView.findViewById(AppResources.ViewIds.priceDisclaimerIcon1);
        this.priceDisclaimerIcon2 = itemView.findViewById(AppResources.ViewIds.priceDisclaimerIcon2);
        this.hackerStayBadge = (TextView) itemView.findViewById(AppResources.ViewIds.hackerStayBadge);
        this.roomFreebies = (TextView) itemView.findViewById(AppResources.ViewIds.roomFreebies);
        this.roomName = (TextView) itemView.findViewById(AppResources.ViewIds.roomName);
        this.discountCouponBinding = DiscountCoupon.bind(itemView.findViewById(AppResources.ViewIds.discountCoupon));
    }

    /**
     * Resolves the hosting activity from the row's context. The approval path checks the result
     * for null before using it.
     */
    private HotelResultDetailsActivity getActivity() {
        return ContextUtils.castContextTo(this.itemView.getContext(), HotelResultDetailsActivity.class);
    }

    /**
     * Does nothing when the row is not hosted by a HotelResultDetailsActivity. Otherwise it
     * forwards the booking id, room type code and locked-down flag.
     */
    private void initiateApprovalRequest(String bookingId, String roomTypeCode, boolean isLockedDownApproval) {
        HotelResultDetailsActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.onTripApprovalRequested(bookingId, roomTypeCode, isLockedDownApproval);
    }

    /**
     * Restricted only when all of these hold: business trip mode is on, the search-restrictions
     * feature flag is on, and the provider has a company restriction whose isDisabled() is true. A
     * provider without a company restriction is never restricted.
     */
    private boolean isRestricted(HotelProvider hotelProvider) {
        ApplicationSettings applicationSettings = (ApplicationSettings) locator.ServiceLocator.get(ApplicationSettings.class);
        AppFeatureConfig appFeatureConfig = (AppFeatureConfig) locator.ServiceLocator.get(AppFeatureConfig.class);
        return applicationSettings.isBusinessTripMode() && appFeatureConfig.Feature_PWC_Search_Restrictions() && hotelProvider.getCompanyRestriction() != null && hotelProvider.getCompanyRestriction().isDisabled();
    }

    void bindTo(final ProviderListDisplayAdapter adapter, final HotelProvider hotelProvider, String memberRateLabel, boolean showLogo, int numberOfNights, int numberOfRooms, boolean useAlternateActionLabel, final int position) {
        // Computed once and reused for click wiring, the button's configure calls and the dimming
        // at the end.
        boolean restricted = isRestricted(hotelProvider);
        final ApplicationSettings applicationSettings = (ApplicationSettings) locator.ServiceLocator.get(ApplicationSettings.class);
        // With a booking button, clicks go through onBookingClick even when restricted;
        // updateTravelRestrictions disables the button in that case. Without one, the whole row is
        // the click target unless restricted. The listener is cleared explicitly because holders
        // are reused for other providers.
        View view = this.bookingButton;
        if (view != null) {
            view.setOnClickListener(clickedView -> onBookingClick(adapter, hotelProvider, position, clickedView));
        } else if (!restricted) {
            this.itemView.setOnClickListener(clickedView -> adapter.onProviderListProviderClick(hotelProvider));
        } else {
            this.itemView.setOnClickListener(null);
        }
        // The logo path needs both showLogo and a logo URL. Picasso loads the image resized to the
        // provider logo dimensions and centred. Visibility 0 is VISIBLE and 8 is GONE. Each branch
        // shows exactly one of the two disclaimer icons: icon 1 goes with the logo, icon 2 with
        // the text name.
        if (showLogo && hotelProvider.getLogoUrl() != null) {
            Picasso.get().load(hotelProvider.getLogoUrl()).resizeDimen(AppResources.DimenResources.hotelsearch_details_provider_logo_width, AppResources.DimenResources.hotelsearch_details_provider_logo_height).centerInside().into(this.logo);
            this.logo.setVisibility(0);
            // Sets the logo's accessibility description: the app's brand name string when
            // isWhisky() is true, otherwise the provider name.
            if (hotelProvider.isWhisky()) {
                this.logo.setContentDescription(this.itemView.getContext().getString(AppResources.StringResources.BRAND_NAME));
            } else {
                this.logo.setContentDescription(hotelProvider.getName());
            }
            this.priceDisclaimerIcon1.setVisibility(0);
            this.name.setVisibility(8);
            this.priceDisclaimerIcon2.setVisibility(8);
        } else {
            this.name.setText(hotelProvider.getName());
            this.logo.setVisibility(8);
            this.priceDisclaimerIcon1.setVisibility(8);
            this.name.setVisibility(0);
            this.priceDisclaimerIcon2.setVisibility(0);
        }
        // Only in debug mode and only when bob info exists. Tapping shows the provider code and
        // that info on two lines in a dialog.
        if (((ApplicationSettings) locator.ServiceLocator.get(ApplicationSettings.class)).isDebugMode() && hotelProvider.getBobInfo() != null) {
            this.bobScore.setVisibility(0);
            this.bobScore.setOnClickListener(clickedView -> new AlertDialog.Builder(this.itemView.getContext()).setMessage(String.format("%s\n%s", hotelProvider.getProviderCode(), hotelProvider.getBobInfo())).setPositiveButton(AppResources.StringResources.OK, null).show());
        } else {
            this.bobScore.setVisibility(8);
        }
        boolean isCheapest = hotelProvider.isCheapest();
        boolean hasSplitBookingBadge = false;
        boolean hasMobileRateBadge = false;
        boolean hasPrivateDealBadge = false;
        boolean hasCouponBadge = false;
        // Flags are OR-accumulated over all badges, so badge order and duplicates make no
        // difference.
        for (HotelResultItem badge : hotelProvider.getBadges()) {
            hasSplitBookingBadge |= badge instanceof SplitBookingBadge;
            hasMobileRateBadge |= badge instanceof MobileRateBadge;
            hasPrivateDealBadge |= badge instanceof PrivateDealBadge;
            hasCouponBadge |= badge instanceof CouponBadge;
        }
        int priceColor;
        // Base price colour before badges. The badge chain below may replace it.
        if (isCheapest) {
            priceColor = AppResources.ColorResources.foreground_positive_default;
        } else {
            priceColor = AppResources.ColorResources.text_black_or_disabled;
        }
        // Only one badge is shown; a member rate label wins over the provider's badges
        int privateBadgeVisibility;
        int mobileBadgeVisibility;
        int hackerStayBadgeVisibility;
        int memberRateBadgeVisibility;
        boolean showPriceDetails;
        // Checked in this priority order: member rate label, split booking, mobile rate, then
        // private deal or coupon. Price details are shown only when none apply. Example: a
        // MobileRateBadge plus a CouponBadge with no label shows only the mobile badge, uses the
        // mobile-rate colour and hides price details.
        if (memberRateLabel != null) {
            privateBadgeVisibility = 8;
            mobileBadgeVisibility = 8;
            hackerStayBadgeVisibility = 8;
            memberRateBadgeVisibility = 0;
            showPriceDetails = false;
        } else if (hasSplitBookingBadge) {
            priceColor = AppResources.ColorResources.hacker_stay_or_disabled;
            privateBadgeVisibility = 8;
            mobileBadgeVisibility = 8;
            hackerStayBadgeVisibility = 0;
            memberRateBadgeVisibility = 8;
            showPriceDetails = false;
        } else if (hasMobileRateBadge) {
            priceColor = AppResources.ColorResources.mobile_rate_text_or_disabled;
            privateBadgeVisibility = 8;
            mobileBadgeVisibility = 0;
            hackerStayBadgeVisibility = 8;
            memberRateBadgeVisibility = 8;
            showPriceDetails = false;
        } else if (!hasPrivateDealBadge && !hasCouponBadge) {
            privateBadgeVisibility = 8;
            mobileBadgeVisibility = 8;
            hackerStayBadgeVisibility = 8;
            memberRateBadgeVisibility = 8;
            showPriceDetails = true;
        } else {
            priceColor = AppResources.ColorResources.foreground_positive_default;
            privateBadgeVisibility = 0;
            mobileBadgeVisibility = 8;
            hackerStayBadgeVisibility = 8;
            memberRateBadgeVisibility = 8;
            showPriceDetails = false;
        }
        this.privateBadge.setVisibility(privateBadgeVisibility);
        // This AppConfiguration check guards every text-colour call in bindTo. When it is true,
        // the colours from the layout are left untouched.
        if (!((AppConfiguration) locator.ServiceLocator.get(AppConfiguration.class)).isMomondo()) {
            this.privateBadge.setTextColor(ContextCompat.getColor(this.itemView.getContext(), priceColor));
        }
        this.mobileBadge.setVisibility(mobileBadgeVisibility);
        this.hackerStayBadge.setVisibility(hackerStayBadgeVisibility);
        Context context = this.itemView.getContext();
        // The title string is formatted with the app's brand name as its argument.
        this.hackerStayBadge.setText(context.getString(AppResources.StringResources.HACKER_STAY_TITLE_NEW, this.itemView.getContext().getString(AppResources.StringResources.BRAND_NAME)));
        if (!((AppConfiguration) locator.ServiceLocator.get(AppConfiguration.class)).isMomondo()) {
            this.hackerStayBadge.setTextColor(ContextCompat.getColor(this.itemView.getContext(), AppResources.ColorResources.text_black_or_disabled));
        }
        this.memberRateBadge.setVisibility(memberRateBadgeVisibility);
        // The text is set even when the label is null; the badge is hidden in that case.
        this.memberRateBadge.setText(memberRateLabel);
        if (!((AppConfiguration) locator.ServiceLocator.get(AppConfiguration.class)).isMomondo()) {
            this.memberRateBadge.setTextColor(ContextCompat.getColor(this.itemView.getContext(), AppResources.ColorResources.member_rate_text_or_disabled));
        }
        // Enum.valueOf throws IllegalArgumentException if the stored option does not match a
        // constant name exactly.
        PriceDisplayMode priceDisplayMode = PriceDisplayMode.valueOf(applicationSettings.getSelectedHotelsPriceOption());
        // The numeric price for the selected mode, computed from base and total price with room
        // and night counts. It is reused below in the travel-policy ApprovalInfo2.
        BigDecimal displayPrice = priceDisplayMode.getDisplayPrice(hotelProvider.getBasePrice(), hotelProvider.getTotalPrice(), numberOfRooms, numberOfNights);
        String roundedDisplayPrice = priceDisplayMode.getRoundedDisplayPrice(this.itemView.getContext(), displayPrice, hotelProvider.getCurrencyCode());
        String providerDisplayPrice;
        // Prefers a preformatted string from the provider for the chosen mode. Other modes get
        // null.
        switch (priceDisplayMode) {
            case NIGHTLY_BASE:
                providerDisplayPrice = hotelProvider.getDisplayBasePrice();
                break;
            case NIGHTLY_TAXES:
                providerDisplayPrice = hotelProvider.getDisplayPrice();
                break;
            case TOTAL_TAXES:
                providerDisplayPrice = hotelProvider.getDisplayFullPrice();
                break;
            default:
                providerDisplayPrice = null;
                break;
        }
        // TextUtils.isEmpty covers both null and an empty string. Either way the locally rounded
        // price in the provider's currency is shown.
        if (TextUtils.isEmpty(providerDisplayPrice)) {
            this.price.setText(roundedDisplayPrice);
        } else {
            this.price.setText(providerDisplayPrice);
        }
        if (!((AppConfiguration) locator.ServiceLocator.get(AppConfiguration.class)).isMomondo()) {
            this.price.setTextColor(ContextCompat.getColor(this.itemView.getContext(), priceColor));
        }
        String localizedText;
        // Cash back is shown, with its icon, only when it exists and has non-empty localised text.
        if (hotelProvider.getCashBack() != null) {
            localizedText = hotelProvider.getCashBack().getLocalizedText();
        } else {
            localizedText = null;
        }
        if (!TextUtils.isEmpty(localizedText)) {
            Drawable drawable = ContextColors.getDrawable(this.itemView.getContext(), AppResources.DrawableResources.ic_hotel_provider_cash_back);
            this.cashBackPoints.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            this.cashBackPoints.setText(localizedText);
            this.cashBackPoints.setVisibility(0);
        } else {
            this.cashBackPoints.setVisibility(8);
        }
        // The subtitle comes from the price mode. It takes priceColor only for the cheapest
        // provider, and a badge may already have changed that colour. Its visibility follows
        // showPriceDetails from the badge chain.
        if (this.priceDetails != null) {
            String priceSubtitle = priceDisplayMode.getPriceSubtitle(this.itemView.getContext());
            this.priceDetails.setText(priceSubtitle);
            if (!((AppConfiguration) locator.ServiceLocator.get(AppConfiguration.class)).isMomondo()) {
                if (isCheapest) {
                    this.priceDetails.setTextColor(ContextCompat.getColor(this.itemView.getContext(), priceColor));
                } else {
                    this.priceDetails.setTextColor(ContextCompat.getColor(this.itemView.getContext(), AppResources.ColorResources.text_black_or_disabled));
                }
            }
            this.priceDetails.setVisibility(showPriceDetails ? 0 : 8);
        }
        View bookNowIconView = this.bookNowIcon;
        if (bookNowIconView != null) {
            // The book-now icon is shown exactly when isWhisky() is true.
            bookNowIconView.setVisibility(hotelProvider.isWhisky() ? 0 : 8);
        }
        HotelResultDetailsActivity activity = getActivity();
        // False when there is no hosting activity. Feeds both the cart button label and the
        // disabled-booking check below.
        boolean isResultSaved = activity != null && activity.isResultSaved();
        if (this.bookingButton != null) {
            // Label priority: private-locked rates get a secondary button with the action label.
            // isWhisky rates with the cart enabled get the cart label, which depends on whether
            // the result is saved. Otherwise the provider's own button text is used, else the
            // default action label. The last two pass restricted to configure.
            if (hotelProvider.isPrivateLocked()) {
                this.bookingButton.configureSecondary(StreamingActionLabelsKt.getActionLabel(useAlternateActionLabel), true);
            } else if (hotelProvider.isWhisky() && applicationSettings.isPwCCartEnabled()) {
                this.bookingButton.configure(StreamingActionLabelsKt.getActionLabelForHotelCart(this.itemView.getContext(), isResultSaved));
            } else if (!StringUtils.isEmpty(hotelProvider.getLocalizedButtonText())) {
                this.bookingButton.configure(hotelProvider.getLocalizedButtonText(), restricted);
            } else {
                this.bookingButton.configure(StreamingActionLabelsKt.getActionLabel(useAlternateActionLabel), restricted);
            }
        }
        // Both icons share the same action. Only one is visible at a time.
        this.priceDisclaimerIcon1.setOnClickListener(clickedView -> adapter.onProviderListProviderDisclaimerClick(hotelProvider));
        this.priceDisclaimerIcon2.setOnClickListener(clickedView -> adapter.onProviderListProviderDisclaimerClick(hotelProvider));
        // Hidden first because the holder is reused. Shown only when the main room rate yields
        // non-empty freebies text; without a main rate the text stays empty.
        if (this.roomFreebies != null) {
            HotelRoomRate mainRoomRate = hotelProvider.getMainRoomRate();
            this.roomFreebies.setVisibility(8);
            CharSequence localisedFreebiesWithFlexible = "";
            if (mainRoomRate != null) {
                localisedFreebiesWithFlexible = HotelRoomFreebiesKt.getLocalisedFreebiesWithFlexible(mainRoomRate, this.itemView.getContext(), true);
            }
            if (localisedFreebiesWithFlexible.length() > 0) {
                this.roomFreebies.setText(localisedFreebiesWithFlexible);
                this.roomFreebies.setVisibility(0);
            }
        }
        // Shown only in business trip mode with a travel policy. The approval state is null when
        // the adapter has no trip approval details.
        if (this.travelPolicyBadge != null) {
            if (applicationSettings.isBusinessTripMode() && hotelProvider.getTravelPolicy() != null) {
                this.travelPolicyBadge.setVisibility(0);
                TripApprovalDetails tripApprovalDetails = adapter.getTripApprovalDetails();
                // The view model receives two callbacks. The approval one requests non-locked-down
                // approval and returns kotlin.Unit to satisfy the Kotlin function type. The click
                // one opens the policy dialog for the stay vertical, passing the current
                // locked-down setting.
                this.travelPolicyBadge.bind(this.requestTripApprovalViewModelHelper.createRequestTripViewModel(this.itemView.getContext(), new ApprovalInfo2(tripApprovalDetails != null ? tripApprovalDetails.getApprovalState() : null, null, displayPrice, hotelProvider.getTravelPolicy(), hotelProvider.getCompanyRestriction()), hotelProvider.getTravelPolicy(), () -> {
                    initiateApprovalRequest(hotelProvider.getBookingId(), hotelProvider.getRoomTypeCode(), false);
                    return kotlin.Unit.INSTANCE;
                }, clickedView -> new PolicyDialogPresenter(getActivity().getSupportFragmentManager()).execute(this.itemView.getContext(), hotelProvider.getTravelPolicy(), hotelProvider.getCompanyRestriction(), SearchVertical.STAY, this.lockedDownApprovalHelper.isLockedDownApproval())));
            } else {
                this.travelPolicyBadge.setVisibility(8);
            }
        }
        // Hidden first so a reused holder does not keep the previous provider's room name. It is
        // shown again only when the main rate's description is non-empty.
        if (this.roomName != null) {
            this.roomName.setVisibility(8);
        }
        if (this.roomName != null && hotelProvider.getMainRoomRate() != null) {
            String description = hotelProvider.getMainRoomRate().getDescription();
            if (!TextUtils.isEmpty(description)) {
                this.roomName.setVisibility(0);
                this.roomName.setText(description);
            }
        }
        // Booking is disabled when an isWhisky rate with the cart enabled belongs to a result that
        // is already saved.
        updateTravelRestrictions(restricted, hotelProvider.isWhisky() && applicationSettings.isPwCCartEnabled() && isResultSaved);
        // The coupon model comes from the promo-code helper for this provider and the room and
        // night counts. Binding it updates the coupon view.
        CashBackPriceItem discountCouponViewModel = this.hotelProviderDisplayPromoCodeHelper.getDiscountCouponViewModel(hotelProvider, false, numberOfRooms, numberOfNights);
        this.discountCouponBinding.setModel(discountCouponViewModel);
        this.taxesAndFeesLabel.setVisibility(hotelProvider.isTaxesAndFeesIncluded() ? 0 : 8);
    }

    // With a locked-down approval flow, booking a policy-restricted rate first asks for trip approval
    private void onBookingClick(ProviderListDisplayAdapter providerListDisplayAdapter, HotelProvider hotelProvider, int position, View view) {
        // Approval is requested, with the locked-down flag true, only if the adapter has no trip
        // approval details yet and the rate's travel policy requires approval. Every other case,
        // including no travel policy, goes to the adapter's booking click with the row position.
        if (this.lockedDownApprovalHelper.isLockedDownApproval() && providerListDisplayAdapter.getTripApprovalDetails() == null && hotelProvider.getTravelPolicy() != null && hotelProvider.getTravelPolicy().getRequiresApproval()) {
            initiateApprovalRequest(hotelProvider.getBookingId(), hotelProvider.getRoomTypeCode(), true);
        } else {
            providerListDisplayAdapter.onProviderListBookingClick(hotelProvider, position);
        }
    }

    /**
     * Restricted rows get a half-transparent logo and disabled text views. Example: an
     * unrestricted, saved cart result keeps alpha 1.0 and enabled text, but its booking button is
     * disabled.
     */
    private void updateTravelRestrictions(boolean isRestricted, boolean bookingDisabled) {
        float alpha = isRestricted ? 0.5f : 1.0f;
        boolean enabled = !isRestricted;
        this.logo.setAlpha(alpha);
        TextView roomNameView = this.roomName;
        if (roomNameView != null) {
            roomNameView.setEnabled(enabled);
        }
        View bookingButtonView = this.bookingButton;
        if (bookingButtonView != null) {
            // The button alone also honours bookingDisabled. Every other view follows only
            // isRestricted.
            bookingButtonView.setEnabled((isRestricted || bookingDisabled) ? false : true);
        }
        TextView priceDetailsView = this.priceDetails;
        if (priceDetailsView != null) {
            priceDetailsView.setEnabled(enabled);
        }
        TextView roomFreebiesView = this.roomFreebies;
        if (roomFreebiesView != null) {
            roomFreebiesView.setEnabled(enabled);
        }
        this.price.setEnabled(enabled);
        this.privateBadge.setEnabled(enabled);
        this.mobileBadge.setEnabled(enabled);
        this.memberRateBadge.setEnabled(enabled);
        this.privateBadge.setEnabled(enabled);
        this.privateBadge.setEnabled(enabled);
        this.name.setEnabled(enabled);
        if (this.bookNowIcon != null) {
            this.bookNowIcon.setEnabled(enabled);
        }
    }
}
