/*
 * Snapshot of the airline directory: airlines, fee overviews, a load state and the selected
 * airline, created only through DirectoryStateBuilder. builderFrom copies an existing state into a
 * builder, so callers can change one field and rebuild. Build then resolves the stored selected
 * airline code against the builder's airlines. Package-private read methods on both classes let
 * them pass fields to each other without public setters.
 */
package com.pelratra.android.directory.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class DirectoryState {

    private final List<DirectoryAirline> airlines;
    private final List<DirectoryAirlineFeeOverview> airlineFeeOverviews;
    private final LoadState loadState;
    private final DirectoryAirline selectedAirline;

    public static DirectoryStateBuilder builder() {
        return new DirectoryStateBuilder();
    }

    public static DirectoryStateBuilder builderFrom(DirectoryState directoryState) {
        return new DirectoryStateBuilder(directoryState);
    }

    /**
     * Copies the builder's lists into new ArrayLists, so later changes to the builder do not reach
     * this state.
     */
    private DirectoryState(DirectoryStateBuilder builder, @Nullable DirectoryAirline selectedAirline) {
        airlines = new ArrayList<>(DirectoryStateBuilder.readAirlines(builder));
        airlineFeeOverviews = new ArrayList<>(DirectoryStateBuilder.readFeeOverviews(builder));
        loadState = DirectoryStateBuilder.readLoadState(builder);
        this.selectedAirline = selectedAirline;
    }

    public List<DirectoryAirlineFeeOverview> getAirlineFeeOverviews() {
        return airlineFeeOverviews;
    }

    public List<DirectoryAirline> getAirlines() {
        return airlines;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    @Nullable
    public DirectoryAirline getSelectedAirline() {
        return selectedAirline;
    }

    @NonNull
    static LoadState readLoadState(DirectoryState directoryState) {
        return directoryState.loadState;
    }

    @NonNull
    static List<DirectoryAirline> readAirlines(DirectoryState directoryState) {
        return directoryState.airlines;
    }

    @NonNull
    static List<DirectoryAirlineFeeOverview> readAirlineFeeOverviews(DirectoryState directoryState) {
        return directoryState.airlineFeeOverviews;
    }

    @Nullable
    static DirectoryAirline readSelectedAirline(DirectoryState directoryState) {
        return directoryState.selectedAirline;
    }

    /**
     * Defaults are empty lists, NOT_YET_REQUESTED and no selected code, which is what builder()
     * and builderFrom(null) produce.
     */
    public static final class DirectoryStateBuilder {

        private final List<DirectoryAirline> airlines = new ArrayList<>();
        private final List<DirectoryAirlineFeeOverview> airlineFeeOverviews = new ArrayList<>();
        private LoadState loadState = LoadState.NOT_YET_REQUESTED;
        private String selectedAirlineCode = null;

        private DirectoryStateBuilder() {
        }

        private DirectoryStateBuilder(DirectoryState directoryState) {
            this();
            if (directoryState != null) {
                airlines.addAll(DirectoryState.readAirlines(directoryState));
                airlineFeeOverviews.addAll(readAirlineFeeOverviews(directoryState));
                loadState = DirectoryState.readLoadState(directoryState);
                // Only the code of the selected airline is carried, not the object, so the
                // selection is looked up again in build.
                selectedAirlineCode = readSelectedAirline(directoryState) == null ? null : readSelectedAirline(directoryState).getAirlineCode();
            }
        }

        @NonNull
        static List<DirectoryAirline> readAirlines(DirectoryStateBuilder builder) {
            return builder.airlines;
        }

        @NonNull
        static List<DirectoryAirlineFeeOverview> readFeeOverviews(DirectoryStateBuilder builder) {
            return builder.airlineFeeOverviews;
        }

        static LoadState readLoadState(DirectoryStateBuilder builder) {
            return builder.loadState;
        }

        /**
         * Scans the airlines for the first one whose code equals the selected code. With no code,
         * no airlines or no match, the state gets no selected airline. For example,
         * withAirlines(null) clears the list, so even a kept code resolves to null. Because
         * builderFrom reads the code back from the resolved airline, that code then does not carry
         * into later states.
         */
        public DirectoryState build() {
            DirectoryAirline selectedAirline = null;
            if (selectedAirlineCode != null && !airlines.isEmpty()) {
                for (DirectoryAirline airline : airlines) {
                    if (selectedAirlineCode.equals(airline.getAirlineCode())) {
                        selectedAirline = airline;
                        break;
                    }
                }
            }
            return new DirectoryState(this, selectedAirline);
        }

        /**
         * Replaces rather than appends: the list is cleared first, and null leaves it empty.
         */
        public DirectoryStateBuilder withAirlineFeeOverviews(List<DirectoryAirlineFeeOverview> feeOverviews) {
            airlineFeeOverviews.clear();
            if (feeOverviews != null) {
                airlineFeeOverviews.addAll(feeOverviews);
            }
            return this;
        }

        /**
         * Same replace behaviour as withAirlineFeeOverviews: a null list leaves no airlines.
         */
        public DirectoryStateBuilder withAirlines(List<DirectoryAirline> airlines) {
            this.airlines.clear();
            if (airlines != null) {
                this.airlines.addAll(airlines);
            }
            return this;
        }

        public DirectoryStateBuilder withLoadState(LoadState loadState) {
            this.loadState = loadState;
            return this;
        }

        /**
         * Stores only the code. Whether it names an airline is decided in build.
         */
        public DirectoryStateBuilder withSelectedAirlineCode(String airlineCode) {
            selectedAirlineCode = airlineCode;
            return this;
        }

    }

}
