/*
 * Lists filter choices for search results. Each choice is labeled through toString with a flight
 * or hotel filter label, except NONE, which has fixed text. Only WHISKY and PRIVATE_DEALS override
 * filterCars to delegate to the matching car filter type. Every other mode returns the car list
 * unchanged.
 */
package com.pelratra.android.preferences;

import com.pelratra.android.search.hotels.filters.model.HotelDebugFilter;
import com.pelratra.android.elvavo.model.car.CarResultFilterType;
import com.pelratra.android.elvavo.model.car.CarSearchResultDto;
import com.pelratra.android.elvavo.model.flight.FlightResultFilter;

import java.util.List;

public enum ResultsFilterMode {

    NONE("All results"),
    WHISKY(FlightResultFilter.WHISKY.getLabel()) {
        @Override
        public List<CarSearchResultDto> filterCars(List<CarSearchResultDto> carResultDtos) {
            return CarResultFilterType.WHISKY.filter(carResultDtos);
        }
    },
    PRIVATE_DEALS(HotelDebugFilter.PRIVATE_DEALS.getLabel()) {
        @Override
        public List<CarSearchResultDto> filterCars(List<CarSearchResultDto> carResultDtos) {
            return CarResultFilterType.PRIVATE_DEALS.filter(carResultDtos);
        }
    },
    MOBILE_RATES(HotelDebugFilter.MOBILE_RATES.getLabel()),
    HACKER_STAYS(HotelDebugFilter.HACKER_STAYS.getLabel()),
    UNDERPRICED_HOTELS(HotelDebugFilter.UNDERPRICED_HOTELS.getLabel()),
    HOTEL_PRICE_PREDICTIONS(HotelDebugFilter.HOTEL_PRICE_PREDICTIONS.getLabel()),
    HACKER_FARES(FlightResultFilter.HACKER_FARES.getLabel()),
    MEMBER_RATES(HotelDebugFilter.MEMBER_RATES.getLabel());

    private final String label;

    ResultsFilterMode(String label) {
        this.label = label;
    }

    /**
     * By default this returns the same list instance unfiltered.
     */
    public List<CarSearchResultDto> filterCars(List<CarSearchResultDto> carResultDtos) {
        return carResultDtos;
    }

    /**
     * Returning the label lets any toString-based display, such as EnumAdapter, show readable
     * text.
     */
    @Override
    public String toString() {
        return label;
    }

}
