/*
 * Renders one flight provider row on a results details screen and routes its clicks. The
 * constructor picks a standard or revamp layout from the providerRevamp attribute and looks up the
 * child views. Each configure call stores the provider, display data, approval details, optional
 * book listener, index and total-price flag, then runs updateUi. updateUi works out whether
 * company rules disable the row and passes that flag to helpers that set the logo, name, price,
 * book button, click handlers, badges and text colors. Row and book-button clicks go through
 * initiateBookingRequest, which either starts a trip approval request or forwards a debounced
 * provider click to the hosting context as a ReceiptInfoListener.
 */
package com.pelratra.android.elvavo.results.details.flight;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.ListAnyAdapter;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.core.util.ResizeServlet;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.businesstrip.LockedDownApprovalHelper;
import com.pelratra.android.businesstrip.RequestTripApprovalView;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.elvavo.StreamingActionLabelsKt;
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.flight.FlightProvider;
import com.pelratra.android.elvavo.model.flight.FlightProviderBadge;
import com.pelratra.android.elvavo.model.flight.FlightProviderProviderDisplayDataItem;
import com.pelratra.android.elvavo.results.SearchVertical;
import com.pelratra.android.elvavo.results.details.common.ApprovalDialogHelper;
import com.pelratra.android.elvavo.results.details.common.ProviderLayout;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemBookButton;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemPrice;
import com.pelratra.android.tracking.elvavo.FlightSearchDetailsTracking;
import com.squareup.picasso.Picasso;

