/*
 * Lets the user pick one flight when a search returns several. showDialog copies the list into the
 * fragment arguments; onCreateDialog reads it back, sorts it by departure with the schedule
 * comparator and shows it as a single-choice list. FlightAdapter fills the rows, reusing
 * FlightViewHolder instances stored as view tags. A tap hands the chosen flight to the host
 * FlightTrackerSearchActivity's startTrackingFlight and dismisses the dialog. The adapter and the
 * selection handler read the flights field, which is only set in onCreateDialog.
 */
package com.pelratra.android.newflighttracker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.datetime.DurationFormatter;
import app.datetime.TimeFormatter;
import app.settings.ApplicationSettings;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.image.ImageLoader;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.newflighttracker.schedule.ScheduleSortOption;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import flightlabels.FlightLabelUtils;

import locator.ServiceLocator;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Dialog used for flight tracker results in which there are multiple flights to choose from for
 * a given search --  {@link com.pelratra.android.newflighttracker.flight.SearchByFlightFragment} and
 * {@link com.pelratra.android.newflighttracker.route.SearchByRouteFragment}.  This allows the user
 * to choose one and embark on the journey...
 */
public class MultipleFlightsDialog extends DialogFragment {

    private static final String KEY_FLIGHTS = "MultipleFlightsDialog.KEY_FLIGHTS";

    /**
     * Filled and sorted in onCreateDialog; adapter positions and selection indexes both refer to
     * this sorted order.
     */
    private List<FlightTrackerResponse> flights;

    /**
     * Caches a row's child views so recycled rows skip findViewById; it is attached to the row
     * view as its tag.
     */
    private static class FlightViewHolder {
        private final ImageView logo;
        private final TextView flightNumberView;
        private final TextView departureTimeView;
        private final TextView originCodeView;
        private final TextView arrivalTimeView;
        private final TextView overnightWarningView;
        private final TextView destinationCodeView;
        private final DurationFormatter durationFormatter = ServiceLocator.get(DurationFormatter.class);

        /**
         * Current row's flight; every populate method reads it, so bindTo must assign it before
         * calling them.
         */
        private FlightTrackerResponse flight;

        private FlightViewHolder(View v) {
            logo = v.findViewById(AppResources.ViewIds.logo);
            flightNumberView = v.findViewById(AppResources.ViewIds.flightNumber);
            departureTimeView = v.findViewById(AppResources.ViewIds.departureTime);
            originCodeView = v.findViewById(AppResources.ViewIds.originCode);
            arrivalTimeView = v.findViewById(AppResources.ViewIds.arrivalTime);
            overnightWarningView = v.findViewById(AppResources.ViewIds.overnightWarning);
            destinationCodeView = v.findViewById(AppResources.ViewIds.destinationCode);
        }

        private void bindTo(FlightTrackerResponse flight) {
            this.flight = flight;
            populateLogo();
            populateFlightNumber();
            populateDepartureTime();
            populateOriginCode();
            populateArrivalTime();
            populateOvernightWarning();
            populateDestinationCode();
        }

        private void populateArrivalTime() {
            // Only the time of day is shown; a date change is signalled by the overnight warning
            // instead.
            final String formattedDate = TimeFormatter.formatTimeComponent(arrivalTimeView.getContext(), flight.getScheduledArrivalGateDateTime());
            arrivalTimeView.setText(formattedDate);
        }

        private void populateDepartureTime() {
            final String formattedDate = TimeFormatter.formatTimeComponent(departureTimeView.getContext(), flight.getScheduledDepartureGateDateTime());
            departureTimeView.setText(formattedDate);
        }

        private void populateDestinationCode() {
            destinationCodeView.setText(flight.getArrivalAirportCode());
        }

        private void populateFlightNumber() {
            final String formattedFlightNumber = FlightLabelUtils.getAirlineNameAndFlightNumber(flightNumberView.getContext(), flight);
            flightNumberView.setText(formattedFlightNumber);
        }

