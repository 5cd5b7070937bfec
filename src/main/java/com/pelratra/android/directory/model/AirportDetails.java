/*
 * Details of one airport, created only through the builder, which is keyed by the airport code.
 * The builder starts at NOT_YET_REQUESTED with no maps, and its setters chain. build copies the
 * map list, so later changes to the caller's list don't reach the details.
 */
package com.pelratra.android.directory.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The details of one directory airport: how far their load has gone and its terminal maps.
 */
public final class AirportDetails {

    private final String airportCode;
    private final LoadState loadState;
    private final List<DirectoryTerminalMap> terminalMaps;

    /**
     * The code is stored as given; AirportState keeps details per airport keyed on it.
     */
    public static AirportDetailsBuilder builder(String airportCode) {
        return new AirportDetailsBuilder(airportCode);
    }

    private AirportDetails(AirportDetailsBuilder builder) {
        airportCode = builder.airportCode;
        loadState = builder.loadState;
        // A null list becomes the empty list, so getTerminalMaps never returns null; any other
        // list is copied.
        terminalMaps = builder.terminalMaps == null ? Collections.emptyList() : new ArrayList<>(builder.terminalMaps);
    }

    public String getAirportCode() {
        return airportCode;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    @NonNull
    public List<DirectoryTerminalMap> getTerminalMaps() {
        return terminalMaps;
    }

    public static final class AirportDetailsBuilder {

        private final String airportCode;
        /**
         * Details built without withLoadState read as never requested.
         */
        private LoadState loadState = LoadState.NOT_YET_REQUESTED;
        private List<DirectoryTerminalMap> terminalMaps = null;

        private AirportDetailsBuilder(String airportCode) {
            this.airportCode = airportCode;
        }

        public AirportDetailsBuilder withLoadState(LoadState loadState) {
            this.loadState = loadState;
            return this;
        }

        /**
         * Null leaves the details without maps.
         */
        public AirportDetailsBuilder withTerminalMaps(@Nullable List<DirectoryTerminalMap> terminalMaps) {
            this.terminalMaps = terminalMaps;
            return this;
        }

        public AirportDetails build() {
            return new AirportDetails(this);
        }
    }
}
