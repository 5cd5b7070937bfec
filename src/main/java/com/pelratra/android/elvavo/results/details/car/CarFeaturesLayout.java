/*
 * Shows one car rental result as a vertical layout: either the agency logo or the "surprise
 * agency" label, a two-column grid of vehicle feature rows, and, when the agency score flag is on,
 * an agency rating block. configure stores the result and logo path, then calls updateUi, which
 * rebuilds everything from those two values. Feature rows come from the create* helpers, called in
 * a fixed order, and each goes through inflateFeatureView, which fills the left and right columns
 * in turn. readDetailsResponse later supplies the agency that the rating breakdown sheet needs.
 * The result and logo path are kept across view state saving by SavedState, and restoring them
 * runs updateUi again.
 */
package com.pelratra.android.elvavo.results.details.car;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;

import com.fullstory.FS;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.car.search.model.business.CarAgencyLocationDetails;
import com.pelratra.android.common.car.search.model.business.CarDisplayBadge;
import com.pelratra.android.common.car.search.model.business.CarDoors;
import com.pelratra.android.common.car.search.model.business.CarFeatureLocalized;
import com.pelratra.android.common.car.search.model.business.CarSearchResult;
import com.pelratra.android.common.car.search.model.business.VehicleDetail;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.ResizeServlet;
import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.model.car.CarDetailsResult;
import com.pelratra.android.elvavo.model.car.CarFeature;
import com.pelratra.android.elvavo.model.car.CarFuelType;
import com.pelratra.android.elvavo.model.car.CarRentalAgency;
import com.pelratra.android.elvavo.model.car.CarTransmission;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import locator.ServiceLocator;

/**
 * A null result hides the whole view. Feature rows are rebuilt from scratch on every updateUi, so
 * this view never appends rows to an older set.
 */
public class CarFeaturesLayout extends LinearLayout {

