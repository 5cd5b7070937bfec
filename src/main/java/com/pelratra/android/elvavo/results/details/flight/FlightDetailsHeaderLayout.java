/*
 * Flight details header that picks one of two layouts at construction from a styled attribute and
 * is then filled by initialize. initialize caches display values in fields: logo URLs, date and
 * traveler summaries, a title, trip type, ranking and approval details. updateUi then pushes them
 * into child views. The revamped layout gets one combined search summary, while the classic layout
 * fills separate date and traveler texts. setTripApprovalPending swaps only the approval details
 * and rebinds that one view. All cached fields, including the layout flag, pass through
 * SavedState, and restore re-renders only when initialize had run before saving.
 */
package com.pelratra.android.elvavo.results.details.flight;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.businesstrip.TripApprovalKt;
import com.pelratra.android.businesstrip.TripApprovalStatusBinder;
import com.pelratra.android.businesstrip.TripApprovalStatusView;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.common.personalizedranking.SearchResultPersonalizedRanking;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;
import com.pelratra.android.elvavo.results.details.common.PreviouslyBookedLayout;
import com.pelratra.android.elvavo.results.list.DateRangeFormatter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import locator.ServiceLocator;

public class FlightDetailsHeaderLayout extends LinearLayout {

    /**
     * Set once initialize has run. Restore checks it before calling updateUi, which reads fields
     * such as originDestinationTitle that stay null until initialize.
     */
    private boolean initialized;
    private List<String> airlineLogoUrls;
    private String datesSummary;
    private String travelersSummary;
    private String originDestinationTitle;
    private StreamingFlightSearchRequest.TripType tripType;
    private SearchResultPersonalizedRanking personalizedRanking;
    private TripApprovalDetails approvalDetails;
    private boolean isRevampEnabled;

