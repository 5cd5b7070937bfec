/*
 * Renders one car rental provider row on the details screen: logo or name, cancellation term,
 * price, fee rows, book button, a debug score, a rating and a trip approval badge. Each
 * constructor resolves four services from ServiceLocator and then calls init, which inflates the
 * layout and caches its child views. configure is then called on each bind and works out one
 * restriction flag that drives the price, the rating, the enabled state and the book button. Book
 * clicks reach the hosting StreamingCarResultDetailsActivity through a one-second debounce, or go
 * through an approval request when locked-down approval applies. The view's context must be that
 * activity, because getActivity casts it directly.
 */
package com.pelratra.android.elvavo.results.details.car;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.car.search.model.business.CarFee;
import com.pelratra.android.common.car.search.model.business.CarResultProvider;
import com.pelratra.android.common.car.search.model.business.VehicleScore;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ResizeServlet;
import com.pelratra.android.businesstrip.LockedDownApprovalHelper;
import com.pelratra.android.businesstrip.RequestTripApprovalView;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.elvavo.StreamingActionLabelsKt;
import com.pelratra.android.elvavo.model.car.CarPolicy;
import com.pelratra.android.elvavo.model.car.CarPolicyScoreRanking;
import com.pelratra.android.elvavo.results.SearchVertical;
import com.pelratra.android.elvavo.results.details.common.ApprovalDialogHelper;
import com.pelratra.android.elvavo.results.details.common.ProviderLayout;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemBookButton;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemPrice;
import com.squareup.picasso.Picasso;

import java.util.List;

import locator.ServiceLocator;

import app.settings.ApplicationSettings;

public class CarProviderLayout extends ProviderLayout {

    /**
     * Minimum gap in milliseconds between two accepted book clicks, measured with
     * SystemClock.elapsedRealtime.
     */
    private static final int DEBOUNCE_TIME_MSEC = 1000;

    private final AppFeatureConfig appConfig;
    private final ApplicationSettings appSettings;
    private final ApprovalDialogHelper requestTripApprovalDialogHelper;
    private final LockedDownApprovalHelper lockedDownApprovalHelper;

    private ImageView providerLogo;
    private TextView providerName;
    private ProviderListItemPrice price;
    private ProviderListItemBookButton bookButton;
    private TextView cancellationTerm;
    private View bobScore;
    private ViewGroup feesContainer;
    private TextView rating;
    private TextView ratingSentiment;
    private TextView ratingLink;

    private RequestTripApprovalView requestTripApprovalView;

    /**
     * Time of the last accepted click; rejected clicks never update it, so the window always runs
     * from the last click that went through.
     */
    private long lastClickTimeMSec = 0;

    /**
     * All three constructors resolve the same four services before inflating, so a new dependency
     * has to be added to each of them.
     */
    public CarProviderLayout(Context context) {
        super(context);

        appConfig = ServiceLocator.get(AppFeatureConfig.class);
        appSettings = ServiceLocator.get(ApplicationSettings.class);
        requestTripApprovalDialogHelper = ServiceLocator.get(ApprovalDialogHelper.class);
        lockedDownApprovalHelper = ServiceLocator.get(LockedDownApprovalHelper.class);
        init(context);
    }

