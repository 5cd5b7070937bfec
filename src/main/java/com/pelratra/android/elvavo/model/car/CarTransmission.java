/*
 * Derives a car's transmission from its localized feature codes and pairs each transmission with a
 * label resource id and an acronym resource id. UNKNOWN stands for a list that names no known
 * transmission.
 */
package com.pelratra.android.elvavo.model.car;

import com.pelratra.android.R.StringResources;
import com.pelratra.android.common.car.search.model.business.CarFeatureLocalized;
import com.pelratra.android.core.util.CollectionUtils;

import java.util.List;

public enum CarTransmission {

    AUTOMATIC("Automatic", StringResources.CAR_TRANSMISSION_AUTOMATIC, StringResources.CAR_TRANSMISSION_AUTOMATIC_ACRONYM),
    MANUAL("Manual", StringResources.CAR_TRANSMISSION_MANUAL, StringResources.CAR_TRANSMISSION_MANUAL_ACRONYM),
    /**
     * Sentinel with an empty key and -1 as its label id. Its acronym still points at
     * UNKNOWN_ACRONYM, so the acronym can be shown even when the label cannot.
     */
    UNKNOWN("", -1, StringResources.UNKNOWN_ACRONYM);

    private final String apiKey;
    private final int labelStringId;
    private final int acronym;

    CarTransmission(String apiKey, int labelStringId, int acronym) {
        this.apiKey = apiKey;
        this.labelStringId = labelStringId;
        this.acronym = acronym;
    }

    /**
     * Exact, case-sensitive match of the key. A null code matches nothing, and an empty code lands
     * on UNKNOWN, which the caller then skips.
     */
    private static CarTransmission fromApiKey(String apiKey) {
        for (CarTransmission transmission : values()) {
            if (transmission.apiKey.equals(apiKey)) {
                return transmission;
            }
        }
        return UNKNOWN;
    }

    /**
     * Returns the transmission of the first feature whose code is known. For example, ["AC",
     * "Manual", "Automatic"] gives MANUAL because "AC" maps to UNKNOWN and is passed over. A null
     * or empty list gives UNKNOWN.
     */
    public static CarTransmission fromFeatureLabels(List<CarFeatureLocalized> features) {
        if (!CollectionUtils.isEmpty(features)) {
            for (CarFeatureLocalized feature : features) {
                CarTransmission type = fromApiKey(feature.getCode());
                if (type != UNKNOWN) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }

    public int getAcronym() {
        return acronym;
    }

    public String getApiKey() {
        return apiKey;
    }

    public int getLabelStringId() {
        return labelStringId;
    }
}
