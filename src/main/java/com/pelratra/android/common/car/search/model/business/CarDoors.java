/*
 * Turns a car's localized feature list into a door-count value with full and short label string
 * ids. fromFeatureLabels scans features in list order and returns the first whose code matches a
 * door key. UNKNOWN stands for no match.
 */
package com.pelratra.android.common.car.search.model.business;

import java.util.List;

import resources.AppStrings;

import com.pelratra.android.core.util.CollectionUtils;

public enum CarDoors {
    TWO_DOORS("Doors2", AppStrings.CarStrings.CAR_DOORS_TWO, AppStrings.CarStrings.CAR_DOORS_SHORT_TWO),
    THREE_DOORS("Doors3", AppStrings.CarStrings.CAR_DOORS_THREE, AppStrings.CarStrings.CAR_DOORS_SHORT_THREE),
    FOUR_DOORS("Doors4", AppStrings.CarStrings.CAR_DOORS_FOUR, AppStrings.CarStrings.CAR_DOORS_SHORT_FOUR),
    FIVE_DOORS("Doors5", AppStrings.CarStrings.CAR_DOORS_FIVE, AppStrings.CarStrings.CAR_DOORS_SHORT_FIVE),
    TWO_OR_FOUR_DOORS("Doors24", AppStrings.CarStrings.CAR_DOORS_TWO_OR_FOUR, AppStrings.CarStrings.CAR_DOORS_SHORT_TWO_OR_FOUR),
    /**
     * Its -1 ids are not string resources, so callers must check for UNKNOWN before looking up
     * labels.
     */
    UNKNOWN("", -1, -1);

    private final String apiKey;
    private final int labelStringId;
    private final int shortLabelStringId;

    CarDoors(String apiKey, int labelStringId, int shortLabelStringId) {
        this.apiKey = apiKey;
        this.labelStringId = labelStringId;
        this.shortLabelStringId = shortLabelStringId;
    }

    private static CarDoors fromApiKey(String apiKey) {
        for (CarDoors doors : values()) {
            // A null code matches no key and gives UNKNOWN.
            if (doors.apiKey.equals(apiKey)) {
                return doors;
            }
        }

        return UNKNOWN;
    }

    public static CarDoors fromFeatureLabels(List<CarFeatureLocalized> featuresLocalized) {
        if (CollectionUtils.isEmpty(featuresLocalized)) {
            return UNKNOWN;
        }

        // First match wins: codes ["AC", "Doors4", "Doors2"] give FOUR_DOORS.
        for (CarFeatureLocalized carFeature : featuresLocalized) {
            CarDoors doors = fromApiKey(carFeature.getCode());

            // An empty code matches UNKNOWN's empty key and is then skipped like any non-door
            // code.
            if (doors != UNKNOWN) {
                return doors;
            }
        }

        return UNKNOWN;
    }

    public String getApiKey() {
        return apiKey;
    }

    public int getLabelStringId() {
        return labelStringId;
    }

    public int getShortLabelStringId() {
        return shortLabelStringId;
    }
}
