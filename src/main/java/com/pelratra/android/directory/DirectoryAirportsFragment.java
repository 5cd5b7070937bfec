/*
 * Shows the directory's airports in a list and opens details for the one tapped. setAirportsState
 * stores the latest state and has the adapter rebuild its sorted, filtered copy of the airports.
 * It then refreshes the loading, failure, empty and list views through updateViewVisibilities.
 * Finally it passes the state on to an embedded details fragment when one is added. Tapping a row
 * records the airport as selected through the hosting activity and, when no details fragment is
 * embedded, starts the details activity instead.
 */
package com.pelratra.android.directory;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.directory.airportdetails.DirectoryAirportDetailsActivity;
import com.pelratra.android.directory.airportdetails.DirectoryAirportDetailsFragment;
import com.pelratra.android.directory.model.AirportState;
import com.pelratra.android.directory.model.DirectoryAirport;
import com.pelratra.android.directory.model.LoadState;

import app.functions.VoidAction;

import java.util.ArrayList;
import java.util.List;

public class DirectoryAirportsFragment extends DirectoryListFragment {

    /**
     * Created with the fragment, so the same adapter and its list outlive view recreation; it is
     * attached to the recycler in onViewCreated.
     */
    private AirportsAdapter adapter = new AirportsAdapter();

    @Nullable
    private AirportState directoryAirportsState = null;

    /**
     * Besides feeding rows, serves the section header decoration, which casts the recycler's
     * adapter to SectionHeaderAdapter and asks getItem for each row's header.
     */
    private class AirportsAdapter extends RecyclerView.Adapter<AirportViewHolder> implements SectionHeaderItemDecoration.SectionHeaderAdapter {

        /**
         * Rows currently shown; rebuilt in place on every refresh and also returned as the
         * fragment's filtered items.
         */
        private final List<DirectoryAirport> filteredAirports = new ArrayList<>();

        @NonNull
        @Override
        public AirportViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutResources.directory_airports_airportitem, parent, false);
            return new AirportViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final AirportViewHolder holder, final int position) {
            holder.bindTo(filteredAirports.get(position));
        }

        private List<DirectoryAirport> getFilteredAirports() {
            return filteredAirports;
        }

        private void refreshAirports(final AirportState airportState, final String airportFilter, final VoidAction action) {
            computeFilteredAirports(airportState, airportFilter, action);
        }

        private void computeFilteredAirports(final AirportState airportState, final String airportFilter, final VoidAction action) {
            // Cleared first so that a null state, a state that is not a result, or an empty
            // airport list all leave zero rows.
            filteredAirports.clear();
            if (airportState != null) {
                if (airportState.getLoadState().isResultState() && !airportState.getAirports().isEmpty()) {
                    filteredAirports.addAll(DirectorySortUtils.getSortedFilteredAirports(airportState.getAirports(), airportFilter));
                }
            }
            // The whole dataset is announced as changed before the callback runs, so
            // updateViewVisibilities sees the new row count.
            notifyDataSetChanged();
            if (action != null) {
                action.call();
            }
        }

        @Override
        public int getItemCount() {
            return filteredAirports.size();
        }

        @Override
        public SectionHeaderItemDecoration.SectionHeaderItem getItem(final int position) {
            return filteredAirports.get(position);
        }
    }

    private class AirportViewHolder extends RecyclerView.ViewHolder {

        private final TextView airportCode;
        private final TextView airportCity;
        private final TextView airportName;

        private AirportViewHolder(final View itemView) {
            super(itemView);
            airportCode = itemView.findViewById(AppResources.IdResources.airportCode);
            airportCity = itemView.findViewById(AppResources.IdResources.airportCity);
            airportName = itemView.findViewById(AppResources.IdResources.airportName);
        }

        public void bindTo(final DirectoryAirport airport) {
            airportCode.setText(airport.getAirportCode());
            airportCity.setText(airport.getLocalizedCityDisplay());
            airportName.setText(airport.getLocalizedAirportName());

            // The listener is replaced on each bind, so a recycled row opens the airport it now
            // shows.
            itemView.setOnClickListener(clickedView -> openAirportDetails(DirectoryAirportsFragment.this, airport));
        }
    }

    /**
     * Null when the details pane is absent from the layout or not yet added, which is the signal
     * to open the details activity instead.
     */
    private DirectoryAirportDetailsFragment getUsableDetailsFragment() {
        DirectoryAirportDetailsFragment fragment = (DirectoryAirportDetailsFragment) getChildFragmentManager().findFragmentById(AppResources.IdResources.airportDetailsFragment);
        return fragment != null && fragment.isAdded() ? fragment : null;
    }

    static void openAirportDetails(final DirectoryAirportsFragment fragment, final DirectoryAirport airport) {
        fragment.launchDetails(airport);
    }

    private void launchDetails(DirectoryAirport airport) {
        // The selection is recorded before any navigation; the intent started below carries no
        // airport.
        DirectoryServiceActivity directoryActivity = getDirectoryActivity();
        if (directoryActivity != null) {
            directoryActivity.selectAirport(airport);
        }
        DirectoryAirportDetailsFragment fragment = getUsableDetailsFragment();
        if (fragment == null) {
            // no attached fragment, launch details via the activity
            startActivity(new Intent(getActivity(), DirectoryAirportDetailsActivity.class));
        }
    }

    @Override
    protected List<DirectoryAirport> getFilteredItems() {
        return adapter.getFilteredAirports();
    }

    @Override
    protected LoadState getItemsLoadState() {
        return directoryAirportsState != null ? directoryAirportsState.getLoadState() : LoadState.NOT_YET_REQUESTED;
    }

    /**
     * Needs the view created first, since the visibility callback touches views set in
     * onViewCreated. The details fragment receives the state only after the list has been rebuilt.
     */
    void setAirportsState(@Nullable final AirportState airportState, @Nullable String airportFilter) {
        directoryAirportsState = airportState;
        adapter.refreshAirports(airportState, airportFilter, this::updateViewVisibilities);
        DirectoryAirportDetailsFragment fragment = getUsableDetailsFragment();
        if (fragment != null) {
            fragment.onAirportsUpdated(airportState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(AppResources.LayoutResources.directory_airports_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated, which assigns recycler and adds the header decoration
        // that expects an adapter like this one.
        recycler.setAdapter(adapter);
    }
}
