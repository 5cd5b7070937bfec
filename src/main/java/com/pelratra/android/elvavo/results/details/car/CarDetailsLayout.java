/*
 * Shows the details card for one car search result: photo, title and subtitle, rental dates, a
 * previously-booked marker, the trip approval status and a row of compact feature chips rendered
 * through a ComposeView. A caller passes the search request, the result and the approval details
 * to configure, which stores them and rebuilds every section, or hides the whole card when the
 * result is null. Photos load through Picasso only after a layout pass, because the stock photo
 * URL needs the measured view height. The three inputs are written into a SavedState parcel and
 * restored by calling configure again, so a recreated view redraws itself.
 */
package com.pelratra.android.elvavo.results.details.car;

import app.cars.CarFeatureInfo;
import app.cars.CarFeaturesContent;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ComposeView;

import com.pelratra.android.R;
import com.pelratra.android.common.car.search.model.business.CarDisplayBadge;
import com.pelratra.android.common.car.search.model.business.CarDoors;
import com.pelratra.android.common.car.search.model.business.CarFeatureLocalized;
import com.pelratra.android.common.car.search.model.business.CarSearchResult;
import com.pelratra.android.common.car.search.model.business.VehicleDetail;
import com.pelratra.android.common.widgets.InfoDialogFragment;
import com.pelratra.android.common.widgets.InfoDialogFragmentViewModel;
import com.pelratra.android.core.ui.tooling.compose.ComposeViewCompat;
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.ResizeServlet;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.businesstrip.TripApprovalKt;
import com.pelratra.android.businesstrip.TripApprovalStatusBinder;
import com.pelratra.android.businesstrip.TripApprovalStatusView;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.elvavo.model.car.CarFeature;
import com.pelratra.android.elvavo.model.car.CarFuelType;
import com.pelratra.android.elvavo.model.car.CarTransmission;
import com.pelratra.android.elvavo.results.details.common.PreviouslyBookedLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import locator.ServiceLocator;

public class CarDetailsLayout extends LinearLayout {

    /**
     * Resolved from the service locator once per instance and used to turn string resource ids
     * into localized chip labels.
     */
    private final I18NUtils i18NUtils = (I18NUtils) ServiceLocator.get(I18NUtils.class);

    private final TextView carTitle;
    private final TextView carSubtitle;
    private final ImageView photoView;
    private final ImageView externalPhotoView;
    private final TextView datesView;
    private final PreviouslyBookedLayout previouslyBookedLayout;
    private final ComposeView compactCarFeaturesView;

    /**
     * These three fields are the whole input state: configure sets them, the fill methods read
     * them, and SavedState copies them to survive view recreation.
     */
    private StreamingCarSearchRequest request;
    private CarSearchResult result;
    private TripApprovalDetails approvalDetails;

