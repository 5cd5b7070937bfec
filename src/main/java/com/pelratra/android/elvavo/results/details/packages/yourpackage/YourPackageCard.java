/*
 * Shows a package deal as a card that guides the user through three steps: pick a room type, pick
 * a flight package for that room, then review the booking. bindTo supplies the search request,
 * hotel and view model. Room and flight row clicks, goBack and goForward move currentStep, and
 * each change made through setCurrentStep is reported to the hosting YourPackageActivity. updateUi
 * then rebuilds every section from the shared fields and lets the Step decide which containers are
 * visible. SavedState carries the bound data and the selections across instance-state restores,
 * and a bind must happen before any redraw because updateUi reads hotel, request and viewModel
 * without null checks.
 */
package com.pelratra.android.elvavo.results.details.packages.yourpackage;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.appbase.datetime.DateTimeUtils;
import com.pelratra.android.common.uicomponents.StackImageView;
import com.pelratra.android.core.server.ServerUrlProvider;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.elvavo.model.packages.FlightLeg;
import com.pelratra.android.elvavo.model.packages.Package;
import com.pelratra.android.elvavo.model.packages.PackageBoardType;
import com.pelratra.android.elvavo.model.packages.PackageFlight;
import com.pelratra.android.elvavo.model.packages.PackageHotel;
import com.pelratra.android.elvavo.model.packages.PackageRoomType;
import com.pelratra.android.elvavo.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.elvavo.results.HotelStarsUtils;
import com.pelratra.android.elvavo.results.details.packages.PackageResultDetailsViewModel;
import com.pelratra.android.elvavo.results.list.flight.LayoversView;
import com.pelratra.android.trips.util.DurationUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import org.b.a.g;

/**
 * The host context must resolve to YourPackageActivity, because step changes and package picks are
 * reported to it through getActivity().
 */
public class YourPackageCard extends CardView {

    /**
     * Snapshot of the bound data and the user's progress, taken from the card in
     * onSaveInstanceState and copied back in onRestoreInstanceState.
     */
    private static class SavedState extends BaseSavedState implements Parcelable {

