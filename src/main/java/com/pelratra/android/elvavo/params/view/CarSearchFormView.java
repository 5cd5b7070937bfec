package com.pelratra.android.elvavo.params.view;

import android.view.View;

import androidx.annotation.Nullable;

import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import com.pelratra.android.elvavo.params.CarSearchPageType;

import java.time.LocalDate;
import java.time.LocalTime;

/**
 * Display side of the car search form. Each method pushes already-computed search state into the
 * view.
 */
public interface CarSearchFormView {

    void applyPageType(CarSearchPageType pageType);

    /** The view the search button's transition to the results starts from. */
    View getSearchButtonTransitioningView();

    /**
     * Shows the rows the page type needs (the drop-off row only for one-way rentals); canAnimate
     * tells whether the change may animate.
     */
    void showHidePageSpecificViews(CarSearchPageType pageType, @Nullable CarSearchPageType lastPageType, boolean canAnimate);

    void updateDates(LocalDate pickup, LocalDate dropoff, LocalTime pickupTime, LocalTime dropoffTime);

    void updateDriverAgeUi(boolean driverAgeRequired, Integer selectedAge, int minAge, int maxAge);

    void updateDropoff(CarSearchLocationParams value);

    void updatePickup(CarSearchLocationParams value);

    void updateUi(CarSearchPageType pageType, boolean driverAgeVisible, Integer age, int minAge, int maxAge,
            CarSearchLocationParams pickupLocation, CarSearchLocationParams dropoffLocation,
            LocalDate startDate, LocalDate endDate, LocalTime pickupTime, LocalTime dropoffTime,
            String buttonStringResult);
}