    public CarDetailsLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.elvavo_cars_details_carinfo, this);

        carTitle = (TextView) findViewById(R.id.carTitle);
        carSubtitle = (TextView) findViewById(R.id.carSubtitle);
        photoView = (ImageView) findViewById(R.id.photo);
        externalPhotoView = (ImageView) findViewById(R.id.externalPhoto);
        datesView = (TextView) findViewById(R.id.dates);
        previouslyBookedLayout = (PreviouslyBookedLayout) findViewById(R.id.previouslyBooked);
        compactCarFeaturesView = (ComposeView) findViewById(R.id.carFeaturesComposeView);
    }

    /**
     * Stores the inputs before updateUi runs, because the fill methods and the photo layout
     * callbacks read the fields rather than parameters; a null result makes the whole card GONE.
     */
    public void configure(StreamingCarSearchRequest request, CarSearchResult result, TripApprovalDetails approvalDetails) {
        this.request = request;
        this.result = result;
        this.approvalDetails = approvalDetails;

        // Falls back to an empty list when there is no result or vehicle detail, so the feature
        // checks below always receive a non-null list.
        final List<CarFeatureLocalized> featureLabels = result != null && result.getVehicleDetail() != null ? result.getVehicleDetail().getFeatureLabels() :
                Collections.emptyList();
        updateUi(featureLabels);
    }

    /**
     * Builds the chip list in a fixed order (passengers, bags, doors, transmission, A/C, fuel,
     * contactless, convertible, navigation), skipping any feature that is absent or unknown, then
     * hands the finished list to the ComposeView in one call.
     */
    private void addCarFeatures(List<CarFeatureLocalized> featureLabels) {
        List<CarFeatureInfo> carFeatureInfoList = new ArrayList<CarFeatureInfo>();
        createPassengersViewIfSpecified(carFeatureInfoList);
        createBagsView(carFeatureInfoList);
        createDoorsViewIfKnown(carFeatureInfoList, featureLabels);
        createTransmissionViewIfKnown(carFeatureInfoList, featureLabels);
        createAcViewIfAvailable(carFeatureInfoList, featureLabels);
        createFuelViewIfKnown(carFeatureInfoList, featureLabels);
        createContactlessViewIfAvailable(carFeatureInfoList);
        createConvertibleViewIfAvailable(carFeatureInfoList, featureLabels);
        createNavigationViewIfAvailable(carFeatureInfoList, featureLabels);
        ComposeViewCompat.setContent(compactCarFeaturesView, new CarFeaturesContent(carFeatureInfoList));
    }

    /**
     * Scans the result's display badges and returns true at the first non-null badge whose type
     * equals the requested one; an empty badge list gives false.
     */
    private boolean containsBadge(com.pelratra.android.common.car.search.model.business.CarFeature selectedBadgeType) {
        if (!CollectionUtils.isEmpty(result.getDisplayBadges())) {
            for (final CarDisplayBadge carDisplayBadge : result.getDisplayBadges()) {
                if (carDisplayBadge != null && carDisplayBadge.getBadgeType() == selectedBadgeType) {
                    return true;
                }
            }
        }
        return false;
    }

    private void createAcViewIfAvailable(List<CarFeatureInfo> carFeatureInfoList, List<CarFeatureLocalized> featureLabels) {
        if (CarFeature.AIR_CONDITIONING.isIncludedIn(featureLabels)) {
            carFeatureInfoList.add(new CarFeatureInfo(R.drawable.ic_brivelio_ac, i18NUtils.getString(CarFeature.AIR_CONDITIONING.getAcronym())));
        }
    }

    /**
     * Unlike the other chips, this one is added whenever vehicle detail exists, even with no
     * luggage, so the card can show that no bags fit.
     */
    private void createBagsView(List<CarFeatureInfo> carFeatureInfoList) {
        final VehicleDetail vehicleDetail = result.getVehicleDetail();
        if (vehicleDetail == null) {
            return;
        }

        // Regular and small bags are summed with null counted as zero, e.g. 2 regular and 1 small
        // gives "3" with the bag icon, while both null gives "0" with the not-available bag icon.
        final int bagCount = (vehicleDetail.getBagCount() != null ? vehicleDetail.getBagCount() : 0) + (vehicleDetail.getSmallBags() != null ? vehicleDetail.getSmallBags() :
                0);

        carFeatureInfoList.add(
                new CarFeatureInfo(
                        bagCount == 0 ? R.drawable.ic_brivelio_bag_na : R.drawable.ic_brivelio_bag,
                        String.valueOf(bagCount)
                )
        );
    }

    /**
     * Contactless comes from the result's display badges rather than the feature labels, which is
     * why it takes no label list.
     */
    private void createContactlessViewIfAvailable(List<CarFeatureInfo> carFeatureInfoList) {
        if (containsBadge(com.pelratra.android.common.car.search.model.business.CarFeature.CONTACTLESS)) {
            carFeatureInfoList.add(new CarFeatureInfo(R.drawable.ic_brivelio_contactless, i18NUtils.getString(R.string.UNKNOWN_ACRONYM)));
        }
    }

    private void createConvertibleViewIfAvailable(List<CarFeatureInfo> carFeatureInfoList, List<CarFeatureLocalized> featureLabels) {
        if (CarFeature.CONVERTIBLE.isIncludedIn(featureLabels)) {
            carFeatureInfoList.add(new CarFeatureInfo(R.drawable.ic_brivelio_car_convertible, i18NUtils.getString(R.string.UNKNOWN_ACRONYM)));
        }
    }

    private void createDoorsViewIfKnown(List<CarFeatureInfo> carFeatureInfoList, List<CarFeatureLocalized> featureLabels) {
        // The enum maps the labels to a door count; UNKNOWN means no matching label, and then no
        // chip is added.
        CarDoors carDoors = CarDoors.fromFeatureLabels(featureLabels);
        if (carDoors != CarDoors.UNKNOWN) {
            String shortLabel = i18NUtils.getString(carDoors.getShortLabelStringId());
            carFeatureInfoList.add(new CarFeatureInfo(R.drawable.ic_brivelio_car_door, shortLabel));
        }
    }

    private void createFuelViewIfKnown(List<CarFeatureInfo> carFeatureInfoList, List<CarFeatureLocalized> featureLabels) {
        CarFuelType carFuelType = CarFuelType.fromFeatureLabels(featureLabels);
        if (carFuelType != CarFuelType.UNKNOWN) {
            // Electric and hybrid cars get the power icon; every other known fuel type gets the
            // fuel pump icon.
            int drawableRes = carFuelType == CarFuelType.ELECTRIC || carFuelType == CarFuelType.HYBRID ? R.drawable.ic_brivelio_power : R.drawable.ic_brivelio_fuel;

            // The server-supplied localized text for the fuel's API key is preferred; the app's
            // own string resource is used only when the labels carry no text for that key.
            final String localizedText = CarFeatureLocalized.localizedTextFromApiKey(featureLabels, carFuelType.getApiKey());
            final String labelToDisplay = localizedText == null ? i18NUtils.getString(carFuelType.getLabelStringId()) : localizedText;

            carFeatureInfoList.add(
                    new CarFeatureInfo(
                            drawableRes,
                            labelToDisplay
                    )
            );
        }
    }

    private void createNavigationViewIfAvailable(List<CarFeatureInfo> carFeatureInfoList, List<CarFeatureLocalized> featureLabels) {
        if (CarFeature.NAVIGATION_SYSTEM.isIncludedIn(featureLabels)) {
            carFeatureInfoList.add(new CarFeatureInfo(R.drawable.ic_brivelio_map, i18NUtils.getString(R.string.UNKNOWN_ACRONYM)));
        }
    }

    private void createPassengersViewIfSpecified(List<CarFeatureInfo> carFeatureInfoList) {
        final VehicleDetail vehicleDetail = result.getVehicleDetail();
        if (vehicleDetail == null) {
            return;
        }

        final Integer passengerCount = vehicleDetail.getPassengerCount();

        // A missing count, or a count of zero or less, adds no chip, so the card never shows "0"
        // passengers.
        if (passengerCount != null && passengerCount >= 1) {
            carFeatureInfoList.add(new CarFeatureInfo(R.drawable.ic_brivelio_user, passengerCount.toString()));
        }
    }

    private void createTransmissionViewIfKnown(List<CarFeatureInfo> carFeatureInfoList, List<CarFeatureLocalized> featureLabels) {
        CarTransmission carTransmission = CarTransmission.fromFeatureLabels(featureLabels);
        if (carTransmission != CarTransmission.UNKNOWN) {
            carFeatureInfoList.add(new CarFeatureInfo(R.drawable.ic_brivelio_car_transmission, i18NUtils.getString(carTransmission.getAcronym())));
        }
    }

    /**
     * The status view is looked up on each call instead of being cached, and the shared binder
     * from the service locator fills it from the current approvalDetails field.
     */
    private void fillApprovalDetailsView() {
        final TripApprovalStatusView tripApprovalStatusView = (TripApprovalStatusView) findViewById(R.id.tripApprovalStatus);
        final TripApprovalStatusBinder tripApprovalStatusBinder = (TripApprovalStatusBinder) ServiceLocator.get(TripApprovalStatusBinder.class);
        tripApprovalStatusBinder.setupTripApprovalStatusView(tripApprovalStatusView, approvalDetails);
    }

    private void fillDateTimes() {
        String datesString = request.buildDisplaySummary(getContext());
        datesView.setText(datesString);
    }

    /**
     * An external image goes into its own view and hides the stock photo view; otherwise the stock
     * view is used and the external one is hidden, so only one photo view is visible at a time.
     */
    private void fillPhoto() {
        final VehicleDetail vehicleDetail = result.getVehicleDetail();
        if (vehicleDetail != null && vehicleDetail.isExternalCarImage()) {
            photoView.setVisibility(GONE);

            externalPhotoView.setVisibility(VISIBLE);
            externalPhotoView.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<ImageView>(externalPhotoView) {
                @Override
                protected void onLayout() {
                    // The result is read again inside the callback because it runs later, after
                    // layout, and configure may have replaced the fields by then.
                    if (result != null && result.getVehicleDetail() != null) {
                        final String fullImagePath = result.getVehicleDetail().getFullImagePath();
                        Picasso.get().load(fullImagePath).into(listenedView);
                    }
                }
            });
        } else {
            setStockPhoto();
            externalPhotoView.setVisibility(GONE);
        }
    }

    private void fillPreviouslyBooked() {
        previouslyBookedLayout.configure(result.getPersonalizedRanking());
    }

    /**
     * The title is the brand, or the car class when the brand is empty; either way the title view
     * is made visible.
     */
    private void fillTitleAndSubtitle() {
        VehicleDetail vehicleDetail = result.getVehicleDetail();
        String title = vehicleDetail != null ? vehicleDetail.getBrand() : "";
        if (StringUtils.isEmpty(title)) {
            title = vehicleDetail != null ? vehicleDetail.getCarClass() : "";
        }

        carTitle.setText(title);
        carTitle.setVisibility(VISIBLE);

        // When the vehicle carries a special class message, that message becomes the subtitle and
        // the title loses its disclaimer icon and click handler.
        if (vehicleDetail != null && vehicleDetail.getShowSpecialClassMessage()) {
            carSubtitle.setText(vehicleDetail.getSpecialClassMessage());
            carSubtitle.setVisibility(VISIBLE);

            removeDisclaimerIcon();
        } else {
            // Otherwise tapping the title opens the model disclaimer dialog.
            carTitle.setOnClickListener(carDisclaimerClickListener);

            // The subtitle "class or similar" appears only when the title came from the brand; for
            // example brand "X" with class "Y" shows title "X" and the class string filled with
            // "Y", while a title taken from the class hides the subtitle.
            if (vehicleDetail != null && vehicleDetail.getBrand().equals(title)) {
                carSubtitle.setText(getContext().getString(R.string.CAR_CLASS_OR_SIMILAR, vehicleDetail.getCarClass()));
                carSubtitle.setVisibility(VISIBLE);
            } else {
                carSubtitle.setVisibility(GONE);
            }
        }
    }

    /**
     * Clears all four compound drawables and the click listener, leaving the title as plain text.
     */
    private void removeDisclaimerIcon(){
        carTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        carTitle.setOnClickListener(null);
    }

    /**
     * The resize URL needs the view's measured height, which exists only after layout, so the
     * image request is deferred to a global layout callback.
     */
    private void setStockPhoto() {
        photoView.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<ImageView>(photoView) {
            @Override
            protected void onLayout() {
                if (result != null && result.getVehicleDetail() != null) {
                    ResizeServlet resizeServlet = (ResizeServlet) ServiceLocator.get(ResizeServlet.class);
                    // The request asks the resize service for an image scaled to the photo view's
                    // current height.
                    String imageUrl = resizeServlet.getImageResizeUrl(result.getVehicleDetail().getFullImagePath(), 0, listenedView.getHeight(), true);
                    Picasso.get().load(imageUrl).into(listenedView);
                } else {
                    // no result yet, try again on the next layout pass
                    photoView.getViewTreeObserver().addOnGlobalLayoutListener(this);
                }
            }
        });
        photoView.setVisibility(VISIBLE);
    }

    /**
     * Runs the fill steps only when a result exists, since most of them read the result without a
     * null check.
     */
    private void updateUi(List<CarFeatureLocalized> featureLabels) {
        if (result != null) {
            fillPhoto();
            fillTitleAndSubtitle();
            fillDateTimes();
            fillPreviouslyBooked();
            fillApprovalDetailsView();
            addCarFeatures(featureLabels);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a SavedState produced by onSaveInstanceState carries the car data; any other state
        // goes straight to the superclass.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // Reconfiguring from the restored fields rebuilds the whole card, including the photo
            // callbacks and feature chips.
            configure(savedState.request, savedState.result, savedState.approvalDetails);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    /**
     * Shows the disclaimer only when the view's context resolves to an AppCompatActivity, since
     * the dialog needs its support fragment manager; otherwise the tap does nothing.
     */
    private final OnClickListener carDisclaimerClickListener = view -> {
        final Context context = view.getContext();
        final AppCompatActivity activity = (AppCompatActivity) ContextUtils.castContextTo(context, AppCompatActivity.class);
        if (activity != null) {
            InfoDialogFragmentViewModel viewModel = new InfoDialogFragmentViewModel(
                    context.getString(R.string.CAR_MODEL_DISCLAIMER_MESSAGE),
                    context.getString(R.string.OK),
                    "",
                    -1
            );
            InfoDialogFragment.newInstance(viewModel)
                    .show(activity.getSupportFragmentManager(), "com.pelratra.android.common.widgets.InfoDialogFragment");
        }
    };

    /**
     * Replaces the stored approval details with a pending status built for this context and
     * rebinds only the approval view; because the field changes, the pending status is also what
     * gets saved with the instance state.
     */
    public void setTripApprovalPending() {
        approvalDetails = TripApprovalKt.createPendingApprovalDetails(getContext());
        fillApprovalDetailsView();
    }

    /**
     * Carries the request, result and approval details across view recreation on top of the
     * superclass's own state.
     */
    private static class SavedState extends BaseSavedState {

        /**
         * Android rebuilds the saved state from a parcel through this creator, which delegates to
         * the Parcel constructor below.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final StreamingCarSearchRequest request;
        private final CarSearchResult result;
        private TripApprovalDetails approvalDetails;

        /**
         * Copies the view's current field references when the state is saved.
         */
        private SavedState(Parcelable superState, CarDetailsLayout view) {
            super(superState);
            this.request = view.request;
            this.result = view.result;
            this.approvalDetails = view.approvalDetails;
        }

        /**
         * Reads the three objects in the same order writeToParcel writes them; changing one order
         * without the other would misread the parcel.
         */
        private SavedState(Parcel in) {
            super(in);
            this.request = ParcelUtils.readParcelable(in, StreamingCarSearchRequest.CREATOR);
            this.result = ParcelUtils.readParcelable(in, CarSearchResult.CREATOR);
            this.approvalDetails = ParcelUtils.readParcelable(in, TripApprovalDetails.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The superclass state is written first so the superclass constructor reading the
            // parcel consumes its part before the car data is read.
            super.writeToParcel(out, flags);
            ParcelUtils.writeParcelable(out, request, flags);
            ParcelUtils.writeParcelable(out, result, flags);
            ParcelUtils.writeParcelable(out, approvalDetails, flags);
        }
    }
}
