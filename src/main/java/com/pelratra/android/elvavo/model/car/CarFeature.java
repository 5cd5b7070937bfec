/*
 * Maps the car feature codes that the API returns to string resource ids for a label and an
 * acronym. isIncludedIn asks whether a list of localized features carries this constant's code.
 */
package com.pelratra.android.elvavo.model.car;

import com.pelratra.android.R.StringResources;
import com.pelratra.android.common.car.search.model.business.CarFeatureLocalized;

import java.util.List;

public enum CarFeature {
    AIR_CONDITIONING("AC", StringResources.CAR_FEATURE_AIR_CONDITIONING, StringResources.CAR_FEATURE_AIR_CONDITIONING_ACRONYM),
    NAVIGATION_SYSTEM("NavigationSystem", StringResources.CAR_FEATURE_NAVIGATION_SYSTEM, StringResources.UNKNOWN_ACRONYM),
    CONVERTIBLE("Convertible", StringResources.CAR_FEATURE_CONVERTIBLE, StringResources.UNKNOWN_ACRONYM),
    CONTACTLESS("Contactless", StringResources.CAR_FEATURE_CONTACTLESS, StringResources.UNKNOWN_ACRONYM);

    private final String apiKey;
    private final int labelStringId;
    /**
     * String resource id for the short form. Only air conditioning has its own acronym; the other
     * features share UNKNOWN_ACRONYM.
     */
    private final int acronym;

    CarFeature(String apiKey, int labelStringId, int acronym) {
        this.apiKey = apiKey;
        this.labelStringId = labelStringId;
        this.acronym = acronym;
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

    public boolean isIncludedIn(List<CarFeatureLocalized> features) {
        // A null list gives false. Otherwise the result is true if any element's code equals
        // apiKey exactly, case included.
        return features != null && features.stream().anyMatch(feature -> feature.getCode().equals(apiKey));
    }
}
