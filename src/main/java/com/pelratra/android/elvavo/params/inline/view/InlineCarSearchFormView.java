/*
 * Shows the inline car search form and reports user actions to the InlineCarSearchParamsDelegate
 * owned by the hosting CarSearchResultsActivity. A row tap logs a tracking event and asks the
 * delegate to open a picker. The delegate pushes values back through the update methods, and
 * updateUi sets most of the form in one call. A spinner picks the page type, and a flag plus the
 * last reported position let its listener tell changes made through applyPageType from user
 * choices, so only user choices are tracked and animated. Search button clicks are throttled
 * before the delegate validates the search and starts it.
 */
package com.pelratra.android.elvavo.params.inline.view;

import app.datetime.TimeFormatter;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.ui.tooling.view.RxViews;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import com.pelratra.android.elvavo.params.CarSearchPageType;
import com.pelratra.android.elvavo.params.inline.InlineCarSearchParamsDelegate;
import com.pelratra.android.elvavo.params.view.CarSearchFormView;
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsActivity;
import com.pelratra.android.tracking.elvavo.CarSearchParamsTracking;

import search.results2.PageSource;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

/**
 * Displays a group of cars params and controls aimed at having the user input car search characteristics.
 */
public class InlineCarSearchFormView extends ScrollView implements CarSearchFormView {

    /**
     * Loads a collection containing the supported "page types" (search types)
     */
    public class SearchTypeAdapter extends BaseAdapter implements SpinnerAdapter {

        @Override
        public CarSearchPageType getItem(int position) {
            // Positions map directly to enum ordinals, so the spinner lists page types in
            // CarSearchPageType declaration order.
            return CarSearchPageType.values()[position];
        }

