/*
 * Picks one fuel type out of a car's localized feature list by matching feature codes against each
 * constant's API key. Each constant also carries the string resource id of its label. UNKNOWN is
 * returned when nothing matches.
 */
package com.pelratra.android.elvavo.model.car;

import com.pelratra.android.R.StringResources;
import com.pelratra.android.common.car.search.model.business.CarFeatureLocalized;
import com.pelratra.android.core.util.CollectionUtils;

import java.util.List;

public enum CarFuelType {

    DIESEL("Diesel", StringResources.CAR_FUEL_DIESEL),
    HYBRID("Hybrid", StringResources.CAR_FUEL_HYBRID),
    ELECTRIC("Electric", StringResources.CAR_FUEL_ELECTRIC),
    LPG_COMPRESSED_GAS("LPGCompressedGas", StringResources.CAR_FUEL_LPG_COMPRESSED_GAS),
    HYDROGEN("Hydrogen", StringResources.CAR_FUEL_HYDROGEN),
    MULTI_FUEL("MultiFuel", StringResources.CAR_FUEL_MULTI_FUEL),
    ETHANOL("Ethanol", StringResources.CAR_FUEL_ETHANOL),
    /**
     * Sentinel for no match. It has an empty key and -1 as its label id, so callers must check for
     * UNKNOWN before resolving the label.
     */
    UNKNOWN("", -1);

    private final String apiKey;
    private final int labelStringId;

    CarFuelType(String apiKey, int labelStringId) {
        this.apiKey = apiKey;
        this.labelStringId = labelStringId;
    }

    /**
     * Linear, case-sensitive scan in declaration order. A null code matches nothing and gives
     * UNKNOWN. An empty code matches UNKNOWN itself, and the caller treats that the same as no
     * match.
     */
    private static CarFuelType fromApiKey(String apiKey) {
        for (CarFuelType transmission : values()) {
            if (transmission.apiKey.equals(apiKey)) {
                return transmission;
            }
        }
        return UNKNOWN;
    }

    /**
     * The first feature in list order whose code maps to a known type wins, and later ones are
     * ignored. For example, codes ["AC", "Hybrid", "Diesel"] yield HYBRID. A null or empty list
     * yields UNKNOWN.
     */
    public static CarFuelType fromFeatureLabels(List<CarFeatureLocalized> features) {
        if (!CollectionUtils.isEmpty(features)) {
            for (CarFeatureLocalized feature : features) {
                CarFuelType type = fromApiKey(feature.getCode());
                if (type != UNKNOWN) {
                    return type;
                }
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
}
