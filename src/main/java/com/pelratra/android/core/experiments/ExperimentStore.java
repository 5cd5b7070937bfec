/*
 * Keeps the names of assigned experiments in a static in-memory set that every public method
 * reaches under the class lock, so lookups need no Context. Each store or update call replaces the
 * whole set. It writes the set as a string set to private SharedPreferences and pushes its union
 * with the client experiments from ClientExperimentManager to the Logger. clear empties both the
 * set and the stored key.
 */
package com.pelratra.android.core.experiments;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.android.core.util.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import locator.ServiceLocator;

public class ExperimentStore {

    private static final String PREFS_EXPERIMENTS = "com.pelratra.android.xp.Experiments";
    private static final String KEY_ASSIGNED_EXPERIMENTS = "com.pelratra.android.xp.KEY_ASSIGNED_EXPERIMENTS";

    /**
     * Lives for the whole process and is filled only by storeAssignedExperiments and
     * updateExperiments, so isExperimentAssigned answers false for every name until one of them
     * has run.
     */
    private static final Set<String> experimentNames = new HashSet<>();

    private ExperimentStore() {
    }

    public static synchronized void clear(final Context context) {
        getPrefs(context).edit()
                .remove(KEY_ASSIGNED_EXPERIMENTS)
                .apply();

        experimentNames.clear();
    }

    private static SharedPreferences getPrefs(final Context context) {
        return context.getSharedPreferences(PREFS_EXPERIMENTS, Context.MODE_PRIVATE);
    }

    public static synchronized boolean isExperimentAssigned(final String experimentName) {
        return experimentNames.contains(experimentName);
    }

    public static synchronized void storeAssignedExperiments(final Context context, final List<String> assignedExperiments) {
        experimentNames.clear();
        // A null list leaves the set empty and the stored preference untouched, and the Logger
        // then receives the client experiments alone.
        if (assignedExperiments != null) {
            experimentNames.addAll(assignedExperiments);
            final Set<String> assignedExperimentValues = new HashSet<String>(assignedExperiments);
            getPrefs(context).edit()
                    .putStringSet(KEY_ASSIGNED_EXPERIMENTS, assignedExperimentValues)
                    .apply();
        }

        updateAssignedExperimentsCsv();
    }

    /**
     * Not synchronized itself; its callers are, which keeps the set from changing while it is
     * copied.
     */
    private static void updateAssignedExperimentsCsv() {
        final Set<String> mergedExperiments = new HashSet<>(experimentNames);
        final ClientExperimentManager clientExperimentManager = ServiceLocator.get(ClientExperimentManager.class);

        mergedExperiments.addAll(clientExperimentManager.getAssignedClientExperiments());

        Logger.setXPs(new ArrayList<>(mergedExperiments));
    }

    public static synchronized void updateExperiments(final Context context, final List<Experiment> experiments) {

        experimentNames.clear();

        for (final Experiment experiment : experiments) {
            // Only a Boolean value of true marks an experiment as assigned; false, the string
            // "true" or a number are all skipped.
            if (experiment.getValue() instanceof Boolean && (boolean) experiment.getValue()) {
                experimentNames.add(experiment.getName());
            }
        }

        updateAssignedExperimentsCsv();

        final Set<String> assignedExperimentValues = new HashSet<>();
        for (final Experiment experiment : experiments) {
            if (experiment.getValue() instanceof Boolean && (boolean) experiment.getValue()) {
                assignedExperimentValues.add(experiment.getName());
            }
        }
        getPrefs(context).edit()
                .putStringSet(KEY_ASSIGNED_EXPERIMENTS, assignedExperimentValues)
                .apply();
    }

}
