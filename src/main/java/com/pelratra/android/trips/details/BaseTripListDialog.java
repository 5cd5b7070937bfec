/*
 * Builds an AlertDialog around a spinner of the trip summaries passed in the arguments. When the
 * subclass allows it, one trailing row lets the user create a trip instead. onCreateDialog
 * inflates the layout and binds its views before setupSpinner, because the spinner setup needs
 * those views. TripSpinnerAdapter is both the spinner's adapter and its selection listener. On
 * each selection it calls back into the outer dialog, showing the new trip name input only while
 * the create row is selected. The subclass hook runs last, on the same builder, to add the title
 * and buttons.
 */
package com.pelratra.android.trips.details;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.models.summaries.TripSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the base class for dialogs that lets the user choose a preexisting trip from a list, or
 * create a new one. Subclasses of this dialog are expected to implement {@link #shouldShowCreateTripOption()}
 * to decide whether the option to create a new trip should be visible, and {@link #onCreateAlertDialog(AlertDialog.Builder, Bundle)}
 * to set the dialog title, buttons, etc.
 */
public abstract class BaseTripListDialog extends DialogFragment {

    /**
     * Arguments key for a parcelable ArrayList of TripSummary. It must be present, because
     * setupSpinner copies it straight into the adapter.
     */
    protected static final String ARG_TRIP_SUMMARIES = "BaseTripListDialog.ARG_TRIP_SUMMARIES";
    protected Spinner tripsSpinner;
    protected TextView dropdownTitle;
    protected TextView dialogTitle;
    protected View newTripNameLayout;
    protected EditText newTripNameEdit;
    protected List<TripSummary> summaries;
    protected TripSpinnerAdapter adapter;

    /**
     * Subclasses implement this method to tell whether the create trip option is offered.
     *
     * @return should the create trip as a "blank trip" option be shown.
     */
    protected abstract boolean shouldShowCreateTripOption();
    
    /**
     * Finds a dialog already added under dialogTag. It returns null when no fragment has that tag,
     * and the cast throws if the tagged fragment is not a BaseTripListDialog.
     */
    protected static BaseTripListDialog findWith(FragmentManager fragmentManager, String dialogTag) {
        return ((BaseTripListDialog) fragmentManager.findFragmentByTag(dialogTag));
    }

    private void findViews(View layout) {
        tripsSpinner = (Spinner) layout.findViewById(AppResources.ViewIds.tripsSpinner);
        dropdownTitle = (TextView) layout.findViewById(AppResources.ViewIds.dropdownMenuTitle);
        dialogTitle = (TextView) layout.findViewById(AppResources.ViewIds.dialogTitle);
        newTripNameLayout = layout.findViewById(AppResources.ViewIds.newTripNameLayout);
        newTripNameEdit = (EditText) layout.findViewById(AppResources.ViewIds.newTripNameEdit);
    }

    /**
     * The adapter gets its own copy of the trip elements, so later changes to summaries do not
     * reach the spinner. The initial visibility uses the spinner's selection after the adapter is
     * attached. For example, with no trips and the create option shown, position 0 equals the trip
     * count of 0, so the name input starts visible.
     */
    private void setupSpinner(ArrayList<TripSummary> tripSummaries) {
        summaries = tripSummaries;

        adapter = new TripSpinnerAdapter();
        adapter.tripSummaries.addAll(summaries);

        tripsSpinner.setAdapter(adapter);
        tripsSpinner.setOnItemSelectedListener(adapter);
        adjustTripNameInputVisibility(adapter.isCreateTripChosen(tripsSpinner.getSelectedItemPosition()));
    }

    /**
     * Does nothing while summaries is null, so visibility is only changed once the dialog's list
     * has been set.
     */
    private void adjustTripNameInputVisibility(boolean isCreateNewTripChosen) {
        if (summaries != null) {
            int visible = isCreateNewTripChosen ? View.VISIBLE : View.GONE;

            newTripNameLayout.setVisibility(visible);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(AppResources.LayoutIds.base_trip_list_dialog, null);
        findViews(layout);

        summaries = new ArrayList<>();

        ArrayList<TripSummary> tripSummaries = getArguments().getParcelableArrayList(ARG_TRIP_SUMMARIES);
        setupSpinner(tripSummaries);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        // Called after the custom view is set and before create(), so whatever the subclass adds
        // to the builder ends up in the same dialog.
        onCreateAlertDialog(builder, savedInstanceState);
        return builder.create();
    }

    /**
     * Subclasses that make use of this base class should override this method to add additional
     * functionality to the trip list dialog such as buttons and the dialog's title.
     *
     * @param builder
     *            the AlertDialog builder
     * @param savedInstanceState
     *            the saved instance state
     */
    protected abstract void onCreateAlertDialog(AlertDialog.Builder builder, Bundle savedInstanceState);

    /**
     * Shows the trips in argument order. When shouldShowCreateTripOption is true, it adds one
     * create row at the position equal to the trip count.
     */
    protected class TripSpinnerAdapter extends BaseAdapter implements SpinnerAdapter, AdapterView.OnItemSelectedListener {

        private static final int TYPE_TRIP_ROW = 0;

        private static final int TYPE_CREATE_NEW = 1;

        private List<TripSummary> tripSummaries = new ArrayList<>();

        @Override
        public int getCount() {
            // shouldShowCreateTripOption is asked on every call, so the count follows the
            // subclass's current answer. For example, 3 trips with the option shown gives 4 rows.
            return tripSummaries.size() + (shouldShowCreateTripOption() ? 1 : 0);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public TripSummary getItem(int position) {
            // The create row has no TripSummary. With 3 trips, position 3 returns null.
            if (isCreateTripChosen(position)) {
                return null;
            }

            return tripSummaries.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the position right after the last trip is the create row. Every other position,
            // including -1 for no selection, counts as a trip row.
            if (position == tripSummaries.size()) {
                return TYPE_CREATE_NEW;
            }
            return TYPE_TRIP_ROW;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getView(AppResources.LayoutIds.trips_move_event_trip_selected_item, position, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getView(AppResources.LayoutIds.trips_move_event_trip_dropdown_item, position, convertView, parent);
        }

        /**
         * Inflates a view only when there is none to reuse. In both the selected and the dropdown
         * layout the root is cast to TextView, so both layouts need a TextView root.
         */
        private View getView(int layoutId, int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(layoutId, parent, false);
            }

            switch (getItemViewType(position)) {
            case TYPE_TRIP_ROW:
                TripSummary tripSummary = tripSummaries.get(position);
                ((TextView) convertView).setText(tripSummary.getTripName());
                break;

            case TYPE_CREATE_NEW:
                ((TextView) convertView).setText(getString(AppResources.StringResources.TRIPS_MOVE_EVENT_CREATE_NEW_TRIP_TITLE));
                break;
            }

            return convertView;
        }

        /**
         * True for any position that getItemViewType does not class as a trip row, which in
         * practice means the create row.
         */
        public boolean isCreateTripChosen(int position){
            return getItemViewType(position) != TYPE_TRIP_ROW;
        }

        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            // Each change of selection re-applies the name input visibility, so picking the create
            // row shows the input and picking a trip hides it.
            adjustTripNameInputVisibility(isCreateTripChosen(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }

    }
}
