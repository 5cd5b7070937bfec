/*
 * Shows and edits the location part of a car search filter, with pickup and drop-off sections that
 * each list non-airport options and then airport options, read from the host activity's
 * CarFilterData. Row clicks, the all/none buttons and reset change the shared OptionFilter objects
 * directly and then notify the host, while updateUi rebuilds every row from that data.
 * updateInitialFilterValues keeps snapshots of the four option lists, which survive recreation
 * through the saved state and are compared by didFilterChange. Call order matters: onCreate reads
 * the request, onCreateView binds the views, and onActivityCreated wires the buttons and does the
 * first render, because updateUi dereferences both.
 */
package com.pelratra.android.elvavo.results.filters.car.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment;
import com.pelratra.android.elvavo.results.filters.FilterInitialValues;
import com.pelratra.android.elvavo.results.filters.FilterLayoutHelper;
import com.pelratra.android.elvavo.results.filters.car.CarFilterViewModel;
import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost;

import java.util.HashMap;

import explore.search.FilterTracking;

public class LocationFilterFragment extends BaseFilterFragment {

    /**
     * Required argument: onCreate throws when it is missing, and round-trip handling depends on
     * it.
     */
    public static final String ARG_REQUEST = "LocationFilterFragment.ARG_REQUEST";
    /**
     * Bundle keys for the four snapshot maps, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_INITIAL_PICKUP_AIRPORT = "OptionFilterFragment.KEY_INITIAL_PICKUP_AIRPORT";
    private static final String KEY_INITIAL_PICKUP_NON_AIRPORT = "OptionFilterFragment.KEY_INITIAL_PICKUP_NON_AIRPORT";
    private static final String KEY_INITIAL_DROPOFF_AIRPORT = "OptionFilterFragment.KEY_INITIAL_DROPOFF_AIRPORT";
    private static final String KEY_INITIAL_DROPOFF_NON_AIRPORT = "OptionFilterFragment.KEY_INITIAL_DROPOFF_NON_AIRPORT";

    private StreamingCarSearchRequest request;
    /**
     * Snapshots of the option lists, stored when the fragment is visible or restored from saved
     * state, and null before either happens; didFilterChange compares them with the live lists.
     */
    private HashMap<String, OptionFilter> initialPickupAirport;
    private HashMap<String, OptionFilter> initialPickupNonAirport;
    private HashMap<String, OptionFilter> initialDropoffAirport;
    private HashMap<String, OptionFilter> initialDropoffNonAirport;

    private View allButton;
    private View noneButton;

    private View pickupLayout;
    private View pickupTitle;
    private LinearLayout pickupContainer;

    private View dropoffLayout;
    private LinearLayout dropoffContainer;

    /**
     * Created in onActivityCreated, so onResume and resetFilter rely on that having run first.
     */
    private CarFilterViewModel trackingModel;

    /**
     * Disabled options still get a row, with a grey label and a disabled checkbox, but no click
     * listener, so they cannot be toggled by tapping; index and size only decide the divider.
     */
    private void appendFilterRow(final LayoutInflater inflater, final ViewGroup container, final OptionFilter filter, final int index, final int size) {
        View optionRow = inflateOptionRowView(inflater, container);
        boolean isEnabled = filter.isEnabled();
        setUpRowLabel(optionRow, filter, isEnabled);
        setUpRowPrice(optionRow, filter);
        setUpRowCheckbox(optionRow, filter, isEnabled);
        setupDivider(optionRow, index, size);
        if (isEnabled) {
            optionRow.setOnClickListener((view) -> onOptionRowClicked(optionRow, filter));
        }

        container.addView(optionRow);
    }

    private void appendTitleRow(final LayoutInflater inflater, final ViewGroup container, final int stringResourceId) {
        TextView title = (TextView) inflater.inflate(AppResources.LayoutIds.elvavo_filters_optionstitle, container, false);
        FilterLayoutHelper.adjustHorizontalPadding(getFilterHost(), title);
        title.setText(stringResourceId);
        container.addView(title);
    }

    private CarFilterData getFilterData() {
        return getFilterHost().getFilterData();
    }

    private CarFiltersHost getFilterHost() {
        return (CarFiltersHost) getActivity();
    }

