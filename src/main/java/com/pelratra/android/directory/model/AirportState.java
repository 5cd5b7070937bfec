package com.pelratra.android.directory.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Snapshot of the airport directory: the airports and their load state, the selected airport and
 * the details loaded per airport. Like DirectoryState, its lists are copied from the builder and
 * the selection is kept as a code, resolved against the airports at build time.
 */
public final class AirportState {

    private final List<DirectoryAirport> airports;
    private final LoadState loadState;
    private final DirectoryAirport selectedAirport;
    private final List<AirportDetails> airportDetails;

    public static AirportStateBuilder builder() {
        return new AirportStateBuilder(null);
    }

    /**
     * A null state gives the same result as builder().
     */
    public static AirportStateBuilder builderFrom(@Nullable AirportState airportState) {
        return new AirportStateBuilder(airportState);
    }

    private AirportState(AirportStateBuilder builder, @Nullable DirectoryAirport selectedAirport) {
        airports = new ArrayList<>(builder.airports);
        loadState = builder.loadState;
        airportDetails = new ArrayList<>(builder.airportDetails.values());
        this.selectedAirport = selectedAirport;
    }

    @NonNull
    public List<DirectoryAirport> getAirports() {
        return airports;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    @Nullable
    public DirectoryAirport getSelectedAirport() {
        return selectedAirport;
    }

    @NonNull
    public Collection<AirportDetails> getAirportDetails() {
        return Collections.unmodifiableList(airportDetails);
    }

    public static final class AirportStateBuilder {

        private final List<DirectoryAirport> airports = new ArrayList<>();
        private final Map<String, AirportDetails> airportDetails = new LinkedHashMap<>();
        private LoadState loadState = LoadState.NOT_YET_REQUESTED;
        private String selectedAirportCode = null;

        private AirportStateBuilder(@Nullable AirportState airportState) {
            if (airportState != null) {
                airports.addAll(airportState.airports);
                loadState = airportState.loadState;
                for (AirportDetails details : airportState.airportDetails) {
                    airportDetails.put(details.getAirportCode(), details);
                }
                selectedAirportCode = airportState.selectedAirport == null ? null : airportState.selectedAirport.getAirportCode();
            }
        }

        /**
         * Replaces rather than appends. Null clears the list, which also drops the selected
         * airport at build time.
         */
        public AirportStateBuilder withAirports(@Nullable List<DirectoryAirport> airports) {
            this.airports.clear();
            if (airports != null) {
                this.airports.addAll(airports);
            }
            return this;
        }

        public AirportStateBuilder withLoadState(LoadState loadState) {
            this.loadState = loadState;
            return this;
        }

        public AirportStateBuilder withSelectedAirportCode(@Nullable String airportCode) {
            selectedAirportCode = airportCode;
            return this;
        }

        /**
         * Replaces the details kept for the same airport code whole.
         */
        public AirportStateBuilder withAirportDetails(AirportDetails details) {
            airportDetails.put(details.getAirportCode(), details);
            return this;
        }

        /**
         * The selection is the first airport whose code equals the selected code, or null.
         */
        public AirportState build() {
            DirectoryAirport selectedAirport = null;
            if (selectedAirportCode != null) {
                for (DirectoryAirport airport : airports) {
                    if (selectedAirportCode.equals(airport.getAirportCode())) {
                        selectedAirport = airport;
                        break;
                    }
                }
            }
            return new AirportState(this, selectedAirport);
        }
    }
}