    private final ImageView agencyLogoView;
    /**
     * Bound to the opaqueOverlay id. It is shown with a tooltip for opaque agencies, in place of
     * the logo image.
     */
    private final View agencyTextView;
    private final ImageView surpriseAgencyInfo;
    private final TextView surpriseAgencyText;
    private final ViewGroup featuresLeft;
    private final ViewGroup featuresRight;
    /**
     * The rating views are only used by setupAgencyReview and readDetailsResponse.
     * agencyRatingLink is null-checked in readDetailsResponse, because it may be absent from the
     * inflated layout.
     */
    private final View agencyRatingContainer;
    private final TextView agencyRating;
    private final TextView agencyRatingSentiment;
    private final TextView agencyRatingNumberOfReviews;
    private final TextView agencyRatingLink;
    /**
     * Null-checked in updateUi. When this view is present, it is hidden and no feature rows are
     * added at all.
     */
    private final LinearLayout featuresContainer;
    private CarSearchResult result;
    private String agencyLogoPath;
    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);
    /**
     * Set only by readDetailsResponse and not kept in SavedState. While it is null, the rating
     * breakdown sheet does not open.
     */
    private CarRentalAgency agency;

    public CarFeaturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The same flag is read again in setupAgencyReview before any rating view is touched, so
        // those views are only used when the revamp layout was chosen here.
        int layoutResId = ServiceLocator.get(AppFeatureConfig.class).Feature_Car_Agency_Score() ? AppResources.LayoutIds.elvavo_cars_details_featureslayout_revamp : AppResources.LayoutIds.elvavo_cars_details_featureslayout;
        // Passing this as root attaches the inflated children to this layout. The findViewById
        // calls below depend on that, so they must come after this line.
        View.inflate(context, layoutResId, this);
        this.agencyLogoView = findViewById(AppResources.ViewIds.agencyLogo);
        this.agencyTextView = findViewById(AppResources.ViewIds.opaqueOverlay);
        this.surpriseAgencyInfo = findViewById(AppResources.ViewIds.surpriseAgencyInfo);
        this.surpriseAgencyText = findViewById(AppResources.ViewIds.surpriseAgencyText);
        this.featuresLeft = findViewById(AppResources.ViewIds.featuresLeft);
        this.featuresRight = findViewById(AppResources.ViewIds.featuresRight);
        this.agencyRatingContainer = findViewById(AppResources.ViewIds.agencyRatingContainer);
        this.agencyRating = findViewById(AppResources.ViewIds.agencyRating);
        this.agencyRatingSentiment = findViewById(AppResources.ViewIds.agencyRatingSentiment);
        this.agencyRatingNumberOfReviews = findViewById(AppResources.ViewIds.agencyRatingNumberOfReviews);
        this.agencyRatingLink = findViewById(AppResources.ViewIds.agencyRatingLink);
        this.featuresContainer = findViewById(AppResources.ViewIds.featuresContainer);
    }

    /**
     * The order of calls decides the column of each row, because columns alternate starting on the
     * left. For example, if doors, passengers and bags all produce rows, they go left, right,
     * left, and the AC row goes right.
     */
    private void addCarFeatures(List<CarFeatureLocalized> featureLabels) {
        createDoorsViewIfKnown(featureLabels);
        createPassengersViewIfSpecified();
        createBagsView();

        createAcViewIfAvailable(featureLabels);
        createTransmissionViewIfKnown(featureLabels);
        createConvertibleViewIfAvailable(featureLabels);
        createContactlessViewIfAvailable();
        createNavigationViewIfAvailable(featureLabels);
        createFuelViewIfKnown(featureLabels);
    }

    /**
     * Replaces both values and rebuilds at once. Passing a null result hides the view.
     */
    public void configure(CarSearchResult result, String imageUrl) {
        this.result = result;
        this.agencyLogoPath = imageUrl;
        updateUi();
    }

    /**
     * Adds a row only when the labels include air conditioning. The text prefers the API's
     * localized label and uses the string resource when that label is missing.
     */
    private void createAcViewIfAvailable(List<CarFeatureLocalized> featureLabels) {
        CarFeature airConditioning = CarFeature.AIR_CONDITIONING;
        boolean availableFromFeatureLabels = airConditioning.isIncludedIn(featureLabels);
        String locFeatureText = CarFeatureLocalized.localizedTextFromApiKey(featureLabels, airConditioning.getApiKey());
        if (availableFromFeatureLabels) {
            if (locFeatureText == null) {
                locFeatureText = getResources().getString(airConditioning.getLabelStringId()); // Fall back to the label resource
            }
            inflateFeatureView(AppResources.DrawableResources.ic_brivelio_ac, locFeatureText);
        }
    }

    /**
     * Adds no row when the vehicle detail is missing or when getBagsText returns null, which
     * happens when both counts are null.
     */
    private void createBagsView() {
        VehicleDetail vehicleDetail = result.getVehicleDetail();

        if (vehicleDetail != null) {
            Integer maxNumberOfBags = vehicleDetail.getBagCount();
            Integer maxNumberOfSmallBags = vehicleDetail.getSmallBags();

            String bagsViewText = getBagsText(maxNumberOfBags, maxNumberOfSmallBags);

            if (bagsViewText != null) {
                inflateFeatureView(AppResources.DrawableResources.ic_brivelio_bag_carryon, bagsViewText);
            }
        }
    }

    /**
     * Availability comes from the result's display badges, not from the feature labels. The
     * business-model CarFeature is needed for the badge check, and the local CarFeature is needed
     * for the label string, which always comes from resources.
     */
    private void createContactlessViewIfAvailable() {
        if (containsBadge(com.pelratra.android.common.car.search.model.business.CarFeature.CONTACTLESS)) {
            String contactlessFeatureText = getResources().getString(CarFeature.CONTACTLESS.getLabelStringId());
            inflateFeatureView(AppResources.DrawableResources.ic_brivelio_contactless, contactlessFeatureText);
        }
    }

    private void createConvertibleViewIfAvailable(List<CarFeatureLocalized> featureLabels) {
        CarFeature convertible = CarFeature.CONVERTIBLE;
        boolean availableFromFeatureLabels = convertible.isIncludedIn(featureLabels);
        String locFeatureText = CarFeatureLocalized.localizedTextFromApiKey(featureLabels, convertible.getApiKey());
        if (availableFromFeatureLabels) {
            if (locFeatureText == null) {
                locFeatureText = getResources().getString(convertible.getLabelStringId()); // Fall back to the label resource if we are missing the localized string
            }
            inflateFeatureView(AppResources.DrawableResources.ic_brivelio_car_convertible, locFeatureText);
        }
    }

    /**
     * The localized text is looked up even for UNKNOWN, but it is only used when the doors value
     * is known. Its fallback goes through I18NUtils, not getResources.
     */
    private void createDoorsViewIfKnown(List<CarFeatureLocalized> featureLabels) {
        CarDoors carDoors = CarDoors.fromFeatureLabels(featureLabels);
        String carDoorsLocalized = CarFeatureLocalized.localizedTextFromApiKey(featureLabels, carDoors.getApiKey());

        if (carDoors != CarDoors.UNKNOWN) {
            if (carDoorsLocalized == null) {
                carDoorsLocalized = ServiceLocator.get(I18NUtils.class).getString(carDoors.getLabelStringId()); // Fall back to the label resource if we are missing the localized string
            }

            inflateFeatureView(AppResources.DrawableResources.ic_brivelio_car_door, carDoorsLocalized);
        }
    }

    /**
     * No row is added for UNKNOWN. ELECTRIC and HYBRID use the electric icon, and every other
     * known fuel type uses the fuel icon.
     */
    private void createFuelViewIfKnown(List<CarFeatureLocalized> featureLabels) {
        CarFuelType fuelType = CarFuelType.fromFeatureLabels(featureLabels);
        String carFuelLocalized = CarFeatureLocalized.localizedTextFromApiKey(featureLabels, fuelType.getApiKey());

        if (fuelType != CarFuelType.UNKNOWN) {
            @DrawableRes
            int fuelIconRes = AppResources.DrawableResources.ic_brivelio_fuel;
            if (fuelType == CarFuelType.ELECTRIC || fuelType == CarFuelType.HYBRID) {
                fuelIconRes = AppResources.DrawableResources.ic_electric;
            }
            if (carFuelLocalized == null) {
                carFuelLocalized = getResources().getString(fuelType.getLabelStringId()); // Fall back to the label resource
            }
            inflateFeatureView(fuelIconRes, carFuelLocalized);
        }
    }

    /**
     * Unlike the AC and convertible rows, the text here always comes from the string resource,
     * even when the API sends a localized label.
     */
    private void createNavigationViewIfAvailable(List<CarFeatureLocalized> featureLabels) {
        CarFeature navigationFeature = CarFeature.NAVIGATION_SYSTEM;
        boolean navigationIsAvailable = navigationFeature.isIncludedIn(featureLabels);

        if (navigationIsAvailable) {
            String navigationFeatureText = getResources().getString(navigationFeature.getLabelStringId());
            inflateFeatureView(AppResources.DrawableResources.ic_brivelio_map, navigationFeatureText);
        }
    }

    /**
     * The count is passed both as the plural quantity and as the format argument. For example, 5
     * picks the plural form for 5 and fills in "5". Null, 0 or negative counts add no row.
     */
    private void createPassengersViewIfSpecified() {
        VehicleDetail vehicleDetail = result.getVehicleDetail();

        if (vehicleDetail != null) {
            Integer maxNumberOfPassengers = vehicleDetail.getPassengerCount();
            if (maxNumberOfPassengers != null && maxNumberOfPassengers >= 1) {
                I18NUtils i18nUtils = ServiceLocator.get(I18NUtils.class);
                String passengerCountText = i18nUtils.getQuantityString(
                    AppResources.AppPluralResources.CAR_DETAILS_NUMBER_OF_PASSENGERS, maxNumberOfPassengers, maxNumberOfPassengers
                );
                inflateFeatureView(AppResources.DrawableResources.ic_brivelio_user, passengerCountText);
            }
        }
    }

    private void createTransmissionViewIfKnown(List<CarFeatureLocalized> featureLabels) {
        CarTransmission transmission = CarTransmission.fromFeatureLabels(featureLabels);
        String transmissionLocalized = CarFeatureLocalized.localizedTextFromApiKey(featureLabels, transmission.getApiKey());

        if (transmission != CarTransmission.UNKNOWN) {
            if (transmissionLocalized == null) {
                transmissionLocalized = getResources().getString(transmission.getLabelStringId());
            }
            inflateFeatureView(AppResources.DrawableResources.ic_brivelio_car_transmission, transmissionLocalized);
        }
    }

    /**
     * Null and 0 count as "none", except that both being null returns null, which means no row.
     * bags 0 and small 0 gives the "none" string; bags 2 and small null gives the large-bag plural
     * for 2; bags 2 and small 1 joins both plurals through the COMMA_SEPARATED format.
     */
    private String getBagsText(Integer maxNumberOfBags, Integer maxNumberOfSmallBags) {
        I18NUtils i18nUtils = ServiceLocator.get(I18NUtils.class);

        if (maxNumberOfBags == null && maxNumberOfSmallBags == null) {
            return null;
        }
        if (maxNumberOfBags == null || maxNumberOfBags == 0) {
            if (maxNumberOfSmallBags == null || maxNumberOfSmallBags == 0) {
                return getResources().getString(AppResources.StringResources.CAR_DETAILS_BAGS_NONE);
            } else {
                return i18nUtils.getQuantityString(
                    AppResources.AppPluralResources.CAR_DETAILS_NUMBER_OF_BAGS_SMALL, maxNumberOfSmallBags, maxNumberOfSmallBags
                );
            }
        } else {
            if (maxNumberOfSmallBags == null || maxNumberOfSmallBags == 0) {
                return i18nUtils.getQuantityString(
                    AppResources.AppPluralResources.CAR_DETAILS_NUMBER_OF_BAGS_LARGE, maxNumberOfBags, maxNumberOfBags
                );
            } else {
                return getResources().getString(
                    AppResources.StringResources.COMMA_SEPARATED,
                    i18nUtils.getQuantityString(AppResources.AppPluralResources.CAR_DETAILS_NUMBER_OF_BAGS_LARGE, maxNumberOfBags, maxNumberOfBags),
                    i18nUtils.getQuantityString(AppResources.AppPluralResources.CAR_DETAILS_NUMBER_OF_BAGS_SMALL, maxNumberOfSmallBags, maxNumberOfSmallBags)
                );
            }
        }
    }

    /**
     * Only SavedState carries the result. The super state is unwrapped first so LinearLayout
     * restores its own part, and then the UI is rebuilt from the restored values. Any other state
     * type is passed on unchanged.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;

            super.onRestoreInstanceState(savedState.getSuperState());

            this.result = SavedState.getResult(savedState);
            this.agencyLogoPath = SavedState.getAgencyLogoPath(savedState);

            updateUi();
        }
        else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Saves only the result and logo path. The agency has to be supplied again through
     * readDetailsResponse.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    /**
     * Stores the details agency, or null when the details are null. The rating link is shown only
     * when the pickup location's score breakdown has entries. If the link view or the agency is
     * null, the link's visibility is left as it was.
     */
    public void readDetailsResponse(CarDetailsResult carDetailsResult) {
        this.agency = carDetailsResult != null ? carDetailsResult.getAgency() : null;
        if (agencyRatingLink != null && agency != null) {
            if (!agency.getPickUpLocation().getScoreBreakdown().isEmpty()) {
                agencyRatingLink.setVisibility(VISIBLE);
            } else {
                agencyRatingLink.setVisibility(GONE);
            }

        }
    }

    /**
     * The logo is set up first, then the columns are cleared and refilled, then the rating block
     * is set up, and only then is the view made visible.
     */
    private void updateUi() {
        if (result != null) {
            setUpAgencyLogo();
            // Falls back to an empty list when there is no vehicle detail, so the label-based
            // helpers always receive a non-null list and simply add nothing.
            List<CarFeatureLocalized> featureLabels = result.getVehicleDetail() != null ? result.getVehicleDetail().getFeatureLabels()
                : Collections.emptyList();
            // Clearing is required because inflateFeatureView only appends rows. columnsBalanced
            // also depends on both columns starting with equal counts.
            featuresLeft.removeAllViews();
            featuresRight.removeAllViews();
            if (featuresContainer != null) {
                featuresContainer.setVisibility(GONE);
            } else {
                addCarFeatures(featureLabels);
            }
            setupAgencyReview();
            setVisibility(VISIBLE);
        }
        else {
            setVisibility(GONE);
        }
    }

    /**
     * The values shown come from the search result's agency. The breakdown sheet opened from the
     * link uses the agency passed to readDetailsResponse instead.
     */
    private void setupAgencyReview() {
        if (ServiceLocator.get(AppFeatureConfig.class).Feature_Car_Agency_Score()) {
            // The score and the description must both be present to show the rating. The review
            // count line is hidden when the count is null.
            CarAgencyLocationDetails locationDetails = result.getAgency().getPickupLocation();
            String overallScoreFormatted =  locationDetails != null ? locationDetails.getFormattedScore() : null;
            String scoreDescription =  locationDetails != null ? locationDetails.getScoreDescription() : null;
            String numberOfReviews =  locationDetails != null ? locationDetails.getNumberOfReviews() : null;

            if (overallScoreFormatted != null && scoreDescription != null) {
                agencyRatingContainer.setVisibility(VISIBLE);
                agencyRating.setText(overallScoreFormatted);
                agencyRatingSentiment.setText(scoreDescription);
                if (numberOfReviews != null) {
                    agencyRatingNumberOfReviews.setText(getContext().getString(AppResources.StringResources.CAR_DETAILS_AGENCY_RATING_COUNT, numberOfReviews));
                    agencyRatingNumberOfReviews.setVisibility(VISIBLE);
                } else {
                    agencyRatingNumberOfReviews.setVisibility(GONE);
                }
                // The listener is set only when the rating is shown. Until readDetailsResponse has
                // stored an agency, a click does nothing.
                agencyRatingLink.setOnClickListener(view -> openRankingBreakdownBottomSheet());
            } else {
                agencyRatingContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * Builds the logo URL the same way as setUpAgencyLogo, with the logo width dimension. It
     * passes the overall score and breakdown from the details agency's pickup location.
     */
    private void openRankingBreakdownBottomSheet() {
        if (agency != null) {
            int agencyLogoWidth = getResources().getDimensionPixelSize(AppResources.DimenResources.elvaVoCarSearchDetailsAgencyLogoWidth);
            String imageUrl = ServiceLocator.get(ResizeServlet.class).getImageResizeUrl(agencyLogoPath, agencyLogoWidth, 0, false);
            CarAgencyRatingBottomSheet.show(getActivity().getSupportFragmentManager(),
                    agency.getPickUpLocation().getOverallScore(),
                    agency.getPickUpLocation().getScoreBreakdown(),
                    imageUrl);
        }
    }

    /**
     * Returns false when the badge list is null or empty. Null badges are skipped, and the badge
     * type is compared by identity.
     */
    private boolean containsBadge(com.pelratra.android.common.car.search.model.business.CarFeature badgeType) {
        if (!CollectionUtils.isEmpty(result.getDisplayBadges())) {
            for (CarDisplayBadge badge : result.getDisplayBadges()) {
                if (badge != null && (badge.getBadgeType() == badgeType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When the counts are equal, the next row goes left. Because both columns start empty, the
     * left column always has either the same number of rows as the right or one more.
     */
    private boolean columnsBalanced() {
        return (featuresLeft.getChildCount() == featuresRight.getChildCount());
    }

    /**
     * The row is inflated with attachToRoot false and then added by addView at the end, so it
     * takes the column's layout params and is attached only after its icon and text are set.
     */
    private void inflateFeatureView(int iconRes, String title) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup column = columnsBalanced() ? featuresLeft : featuresRight;

        View view = inflater.inflate(AppResources.LayoutIds.elvavo_cars_details_features_item, column, false);
        // Spaces are removed from the accessibility text, so "4 doors" becomes "4doors".
        view.setContentDescription(title.replace(" ", ""));
        ImageView icon = view.findViewById(AppResources.ViewIds.icon);
        FS.Resources_setImageResource(icon, iconRes);

        // tint the mileage icon black
        if (iconRes == AppResources.DrawableResources.car_feature_mileage) {
            icon.getDrawable().mutate().setColorFilter(ContextCompat.getColor(getActivity(), AppResources.ColorResources.text_black), PorterDuff.Mode.SRC_IN);
        }

        TextView text = view.findViewById(AppResources.ViewIds.text);
        text.setText(title);

        column.addView(view);
    }

    /**
     * The view's context must be exactly this activity. Any other context, including a wrapper
     * around it, makes the cast throw ClassCastException.
     */
    private StreamingCarResultDetailsActivity getActivity() {
        return (StreamingCarResultDetailsActivity) getContext();
    }

    /**
     * Each branch sets the visibility of both the logo and the opaque overlay, so switching
     * between opaque and regular agencies leaves no stale view showing. Picasso resizes the image
     * to the width and height dimensions, and centerInside keeps the whole logo inside that box.
     */
    private void setUpAgencyLogo() {
        if (result.getAgency().isOpaque()) {
            agencyTextView.setVisibility(View.VISIBLE);
            TooltipCompat.setTooltipText(this.agencyTextView, getContext().getText(AppResources.StringResources.CAR_SURPRISE_AGENCY_TOOLTIP_TEXT));
            surpriseAgencyText.setText(result.getAgency().getName());
            surpriseAgencyInfo.setVisibility(View.VISIBLE);
            agencyLogoView.setVisibility(View.GONE);
        } else {
            int width = getResources().getDimensionPixelSize(AppResources.DimenResources.elvaVoCarSearchDetailsAgencyLogoWidth);
            String imageUrl = ServiceLocator.get(ResizeServlet.class).getImageResizeUrl(agencyLogoPath, width, 0, false);
            Picasso.get().load(imageUrl)
                .resizeDimen(AppResources.DimenResources.elvaVoCarSearchDetailsAgencyLogoWidth, AppResources.DimenResources.elvaVoCarSearchDetailsAgencyLogoHeight)
                .centerInside()
                .into(agencyLogoView);
            agencyLogoView.setVisibility(View.VISIBLE);
            agencyLogoView.setContentDescription(result.getAgency().getName());
            agencyTextView.setVisibility(View.GONE);
            surpriseAgencyInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the result and logo path across view state saving. Android requires CREATOR to rebuild
     * this object from a Parcel.
     */
    private static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR =
            new Creator<SavedState>() {
                @Override
                public SavedState createFromParcel(Parcel in) {
                    return new SavedState(in);
                }

                @Override
                public SavedState[] newArray(int size) {
                    return new SavedState[size];
                }
            };

        private final CarSearchResult result;
        private final String agencyLogoPath;

        /**
         * The read order, result first and then the path, must match the write order in
         * writeToParcel.
         */
        private SavedState(Parcel in) {
            super(in);
            result = ParcelUtils.readParcelable(in, CarSearchResult.CREATOR);
            agencyLogoPath = in.readString();
        }

        /**
         * Keeps references to the layout's current values at save time.
         */
        private SavedState(Parcelable superState, CarFeaturesLayout featuresLayout) {
            super(superState);
            result = featuresLayout.result;
            agencyLogoPath = featuresLayout.agencyLogoPath;
        }

        static String getAgencyLogoPath(SavedState savedState) {
            return savedState.agencyLogoPath;
        }

        static CarSearchResult getResult(SavedState savedState) {
            return savedState.result;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The super state is written first because the Parcel constructor reads it first
            // through super(in).
            super.writeToParcel(out, flags);

            ParcelUtils.writeParcelable(out, result, flags);
            out.writeString(agencyLogoPath);
        }

    }
}