        @Override
        public int getCount() {
            return CarSearchPageType.values().length;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given; the row layout must contain a searchTypeText
            // view, which gets the page type's tab title.
            if (convertView == null) {
                final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                convertView = layoutInflater.inflate(AppResources.LayoutIds.elvavo_inlinesearch_search_type_row, parent, false);
            }
            TextView textView = convertView.findViewById(AppResources.ViewIds.searchTypeText);
            textView.setText(getItem(position).getTabTitleId());
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                convertView = layoutInflater.inflate(AppResources.LayoutIds.elvavo_inlinesearch_search_type_dropdown_row, parent, false);
            }
            // The dropdown row's root view is used as the text view itself, so that layout's root
            // must be a TextView.
            TextView textView = (TextView) convertView;
            textView.setText(getItem(position).getTabTitleId());
            return convertView;
        }
    }

    private Spinner pageTypeSpinner;
    private TextView pickupCityView;
    private View dropoffRow;
    private ImageView swapBtn;
    private TextView dropoffCityView;
    private TextView pickupDateText;
    private TextView dropoffDateText;
    private TextView pickupTimeText;
    private TextView dropoffTimeText;
    private TextView searchButton;
    private View ageRow;
    private TextView ageText;
    private ConstraintLayout formParent;
    private DateTimeFormatter formatter;
    /**
     * Set by applyPageType before a selection it causes, and cleared by the selection listener.
     * While true, the listener tells the delegate the change came from code and skips tracking,
     * and showHidePageSpecificViews drops the layout animation.
     */
    private boolean isPageTypeChangeProgrammatic;
    /**
     * The position the selection listener last reported, or INVALID_POSITION before the spinner's
     * first selection event, which it fires on its first layout.
     */
    private int reportedPageTypePosition = AdapterView.INVALID_POSITION;

    public InlineCarSearchFormView(Context context) {
        super(context);
        init(context);
    }

    public InlineCarSearchFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    /**
     * Looked up on each call rather than kept in a field; this cast and the one in
     * getSearchResultsActivity need the view to be inflated with a CarSearchResultsActivity as its
     * context.
     */
    private InlineCarSearchParamsDelegate getSearchDelegate() {
        return getSearchResultsActivity().getInlineCarSearchFormDelegate();
    }

    private CarSearchResultsActivity getSearchResultsActivity() {
        return (CarSearchResultsActivity) this.getContext();
    }

    private CarSearchPageType getSelectedPageType() {
        // The selected position is used as an ordinal, so a selection must exist: INVALID_POSITION
        // would index outside the values array.
        return CarSearchPageType.values()[pageTypeSpinner.getSelectedItemPosition()];
    }

    private void init(Context context) {
        // Inflates the form into this ScrollView, so every findViewById below searches the
        // inflated content.
        inflate(getContext(), AppResources.LayoutIds.elvavo_inlinesearch_cars_form, this);

        // Remove the scroll bars from the view
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        // Starting false means the spinner's first selection event counts as a user choice unless
        // applyPageType ran before the first layout.
        isPageTypeChangeProgrammatic = false;

        // Get references to views
        formParent = findViewById(AppResources.ViewIds.formParent);
        pickupCityView = (TextView) findViewById(AppResources.ViewIds.pickupCity);
        dropoffRow = findViewById(AppResources.ViewIds.dropoffRow);
        swapBtn = findViewById(AppResources.ViewIds.swapBtn);
        dropoffCityView = (TextView) findViewById(AppResources.ViewIds.dropoffCity);
        pickupDateText = (TextView) findViewById(AppResources.ViewIds.pickupDateText);
        dropoffDateText = (TextView) findViewById(AppResources.ViewIds.dropoffDateText);
        pickupTimeText = (TextView) findViewById(AppResources.ViewIds.pickupTimeText);
        dropoffTimeText = (TextView) findViewById(AppResources.ViewIds.dropoffTimeText);
        searchButton = (TextView) findViewById(AppResources.ViewIds.searchButton);
        ageRow = findViewById(AppResources.ViewIds.ageRow);
        ageText = (TextView) findViewById(AppResources.ViewIds.ageText);

        // The date pattern comes from a localized string resource, so the weekday, month and day
        // order follows the app's language; updateDates applies it to both dates.
        formatter = DateTimeFormatter.ofPattern(context.getString(AppResources.StringIds.WEEKDAY_COMMA_MONTH_DAY));
        pageTypeSpinner = (Spinner) findViewById(AppResources.ViewIds.searchTypeSpinner);
        pageTypeSpinner.setAdapter(new SearchTypeAdapter());

        // Every selection event reaches the delegate with the flag, but only user changes are
        // tracked. Clearing the flag and recording the position after each event is what lets
        // applyPageType decide whether its next setSelection will produce an event.
        pageTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final CarSearchPageType newPageType = CarSearchPageType.values()[position];
                getSearchDelegate().handleNewPageType(
                        newPageType,
                        isPageTypeChangeProgrammatic);
                if (!isPageTypeChangeProgrammatic) {
                    CarSearchParamsTracking.onSearchTypeTapped(newPageType);
                }
                isPageTypeChangeProgrammatic = false;
                reportedPageTypePosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each row tap logs its tracking event first, then passes the tapped view to the delegate,
        // which opens the matching picker.
        findViewById(AppResources.ViewIds.pickupRow).setOnClickListener(view -> {
            CarSearchParamsTracking.onCarPickupTapped();
            getSearchDelegate().launchPickupSmarty(view);
        });

        dropoffRow.setOnClickListener(view -> {
            CarSearchParamsTracking.onCarDropoffTapped();
            getSearchDelegate().launchDropoffSmarty(view);
        });

        findViewById(AppResources.ViewIds.datesRow).setOnClickListener(view -> {
            CarSearchParamsTracking.onCarDatesTimesTapped(getSelectedPageType());
            getSearchDelegate().launchDatePicker(view);
        });

        ageRow.setOnClickListener(view -> {
            CarSearchParamsTracking.onSearchTypeTapped(getSelectedPageType());
            // The age row opens the delegate's search options rather than a picker of its own.
            getSearchDelegate().launchSearchOptions();
        });

        // The view does not swap the labels itself; the swap is left entirely to the delegate.
        swapBtn.setOnClickListener(view -> getSearchDelegate().swapPickUpDropOffLocations());

        // throttleFirst passes the first click and drops any more for 1500 ms, so a double tap
        // starts one search. The subscription is given to the activity, and errors go to the
        // logging handler instead of the subscriber.
        getActivity().addSubscription(
                RxViews.clicks(searchButton)
                        .throttleFirst(1500, TimeUnit.MILLISECONDS)
                        .subscribe((x) -> getSearchDelegate().validateSearchAndStartResultsActivity(searchButton, PageSource.RESULTS_PAGE), RxErrorHandlers.rx3LogExceptions()));

    }

    private void updateTextColor(TextView view, @ColorRes int colorResourceId) {
        // Resolves the color resource against this view's context before applying it.
        view.setTextColor(ContextCompat.getColor(getContext(),
                colorResourceId));
    }

    @Override
    public void applyPageType(CarSearchPageType pageType) {
        // The flag is set only when the position differs from the one the listener last reported,
        // since only then does the selection listener fire, read it and clear it.
        final int position = pageType.ordinal();
        if (position != reportedPageTypePosition) {
            isPageTypeChangeProgrammatic = true;
        }
        pageTypeSpinner.setSelection(position);
    }

    @Override
    public View getSearchButtonTransitioningView() {
        return searchButton;
    }

    @Override
    public void showHidePageSpecificViews(final CarSearchPageType pageType,
                                          @Nullable CarSearchPageType lastPageType,
                                          boolean canAnimate) {
        // A change made from code gets no layout animation, while a user's change gets a fresh
        // LayoutTransition so the rows animate in and out.
        formParent.setLayoutTransition(isPageTypeChangeProgrammatic ? null : new LayoutTransition());
        // Round trip hides the dropoff row and swap button and one way shows both; any other page
        // type leaves them as they were.
        switch (pageType) {
            case ROUNDTRIP:
                dropoffRow.setVisibility(GONE);
                swapBtn.setVisibility(GONE);
                break;
            case ONEWAY:
                dropoffRow.setVisibility(VISIBLE);
                swapBtn.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void updateDates(LocalDate pickup, LocalDate dropoff, LocalTime pickupTime, LocalTime dropoffTime) {
        // Both dates must be non-null, since DateTimeFormatter.format throws on null. Times go
        // through TimeFormatter with this view's context.
        pickupDateText.setText(formatter.format(pickup));
        dropoffDateText.setText(formatter.format(dropoff));
        pickupTimeText.setText(TimeFormatter.realFormatTimeComponent(getContext(), pickupTime));
        dropoffTimeText.setText(TimeFormatter.realFormatTimeComponent(getContext(), dropoffTime));
    }

    @Override
    public void updateDriverAgeUi(boolean driverAgeRequired, Integer selectedAge, int minAge, int maxAge) {
        // The age text is set even when the row is hidden. With no selected age it shows the
        // allowed range, so minAge 21 and maxAge 75 fill the range string's two arguments.
        ageRow.setVisibility(driverAgeRequired ? VISIBLE : GONE);
        if (selectedAge != null) {
            ageText.setText(getResources().getString(AppResources.StringIds.CAR_DRIVER_AGE_DISPLAY, selectedAge));
        } else {
            ageText.setText(getResources().getString(AppResources.StringIds.CAR_DRIVER_AGE_RANGE_DISPLAY, minAge, maxAge));
        }
    }

    @Override
    public void updateDropoff(CarSearchLocationParams value) {
        // A null location shows the drop label in the placeholder color. A current-location
        // placeholder shows the current location label instead of a name, and any other location
        // shows its search form name.
        if (value != null) {
            updateTextColor(dropoffCityView, AppResources.ColorIds.inlinesearch_text_color);
            if (value.isCurrentLocationPlaceholder()) {
                dropoffCityView.setText(AppResources.StringIds.CURRENT_LOCATION_LABEL);
            } else {
                dropoffCityView.setText(value.getCheddarSearchFormName());
            }
        } else {
            updateTextColor(dropoffCityView, AppResources.ColorIds.inlinesearch_placeholder_text_color);
            dropoffCityView.setText(AppResources.StringIds.CAR_SEARCH_DROP_LABEL);
        }
    }

    @Override
    public void updatePickup(CarSearchLocationParams value) {
        // Same rules as updateDropoff, using the pick-up label when the location is null.
        if (value != null) {
            updateTextColor(pickupCityView, AppResources.ColorIds.inlinesearch_text_color);
            if (value.isCurrentLocationPlaceholder()) {
                pickupCityView.setText(AppResources.StringIds.CURRENT_LOCATION_LABEL);
            } else {
                pickupCityView.setText(value.getCheddarSearchFormName());
            }
        } else {
            updateTextColor(pickupCityView, AppResources.ColorIds.inlinesearch_placeholder_text_color);
            pickupCityView.setText(AppResources.StringIds.CAR_SEARCH_PICK_UP_LABEL);
        }
    }

    @Override
    public void updateUi(CarSearchPageType pageType, boolean driverAgeVisible, Integer age, int minAge, int maxAge, CarSearchLocationParams pickupLocation, CarSearchLocationParams dropoffLocation, LocalDate startDate, LocalDate endDate, LocalTime pickupTime, LocalTime dropoffTime, String buttonStringResult) {
        // Runs before applyPageType, so the layout transition follows the programmatic flag as it
        // stood before this call. lastPageType and canAnimate are passed as null and false, and
        // showHidePageSpecificViews reads neither.
        showHidePageSpecificViews(pageType, null, false);
        applyPageType(pageType);
        updateDriverAgeUi(driverAgeVisible, age, minAge, maxAge);
        updatePickup(pickupLocation);
        updateDropoff(dropoffLocation);
        updateDates(startDate, endDate, pickupTime, dropoffTime);
        // The button text comes in ready to show, as a string rather than a resource id.
        searchButton.setText(buttonStringResult);
    }

}
