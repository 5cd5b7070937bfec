/*
 * Shows the package search form as a scroll view with origin, destination, dates and traveler
 * rows, plus a search button, and renders search parameters into those rows. Tapping a row records
 * a tracking event and then hands the tapped view to the search delegate, which opens the matching
 * picker. The update methods are called with new parameters and redraw only their own row. A null
 * origin or destination shows placeholder text instead. The view casts its context to BaseActivity
 * while it is being built and to StreamingPackageSearchResultsActivity on every tap, so it must be
 * hosted by an activity of that type or a ClassCastException follows.
 */
package com.pelratra.android.elvavo.params.inline.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams;
import com.pelratra.android.elvavo.model.packages.calendar.PackageRalviLorStrategy;
import com.pelratra.android.elvavo.params.PackageSearchDelegate;
import com.pelratra.android.elvavo.params.view.PackageSearchFormView;
import com.pelratra.android.elvavo.results.list.packages.StreamingPackageSearchResultsActivity;
import com.pelratra.android.tracking.events.PackageSearchTracker;

import java.util.concurrent.TimeUnit;

import org.threeten.bp.format.DateTimeFormatter;

public class InlinePackageSearchFormView extends ScrollView implements PackageSearchFormView {

    /**
     * Row text views are looked up once in init and then reused by every update method.
     */
    private TextView originAirportCodeView;
    private TextView originCityView;
    private TextView destinationAirportCodeView;
    private TextView destinationCityView;
    private TextView datesView;
    private TextView searchOptionsView;

    /**
     * Built from a localized pattern resource, so dates follow the current locale's wording as it
     * was at construction time.
     */
    private DateTimeFormatter formatter;

    public InlinePackageSearchFormView(Context context) {
        super(context);
        init(context);
    }

    public InlinePackageSearchFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors run this after super, so the layout, the lookups and the listeners are in
     * place before any update method can be called.
     */
    private void init(Context context) {
        inflate(getContext(), R.layout.elvavo_inlinesearch_packages_form, this);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        originAirportCodeView = (TextView) findViewById(R.id.originAirportCode);
        originCityView = (TextView) findViewById(R.id.originCity);
        destinationAirportCodeView = (TextView) findViewById(R.id.destinationAirportCode);
        destinationCityView = (TextView) findViewById(R.id.destinationCity);
        datesView = (TextView) findViewById(R.id.datesText);
        searchOptionsView = (TextView) findViewById(R.id.searchOptionsText);

        // The formatter is created once here; a locale change after construction is not picked up
        // until the view is rebuilt.
        formatter = DateTimeFormatter.ofPattern(context.getString(R.string.WEEKDAY_MONTH_DAY));

        View originRow = findViewById(R.id.originRow);
        // The delegate is fetched inside the listener and not in init, so each tap uses whatever
        // delegate the activity returns at that moment.
        originRow.setOnClickListener(v -> {
            PackageSearchTracker.onOriginTapped();
            getSearchDelegate().launchOriginSmarty(v);
        });

        View destinationRow = findViewById(R.id.destinationRow);
        destinationRow.setOnClickListener(v -> {
            PackageSearchTracker.onDestinationTapped();
            getSearchDelegate().launchDestinationSmarty(v);
        });

        View datesRow = findViewById(R.id.datesRow);
        datesRow.setOnClickListener(v -> {
            PackageSearchTracker.onHotelDatesTapped();
            getSearchDelegate().launchDatePicker(v);
        });

        View searchOptionsRow = findViewById(R.id.searchOptionsRow);
        searchOptionsRow.setOnClickListener(v -> {
            PackageSearchTracker.onHotelSearchOptionsTapped();
            getSearchDelegate().launchSearchOptions(v);
        });

        // search button clicks are throttled so repeated taps don't start several searches
        final View searchButton = findViewById(R.id.searchButton);
        // throttleLast emits only the most recent click at the end of each 1.5 s window. Three
        // taps within one window start one validation, and it runs when the window closes, not at
        // the first tap. The subscription is handed to the activity's addSubscription, and stream
        // errors go to the logging handler instead of crashing.
        getActivity().addSubscription(RxView.clicks(searchButton)
                .throttleLast(1500L, TimeUnit.MILLISECONDS)
                .subscribe(ignored -> getSearchDelegate().validateSearchAndStartResultsActivity(searchButton), ErrorHandlers.logExceptions()));
    }

