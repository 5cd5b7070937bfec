package com.pelratra.android.elvavo.params.view;

import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams;
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy;

/**
 * Display side of the package search form: the controller pushes the chosen origin, destination,
 * dates and travellers into it.
 */
public interface PackageSearchFormView {

    void updateUi(PackageSearchOriginParams origin, PackageSearchDestinationParams destination, PackageRalviLorStrategy dateStrategy, int numAdults, int numChildren);

    void updateOrigin(PackageSearchOriginParams origin);

    void updateDestination(PackageSearchDestinationParams destination);

    void updateDates(PackageRalviLorStrategy dateStrategy);

    void updateSearchOptions(int numAdults, int numChildren);
}