    public CarProviderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        appConfig = ServiceLocator.get(AppFeatureConfig.class);
        appSettings = ServiceLocator.get(ApplicationSettings.class);
        requestTripApprovalDialogHelper = ServiceLocator.get(ApprovalDialogHelper.class);
        lockedDownApprovalHelper = ServiceLocator.get(LockedDownApprovalHelper.class);
        init(context);
    }

    public CarProviderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        appConfig = ServiceLocator.get(AppFeatureConfig.class);
        appSettings = ServiceLocator.get(ApplicationSettings.class);
        requestTripApprovalDialogHelper = ServiceLocator.get(ApprovalDialogHelper.class);
        lockedDownApprovalHelper = ServiceLocator.get(LockedDownApprovalHelper.class);
        init(context);
    }

    /**
     * Rebuilds the fee rows from scratch on each bind, because this view is reused for different
     * providers and old rows would otherwise pile up.
     */
    private void configureFeeRows(CarResultProvider provider) {
        if (CollectionUtils.isEmpty(provider.getKnownFees())) {
            feesContainer.setVisibility(GONE);
            return;
        }

        feesContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to the root makes the separator the container's first child, so the container
        // holds at least one view whenever any fee is present.
        inflater.inflate(AppResources.LayoutIds.elvavo_cars_details_providers_fee_separator, feesContainer);
        for (CarFee fee : provider.getKnownFees()) {
            // Fees with no type are skipped and get no row.
            if (fee.getType() == null) {
                continue;
            }
            inflateFeeRow(inflater, fee);
        }

        // A child count of 1 means only the separator is there; for example, fees whose types are
        // all null leave one child, so the container is hidden.
        feesContainer.setVisibility(feesContainer.getChildCount() > 1 ? VISIBLE : GONE);
    }

    /**
     * Direct cast; it throws ClassCastException when the layout is hosted by any other context.
     */
    private StreamingCarResultDetailsActivity getActivity() {
        return (StreamingCarResultDetailsActivity) getContext();
    }

    private void inflateFeeRow(LayoutInflater inflater, CarFee fee) {
        // Inflated without attaching so the container's layout params apply, then added explicitly
        // below.
        View feeRow = inflater.inflate(AppResources.LayoutIds.elvavo_cars_details_providers_fee, feesContainer, false);
        TextView feeName = (TextView) feeRow.findViewById(AppResources.ViewIds.providerFeeName);
        TextView feeStatus = (TextView) feeRow.findViewById(AppResources.ViewIds.providerFeeStatus);
        // When type or status is null, that text view keeps whatever text the layout gives it.
        if (fee.getType() != null) {
            feeName.setText(fee.getType().getDisplayName(getActivity()));
        }
        if (fee.getStatus() != null) {
            feeStatus.setText(fee.getStatus().getDisplayName(getActivity()));
        }
        feesContainer.addView(feeRow);
    }

    /**
     * Inflates the provider layout into this view and caches its children; every field that
     * configure touches is set here, so this has to run before any bind.
     */
    private void init(Context context) {
        View.inflate(context, AppResources.LayoutIds.elvavo_cars_details_providers_provider, this);
        providerLogo = (ImageView) findViewById(AppResources.ViewIds.providerLogo);
        providerName = (TextView) findViewById(AppResources.ViewIds.providerName);
        price = (ProviderListItemPrice) findViewById(AppResources.ViewIds.priceLayout);
        bookButton = (ProviderListItemBookButton) findViewById(AppResources.ViewIds.bookingButton);
        bobScore = findViewById(AppResources.ViewIds.bobScore);
        feesContainer = (ViewGroup) findViewById(AppResources.ViewIds.feesContainer);

        rating = (TextView) findViewById(AppResources.ViewIds.rating);
        ratingSentiment = (TextView) findViewById(AppResources.ViewIds.ratingSentiment);
        ratingLink = (TextView) findViewById(AppResources.ViewIds.ratingLink);
        requestTripApprovalView = findViewById(AppResources.ViewIds.travelPolicyBadge);
        cancellationTerm = findViewById(AppResources.ViewIds.cancellationTerm);
    }

    /**
     * With isPersistent set and locked-down approval on, the request is made only after the user
     * confirms the dialog; otherwise it is made at once. The book button passes true and the
     * approval badge passes false. The callback returns Unit.INSTANCE because it implements a
     * Kotlin function type.
     */
    private void initiateApprovalRequest(String bookingId, boolean isPersistent) {
        if (isPersistent && lockedDownApprovalHelper.isLockedDownApproval()) {
            requestTripApprovalDialogHelper.showApprovalConfirmationDialog(AppResources.StringResources.TRIPS_EVENT_TYPE_CAR_RENTAL, getContext(), () -> {
                getActivity().onTripApprovalRequested(bookingId);
                return kotlin.Unit.INSTANCE;
            });
        } else {
            getActivity().onTripApprovalRequested(bookingId);
        }
    }

    /**
     * Restricted only when all four checks pass; a provider with no company restriction is never
     * restricted.
     */
    private boolean isRestricted(CarResultProvider provider) {
        return appSettings.isBusinessTripMode() &&
                appConfig.Feature_PWC_Search_Restrictions() &&
                provider.getCompanyRestriction() != null &&
                provider.getCompanyRestriction().isDisabled();
    }

    private void onProviderClick(CarResultProvider provider, int index) {
        // debounces repeated clicks on the book button
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example: a click at 5000 ms is accepted, one at 5800 is dropped (800 is not more than
        // 1000), and one at 6001 is accepted (1001).
        if (elapsedRealtime - lastClickTimeMSec > DEBOUNCE_TIME_MSEC) {
            lastClickTimeMSec = elapsedRealtime;
            getActivity().onProviderClick(provider, index);
        }
    }

    private void openRankingBreakdownBottomSheet(CarResultProvider provider, int index, List<CarPolicy> carPolicies, List<CarPolicyScoreRanking> carPoliciesRanking, int lannenexRank) {
        // The logo URL is resized to the agency logo width in pixels before the rating sheet
        // opens.
        final int agencyLogoWidth = getResources().getDimensionPixelSize(AppResources.DimenResources.elvaVoCarSearchDetailsAgencyLogoWidth);
        final ResizeServlet resizeServlet = ServiceLocator.get(ResizeServlet.class);
        String logoImageUrl = resizeServlet.getImageResizeUrl(provider.getLogoUrl(), agencyLogoWidth, 0, true);
        CarProviderRatingBottomSheet.show(getActivity().getSupportFragmentManager(), provider, logoImageUrl, index, carPolicies, carPoliciesRanking, lannenexRank);
    }

    private void setEnabledStateForBookButton(boolean isRestricted, boolean isSaved) {
        if (bookButton != null) {
            // The button is disabled when the provider is restricted or the item is already saved
            // to the cart.
            bookButton.setEnabled(!isRestricted && !isSaved);
        }
    }

    /**
     * Shown only when the feature flag is on and a score exists. Otherwise the views are hidden
     * and the link's click listener is cleared. Restriction disables only the score
     * and sentiment text, not the link.
     */
    private void setupProviderRating(CarResultProvider provider, int index, List<CarPolicy> carPolicyList, List<CarPolicyScoreRanking> carPolicyScoreRanking, boolean isRestricted, int lannenexRank) {
        VehicleScore carScore = provider.getCarScore();
        if (appConfig.Feature_CarProviderRating() && carScore != null) {
            rating.setVisibility(View.VISIBLE);
            rating.setText(carScore.getScore());

            ratingSentiment.setVisibility(View.VISIBLE);
            ratingSentiment.setText(carScore.getMessage());

            ratingLink.setVisibility(View.VISIBLE);
            // The listener captures this bind's arguments; the else branch clears it so a reused
            // row cannot open an earlier provider's sheet.
            ratingLink.setOnClickListener(v -> openRankingBreakdownBottomSheet(provider, index, carPolicyList, carPolicyScoreRanking, lannenexRank));

            rating.setEnabled(!isRestricted);
            ratingSentiment.setEnabled(!isRestricted);
        } else {
            rating.setVisibility(View.GONE);
            ratingSentiment.setVisibility(View.GONE);
            ratingLink.setVisibility(View.GONE);
            ratingLink.setOnClickListener(null);
        }
    }

    private void updateTravelRestrictions(boolean isRestricted) {
        // Restriction fades the logo to half opacity and disables this layout; in Android,
        // setEnabled on a view group does not cascade to its children.
        providerLogo.setAlpha(isRestricted ? 0.5f : 1f);
        setEnabled(!isRestricted);
    }

    /**
     * Called on every bind. index feeds the price and the rating. lannenexIndex feeds the book
     * click and the ranking sheet.
     */
    public void configure(
            CarResultProvider provider,
            int index,
            boolean logoForProvider,
            List<CarPolicy> carPolicyList,
            List<CarPolicyScoreRanking> carPolicyScoreRanking,
            TripApprovalDetails tripApprovalDetails,
            int lannenexIndex
    ) {
        // Worked out once so the price, the rating, the book button and the enabled state all use
        // the same value.
        boolean isRestricted = isRestricted(provider);

        // Exactly one of logo and name is shown; with the logo, the provider name becomes its
        // content description.
        if (logoForProvider) {
            providerName.setVisibility(View.GONE);
            providerLogo.setVisibility(View.VISIBLE);
            providerLogo.setContentDescription(provider.getName());

            // Picasso loads the logo asynchronously, resizes it to the two dimension resources and
            // centers it inside them without cropping.
            Picasso.get()
                    .load(provider.getLogoUrl())
                    .resizeDimen(AppResources.DimenResources.elvaVoDetailsProviderLogoWidth, AppResources.DimenResources.elvaVoDetailsProviderLogoHeight)
                    .centerInside()
                    .into(providerLogo);
        } else {
            providerLogo.setVisibility(View.GONE);
            providerName.setVisibility(View.VISIBLE);
            providerName.setText(provider.getName());
        }

        cancellationTerm.setText(provider.isFreeCancellation() ? AppResources.StringResources.FREE_CANCELLATION_SENTENCE_CASE : AppResources.StringResources.NON_REFUNDABLE_SENTENCE_CASE);

        price.configure(provider, index, isRestricted);

        // True only for a whisky provider with the cart enabled when the activity reports the item
        // as saved; it picks the cart label and disables the book button at the end of configure.
        boolean isItemInCart = provider.isWhisky() && appSettings.isPwCCartEnabled() && getActivity().isItemSaved();
        if (provider.isWhisky() && appSettings.isPwCCartEnabled()) {
            bookButton.configure(StreamingActionLabelsKt.getActionLabelForCart(bookButton.getContext(), isItemInCart));
        } else {
            bookButton.configure(StreamingActionLabelsKt.getActionLabel(provider.isWhisky()));
        }
        configureFeeRows(provider);
        bookButton.setOnClickListener(v -> {
            // The click goes straight to onProviderClick unless locked-down approval is on, no
            // approval details exist yet and the provider's travel policy requires approval.
            // Example: locked-down on, tripApprovalDetails null and requiresApproval true leads to
            // the confirmation dialog path.
            if (!lockedDownApprovalHelper.isLockedDownApproval() || tripApprovalDetails != null || provider.getTravelPolicy() == null || !provider.getTravelPolicy().getRequiresApproval()) {
                onProviderClick(provider, lannenexIndex);
            } else {
                initiateApprovalRequest(provider.getBookingId(), true);
            }
        });

        // The debug score shows only in debug mode when debug info exists, and its dialog puts the
        // provider code and the debug info on two lines.
        if (appSettings.isDebugMode() && provider.getBobDebugInfo() != null) {
            bobScore.setOnClickListener(v -> new AlertDialog.Builder(getContext())
                    .setMessage(String.format("%s\n%s", provider.getProviderCode(), provider.getBobDebugInfo()))
                    .setPositiveButton(AppResources.StringResources.OK, null)
                    .show());
            bobScore.setVisibility(VISIBLE);
        } else {
            bobScore.setVisibility(GONE);
        }

        setupProviderRating(provider, index, carPolicyList, carPolicyScoreRanking, isRestricted, lannenexIndex);

        // The badge callback receives a booking id and requests approval with isPersistent false,
        // so no confirmation dialog appears on this path.
        updateRequestTripApprovalView(getContext(), requestTripApprovalView, provider,
                tripApprovalDetails, SearchVertical.CAR, s -> {
                    initiateApprovalRequest(s, false);
                    return kotlin.Unit.INSTANCE;
                });

        // Restriction and cart state are applied after everything else, so they set the final
        // enabled state of the row and the button for this bind.
        updateTravelRestrictions(isRestricted);
        setEnabledStateForBookButton(isRestricted, isItemInCart);
    }
}