    /**
     * False while the host has no data; otherwise true when at least one drop-off option in either
     * group is enabled.
     */
    private boolean isDropoffFilterVisible() {
        return getFilterData() != null && (OptionFilter.isAnyEnabled(getFilterData().getDropOffAirport()) || OptionFilter.isAnyEnabled(getFilterData().getDropOffNonAirport()));
    }

    /**
     * Same rule as the drop-off check, applied to the two pickup groups.
     */
    private boolean isPickupFilterVisible() {
        return getFilterData() != null && (OptionFilter.isAnyEnabled(getFilterData().getPickUpAirport()) || OptionFilter.isAnyEnabled(getFilterData().getPickUpNonAirport()));
    }

    /**
     * Hides the divider under the last row of a group: with size 3, indexes 0 and 1 show it and
     * index 2 does not. The null check allows a row layout without a divider.
     */
    private void setupDivider(final View optionsRow, final int index, final int size) {
        View divider = optionsRow.findViewById(AppResources.ViewIds.divider);
        if (divider != null) {
            divider.setVisibility((index + 1) == size ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Selection is set without checking isEnabled, so disabled options in a shown section change
     * too. Drop-off is skipped on round trips, which matches updateUi hiding that section. The
     * method then re-renders and notifies the host.
     */
    private void updateAllOptions(boolean isSelected) {
        if (isPickupFilterVisible()) {
            for (OptionFilter option : getFilterData().getPickUpAirport()) {
                option.setSelected(isSelected);
            }

            for (OptionFilter option : getFilterData().getPickUpNonAirport()) {
                option.setSelected(isSelected);
            }
        }

        if (isDropoffFilterVisible() && !request.isRoundTrip()) {
            for (OptionFilter option : getFilterData().getDropOffAirport()) {
                option.setSelected(isSelected);
            }

            for (OptionFilter option : getFilterData().getDropOffNonAirport()) {
                option.setSelected(isSelected);
            }
        }

        updateUi();
        onFilterStateChanged();
    }

    /**
     * When the fragment is not visible or there is no data, the earlier (possibly restored)
     * snapshots are kept unchanged; FilterInitialValues decides how the old map and the current
     * list combine.
     */
    private void updateInitialFilterValues() {
        CarFilterData carFilterData = getFilterHost().getFilterData();
        if (isVisible() && carFilterData != null) {
            initialPickupAirport = FilterInitialValues.updateInitialFilterValues(initialPickupAirport, carFilterData.getPickUpAirport());
            initialPickupNonAirport = FilterInitialValues.updateInitialFilterValues(initialPickupNonAirport, carFilterData.getPickUpNonAirport());
            initialDropoffAirport = FilterInitialValues.updateInitialFilterValues(initialDropoffAirport, carFilterData.getDropOffAirport());
            initialDropoffNonAirport = FilterInitialValues.updateInitialFilterValues(initialDropoffNonAirport, carFilterData.getDropOffNonAirport());
        }
    }

    private void updateTitle() {
        getFilterHost().setFilterTitle(AppResources.StringResources.CARS_FILTER_LOCATION);
    }

    /**
     * Hiding both sections and clearing both containers first lets this run repeatedly without
     * duplicating rows or leaving a section visible after its options stop being enabled.
     */
    private void updateUi() {
        dropoffLayout.setVisibility(View.GONE);
        pickupLayout.setVisibility(View.GONE);

        pickupContainer.removeAllViews();
        dropoffContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        if (isPickupFilterVisible()) {
            // A group gets its title and rows only if one of its options is enabled; within it
            // every option is listed, disabled ones included.
            if (OptionFilter.isAnyEnabled(getFilterData().getPickUpNonAirport())) {
                appendTitleRow(inflater, pickupContainer, AppResources.StringResources.CARS_FILTER_LOCATION_NON_AIRPORT);
                for (int i = 0, s = getFilterData().getPickUpNonAirport().size(); i < s; i++) {
                    OptionFilter option = getFilterData().getPickUpNonAirport().get(i);
                    appendFilterRow(inflater, pickupContainer, option, i, s);
                }
            }

            if (OptionFilter.isAnyEnabled(getFilterData().getPickUpAirport())) {
                appendTitleRow(inflater, pickupContainer, AppResources.StringResources.CARS_FILTER_LOCATION_AIRPORT);
                for (int i = 0, s = getFilterData().getPickUpAirport().size(); i < s; i++) {
                    OptionFilter option = getFilterData().getPickUpAirport().get(i);
                    appendFilterRow(inflater, pickupContainer, option, i, s);
                }
            }

            pickupLayout.setVisibility(View.VISIBLE);
        }

        // On a round trip the method returns before the drop-off section, so drop-off stays hidden
        // and the pickup heading is hidden as well.
        if (request.isRoundTrip()) {
            pickupTitle.setVisibility(View.GONE);
            return;
        }

        if (isDropoffFilterVisible()) {
            if (OptionFilter.isAnyEnabled(getFilterData().getDropOffNonAirport())) {
                appendTitleRow(inflater, dropoffContainer, AppResources.StringResources.CARS_FILTER_LOCATION_NON_AIRPORT);
                for (int i = 0, s = getFilterData().getDropOffNonAirport().size(); i < s; i++) {
                    OptionFilter option = getFilterData().getDropOffNonAirport().get(i);
                    appendFilterRow(inflater, dropoffContainer, option, i, s);
                }
            }

            if (OptionFilter.isAnyEnabled(getFilterData().getDropOffAirport())) {
                appendTitleRow(inflater, dropoffContainer, AppResources.StringResources.CARS_FILTER_LOCATION_AIRPORT);
                for (int i = 0, s = getFilterData().getDropOffAirport().size(); i < s; i++) {
                    OptionFilter option = getFilterData().getDropOffAirport().get(i);
                    appendFilterRow(inflater, dropoffContainer, option, i, s);
                }
            }

            dropoffLayout.setVisibility(View.VISIBLE);
        }

        // Reached only for one-way trips; the pickup heading is shown even when the pickup section
        // itself stayed hidden.
        pickupTitle.setVisibility(View.VISIBLE);
    }

    /**
     * True when any of the four lists differs from its snapshot. The host's data is not
     * null-checked here, so it must be present when this is called.
     */
    public boolean didFilterChange() {
        return FilterInitialValues.didFilterChange(initialPickupAirport, getFilterHost().getFilterData().getPickUpAirport())
                || FilterInitialValues.didFilterChange(initialPickupNonAirport, getFilterHost().getFilterData().getPickUpNonAirport())
                || FilterInitialValues.didFilterChange(initialDropoffAirport, getFilterHost().getFilterData().getDropOffAirport())
                || FilterInitialValues.didFilterChange(initialDropoffNonAirport, getFilterHost().getFilterData().getDropOffNonAirport());
    }

    @Override
    public String getTrackingLabel() {
        // One fixed label covers the whole location filter, drop-off included.
        return "PickUp";
    }

    /**
     * Inflated without attaching; the caller adds the row to its container.
     */
    protected View inflateOptionRowView(LayoutInflater inflater, ViewGroup container) {
        View optionRow = inflater.inflate(AppResources.LayoutIds.elvavo_filters_optionsitem, container, false);
        FilterLayoutHelper.adjustHorizontalPadding(getFilterHost(), optionRow);
        return optionRow;
    }

    @Override
    protected boolean isShowResetOption() {
        // A new reset state is built on each call, so it reads the host's current data; the reset
        // option shows when any of the four groups is active.
        return new LocationFilterResetState(getFilterHost(), getResources()).isActive();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the tracking state lasts as long as the fragment does.
        trackingModel = new ViewModelProvider(this).get(CarFilterViewModel.class);

        allButton.setOnClickListener((v) -> updateAllOptions(true));
        noneButton.setOnClickListener((v) -> updateAllOptions(false));

        updateTitle();
        // The snapshot is taken before the first render so that later edits count as changes.
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced without a check, so the fragment must be created with
        // arguments that include the request.
        request = getArguments().getParcelable(ARG_REQUEST);
        if (request == null) {
            throw new NullPointerException("StreamingCarSearchRequest must not be null");
        }

        // Only a recreated fragment restores snapshots; the cast is unchecked and trusts the
        // values written in onSaveInstanceState.
        if (savedInstanceState != null) {
            initialPickupAirport = (HashMap<String, OptionFilter>) savedInstanceState.getSerializable(KEY_INITIAL_PICKUP_AIRPORT);
            initialPickupNonAirport = (HashMap<String, OptionFilter>) savedInstanceState.getSerializable(KEY_INITIAL_PICKUP_NON_AIRPORT);
            initialDropoffAirport = (HashMap<String, OptionFilter>) savedInstanceState.getSerializable(KEY_INITIAL_DROPOFF_AIRPORT);
            initialDropoffNonAirport = (HashMap<String, OptionFilter>) savedInstanceState.getSerializable(KEY_INITIAL_DROPOFF_NON_AIRPORT);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_cars_filters_locationfragment, container, false);

        allButton = root.findViewById(AppResources.ViewIds.all);
        noneButton = root.findViewById(AppResources.ViewIds.none);

        pickupLayout = root.findViewById(AppResources.ViewIds.pickupLayout);
        pickupTitle = root.findViewById(AppResources.ViewIds.pickupTitle);
        pickupContainer = (LinearLayout) root.findViewById(AppResources.ViewIds.pickupContainer);

        dropoffLayout = root.findViewById(AppResources.ViewIds.dropoffLayout);
        dropoffContainer = (LinearLayout) root.findViewById(AppResources.ViewIds.dropoffContainer);

        // The drop-off heading is used only for its margins and is not kept as a field.
        View dropoffTitle = root.findViewById(AppResources.ViewIds.dropoffTitle);
        View buttonContainer = root.findViewById(AppResources.ViewIds.buttonsContainer);
        FilterLayoutHelper.adjustHorizontalMargins(getFilterHost(), buttonContainer);
        FilterLayoutHelper.adjustHorizontalMargins(getFilterHost(), pickupTitle);
        FilterLayoutHelper.adjustHorizontalMargins(getFilterHost(), dropoffTitle);

        setTitle();

        return root;
    }

    @Override
    public void onFilterDataChanged() {
        setTitle();
        updateInitialFilterValues();
        updateUi();
    }

    /**
     * Marks the data as changed by the user before telling the host. The host is notified even
     * when it has no data.
     */
    protected void onFilterStateChanged() {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
    }

    /**
     * The checkbox and the option are toggled separately instead of re-rendering. They stay in
     * step because setUpRowCheckbox set the checkbox from option.isSelected.
     */
    protected void onOptionRowClicked(View row, OptionFilter option) {
        final CheckBox checkbox = (CheckBox) row.findViewById(AppResources.ViewIds.checkbox);
        checkbox.toggle();
        option.toggle();
        onFilterStateChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracking is set again on every resume; the search id comes from the arguments under the
        // host's key and is null when absent.
        trackingModel.setFilter(FilterTracking.FilterKind.LOCATION);

        final Bundle args = getArguments();
        final String searchId = args == null ? null : args.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID");
        trackingModel.setSearchId(searchId);
    }

    /**
     * Snapshots may still be null here if none were ever taken; onCreate then restores null.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_INITIAL_PICKUP_AIRPORT, initialPickupAirport);
        outState.putSerializable(KEY_INITIAL_PICKUP_NON_AIRPORT, initialPickupNonAirport);
        outState.putSerializable(KEY_INITIAL_DROPOFF_AIRPORT, initialDropoffAirport);
        outState.putSerializable(KEY_INITIAL_DROPOFF_NON_AIRPORT, initialDropoffNonAirport);
    }

    @Override
    protected void resetFilter() {
        if (getFilterData() != null) {
            getFilterData().resetLocation();
            trackingModel.trackReset();
            updateUi();
            onFilterStateChanged();
        }
    }

    protected void setTitle() {
        getFilterHost().setFilterTitle(AppResources.StringResources.CARS_FILTER_LOCATION);
    }

    protected void setUpRowCheckbox(View result, OptionFilter option, boolean isEnabled) {
        CheckBox checkBox = (CheckBox) result.findViewById(AppResources.ViewIds.checkbox);
        checkBox.setChecked(option.isSelected());
        checkBox.setEnabled(isEnabled);
    }

    protected void setUpRowLabel(View result, OptionFilter option, boolean isEnabled) {
        TextView labelView = (TextView) result.findViewById(AppResources.ViewIds.label);
        labelView.setText(option.getLabel());

        if (!isEnabled) {
            // Only disabled labels are recolored. Rows are freshly inflated on each render, so
            // enabled labels keep the layout's default color.
            labelView.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.text_darkgray));
        }
    }

    protected void setUpRowPrice(View result, OptionFilter option) {
        TextView priceView = (TextView) result.findViewById(AppResources.ViewIds.price);
        final Integer price = option.getPrice();
        // A null price clears the text, so the row shows no price.
        if (price != null) {
            priceView.setText(getFilterHost().getFormattedPrice(price));
        } else {
            priceView.setText(null);
        }
    }

}
