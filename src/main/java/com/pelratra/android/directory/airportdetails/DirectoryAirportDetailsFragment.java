/*
 * Shows the selected airport's card, its terminal map list or a no-maps note, and launches map
 * directions. onAirportsUpdated stores the latest airport state and the details entry matching the
 * selected airport code, then onDataUpdated redraws from both stored values. Directions use the
 * airport's coordinates directly. When a coordinate is zero, full details are fetched on the io
 * scheduler and observed on main first. The fetch subscription is registered through the base
 * fragment's addSubscription.
 */
package com.pelratra.android.directory.airportdetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.directory.model.AirportDetails;
import com.pelratra.android.directory.model.AirportState;
import com.pelratra.android.directory.model.DirectoryAirport;
import com.pelratra.android.directory.model.DirectoryTerminalMap;
import com.pelratra.android.directory.model.LoadState;
import com.pelratra.android.searchlocation.AirportDetailsService;
import com.pelratra.android.searchlocation.AirportLocationApi;

import java.util.Collections;
import java.util.List;

import locator.ServiceLocator;

import schedulers.SchedulersProvider;

public class DirectoryAirportDetailsFragment extends BaseFragment {

    /**
     * Resolved once when the fragment is constructed; it runs the details request off the main
     * thread and delivers the result on the main thread.
     */
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

    private DirectoryAirportCardView airportCard;
    private DirectoryAirportTerminalMapsCardView mapsCard;
    private View noMaps;

    /**
     * Both values are kept from the latest update and read by onDataUpdated.
     */
    private AirportState directoryAirportsState = null;
    private AirportDetails directoryAirportDetailsState = null;

    private void fetchFullAirportInfo(String airportCode) {
        AirportDetailsService service = ServiceLocator.get(AirportDetailsService.class);
        // A failed request is logged by the shared handler. On success, the fetched coordinates
        // open directions the same way as the direct path.
        addSubscription(
                AirportLocationApi.getAirportDetails(airportCode, service)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(details -> {
                                    Intent intent = getLaunchDirectionsIntent(details.getLatitude(), details.getLongitude());
                                    if (intent != null) {
                                        getContext().startActivity(intent);
                                    }
                                }
                                , RxErrorHandlers.rx3LogExceptions()));
    }

    private Intent getLaunchDirectionsIntent(double lat, double lng) {
        // Returns null when no installed app can handle the view intent, so callers skip
        // startActivity, which would otherwise throw ActivityNotFoundException.
        Uri locationUri = Uri.parse(String.format(DirectoryAirportCardView.MAP_URI_FORMAT, lat, lng));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(locationUri);
        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
            return null;
        }
        return intent;
    }

    private void onDataUpdated() {
        // Missing details fall back to NOT_YET_REQUESTED and an empty map list.
        DirectoryAirport selectedAirport = directoryAirportsState != null ? directoryAirportsState.getSelectedAirport() : null;
        LoadState airportDetailsLoadState = directoryAirportDetailsState != null ? directoryAirportDetailsState.getLoadState() : LoadState.NOT_YET_REQUESTED;
        List<DirectoryTerminalMap> maps = directoryAirportDetailsState != null ? directoryAirportDetailsState.getTerminalMaps() : Collections.emptyList();

        // Ignore if the data is loaded but the view is not
        if (getView() == null) {
            // The state fields stay stored, so an update that arrives after onCreateView can
            // render them.
            return;
        }

        if (selectedAirport != null) {
            airportCard.setAirport(selectedAirport, directoryAirport -> {
                // A latitude or longitude of exactly 0 is treated as unknown. For example, an
                // airport at 0, 51.5 still goes through the network fetch.
                if (directoryAirport.getLatitude() == 0 || directoryAirport.getLongitude() == 0) {
                    fetchFullAirportInfo(directoryAirport.getAirportCode());
                } else {
                    Intent intent = getLaunchDirectionsIntent(directoryAirport.getLatitude(), directoryAirport.getLongitude());
                    if (intent != null) {
                        getContext().startActivity(intent);
                    }
                }
            });
            mapsCard.setDetails(maps);
            // The no-maps note appears only when the details load state is a result state and the
            // map list is empty.
            noMaps.setVisibility(airportDetailsLoadState.isResultState() && maps.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // With no airport selected, all three sections are hidden.
            mapsCard.setVisibility(View.GONE);
            noMaps.setVisibility(View.GONE);
            airportCard.setVisibility(View.GONE);
        }
    }

    public void onAirportsUpdated(AirportState state) {
        directoryAirportsState = state;

        // The details list is searched only when an airport is selected, and the first entry with
        // a matching code is kept.
        if (state != null && state.getSelectedAirport() != null) {
            String airportCode = state.getSelectedAirport().getAirportCode();
            for (AirportDetails details : state.getAirportDetails()) {
                if (airportCode.equals(details.getAirportCode())) {
                    directoryAirportDetailsState = details;
                    break;
                }
            }

        }

        onDataUpdated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutIds.directory_airportdetails_fragment, container, false);
        airportCard = (DirectoryAirportCardView) view.findViewById(AppResources.ViewIds.airportCard);
        mapsCard = (DirectoryAirportTerminalMapsCardView) view.findViewById(AppResources.ViewIds.mapsCard);
        noMaps = view.findViewById(AppResources.ViewIds.noMaps);
        return view;
    }

}
