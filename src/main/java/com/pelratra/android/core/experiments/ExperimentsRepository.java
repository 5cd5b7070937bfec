/*
 * Fetches experiment lists from the ExperimentsService looked up in the ServiceLocator on each
 * call, turns a missing list into an empty one, and emits it sorted by name in ascending order.
 */
package com.pelratra.android.core.experiments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
import locator.ServiceLocator;

public class ExperimentsRepository {

    private ExperimentsService getService() {
        return ServiceLocator.get(ExperimentsService.class);
    }

    private List<Experiment> toSortedList(final List<Experiment> experiments) {
        // Sorts in place, so the list taken from the response is itself reordered;
        // String.compareTo puts "B" before "a".
        Collections.sort(experiments, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));
        return experiments;
    }

    public Single<List<Experiment>> assign(final String appInstallId) {
        return getService().assign(appInstallId)
                .map(response -> response.getExperiments() != null ? response.getExperiments() : new ArrayList<Experiment>())
                .map(this::toSortedList);
    }


    public Single<List<Experiment>> getExperiments() {
        return getService().getExperiments()
                .map(response -> response.getExperiments() != null ? response.getExperiments() : new ArrayList<Experiment>())
                .map(this::toSortedList);
    }
}