    /**
     * The unchecked cast throws ClassCastException if the view is created with a context that is
     * not a BaseActivity.
     */
    private BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    /**
     * Redraws all four rows in the same order as the single-field updates, so dateStrategy must
     * not be null here either.
     */
    @Override
    public void updateUi(PackageSearchOriginParams origin, PackageSearchDestinationParams destination, PackageRalviLorStrategy dateStrategy, int numAdults, int numChildren) {
        updateOrigin(origin);
        updateDestination(destination);
        updateDates(dateStrategy);
        updateSearchOptions(numAdults, numChildren);
    }

    @Override
    public void updateOrigin(PackageSearchOriginParams origin) {
        // With an origin, the airport code view is hidden when the code is empty. An origin with a
        // city name and no code therefore shows only the city, in the normal text colour.
        if (origin != null) {
            updateTextColor(originCityView, R.color.inlinesearch_text_color);
            originAirportCodeView.setText(origin.getAirportCode());
            originAirportCodeView.setVisibility(StringUtils.hasText(origin.getAirportCode()) ? View.VISIBLE : View.GONE);
            originCityView.setText(origin.getDisplayName());
        } else {
            // Without an origin, the colour switches to placeholder colour and the "from" prompt
            // appears. The airport code view is only hidden, so its old text stays in place until
            // an origin is set again.
            updateTextColor(originCityView, R.color.inlinesearch_placeholder_text_color);
            originCityView.setText(R.string.FROM);
            originAirportCodeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateDestination(PackageSearchDestinationParams destination) {
        // Works the same way as updateOrigin, but uses the destination views and the "to"
        // placeholder.
        if (destination != null) {
            updateTextColor(destinationCityView, R.color.inlinesearch_text_color);
            destinationAirportCodeView.setText(destination.getAirportCode());
            destinationAirportCodeView.setVisibility(StringUtils.hasText(destination.getAirportCode()) ? View.VISIBLE : View.GONE);
            destinationCityView.setText(destination.getDisplayName());
        } else {
            updateTextColor(destinationCityView, R.color.inlinesearch_placeholder_text_color);
            destinationCityView.setText(R.string.TO);
            destinationAirportCodeView.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the colour resource through ContextCompat so the colour is read from the current
     * context's resources.
     */
    private void updateTextColor(TextView textView, int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        textView.setTextColor(color);
    }

    @Override
    public void updateDates(PackageRalviLorStrategy dateStrategy) {
        // Dereferences dateStrategy directly, so a null strategy throws. The reference start and
        // end dates are each formatted with the weekday-month-day pattern and then placed into the
        // DATE_RANGE template.
        String startDate = formatter.format(dateStrategy.getReferenceStartDate());
        String endDate = formatter.format(dateStrategy.getReferenceEndDate());
        String dateRange = getContext().getString(R.string.DATE_RANGE, startDate, endDate);
        datesView.setText(dateRange);
    }

    @Override
    public void updateSearchOptions(int numAdults, int numChildren) {
        // getQuantityString picks the plural form from the count and also passes the count as the
        // format argument. For example, 1 adult and 2 adults get different wording.
        String adultsText = getResources().getQuantityString(R.plurals.numberOfAdults, numAdults, numAdults);
        // The children text is added only for counts above zero. So 2 adults and 0 children shows
        // only the adults text, while 2 adults and 1 child joins both through COMMA_SEPARATED. A
        // negative child count is handled like zero.
        if (numChildren > 0) {
            String childrenText = getResources().getQuantityString(R.plurals.numberOfChildren, numChildren, numChildren);
            String searchOptionsText = getContext().getString(R.string.COMMA_SEPARATED, adultsText, childrenText);
            searchOptionsView.setText(searchOptionsText);
        } else {
            searchOptionsView.setText(adultsText);
        }
    }

    /**
     * Not cached: each call reads the delegate again from the hosting activity.
     */
    private PackageSearchDelegate getSearchDelegate() {
        return getSearchResultsActivity().getPackageSearchParamsDelegate();
    }

    private StreamingPackageSearchResultsActivity getSearchResultsActivity() {
        return (StreamingPackageSearchResultsActivity) getContext();
    }
}
