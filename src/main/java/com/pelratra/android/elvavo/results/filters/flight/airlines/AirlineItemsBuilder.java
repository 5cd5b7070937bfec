/*
 * Appends the airline filter rows to a list owned by the caller, in a fixed order. First comes
 * each alliance header followed by that alliance's airlines, then one untitled header with the
 * airlines in no alliance, then the multiple-airlines row. Multiple-airline entries are left out
 * while the multiple-airlines category is enabled but not selected. For alliance A holding x and
 * y, and airlines x, y and z, the list gets A, x, y, the header, z, and the category row when
 * enabled.
 */
package com.pelratra.android.elvavo.results.filters.flight.airlines;

import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.elvavo.model.flight.AirlineOptionFilter;
import com.pelratra.android.elvavo.model.flight.AllianceSetting;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;

import java.util.ArrayList;
import java.util.List;

/**
 * This helper builds the list of airline items for an airlines adapter.
 */
public class AirlineItemsBuilder {

    private final List<BaseAirlineAdapter.AdapterItem> items;
    private final List<AirlineOptionFilter> airlines;
    private final List<AllianceSetting> alliances;
    private final CategoryFilter multipleAirlines;

    /**
     * The constructor reads getSettings().getAirlines() without a null check, so the caller must
     * make sure both exist. Rows are added to the list that was passed in.
     */
    public AirlineItemsBuilder(List<BaseAirlineAdapter.AdapterItem> items, FlightFilterData filterData) {
        this.items = items;
        airlines = filterData.getAirlines();
        alliances = filterData.getSettings().getAirlines().getAlliances();
        multipleAirlines = filterData.getMultipleAirlines();
    }

    private void addAlliances() {
        if (alliances != null) {
            for (int i = 0; i < alliances.size(); i++) {
                AllianceSetting alliance = alliances.get(i);
                AllianceFilterGroup airlineAlliance = new AllianceFilterGroup(alliance, airlines);
                items.add(new BaseAirlineAdapter.AllianceItem(airlineAlliance));

                for (AirlineOptionFilter airline : airlineAlliance.getAirlines()) {
                    if (CategoryFilter.isEnabled(multipleAirlines) && !multipleAirlines.isSelected() && airline.isMultipleAirline()) {
                        continue;
                    }

                    items.add(new BaseAirlineAdapter.AirlineItem(airline, i));
                }
            }
        }
    }

    private void addMultipleAirlinesRow() {
        if (CategoryFilter.isEnabled(multipleAirlines)) {
            items.add(new BaseAirlineAdapter.MultipleAirlinesItem(multipleAirlines));
        }
    }

    /**
     * The empty header is added once, just before the first qualifying airline, so no header
     * appears when every airline belongs to an alliance or is skipped.
     */
    private void addUnaffiliatedAirlines() {
        boolean emptyHeaderAdded = false;
        for (int k = 0; k < airlines.size(); k++) {
            AirlineOptionFilter airline = airlines.get(k);
            if (!AllianceSetting.inAlliance(alliances, airline) && !(CategoryFilter.isEnabled(multipleAirlines) && !multipleAirlines.isSelected() && airline.isMultipleAirline())) {

                if (!emptyHeaderAdded) {
                    items.add(createEmptyHeaderItem());
                    emptyHeaderAdded = true;
                }

                items.add(new BaseAirlineAdapter.AirlineItem(airline, k));
            }
        }
    }

    private BaseAirlineAdapter.AllianceItem createEmptyHeaderItem() {
        AllianceSetting emptyAlliance = AllianceSetting.createFromIrisData("", new ArrayList<>(0));
        AllianceFilterGroup emptyAirlineAlliance = new AllianceFilterGroup(emptyAlliance, new ArrayList<>(0));
        return new BaseAirlineAdapter.AllianceItem(emptyAirlineAlliance);
    }

    /**
     * build appends without clearing, so calling it twice duplicates rows; the caller empties the
     * list first.
     */
    public void build() {
        addAlliances();
        addUnaffiliatedAirlines();
        addMultipleAirlinesRow();
    }

}