import kotlin.Unit;
import com.pelratra.android.common.helpers.HackerFareBadges;
import app.settings.ApplicationSettings;
import locator.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class FlightProviderLayout extends ProviderLayout {

    /**
     * Minimum gap, in milliseconds of elapsedRealtime, between two provider clicks that are
     * forwarded to the host.
     */
    private static final int DEBOUNCE_TIME_MSEC = 1000;

    /**
     * Time of the last forwarded click; starting at 0 lets the first click through once the device
     * has been up for more than DEBOUNCE_TIME_MSEC.
     */
    private long lastClickTimeMSec = 0;

    /**
     * Services are fetched from ServiceLocator once, when the view is constructed.
     */
    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);
    private final ApplicationSettings appSettings = ServiceLocator.get(ApplicationSettings.class);
    private final ResizeServlet resizeServlet = ServiceLocator.get(ResizeServlet.class);
    private final LockedDownApprovalHelper lockedDownApprovalHelper = ServiceLocator.get(LockedDownApprovalHelper.class);
    private final ApprovalDialogHelper requestTripApprovalDialogHelper = ServiceLocator.get(ApprovalDialogHelper.class);

    /**
     * Fixed at construction; it picks the inflated layout and gates the direct-provider label.
     */
    private final boolean isRevampEnabled;

    /**
     * findViewById returns null for ids the inflated layout lacks, so several of these views are
     * null-checked before use.
     */
    private final TextView promotedResult;
    private final TextView directResult;
    private final TextView whiskyResult;
    private final TextView goodSite;
    private final View bobScore;
    private final ImageView logo;
    private final TextView name;
    private final TextView penalized;
    private final View qualityFlag;
    private final ProviderListItemPrice price;
    private final ProviderListItemBookButton bookButton;
    private final RequestTripApprovalView requestTripApprovalView;
    private final TextView flexibilityOption;
    private final TextView studentBadge;
    private final TextView seatsRemainingWarning;
    private final RecyclerView providerBadges;

    /**
     * Set by configure; most helpers dereference provider without a check, so configure must be
     * given a non-null provider.
     */
    private FlightProvider provider;
    private ProviderProviderDisplayDataItem providerDisplay;
    private TripApprovalDetails tripApprovalDetails;
    private int lannenexIndex;
    private boolean displayTotalPrice;

    private OnClickListener onBookButtonClickListener;

    public FlightProviderLayout(Context context) {
        this(context, null);
    }

    public FlightProviderLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The TypedArray must be recycled after the boolean is read; isRevampEnabled is false when
        // the attribute is absent.
        TypedArray args = context.obtainStyledAttributes(attrs, R.styleable.FlightProviderLayout);
        isRevampEnabled = args.getBoolean(R.styleable.FlightProviderLayout_providerRevamp, false);
        args.recycle();

        // Inflates into this view as parent, so the row layout becomes this view's children and
        // getChildAt(0) is its root.
        inflate(context, isRevampEnabled ?
                        R.layout.elvavo_flights_details_providers_providerlayout_revamp :
                        R.layout.elvavo_flights_details_providers_providerlayout,
                this);

        promotedResult = findViewById(R.id.promotedResult);
        whiskyResult = findViewById(R.id.whiskyResult);
        directResult = findViewById(R.id.directResult);
        goodSite = findViewById(R.id.goodSite);
        bobScore = findViewById(R.id.bobScore);
        logo = findViewById(R.id.logo);
        name = findViewById(R.id.name);
        penalized = findViewById(R.id.penalized);
        qualityFlag = findViewById(R.id.qualityFlag);
        price = findViewById(R.id.priceLayout);
        bookButton = findViewById(R.id.bookingButton);
        requestTripApprovalView = findViewById(R.id.travelPolicyBadge);
        flexibilityOption = findViewById(R.id.flexibilityOption);
        studentBadge = findViewById(R.id.studentBadge);
        providerBadges = findViewById(R.id.providerBadges);
        seatsRemainingWarning = findViewById(R.id.seatsRemainingWarning);
    }

    /**
     * Passes a null book listener, so the book button falls back to the built-in booking and
     * approval flow.
     */
    public void configure(
            FlightProvider provider,
            ProviderProviderDisplayDataItem providerDisplay,
            TripApprovalDetails tripApprovalDetails,
            int lannenexIndex,
            boolean displayTotalPrice) {
        configure(provider, providerDisplay, tripApprovalDetails, null, lannenexIndex, displayTotalPrice);
    }

    /**
     * Every call rebinds the whole row through updateUi, so a reused view shows only the latest
     * data.
     */
    public void configure(
            FlightProvider provider,
            ProviderProviderDisplayDataItem providerDisplay,
            TripApprovalDetails tripApprovalDetails,
            OnClickListener onClickListener,
            int lannenexIndex,
            boolean displayTotalPrice) {
        this.provider = provider;
        this.providerDisplay = providerDisplay;
        this.tripApprovalDetails = tripApprovalDetails;
        this.onBookButtonClickListener = onClickListener;
        this.lannenexIndex = lannenexIndex;
        this.displayTotalPrice = displayTotalPrice;

        updateUi();
    }

    /**
     * Greys out the row for a provider blocked by company restrictions and dims the logo to half
     * opacity. The three result labels are recolored only when all three are present in the
     * layout.
     */
    private void disableFlightDetails() {
        final int disabledColor = ContextCompat.getColor(name.getContext(), R.color.foreground_disabled);
        name.setTextColor(disabledColor);
        penalized.setTextColor(disabledColor);
        flexibilityOption.setTextColor(disabledColor);
        studentBadge.setTextColor(disabledColor);

        if (logo != null) {
            logo.setAlpha(0.5f);
        }
        if (directResult != null && whiskyResult != null && promotedResult != null) {
            directResult.setTextColor(disabledColor);
            whiskyResult.setTextColor(disabledColor);
            promotedResult.setTextColor(disabledColor);
        }
    }

    /**
     * Undoes disableFlightDetails with the normal colors and full logo opacity; the direct-result
     * label takes a brand color instead of gray.
     */
    private void enableFlightDetails() {
        final int legacyGrayColor = ContextCompat.getColor(name.getContext(), R.color.text_darkgray);
        name.setTextColor(ContextCompat.getColor(name.getContext(), R.color.text_black));
        penalized.setTextColor(legacyGrayColor);
        flexibilityOption.setTextColor(legacyGrayColor);
        studentBadge.setTextColor(legacyGrayColor);

        if (logo != null) {
            logo.setAlpha(1f);
        }
        if (directResult != null && whiskyResult != null && promotedResult != null) {
            directResult.setTextColor(ContextCompat.getColor(name.getContext(), R.color.brand_black));
            whiskyResult.setTextColor(legacyGrayColor);
            promotedResult.setTextColor(legacyGrayColor);
        }
    }

    /**
     * Every host callback goes through this cast, so the view must sit in a context that
     * implements ReceiptInfoListener.
     */
    private ReceiptInfoListener getActivity() {
        return ContextUtils.castContextTo(getContext(), ReceiptInfoListener.class);
    }

    private void inflateProviderRow() {
        if (shouldDisplayProviderLogo()) {
            // Defers the Picasso load until just before the first draw. The listener removes
            // itself so the load runs only once, and returning true lets that draw proceed.
            logo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    logo.getViewTreeObserver().removeOnPreDrawListener(this);
                    Picasso.get()
                            .load(resizeServlet.pathRemovingWidthAndHeight(provider.getLogoUrl()))
                            .into(logo);
                    return true;
                }
            });
            logo.setVisibility(VISIBLE);
        } else if (logo != null) {
            logo.setVisibility(GONE);
        }

        // Split providers show the label from HackerFareBadges.getHackerFareProvider instead of
        // their own name; that text is also the logo's content description.
        final String providerName = provider.isSplit() ? HackerFareBadges.getHackerFareProvider(getContext()) : provider.getName();
        if (logo != null) {
            logo.setContentDescription(providerName);
        }

        // An OtaFast provider hides the name but keeps its space with INVISIBLE. A shown logo
        // replaces the name with GONE. Otherwise the text name is shown.
        if (provider.isOtaFast()) {
            name.setVisibility(INVISIBLE);
        } else if (shouldDisplayProviderLogo()) {
            name.setVisibility(GONE);
        } else {
            name.setVisibility(VISIBLE);
            name.setText(providerName);
        }

        // The penalty label appears only for a penalized provider whose total price is not an
        // info-only price.
        penalized.setVisibility((provider.isPenalized() && !PriceComparisons.isInfoPrice(provider.getTotalPrice())) ? VISIBLE : GONE);
    }

    /**
     * displayDialog is true from the booking path and false from the approval view's callback. A
     * confirmation dialog appears only when it is true and approval is locked down; the host is
     * told only after the user confirms.
     */
    private void initiateApprovalRequest(String bookingId, boolean displayDialog) {
        if (displayDialog && lockedDownApprovalHelper.isLockedDownApproval()) {
            requestTripApprovalDialogHelper.showApprovalConfirmationDialog(R.string.TRIPS_EVENT_TYPE_FLIGHT, getContext(), () -> {
                getActivity().onTripApprovalRequested(bookingId);
                return Unit.INSTANCE;
            });
        } else {
            getActivity().onTripApprovalRequested(bookingId);
        }
    }

    /**
     * An approval request replaces booking only when approval is locked down, no approval details
     * exist yet, and the travel policy requires approval. For example, a locked-down setup with
     * null tripApprovalDetails and a policy requiring approval goes to initiateApprovalRequest;
     * once details exist, the same click goes to onProviderClick.
     */
    private void initiateBookingRequest(boolean isDisabled) {
        if (lockedDownApprovalHelper.isLockedDownApproval() &&
                tripApprovalDetails == null &&
                provider.getTravelPolicy() != null &&
                provider.getTravelPolicy().getRequiresApproval()) {

            initiateApprovalRequest(provider.getBookingId(), true);
        } else {
            onProviderClick(isDisabled);
        }
    }

    /**
     * Disabled rows and OtaFast providers never reach the host. Debounce trace: with
     * lastClickTimeMSec 5000, a click at 5600 gives 600, which is not over 1000, so it is dropped;
     * a click at 6200 gives 1200, so it is forwarded and 6200 is stored.
     */
    private void onProviderClick(boolean isDisabled) {
        if (!isDisabled) {
            final long currentTimeMsec = SystemClock.elapsedRealtime();
            // Debounce repeated clicks.
            if (!provider.isOtaFast() && (currentTimeMsec - lastClickTimeMSec > DEBOUNCE_TIME_MSEC)) {
                lastClickTimeMSec = currentTimeMsec;
                getActivity().onProviderClick(provider, lannenexIndex);
            }
        }
    }

    /**
     * Uses the same book-button fallback as updateBookButton: the display item's flag when
     * present, else provider.isWhisky(). Tracking runs only after the host is notified.
     */
    private void onReceiptInfoClick() {
        if (!provider.isOtaFast()) {
            getActivity().onReceiptInfoClick(
                    provider,
                    providerDisplay != null ? providerDisplay.isBookButton() : provider.isWhisky(),
                    lannenexIndex);
            FlightSearchDetailsTracking.onReceiptInfoClick();
        }
    }

    /**
     * Needs a logo view in the layout, a non-empty logo URL, and a provider that is direct,
     * promoted or passes the branded-provider check.
     */
    private boolean shouldDisplayProviderLogo() {
        return logo != null && StringUtils.hasText(provider.getLogoUrl()) && (provider.isDirectProvider() || provider.isKayakOrMomondoBrandedProvider() || provider.isPromotedResult());
    }

    /**
     * In debug mode, with bob info present, tapping the score view opens a dialog with the
     * provider code and bob info on separate lines.
     */
    private void updateBobDebug() {
        if (appSettings.isDebugMode() && provider.getBobInfo() != null) {
            bobScore.setOnClickListener(v -> new AlertDialog.Builder(getContext())
                    .setMessage(String.format("%s\n%s", provider.getProviderCode(), provider.getBobInfo()))
                    .setPositiveButton(R.string.OK, null)
                    .show());
            bobScore.setVisibility(VISIBLE);
        } else {
            bobScore.setVisibility(GONE);
        }
    }

    /**
     * Three branches. An external listener gets a fixed continue label and handles the click
     * itself. A Whisky provider with the cart enabled gets a cart label based on whether the item
     * is saved. Anything else gets a book or view label.
     */
    private void updateBookButton(boolean isDisabled) {
        boolean isBookButton = providerDisplay != null ? providerDisplay.isBookButton() : provider.isWhisky();
        if (onBookButtonClickListener != null) {
            bookButton.configure(R.string.FLIGHT_DETAILS_BOOKING_CONTINUE);
            bookButton.setOnClickListener(onBookButtonClickListener);
        } else if (provider.isWhisky() && appSettings.isPwCCartEnabled()) {
            bookButton.configure(
                    StreamingActionLabelsKt.getActionLabelForCart(getContext(), getActivity().isItemSaved()),
                    provider.isPenalized(),
                    provider.isPromotedResult(),
                    provider.isOtaFast(),
                    isDisabled);
            // A disabled row is left to configure(isDisabled); an enabled row still turns the
            // button off once the item is saved.
            if (!isDisabled) {
                bookButton.setEnabled(!getActivity().isItemSaved());
            }
        } else {
            bookButton.configure(
                    StreamingActionLabelsKt.getActionLabel(isBookButton || provider.isOtaFast()),
                    provider.isPenalized(),
                    provider.isPromotedResult(), provider.isOtaFast(),
                    isDisabled);
        }
        // Without an external listener, the button goes through the same booking or approval flow
        // as the row itself.
        if (onBookButtonClickListener == null) {
            bookButton.setOnClickListener(v -> initiateBookingRequest(isDisabled));
        }
    }

    private void updateClickListener(boolean isDisabled) {
        // The first child is the root of the inflated layout, so tapping anywhere on the row
        // starts the booking flow.
        final View priceRow = getChildAt(0);
        if (priceRow != null) {
            priceRow.setOnClickListener(v -> initiateBookingRequest(isDisabled));
        }
    }

    /**
     * The direct-provider label is shown only in the revamp layout.
     */
    private void updateDirectResult() {
        if (directResult == null) {
            return;
        }

        if (provider != null && provider.isDirectProvider() && isRevampEnabled) {
            directResult.setVisibility(VISIBLE);
        } else {
            directResult.setVisibility(GONE);
        }
    }

    private void updateFlexibilityOption() {
        TextViewExtensionsKt.setTextOrGone(flexibilityOption, provider.getFlexibilityLabel());
    }

    private void updatePrice(boolean isDisabled) {
        price.configure(provider, providerDisplay, isDisabled, displayTotalPrice);
    }

    private void updatePromotedResult() {
        if (promotedResult == null) {
            return;
        }

        if (provider != null && provider.isPromotedResult()) {
            promotedResult.setVisibility(VISIBLE);
        } else {
            promotedResult.setVisibility(GONE);
        }
    }

    /**
     * Maps each badge to a FlightProviderBadge2 with its message, an icon flag that is true only
     * for a non-empty icon URL, a square icon URL of the badge dimension, and the disabled flag.
     */
    private void updateProviderBadges(List<FlightProviderBadge> providerBadgeList, boolean isDisabled) {
        final int badgeSize = getContext().getResources().getDimensionPixelSize(R.dimen.flights_provider_badge_size);
        List<FlightProviderBadge2> badgeList = new ArrayList<>();
        for (FlightProviderBadge badge : providerBadgeList) {
            badgeList.add(new FlightProviderBadge2(
                    badge.getMessage(),
                    !TextUtils.isEmpty(badge.getIconUrl()),
                    resizeServlet.getImageResizeUrl(badge.getIconUrl(), badgeSize, badgeSize, false),
                    isDisabled));
        }
        // Layout is unsuppressed so the new adapter can lay out, then suppressed again to block
        // further layout passes from the list.
        providerBadges.suppressLayout(false);
        providerBadges.setAdapter(new ListAnyAdapter<>(badgeList));
        providerBadges.setVisibility(VISIBLE);
        providerBadges.suppressLayout(true);
    }

    /**
     * The quality flag is changed only for flight display items; other display types leave it as
     * it was.
     */
    private void updateQualityFlagVisibility() {
        if (qualityFlag != null && providerDisplay instanceof FlightProviderProviderDisplayDataItem) {
            qualityFlag.setVisibility(((FlightProviderProviderDisplayDataItem) providerDisplay).getQualityFlagVisibility());
        }
    }

    private void updateStudentBadge() {
        studentBadge.setVisibility(provider.isStudent() ? VISIBLE : GONE);
    }

    private void updateTravelRestrictions(boolean isDisabled) {
        if (isDisabled) {
            disableFlightDetails();
        } else {
            enableFlightDetails();
        }
    }

    /**
     * Helpers run in sequence on one isDisabled value. Colors are applied after the labels are
     * configured.
     */
    private void updateUi() {
        // For example, business-trip mode on, the search-restriction feature on, and a company
        // restriction reporting disabled gives true; a null restriction or either switch off gives
        // false.
        boolean isDisabled = appSettings.isBusinessTripMode() &&
                appConfig.Feature_PWC_Search_Restrictions() &&
                provider.getCompanyRestriction() != null &&
                provider.getCompanyRestriction().isDisabled();

        inflateProviderRow();
        updatePrice(isDisabled);
        updateBookButton(isDisabled);
        updateClickListener(isDisabled);
        updateBobDebug();

        updateQualityFlagVisibility();

        // The approval view's callback passes false, so a request started there skips the
        // confirmation dialog.
        updateRequestTripApprovalView(getContext(), requestTripApprovalView, provider, tripApprovalDetails, SearchVertical.FLIGHT,
                bookingId1 -> {
                    initiateApprovalRequest(bookingId1, false);
                    return Unit.INSTANCE;
                });

        updateDirectResult();

        updatedGoodSiteLabel();

        updateTravelRestrictions(isDisabled);

        // A non-empty badge list shows the badge list and skips the promoted, Whisky, flexibility
        // and student labels; only an empty or null list updates those labels and hides the badge
        // list.
        if (!CollectionUtils.isEmpty(provider.getProviderBadges())) {
            updateProviderBadges(provider.getProviderBadges(), isDisabled);
        } else {
            if (providerBadges != null) {
                providerBadges.setVisibility(GONE);
            }
            updatePromotedResult();
            updatedWhiskyResult();
            updateFlexibilityOption();
            updateStudentBadge();
        }

        // The price's info icon opens receipt info, except for OtaFast providers.
        price.setOnInfoIconClickListener(v -> onReceiptInfoClick());
    }

    /**
     * Shows the good-site label only for a provider flagged as a good site, when the layout has
     * the label.
     */
    private void updatedGoodSiteLabel() {
        if (goodSite == null) {
            return;
        }

        goodSite.setVisibility((this.provider != null && provider.isGoodSite()) ? VISIBLE : GONE);
    }

    /**
     * The Whisky label text is set here each time it is shown, not taken from the layout.
     */
    private void updatedWhiskyResult() {
        if (whiskyResult == null) {
            return;
        }

        if (provider != null && provider.isWhisky()) {
            whiskyResult.setText(R.string.SEARCH_RESULT_DETAIL_WHISKY_OPTIONS_HEADER);
            whiskyResult.setVisibility(VISIBLE);
        } else {
            whiskyResult.setVisibility(GONE);
        }
    }

    /**
     * Only ever called from outside; no path in updateUi changes this warning's visibility.
     */
    public void displaySeatsRemainingWarning() {
        seatsRemainingWarning.setVisibility(VISIBLE);
    }

    public void hideSeatsRemainingWarning() {
        seatsRemainingWarning.setVisibility(GONE);
    }

}
