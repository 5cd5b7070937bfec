/*
 * Maps each combination of sort field, direction and tab to one constant, and each constant builds
 * the comparator that orders a tab's FlightTrackerResponse list. The primary comparator is passed
 * through the direction's applyTo, while the tie-breakers are chained unchanged, so a descending
 * option changes only how the primary key is applied. Callers move between options without
 * switching on constants: from looks up the constant for a triple, applySortKey handles a column
 * tap, and toggleDisplayTab switches tab while keeping the field and direction. Departures options
 * key on departure time and destination code, arrivals options on arrival time and origin code.
 */
package com.pelratra.android.newflighttracker.schedule;

import android.content.Context;

import com.pelratra.android.core.util.ComparatorUtils;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.Comparator;

/**
 * For each Tab there is a unique subset of the possible combinations of Sort Fields and Orders that can be configured by the user.
 * For example, the Arrivals tab does not have the option of sorting by Destination Airport Code.
 * Each Sort Option addresses a single Tab and provides a comparator for a list of FlightTrackerResponses.
 */
public enum ScheduleSortOption {
    /**
     * Departures date-time sort: rows with equal departure times fall back to destination code,
     * then flight number; the descending twin below differs only in the direction handed to
     * applyTo.
     */
    DATETIME_ASCENDING_DEPARTURESTAB(ScheduleSortField.DATE_TIME, SortDirection.ASCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            return new ComparatorUtils.ComparatorBuilder<>(sortOrder.applyTo(ScheduleSortComparator.DEPARTURE_DATETIME))
                    .thenComparing(ScheduleSortComparator.DESTINATION_AIRPORT_CODE)
                    .thenComparing(ScheduleSortComparator.FLIGHT_NUMBER)
                    .build();
        }
    },
    /**
     * Arrivals mirrors the departures pair with arrival time and origin code, the same airport an
     * arrivals row displays.
     */
    DATETIME_ASCENDING_ARRIVALSTAB(ScheduleSortField.DATE_TIME, SortDirection.ASCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            return new ComparatorUtils.ComparatorBuilder<>(sortOrder.applyTo(ScheduleSortComparator.ARRIVAL_DATETIME))
                    .thenComparing(ScheduleSortComparator.ORIGIN_AIRPORT_CODE)
                    .thenComparing(ScheduleSortComparator.FLIGHT_NUMBER)
                    .build();
        }
    },
    /**
     * A second tap on the date-time column leads here, for example from
     * DATETIME_ASCENDING_DEPARTURESTAB, keeping field and tab and only toggling the direction.
     */
    DATETIME_DESCENDING_DEPARTURESTAB(ScheduleSortField.DATE_TIME, SortDirection.DESCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            return new ComparatorUtils.ComparatorBuilder<>(sortOrder.applyTo(ScheduleSortComparator.DEPARTURE_DATETIME))
                    .thenComparing(ScheduleSortComparator.DESTINATION_AIRPORT_CODE)
                    .thenComparing(ScheduleSortComparator.FLIGHT_NUMBER)
                    .build();
        }
    },
    DATETIME_DESCENDING_ARRIVALSTAB(ScheduleSortField.DATE_TIME, SortDirection.DESCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            return new ComparatorUtils.ComparatorBuilder<>(sortOrder.applyTo(ScheduleSortComparator.ARRIVAL_DATETIME))
                    .thenComparing(ScheduleSortComparator.ORIGIN_AIRPORT_CODE)
                    .thenComparing(ScheduleSortComparator.FLIGHT_NUMBER)
                    .build();
        }
    },

    /**
     * Airport-code sort swaps the first two keys of the date-time sort: rows with the same
     * destination are then ordered by departure time, with flight number last.
     */
    AIRPORTCODE_ASCENDING_DEPARTURESTAB(ScheduleSortField.AIRPORT_CODE, SortDirection.ASCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            return new ComparatorUtils.ComparatorBuilder<>(sortOrder.applyTo(ScheduleSortComparator.DESTINATION_AIRPORT_CODE))
                    .thenComparing(ScheduleSortComparator.DEPARTURE_DATETIME)
                    .thenComparing(ScheduleSortComparator.FLIGHT_NUMBER)
                    .build();
        }
    },
    AIRPORTCODE_ASCENDING_ARRIVALSTAB(ScheduleSortField.AIRPORT_CODE, SortDirection.ASCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            return new ComparatorUtils.ComparatorBuilder<>(sortOrder.applyTo(ScheduleSortComparator.ORIGIN_AIRPORT_CODE))
                    .thenComparing(ScheduleSortComparator.ARRIVAL_DATETIME)
                    .thenComparing(ScheduleSortComparator.FLIGHT_NUMBER)
                    .build();
        }
    },
    AIRPORTCODE_DESCENDING_DEPARTURESTAB(ScheduleSortField.AIRPORT_CODE, SortDirection.DESCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            return new ComparatorUtils.ComparatorBuilder<>(sortOrder.applyTo(ScheduleSortComparator.DESTINATION_AIRPORT_CODE))
                    .thenComparing(ScheduleSortComparator.DEPARTURE_DATETIME)
                    .thenComparing(ScheduleSortComparator.FLIGHT_NUMBER)
                    .build();
        }
    },
    AIRPORTCODE_DESCENDING_ARRIVALSTAB(ScheduleSortField.AIRPORT_CODE, SortDirection.DESCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            return new ComparatorUtils.ComparatorBuilder<>(sortOrder.applyTo(ScheduleSortComparator.ORIGIN_AIRPORT_CODE))
                    .thenComparing(ScheduleSortComparator.ARRIVAL_DATETIME)
                    .thenComparing(ScheduleSortComparator.FLIGHT_NUMBER)
                    .build();
        }
    },

    /**
     * Status sort is the one that needs a Context, which is why getComparator takes one; a new
     * FlightTrackerComparator is built on each call, and ties fall back to the tab's time, airport
     * code, then flight number.
     */
    STATUS_ASCENDING_DEPARTURESTAB(ScheduleSortField.STATUS, SortDirection.ASCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            FlightTrackerComparator statusComparator = new FlightTrackerComparator(context);
            return new ComparatorUtils.ComparatorBuilder<>(sortOrder.applyTo(statusComparator))
                    .thenComparing(ScheduleSortComparator.DEPARTURE_DATETIME)
                    .thenComparing(ScheduleSortComparator.DESTINATION_AIRPORT_CODE)
                    .thenComparing(ScheduleSortComparator.FLIGHT_NUMBER)
                    .build();
        }
    },
    STATUS_ASCENDING_ARRIVALSTAB(ScheduleSortField.STATUS, SortDirection.ASCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            FlightTrackerComparator statusComparator = new FlightTrackerComparator(context);
            return new ComparatorUtils.ComparatorBuilder<>(sortOrder.applyTo(statusComparator))
                    .thenComparing(ScheduleSortComparator.ARRIVAL_DATETIME)
                    .thenComparing(ScheduleSortComparator.ORIGIN_AIRPORT_CODE)
                    .thenComparing(ScheduleSortComparator.FLIGHT_NUMBER)
                    .build();
        }
    },
    STATUS_DESCENDING_DEPARTURESTAB(ScheduleSortField.STATUS, SortDirection.DESCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            FlightTrackerComparator statusComparator = new FlightTrackerComparator(context);
            return new ComparatorUtils.ComparatorBuilder<>(sortOrder.applyTo(statusComparator))
                    .thenComparing(ScheduleSortComparator.DEPARTURE_DATETIME)
                    .thenComparing(ScheduleSortComparator.DESTINATION_AIRPORT_CODE)
                    .thenComparing(ScheduleSortComparator.FLIGHT_NUMBER)
                    .build();
        }
    },
    STATUS_DESCENDING_ARRIVALSTAB(ScheduleSortField.STATUS, SortDirection.DESCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            FlightTrackerComparator statusComparator = new FlightTrackerComparator(context);
            return new ComparatorUtils.ComparatorBuilder<>(sortOrder.applyTo(statusComparator))
                    .thenComparing(ScheduleSortComparator.ARRIVAL_DATETIME)
                    .thenComparing(ScheduleSortComparator.ORIGIN_AIRPORT_CODE)
                    .thenComparing(ScheduleSortComparator.FLIGHT_NUMBER)
                    .build();
        }
    },

    /**
     * Flight-number options have no tie-breakers, so rows with equal flight numbers simply compare
     * as equal.
     */
    FLIGHTNUMBER_ASCENDING_DEPARTURESTAB(ScheduleSortField.FLIGHT_NUMBER, SortDirection.ASCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            return sortOrder.applyTo(ScheduleSortComparator.FLIGHT_NUMBER);
        }
    },
    FLIGHTNUMBER_ASCENDING_ARRIVALSTAB(ScheduleSortField.FLIGHT_NUMBER, SortDirection.ASCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            return sortOrder.applyTo(ScheduleSortComparator.FLIGHT_NUMBER);
        }
    },
    FLIGHTNUMBER_DESCENDING_DEPARTURESTAB(ScheduleSortField.FLIGHT_NUMBER, SortDirection.DESCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            return sortOrder.applyTo(ScheduleSortComparator.FLIGHT_NUMBER);
        }
    },
    FLIGHTNUMBER_DESCENDING_ARRIVALSTAB(ScheduleSortField.FLIGHT_NUMBER, SortDirection.DESCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator(Context context) {
            return sortOrder.applyTo(ScheduleSortComparator.FLIGHT_NUMBER);
        }
    };

    /**
     * Each constant supplies its own body; only the status options use the context, the others
     * ignore it.
     */
    public abstract Comparator<FlightTrackerResponse> getComparator(Context context);

    private final ScheduleSortField sortKey;
    /**
     * Package-private rather than private so the constant bodies, which are anonymous subclasses,
     * can read it; a private field is not inherited and would not compile there.
     */
    final SortDirection sortOrder;
    private final ScheduleTab displayTab;

    ScheduleSortOption(ScheduleSortField sortKey, SortDirection sortOrder, ScheduleTab displayTab) {
        this.sortKey = sortKey;
        this.sortOrder = sortOrder;
        this.displayTab = displayTab;
    }

    /**
     * Linear scan over the sixteen constants, each holding a distinct field, direction and tab
     * triple, so the first match is the only one. The AssertionError is reached only for a field
     * value that no constant declares.
     */
    public static ScheduleSortOption from(ScheduleSortField sortKey, SortDirection sortOrder, ScheduleTab displayTab) {
        for (ScheduleSortOption sortableField : values()) {
            if (sortableField.sortKey == sortKey && sortableField.sortOrder == sortOrder && sortableField.displayTab == displayTab) {
                return sortableField;
            }
        }
        throw new AssertionError("enum constants cover all possible combinations");
    }

    /**
     * Handles a column tap: tapping the active field flips the direction, tapping another field
     * starts it ascending, and the tab always stays. For example, STATUS_DESCENDING_ARRIVALSTAB
     * with FLIGHT_NUMBER gives FLIGHTNUMBER_ASCENDING_ARRIVALSTAB, while with STATUS it gives the
     * status option with the toggled direction.
     */
    public ScheduleSortOption applySortKey(ScheduleSortField sortKey) {
        if (this.sortKey == sortKey) {
            return ScheduleSortOption.from(this.sortKey, this.sortOrder.toggle(), displayTab);
        }
        return ScheduleSortOption.from(sortKey, SortDirection.ASCENDING, displayTab);
    }

    public ScheduleTab getDisplayTab() {
        return displayTab;
    }

    /**
     * Returns 0 for every field except the active one, so only the sorted column's header gets the
     * direction's drawable.
     */
    public int getSortOrderDrawableId(ScheduleSortField sortKey) {
        return this.sortKey == sortKey ? this.sortOrder.drawableId : 0;
    }

    /**
     * Field and direction are kept, but the comparator follows the new tab:
     * AIRPORTCODE_DESCENDING_DEPARTURESTAB becomes AIRPORTCODE_DESCENDING_ARRIVALSTAB, now keyed
     * on origin rather than destination code.
     */
    public ScheduleSortOption toggleDisplayTab() {
        return ScheduleSortOption.from(this.sortKey, this.sortOrder, displayTab.toggle());
    }
}