    public FlightDetailsHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlightDetailsHeaderLayout);
        // Defaults to false, selecting the classic layout when the attribute is absent. The
        // TypedArray is recycled right after this single read.
        isRevampEnabled = typedArray.getBoolean(R.styleable.FlightDetailsHeaderLayout_headerRevamped, false);
        typedArray.recycle();

        // The layout is chosen only here. isRevampEnabled later decides which summary views
        // updateUi fills.
        inflate(context, isRevampEnabled ? R.layout.elvavo_flights_details_header_revamp :
                R.layout.elvavo_flights_details_header, this);
    }

    private String getDatesSummary(MergedFlightSearchResult mergedFlightSearchResult) {
        return DateRangeFormatter.fromFlightResult(getContext(), mergedFlightSearchResult);
    }

    private String getTravelersSummary(StreamingFlightSearchRequest searchRequest) {
        // The total is passed both as the plural quantity and as the format argument. For example,
        // a total of 3 selects the plural form for 3 and inserts 3 into it.
        int total = searchRequest.getPtcParams().getTotal();
        I18NUtils i18nUtils = ServiceLocator.get(I18NUtils.class);
        return i18nUtils.getQuantityString(R.plurals.NUMBER_OF_TRAVELERS_LOWERCASE, total, total);
    }

    private void loadAirlineLogos() {
        LinearLayout airlineLogoContainerView = (LinearLayout) findViewById(com.pelratra.android.R.id.airlineLogoContainer);
        // Layouts without a logo container skip logos entirely.
        if (airlineLogoContainerView == null) {
            return;
        }

        // Clears earlier logos so that a repeated updateUi, after initialize and again after
        // restore, does not append duplicates.
        airlineLogoContainerView.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String airlineUrl : airlineLogoUrls) {
            // Inflated without attaching, so the container supplies layout params while the view
            // is added only after its image load is set up.
            ImageView logoImage = (ImageView) inflater.inflate(R.layout.elvavo_flights_details_header_airlinelogo,
                    airlineLogoContainerView, false);
            // Picasso loads each URL into its ImageView, resizing to the same dimension resource
            // for width and height and fitting the image inside without cropping.
            Picasso.get().load(airlineUrl)
                    .resizeDimen(R.dimen.elvaVoFlightDetailsAirlineLogoSize, R.dimen.elvaVoFlightDetailsAirlineLogoSize)
                    .centerInside()
                    .into(logoImage);
            airlineLogoContainerView.addView(logoImage);
        }
    }

    private void loadDateAndTravelerSummary() {
        TextView datesSummaryTextView = (TextView) findViewById(com.pelratra.android.R.id.datesSummary);
        // Each summary text view is filled only if the inflated layout contains it.
        if (datesSummaryTextView != null) {
            datesSummaryTextView.setText(datesSummary);
        }
        TextView travelersSummaryTextView = (TextView) findViewById(com.pelratra.android.R.id.travelersSummary);
        if (travelersSummaryTextView != null) {
            travelersSummaryTextView.setText(travelersSummary);
        }
    }

    private void loadSearchSummary() {
        TextView textView = (TextView) findViewById(com.pelratra.android.R.id.searchSummary);
        if (textView != null) {
            // Joins the cached dates summary, travelers summary and the trip type's label into one
            // formatted string. tripType must already be set.
            String searchSummary = getContext().getString(R.string.FLIGHT_DETAILS_SEARCH_SUMMARY,
                    datesSummary,
                    travelersSummary,
                    tripType.getLabel(getContext()));
            textView.setText(searchSummary);
        }
    }

    private void configureApprovalDetailsView() {
        TripApprovalStatusView tripApprovalStatusView = findViewById(com.pelratra.android.R.id.tripApprovalStatus);
        TripApprovalStatusBinder statusViewBinder = ServiceLocator.get(TripApprovalStatusBinder.class);
        statusViewBinder.setupTripApprovalStatusView(tripApprovalStatusView, approvalDetails);
    }

    private void configurePreviouslyBookedLayout() {
        PreviouslyBookedLayout previouslyBooked = findViewById(com.pelratra.android.R.id.previouslyBooked);
        previouslyBooked.configure(personalizedRanking);
    }

    private void updateUi() {
        loadAirlineLogos();
        if (isRevampEnabled) {
            loadSearchSummary();
        } else {
            loadDateAndTravelerSummary();
        }

        TextView originDestinationTitleForOpenJawView = (TextView) findViewById(com.pelratra.android.R.id.originDestinationTitleForOpenJaw);
        TextView originDestinationTitleView = (TextView) findViewById(com.pelratra.android.R.id.originDestinationTitle);

        // A title containing a line break goes to the open-jaw view and the other title view is
        // hidden; otherwise the reverse happens. Exactly one title view is visible after this
        // block. Both views must exist, since neither lookup is null-checked.
        if (originDestinationTitle.contains("\n")) {
            originDestinationTitleForOpenJawView.setText(originDestinationTitle);
            originDestinationTitleForOpenJawView.setVisibility(View.VISIBLE);
            originDestinationTitleView.setVisibility(View.GONE);
        } else {
            originDestinationTitleView.setText(originDestinationTitle);
            originDestinationTitleView.setVisibility(View.VISIBLE);
            originDestinationTitleForOpenJawView.setVisibility(View.GONE);
        }

        // The previously-booked and approval views are looked up without null checks, so both
        // layouts must contain them.
        configurePreviouslyBookedLayout();

        configureApprovalDetailsView();
    }

    /**
     * Every field is cached before updateUi, because updateUi and later state saving read only the
     * fields, not the arguments.
     */
    public void initialize(MergedFlightSearchResult result, StreamingFlightSearchRequest searchRequest, String originDestinationTitle) {
        initialized = true;
        airlineLogoUrls = result.getAirlineLogoUrls();
        datesSummary = getDatesSummary(result);
        travelersSummary = getTravelersSummary(searchRequest);
        this.originDestinationTitle = originDestinationTitle;
        this.tripType = searchRequest.getTripType();
        this.personalizedRanking = result.getPersonalizedRanking();
        this.approvalDetails = result.getApprovalDetails();
        updateUi();
    }

    public void setTripApprovalPending() {
        // Replaces the approval details with a pending one and rebinds only the status view. The
        // replaced value is also what the next state save stores.
        approvalDetails = TripApprovalKt.createPendingApprovalDetails(getContext());
        configureApprovalDetailsView();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());

            initialized = savedState.initialized;
            airlineLogoUrls = savedState.airlineLogoUrls;
            datesSummary = savedState.datesSummary;
            travelersSummary = savedState.travelersSummary;
            originDestinationTitle = savedState.title;
            tripType = savedState.tripType;
            personalizedRanking = savedState.personalizedRanking;
            approvalDetails = savedState.approvalDetails;
            isRevampEnabled = savedState.isRevampEnabled;

            // An uninitialized header restores its fields but skips rendering, leaving the
            // inflated defaults.
            if (initialized) {
                updateUi();
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    private static class SavedState extends BaseSavedState {

        private final boolean initialized;
        private final List<String> airlineLogoUrls;
        private final String datesSummary;
        private final String travelersSummary;
        private final String title;
        private final SearchResultPersonalizedRanking personalizedRanking;
        private TripApprovalDetails approvalDetails;
        private boolean isRevampEnabled;

        public StreamingFlightSearchRequest.TripType tripType;

        private SavedState(Parcelable superState, FlightDetailsHeaderLayout view) {
            super(superState);
            initialized = view.initialized;
            airlineLogoUrls = view.airlineLogoUrls;
            datesSummary = view.datesSummary;
            travelersSummary = view.travelersSummary;
            title = view.originDestinationTitle;
            personalizedRanking = view.personalizedRanking;
            tripType = view.tripType;
            approvalDetails = view.approvalDetails;
            isRevampEnabled = view.isRevampEnabled;
        }

        /**
         * The read order must match writeToParcel exactly: flag, logo list, three strings,
         * ranking, trip type, approval details, revamp flag.
         */
        private SavedState(Parcel source) {
            super(source);
            initialized = ParcelUtils.readBoolean(source);
            airlineLogoUrls = new ArrayList<>();
            // readStringList fills the list created on the line above instead of returning a new
            // one.
            source.readStringList(airlineLogoUrls);
            datesSummary = source.readString();
            travelersSummary = source.readString();
            title = source.readString();
            personalizedRanking = ParcelUtils.readParcelable(source, SearchResultPersonalizedRanking.CREATOR);
            tripType = ParcelUtils.readEnum(source, StreamingFlightSearchRequest.TripType.class);
            approvalDetails = ParcelUtils.readParcelable(source, TripApprovalDetails.CREATOR);
            isRevampEnabled = ParcelUtils.readBoolean(source);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeBoolean(dest, initialized);
            dest.writeStringList(airlineLogoUrls);
            dest.writeString(datesSummary);
            dest.writeString(travelersSummary);
            dest.writeString(title);
            ParcelUtils.writeParcelable(dest, personalizedRanking, flags);
            ParcelUtils.writeEnum(dest, tripType);
            ParcelUtils.writeParcelable(dest, approvalDetails, flags);
            ParcelUtils.writeBoolean(dest, isRevampEnabled);
        }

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
    }
}
