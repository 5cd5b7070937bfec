/*
 * A vertical LinearLayout that lists the restaurants in a response, one row each, with dividers
 * between rows. It also shows a search link when the response reports more restaurants than it
 * lists. Each row tap and each search link tap sends a tracking event with the label from
 * setTrackingLabel, then opens a URL when some app can handle it. setData must run before any tap
 * or distance formatting, because those read the stored response.
 */
package com.pelratra.android.opentable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.currency.CurrencyRepository;

import java.util.List;

import locator.ServiceLocator;
import tracking.TrackingManager;

public class OpenTableResultsView extends LinearLayout {

    public static final String TAG = "com.pelratra.android.opentable.OpenTableResultsView.TAG";
    /**
     * Distances below this show as "less than 0.1" in the response's units.
     */
    private static final double MIN_DISPLAY_DISTANCE = 0.1d;
    TextView searchLink;
    LinearLayout restaurantsContainer;
    /**
     * Set by setData and read by niceDistance and both click handlers; it stays null until setData
     * is called.
     */
    OpenTableResponse response;
    String trackingLabel;

    public OpenTableResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private View createDivider(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(LayoutIds.line_horizontal_with_margins, parent, false);
    }

    private View createRestaurantRow(final OpenTableRestaurant restaurant) {
        View restaurantView = LayoutInflater.from(getContext()).inflate(LayoutIds.opentable_restaurant_view, restaurantsContainer, false);
        TextView heading = (TextView) restaurantView.findViewById(ViewIds.ot_heading);
        TextView subtitle = (TextView) restaurantView.findViewById(ViewIds.ot_subtitle);
        // The price text comes from the selected currency's symbol and the restaurant's price
        // range, combined through StringUtils.repeat.
        String currency = ServiceLocator.get(CurrencyRepository.class).getSelectedCurrency().getSymbol();
        String price = StringUtils.repeat(currency, restaurant.getPriceRange());
        heading.setText(String.format("%s | %s", restaurant.getName(), restaurant.getCuisine()));
        // The subtitle is the price text and the formatted distance, separated by a middle dot.
        subtitle.setText(String.format("%s \u00B7 %s", price, niceDistance(restaurant.getDistance())));
        restaurantView.setOnClickListener(view -> {
            ServiceLocator.get(TrackingManager.class).trackGAEvent("opentable-integration", "tap-restaurant", trackingLabel);
            Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(restaurant.getUrl()));
            // Without this check, startActivity would throw ActivityNotFoundException when no app
            // handles the URL; here the tap simply does nothing.
            if (openLinkIntent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(openLinkIntent);
            }
        });
        return restaurantView;
    }

    private void findViews() {
        searchLink = (TextView) findViewById(ViewIds.ot_search_link);
        restaurantsContainer = (LinearLayout) findViewById(ViewIds.ot_restaurants_container);
    }

    private void init(final Context context) {
        initView();

        searchLink.setOnClickListener(view -> {
            ServiceLocator.get(TrackingManager.class).trackGAEvent("opentable-integration", "tap-nearby-restaurant", trackingLabel);
            Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.getUrl()));
            if (openLinkIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(openLinkIntent);
            } else {
                searchLink.setVisibility(GONE);
            }
        });
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's children directly to this
        // view, so findViews can then locate them.
        LayoutInflater.from(getContext()).inflate(LayoutIds.opentable_results_wrapper_trips, this);
        setTag(TAG);
        setOrientation(LinearLayout.VERTICAL);
        findViews();
    }

    private String niceDistance(double distance) {
        // Any units value other than "KILOMETERS", including null, is formatted as miles.
        boolean isKm = "KILOMETERS".equals(response.getDistanceUnits());
        // For example, 0.05 gives the "less than" string with 0.1, while exactly 0.1 is formatted
        // as a normal distance.
        if (distance < MIN_DISPLAY_DISTANCE) {
            return getContext().getString(
                isKm ? StringResources.OPENTABLE_DISTANCE_LESS_THAN_KM : StringResources.OPENTABLE_DISTANCE_LESS_THAN_MI,
                MIN_DISPLAY_DISTANCE
            );
        }
        return getContext().getString(
            isKm ? StringResources.OPENTABLE_DISTANCE_KILOMETERS : StringResources.OPENTABLE_DISTANCE_MILES,
            distance);
    }

    public void setData(OpenTableResponse openTableResponse) {
        this.response = openTableResponse;
        // Clearing first keeps repeated setData calls from piling up old rows.
        restaurantsContainer.removeAllViews();
        boolean first = true;
        List<OpenTableRestaurant> results = openTableResponse.getResults();
        for (OpenTableRestaurant restaurant : results) {
            View row = createRestaurantRow(restaurant);
            // The first row gets no divider before it and double its top padding; each later row
            // is preceded by a divider.
            if (first) {
                row.setPadding(row.getPaddingLeft(), row.getPaddingTop() * 2, row.getPaddingRight(), row.getPaddingBottom());
                first = false;
            } else {
                restaurantsContainer.addView(createDivider(restaurantsContainer));
            }
            restaurantsContainer.addView(row);
        }

        // For example, a total of 12 with 5 results adds a trailing divider and shows the "see
        // all" link; a total equal to or below the result count hides the link.
        if (openTableResponse.getTotalRestaurants() > results.size()) {
            restaurantsContainer.addView(createDivider(restaurantsContainer));
            searchLink.setText(getContext().getString(StringResources.OPENTABLE_SEE_ALL));
            searchLink.setVisibility(VISIBLE);
        } else {
            searchLink.setVisibility(GONE);
        }
    }

    public void setTrackingLabel(String trackingLabel) {
        this.trackingLabel = trackingLabel;
    }
}