        /**
         * Parcelable factory the framework uses to rebuild the state from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private final StreamingPackageSearchRequest request;
        private final PackageHotel hotel;
        private final PackageResultDetailsViewModel viewModel;
        private final Step currentStep;
        private final PackageRoomType selectedRoomType;
        private final Package selectedPackage;

        /**
         * Copies the card's fields as references at save time, so what gets serialized later is
         * what the card held at that moment.
         */
        SavedState(Parcelable superState, YourPackageCard view) {
            super(superState);
            this.request = view.request;
            this.hotel = view.hotel;
            this.viewModel = view.viewModel;
            this.currentStep = view.currentStep;
            this.selectedRoomType = view.selectedRoomType;
            this.selectedPackage = view.selectedPackage;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: superclass state, request,
         * hotel, view model, step, room type, package. Changing one side without the other shifts
         * every later field.
         */
        SavedState(Parcel source) {
            super(source);
            this.request = ParcelUtils.readParcelable(source, StreamingPackageSearchRequest.CREATOR);
            this.hotel = ParcelUtils.readParcelable(source, PackageHotel.CREATOR);
            this.viewModel = ParcelUtils.readParcelable(source, PackageResultDetailsViewModel.CREATOR);
            this.currentStep = ParcelUtils.readEnum(source, Step.class);
            this.selectedRoomType = ParcelUtils.readEnum(source, PackageRoomType.class);
            this.selectedPackage = ParcelUtils.readParcelable(source, Package.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The superclass writes first so its state sits at the front of the parcel, matching
            // the super(source) read in the parcel constructor.
            super.writeToParcel(dest, flags);
            ParcelUtils.writeParcelable(dest, this.request, flags);
            ParcelUtils.writeParcelable(dest, this.hotel, flags);
            ParcelUtils.writeParcelable(dest, this.viewModel, flags);
            ParcelUtils.writeEnum(dest, this.currentStep);
            ParcelUtils.writeEnum(dest, this.selectedRoomType);
            ParcelUtils.writeParcelable(dest, this.selectedPackage, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Each step carries a title resource and four visibility values, applied in this order:
     * room-type summary container, room-type list, flight container, booking view.
     * SELECT_ROOM_TYPE shows only the list, SELECT_FLIGHT shows the chosen room summary plus
     * flights, and BOOK shows the summary plus the booking.
     */
    public enum Step {
        SELECT_ROOM_TYPE(R.string.PACKAGE_RESULT_SELECT_ROOM_TYPE, GONE, VISIBLE, GONE, GONE),
        SELECT_FLIGHT(R.string.PACKAGE_RESULT_SELECT_FLIGHT, VISIBLE, GONE, VISIBLE, GONE),
        BOOK(R.string.PACKAGE_RESULT_YOUR_BOOKING, VISIBLE, GONE, GONE, VISIBLE);

        @StringRes
        private final int titleId;
        private final int roomTypeContainerVis;
        private final int roomTypeListVis;
        private final int flightContainerVis;
        private final int bookingVis;

        Step(@StringRes int titleId, int roomTypeContainerVis, int roomTypeListVis, int flightContainerVis, int bookingVis) {
            this.titleId = titleId;
            this.roomTypeContainerVis = roomTypeContainerVis;
            this.roomTypeListVis = roomTypeListVis;
            this.flightContainerVis = flightContainerVis;
            this.bookingVis = bookingVis;
        }

        @StringRes
        public int getTitleId() {
            return titleId;
        }

        /**
         * Only toggles visibility; content comes from the card's populate methods, which is why
         * the card's updateUi calls this last.
         */
        public void updateUi(YourPackageCard card) {
            card.roomTypeContainer.setVisibility(roomTypeContainerVis);
            card.roomTypeList.setVisibility(roomTypeListVis);
            card.flightContainer.setVisibility(flightContainerVis);
            card.bookingView.setVisibility(bookingVis);
        }

        /**
         * Notifies the activity through onStepEnter; this runs on every change made through the
         * card's setCurrentStep.
         */
        public void enter(YourPackageActivity activity) {
            activity.onStepEnter(this);
        }
    }

    /**
     * Bound data set by bindTo or restored from SavedState; updateUi and the populate methods
     * dereference these, so they must be set before any redraw.
     */
    private StreamingPackageSearchRequest request;
    private PackageHotel hotel;
    private PackageResultDetailsViewModel viewModel;
    /**
     * Starts at the first step; bindTo may advance it when only one room type exists.
     */
    private Step currentStep = Step.SELECT_ROOM_TYPE;
    /**
     * Choices made by the user; bindTo clears selectedPackage when the new view model no longer
     * contains it, so later lookups only see packages from the model.
     */
    private PackageRoomType selectedRoomType;
    private Package selectedPackage;

    /**
     * Child views looked up once in inflateViews and reused on every redraw.
     */
    private TextView boardTypeTitle;
    private TextView roomTypeView;
    private View roomTypeContainer;
    private LinearLayout roomTypeList;
    private View flightContainer;
    private LinearLayout flightList;
    private LinearLayout bookingView;

    /**
     * When checked, the flight list shows only packages that include a transfer; tapping the
     * surrounding container also flips it.
     */
    private SwitchCompat withTransfer;
    private View transferContainer;

    public YourPackageCard(Context context) {
        super(context);
        inflateViews();
    }

    public YourPackageCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }

    public YourPackageCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
    }

    /**
     * Inflates the layout into this card itself, so the later findViewById calls search the card's
     * own children.
     */
    private void inflateViews() {
        inflate(getContext(), R.layout.package_details_your_package_card, this);
        boardTypeTitle = (TextView) findViewById(R.id.boardTypeTitle);
        roomTypeView = (TextView) findViewById(R.id.packageDealsItemRoomType);
        roomTypeContainer = findViewById(R.id.packageDealsItemRoomTypeContainer);
        roomTypeList = (LinearLayout) findViewById(R.id.packageDealsItemRoomTypeList);
        flightContainer = findViewById(R.id.packageDealsItemFlightContainer);
        flightList = (LinearLayout) findViewById(R.id.packageDealsItemFlightList);
        bookingView = (LinearLayout) findViewById(R.id.packageDealsItemBooking);
        withTransfer = (SwitchCompat) findViewById(R.id.showOnlyAirportTransfer);
        transferContainer = findViewById(R.id.showOnlyAirportTransferContainer);

        // A tap anywhere in the row flips the switch, and the switch's listener rebuilds the
        // flight list with the current filter and selected room type.
        transferContainer.setOnClickListener(view -> withTransfer.toggle());
        withTransfer.setOnCheckedChangeListener((compoundButton, b) -> populateFlights(viewModel, selectedRoomType));
    }

    /**
     * Step changes that the activity should hear about go through here; bindTo assigns currentStep
     * directly during its checks and calls this only once at the end.
     */
    private void setCurrentStep(Step currentStep) {
        this.currentStep = currentStep;
        this.currentStep.enter(getActivity());
    }

    /**
     * Saving through SavedState lets a recreated card return to the same step and selection.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    /**
     * Restores the fields, re-enters the step (which notifies the activity), and redraws. If a
     * package was already chosen, it reports it again with onPackagePicked so the activity matches
     * the card. Any other state type goes straight to the superclass.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            request = savedState.request;
            hotel = savedState.hotel;
            viewModel = savedState.viewModel;
            selectedRoomType = savedState.selectedRoomType;
            selectedPackage = savedState.selectedPackage;
            setCurrentStep(savedState.currentStep);
            updateUi();
            if (selectedPackage != null) {
                getActivity().onPackagePicked(viewModel, selectedPackage);
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Every step change and package pick depends on this cast yielding the hosting activity.
     */
    private YourPackageActivity getActivity() {
        return ContextUtils.castContextTo(getContext(), YourPackageActivity.class);
    }

    /**
     * Binds new results while keeping the user's progress where possible. Example: on step BOOK
     * with package P, a new view model without P clears P and resets the step to SELECT_ROOM_TYPE.
     * If that model has exactly one room type, the room is then auto-selected and the step jumps
     * to SELECT_FLIGHT.
     */
    public void bindTo(StreamingPackageSearchRequest request, PackageHotel hotel, PackageResultDetailsViewModel viewModel) {
        this.request = request;
        this.hotel = hotel;
        this.viewModel = viewModel;
        // Drops a stale pick so that getFlight and getProvider are never asked about a package the
        // current model does not contain.
        if (selectedPackage != null && !viewModel.containsPackage(selectedPackage)) {
            selectedPackage = null;
            currentStep = Step.SELECT_ROOM_TYPE;
        }
        List<PackageRoomType> roomTypes = viewModel.getRoomTypes();
        // With a single room type there is nothing to choose, so the step is skipped. This applies
        // only while still on the first step, so a user who is further along keeps their place.
        if (currentStep == Step.SELECT_ROOM_TYPE && roomTypes.size() == 1) {
            selectedRoomType = roomTypes.get(0);
            currentStep = Step.SELECT_FLIGHT;
        }
        setCurrentStep(currentStep);
        updateUi();
    }

    /**
     * Rebuilds every section from the fields, then lets currentStep set visibility. Flights are
     * built only once a room type exists, and the booking only once a package exists.
     */
    private void updateUi() {
        PackageBoardType boardType = viewModel.getBoardType();
        boardTypeTitle.setText(boardType.getTitleId());

        populateHotel();
        populateRoomType(viewModel);
        if (selectedRoomType != null) {
            roomTypeView.setText(selectedRoomType.getDescription(getContext()));
            populateFlights(viewModel, selectedRoomType);
        }
        if (selectedPackage != null) {
            PackageFlight flight = viewModel.getFlight(selectedPackage);
            populateBooking(selectedPackage, flight);
        }

        currentStep.updateUi(this);
    }

    /**
     * Fills the hotel header: name, thumbnail photo, star row and the search summary built from
     * the request.
     */
    private void populateHotel() {
        TextView hotelName = (TextView) findViewById(R.id.hotelName);
        hotelName.setText(hotel.getName());

        ImageView photo = (ImageView) findViewById(R.id.photo);
        // The ServerUrlProvider obtained here turns the hotel's thumbnail path into the URL that
        // Picasso loads into the photo view.
        ServerUrlProvider imageDownloader = org.koin.d.a_2.a(ServerUrlProvider.class);
        Picasso.get()
                .load(imageDownloader.getServerImageUrl(hotel.getThumbnailPath()))
                .into(photo);

        LinearLayout starsContainer = (LinearLayout) findViewById(R.id.starsContainer);
        // A star count of zero or less hides the row instead of drawing an empty one.
        if (hotel.getStarsCount() > 0) {
            HotelStarsUtils.populateStarsRow(starsContainer, hotel.getStarsCount(), hotel.isStarsProhibited());
        } else {
            starsContainer.setVisibility(View.GONE);
        }

        TextView searchSummary = (TextView) findViewById(R.id.searchSummary);
        searchSummary.setText(request.buildDisplaySummary(getContext()));
    }

    /**
     * Clears the list first on every call, so repeated updateUi passes don't stack duplicate rows.
     */
    private void populateRoomType(PackageResultDetailsViewModel viewModel) {
        roomTypeList.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final PackageRoomType roomType : viewModel.getRoomTypes()) {
            View roomTypeView = inflateRoomType(inflater, viewModel, roomType, roomTypeList);

            // Choosing a room moves the card to flight selection; selectedPackage is left
            // unchanged.
            roomTypeView.setOnClickListener(view -> {
                selectedRoomType = roomType;
                setCurrentStep(Step.SELECT_FLIGHT);
                this.roomTypeView.setText(selectedRoomType.getDescription(getContext()));
                populateFlights(this.viewModel, selectedRoomType);
                updateUi();
            });
            roomTypeList.addView(roomTypeView);
        }
    }

    /**
     * Each row shows the description, the price from the view model, a radio reflecting the
     * current selection and the number of packages for that room; for example, 3 packages selects
     * the plural form for 3.
     */
    private View inflateRoomType(LayoutInflater inflater, PackageResultDetailsViewModel viewModel, PackageRoomType roomType, LinearLayout parent) {
        View roomTypeView = inflater.inflate(R.layout.package_details_deal_item_room_type, parent, false);

        TextView roomDescription = (TextView) roomTypeView.findViewById(R.id.roomDescription);
        roomDescription.setText(roomType.getDescription(getContext()));

        TextView price = (TextView) roomTypeView.findViewById(R.id.price);
        price.setText(viewModel.getDisplayPrice(getContext(), roomType));

        AppCompatRadioButton radio = (AppCompatRadioButton) roomTypeView.findViewById(R.id.radio);
        radio.setChecked(roomType == selectedRoomType);
        // The radio is not clickable, so taps fall through to the row's click listener set in
        // populateRoomType.
        radio.setClickable(false);

        TextView nrFlights = (TextView) roomTypeView.findViewById(R.id.packageDealsNrFlights);
        int flightsCount = viewModel.getPackages(roomType).size();
        nrFlights.setText(getResources().getQuantityString(R.plurals.PACKAGE_NUMBER_OF_AVAILABLE_FLIGHTS, flightsCount, flightsCount));

        return roomTypeView;
    }

    /**
     * Lists the packages for the room, each priced relative to the room type's price from
     * getPriceForRoomType. transferCount counts every package, whether shown or filtered out, so
     * the toggle's visibility reflects the full set.
     */
    private void populateFlights(PackageResultDetailsViewModel viewModel, PackageRoomType roomType) {
        flightList.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        BigDecimal roomTypeLowestPrice = viewModel.getPriceForRoomType(roomType);
        int transferCount = 0;
        for (final Package pkg : viewModel.getPackages(roomType)) {
            if (pkg.isTransferIncluded()) {
                transferCount++;
            }
            // With the switch off, every package is listed; with it on, only packages that include
            // a transfer are listed.
            if (!withTransfer.isChecked() || pkg.isTransferIncluded()) {
                PackageFlight flight = viewModel.getFlight(pkg);

                View flightView = inflateFlight(inflater, roomTypeLowestPrice, viewModel, pkg, flight, flightList);

                // Picking a flight stores the package, advances to BOOK, redraws so the booking
                // section is built, then reports the pick to the activity.
                flightView.setOnClickListener(view -> {
                    selectedPackage = pkg;
                    setCurrentStep(Step.BOOK);
                    updateUi();
                    getActivity().onPackagePicked(this.viewModel, pkg);
                });
                flightList.addView(flightView);
            }
        }
        // The filter is offered only when packages are mixed. Example: 3 packages with 1 transfer
        // shows the toggle, and checking it lists 1. With 0 or 3 transfers, the list is the same
        // either way, so the toggle is hidden.
        if (transferCount == 0 || transferCount == viewModel.getPackages(roomType).size()) {
            transferContainer.setVisibility(GONE);
        } else {
            transferContainer.setVisibility(VISIBLE);
        }
    }

    private View inflateFlight(LayoutInflater inflater, BigDecimal lowestRoomTypePrice, PackageResultDetailsViewModel viewModel, Package pkg,
                               PackageFlight flight, LinearLayout parent) {
        View flightView = inflater.inflate(R.layout.package_details_deal_item_flight, parent, false);

        AppCompatRadioButton radio = (AppCompatRadioButton) flightView.findViewById(R.id.radio);
        // The selection is matched by id rather than by reference, so a restored or rebound
        // package with the same id still shows as checked.
        radio.setChecked(selectedPackage != null && pkg.getId().equals(selectedPackage.getId()));
        radio.setClickable(false);

        TextView providerName = (TextView) flightView.findViewById(R.id.providerName);
        providerName.setText(viewModel.getProvider(pkg).getName());

        TextView displayPrice = (TextView) flightView.findViewById(R.id.packageFlightPrice);
        // Info prices get a text label instead of a number.
        if (PriceUtils.isInfoPrice(pkg.getPrice())) {
            displayPrice.setText(R.string.PACKAGE_RESULTS_INFO_LABEL);
        } else {
            // Shows the difference from the room type's price. Example: 540 minus 500 gives 40,
            // which is formatted rounded in the model's currency and inserted into the difference
            // string.
            String priceDifference = viewModel.getCurrency().formatPriceRounded(getContext(), pkg.getPrice().subtract(lowestRoomTypePrice));
            displayPrice.setText(getResources().getString(R.string.PACKAGE_YOUR_PACKAGE_PRICE_DIFFERENCE, priceDifference));
        }

        TextView airline = (TextView) flightView.findViewById(R.id.airline);
        TextView codeshares = (TextView) flightView.findViewById(R.id.codeshares);
        airline.setText(flight.getAirlines());
        // The codeshare line is always hidden on this card.
        codeshares.setVisibility(View.GONE);

        LinearLayout legsContainer = (LinearLayout) flightView.findViewById(R.id.legsContainer);
        populateLegs(legsContainer, viewModel, flight);

        return flightView;
    }

    /**
     * Replaces the booking section with one freshly inflated details view for the chosen package.
     */
    private void populateBooking(Package pkg, PackageFlight flight) {
        bookingView.removeAllViews();

        View bookingDetails = inflateBooking(LayoutInflater.from(getContext()), viewModel, pkg, flight, bookingView);
        bookingView.addView(bookingDetails);
    }

    /**
     * Builds the same provider, airline and leg rows as a flight item, but without a radio or
     * price.
     */
    private View inflateBooking(LayoutInflater inflater, PackageResultDetailsViewModel viewModel, Package pkg,
                                PackageFlight flight, LinearLayout parent) {
        View bookingView = inflater.inflate(R.layout.package_details_deal_item_booking, parent, false);

        TextView providerName = (TextView) bookingView.findViewById(R.id.providerName);
        providerName.setText(viewModel.getProvider(pkg).getName());

        TextView airline = (TextView) bookingView.findViewById(R.id.airline);
        TextView codeshares = (TextView) bookingView.findViewById(R.id.codeshares);
        airline.setText(flight.getAirlines());
        codeshares.setVisibility(View.GONE);

        LinearLayout legsContainer = (LinearLayout) bookingView.findViewById(R.id.legsContainer);
        populateLegs(legsContainer, viewModel, flight);

        return bookingView;
    }

    /**
     * Adds one row per leg: the first leg is titled as the departure and every later leg as a
     * return, each title carrying the leg's start date. Clearing the parent first keeps repeated
     * calls from duplicating legs.
     */
    private void populateLegs(LinearLayout parent, PackageResultDetailsViewModel viewModel, PackageFlight flight) {
        parent.removeAllViews();

        org.b.a.b.b_2 dateFormatter = org.b.a.b.b_2.a(getContext().getString(R.string.WEEKDAY_MONTH_DAY));
        LayoutInflater inflater = LayoutInflater.from(getContext());

        List<FlightLeg> legs = flight.getLegs();
        for (int i = 0; i < legs.size(); i++) {
            FlightLeg leg = legs.get(i);
            View legView = inflater.inflate(R.layout.package_details_deal_item_flight_leg, parent, false);
            TextView legTitle = (TextView) legView.findViewById(R.id.legTitle);
            String startDate = dateFormatter.a(leg.getDepartureTime());
            legTitle.setText(i == 0 ? getContext().getString(R.string.PACKAGE_DEPART_LEG_TITLE, startDate)
                    : getContext().getString(R.string.PACKAGE_RETURN_LEG_TITLE, startDate));

            StackImageView airlineLegLogo = (StackImageView) legView.findViewById(R.id.airlineLegLogo);
            airlineLegLogo.setImages(leg.getAirlineLogos(viewModel));

            TextView departureTime = (TextView) legView.findViewById(R.id.departureTime);
            departureTime.setText(DateTimeUtils.formatTimeComponent(getContext(), leg.getDepartureTime()));

            populateArrivalTime(leg, legView);

            TextView originCode = (TextView) legView.findViewById(R.id.originCode);
            originCode.setText(leg.getOrigin());

            TextView destinationCode = (TextView) legView.findViewById(R.id.destinationCode);
            destinationCode.setText(leg.getDestination());

            LayoversView layoversCount = (LayoversView) legView.findViewById(R.id.layoversCount);
            layoversCount.setLayoversCount(leg.getLayoverCount());

            TextView duration = (TextView) legView.findViewById(R.id.duration);
            duration.setText(DurationUtils.smartDuration(leg.getDuration()));

            parent.addView(legView);
        }
    }

    /**
     * Shows the arrival time. When j() of the departure and arrival times differ, a signed day
     * offset from DateTimeUtils.daysBetween is appended and highlighted.
     */
    private void populateArrivalTime(FlightLeg leg, View legView) {
        g departureTime = leg.getDepartureTime();
        g arrivalTime = leg.getArrivalTime();
        String arrivalTimeText = DateTimeUtils.formatTimeComponent(getContext(), arrivalTime);

        TextView arrivalTimeView = (TextView) legView.findViewById(R.id.arrivalTime);
        if (departureTime.j().equals(arrivalTime.j())) {
            arrivalTimeView.setText(arrivalTimeText);
        } else {
            int daysBetween = DateTimeUtils.daysBetween(departureTime.j(), arrivalTime.j());
            // Example: "10:30" with 1 day gives "10:30 +1". The %+d format keeps the sign, so a
            // negative count would read like "-1".
            String timeAndNextDay = String.format(Locale.getDefault(), "%s %+d", arrivalTimeText, daysBetween);
            SpannableString spannable = new SpannableString(timeAndNextDay);
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(getContext(), R.style.FlightLegNextDayAnnotationHighlight);
            // The span starts past the time text and its separating space. In the example, it runs
            // from 6 to 8, so only "+1" gets the highlight style.
            int startSpan = arrivalTimeText.length() + 1;
            spannable.setSpan(textAppearanceSpan, startSpan, timeAndNextDay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            arrivalTimeView.setText(spannable);
        }
    }

    /**
     * Steps back one stage without clearing any selection, so moving forward again keeps earlier
     * choices. On the first step, it only redraws.
     */
    public void goBack() {
        switch (currentStep) {
            case SELECT_FLIGHT:
                setCurrentStep(Step.SELECT_ROOM_TYPE);
                break;
            case BOOK:
                setCurrentStep(Step.SELECT_FLIGHT);
                break;
            default:
                break;
        }
        updateUi();
    }

    /**
     * Callers should check isNextEnabled first, otherwise this throws. On success, it advances one
     * stage and redraws.
     */
    public void goForward() {
        if (!isNextEnabled(currentStep)) {
            throw new IllegalStateException("Can't go forward");
        }
        if (currentStep == Step.SELECT_ROOM_TYPE) {
            setCurrentStep(Step.SELECT_FLIGHT);
        } else if (currentStep == Step.SELECT_FLIGHT) {
            setCurrentStep(Step.BOOK);
        } else if (currentStep == Step.BOOK) {
            throw new IllegalStateException("Can't go forward on last step");
        }
        updateUi();
    }

    public Step getCurrentStep() {
        return currentStep;
    }

    /**
     * Back is allowed on every step except the first.
     */
    public boolean isBackEnabled(Step step) {
        return step != Step.SELECT_ROOM_TYPE;
    }

    /**
     * Moving forward requires the choice belonging to the current step. BOOK has no next step, so
     * it returns false.
     */
    public boolean isNextEnabled(Step step) {
        switch (step) {
            case SELECT_ROOM_TYPE:
                return selectedRoomType != null;

            case SELECT_FLIGHT:
                return selectedPackage != null;
            default:
                return false;
        }
    }

}