        private void populateLogo() {
            final Context context = logo.getContext();
            // The logo path is turned into a server image URL and loaded asynchronously, so a
            // recycled row starts a new load for its new flight.
            String serverImageUrl = ServiceLocator.get(ApplicationSettings.class).getServerImageUrl(flight.getAirlineLogoURL());
            ImageLoader.loadImageAsync(context, logo, serverImageUrl);
        }

        private void populateOriginCode() {
            originCodeView.setText(flight.getDepartureAirportCode());
        }

        private void populateOvernightWarning() {
            // Compares calendar dates only: a flight departing at 23:00 and arriving at 06:00 the
            // next day has different dates and shows the warning.
            final LocalDate departureDate = flight.getScheduledDepartureGateDateTime().toLocalDate();
            final LocalDate arrivalDate = flight.getScheduledArrivalGateDateTime().toLocalDate();

            if (departureDate.equals(arrivalDate)) {
                // Must be hidden explicitly, because a recycled row may still be visible from a
                // previous overnight flight.
                overnightWarningView.setVisibility(View.GONE);
            } else {
                CharSequence warning = durationFormatter.formatDaysBetweenInOvernights(departureDate, arrivalDate);
                overnightWarningView.setText(warning);
                overnightWarningView.setVisibility(View.VISIBLE);
            }
        }
    }

    private class FlightAdapter extends BaseAdapter {

        @Override
        public FlightTrackerResponse getItem(int position) {
            return flights.get(position);
        }

        @Override
        public int getCount() {
            return flights.size();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the list does not change while the dialog is
            // shown.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FlightViewHolder holder;
            // A new row is inflated only when no recycled view is offered; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.Layouts.flighttracker_multiple_flights_item, parent, false);
                holder = new FlightViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FlightViewHolder) convertView.getTag();
            }

            final FlightTrackerResponse flight = getItem(position);
            holder.bindTo(flight);

            return convertView;
        }

    }

    /**
     * Launch dialog allowing the user to select an individual flight.  This is launched from
     * {@link FlightTrackerSearchActivity} when a search returns several flights, and the individual selection
     * is handled in this dialog.
     *
     * @param fm a fragment manager retrieved by {@link androidx.fragment.app.FragmentActivity#getSupportFragmentManager()}
     * @param flights list of flights to choose from
     */
    public static void showDialog(final FragmentManager fm, List<FlightTrackerResponse> flights) {
        Bundle args = new Bundle();
        // A new ArrayList is made because the bundle requires that type; the sort in
        // onCreateDialog then works on this copy, not the caller's list.
        args.putParcelableArrayList(KEY_FLIGHTS, new ArrayList<>(flights));

        MultipleFlightsDialog fragment = new MultipleFlightsDialog();
        fragment.setArguments(args);
        fragment.show(fm, MultipleFlightsDialog.class.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Rerun when the dialog is recreated, so the list is read from the arguments again and
        // sorted into the same order.
        flights = getArguments().getParcelableArrayList(KEY_FLIGHTS);
        // Ascending departure order, so the earliest flight is at the top.
        final Comparator<FlightTrackerResponse> comparator = ScheduleSortOption.DATETIME_ASCENDING_DEPARTURESTAB.getComparator(requireContext());
        Collections.sort(flights, comparator);

        // The flight count is formatted into the title, e.g. 3 for three results.
        final String title = getString(AppResources.Strings.FLIGHT_TRACKER_MULTIPLE_FLIGHTS_TITLE, flights.size());
        final FlightAdapter adapter = new FlightAdapter();
        // Passing -1 preselects nothing; a tap selects a row and calls handleSelection
        // immediately.
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setSingleChoiceItems(adapter, -1, (dialog, which) -> handleSelection(which))
                .create();
    }

    private void handleSelection(int position) {
        final FlightTrackerSearchActivity activity = ContextUtils.castContextTo(getActivity(), FlightTrackerSearchActivity.class);
        // When the cast yields null no flight is tracked, but the dialog is still dismissed.
        if (activity != null) {
            FlightTrackerResponse f = flights.get(position);
            activity.startTrackingFlight(f);
        }

        // Allowing state loss means dismissing after the activity has saved its state doesn't
        // throw.
        dismissAllowingStateLoss();
    }
}
