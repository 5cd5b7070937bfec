/*
 * Static helpers that update the filters card, the active filter badge and the map toggle button
 * of a search results screen. Each one returns without doing anything when the main view passed in
 * is null.
 */
package com.pelratra.android.elvavo.results.list.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fullstory.FS;
import com.pelratra.android.R;
import com.pelratra.android.core.util.StringUtils;

import map.ToggleMapAction;
import carsearch.CarSearchState;

public class SearchFilterViews {

    private SearchFilterViews() {
    }

    public static void updateFiltersCardVisibility(View filtersCard, CarSearchState searchState) {
        if (filtersCard == null) {
            return;
        }

        // Shown only when a search state exists and it holds at least one raw result.
        filtersCard.setVisibility(searchState != null && searchState.getRawResultsCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public static void updateFiltersUi(View view, int activeCount) {
        if (view == null) {
            return;
        }

        View icon = view.findViewById(R.id.icon);
        TextView activeCountView = (TextView) view.findViewById(R.id.activeCount);
        // With filters applied, the icon gives way to the formatted count of active filters; at 0
        // or less only the icon shows.
        if (activeCount > 0) {
            icon.setVisibility(View.GONE);
            activeCountView.setVisibility(View.VISIBLE);
            activeCountView.setText(StringUtils.formatIntForDisplay(activeCount));
        } else {
            icon.setVisibility(View.VISIBLE);
            activeCountView.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static void updateToggleMapUi(View mapToggleButton, View paddingView, boolean hasListResults, boolean hasMapResults, boolean isMapVisible, boolean isLoading, boolean isMapAvailable, ToggleMapAction toggleMapAction) {
        if (mapToggleButton == null) {
            return;
        }

        // With no map, or no results of either kind, the toggle and its padding are hidden
        // regardless of loading.
        if (!isMapAvailable || (!hasListResults && !hasMapResults)) {
            mapToggleButton.setVisibility(View.GONE);
            if (paddingView != null) {
                paddingView.setVisibility(View.GONE);
            }
        } else {
            ImageView view = (ImageView) mapToggleButton.findViewById(R.id.icon);
            // Icon and label name the view the button switches to: the list while the map is
            // visible, the map otherwise.
            FS.Resources_setImageResource(view, isMapVisible ? toggleMapAction.getResources().getListDrawableRes() : toggleMapAction.getResources().getMapDrawableRes());
            TextView text = (TextView) mapToggleButton.findViewById(R.id.text);
            text.setText(isMapVisible ? R.string.HOTEL_RESULTS_SHOW_LIST_VIEW_BUTTON : R.string.HOTEL_RESULTS_SHOW_MAP_VIEW_BUTTON);

            // While loading, the button and padding stay hidden even though their icon and text
            // were already updated.
            mapToggleButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            if (paddingView != null) {
                paddingView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            }
        }
    }
}
