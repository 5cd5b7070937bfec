/*
 * Immutable snapshot of the distance slider's state, built by LocationFilterViewModel and read by
 * LocationFilterDistanceSliderLayout.updateUi. It holds the slider range, the current selection,
 * the list of distance values the slider positions map onto, and two callbacks: one applies a new
 * selection and one formats a distance for the labels. Equality and hashing cover the data fields
 * but leave out both callbacks.
 */
package com.pelratra.android.elvavo.results.filters.hotel.location;

import app.functions.Action2;
import app.functions.Func1;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds all the slider relevant information.
 */
public class LocationFilterSliderModel {

    private final boolean available;
    private final boolean active;
    /**
     * Boxed, unlike available and active; the layout passes it to setEnabled on the slider and
     * both labels.
     */
    private final Boolean enabled;
    private final Integer defaultMinimum;
    private final Integer defaultMaximum;
    private final Integer currentMinimum;
    private final Integer currentMaximum;
    /**
     * The layout turns a clamped slider position into a value with get on this list, so positions
     * index into it.
     */
    private final List<Integer> distanceValues;
    /**
     * Receives the maximum index first and the minimum second, both clamped by the layout to the
     * bounds of distanceValues, on touch release.
     */
    private final Action2<Integer, Integer> distanceLimitsChangeAction;
    private final Func1<Integer, String> distanceFormatter;

    /**
     * Default/Null value.
     */
    LocationFilterSliderModel() {
        // Unavailable placeholder: updateUi reads the callbacks only when available is true, so
        // leaving them null here does not reach them.
        available = false;
        active = false;
        enabled = false;
        defaultMinimum = 0;
        defaultMaximum = 0;
        currentMinimum = 0;
        currentMaximum = 0;
        // An empty list rather than null keeps equals and hashCode comparing a real list.
        distanceValues = new ArrayList<>();
        distanceLimitsChangeAction = null;
        distanceFormatter = null;
    }

    LocationFilterSliderModel(boolean available, boolean active, Boolean enabled, Integer defaultMinimum, Integer defaultMaximum, Integer currentMinimum, Integer currentMaximum,
                              List<Integer> distanceValues, Action2<Integer, Integer> distanceLimitsChangeAction, Func1<Integer, String> distanceFormatter) {
        this.available = available;
        this.active = active;
        this.enabled = enabled;
        this.defaultMinimum = defaultMinimum;
        this.defaultMaximum = defaultMaximum;
        this.currentMinimum = currentMinimum;
        this.currentMaximum = currentMaximum;
        this.distanceValues = distanceValues;
        this.distanceLimitsChangeAction = distanceLimitsChangeAction;
        this.distanceFormatter = distanceFormatter;
    }

    Integer getCurrentMaximum() {
        return currentMaximum;
    }

    Integer getCurrentMinimum() {
        return currentMinimum;
    }

    Func1<Integer, String> getDistanceFormatter() {
        return distanceFormatter;
    }

    Action2<Integer, Integer> getDistanceLimitsChangeAction() {
        return distanceLimitsChangeAction;
    }

    List<Integer> getDistanceValues() {
        return distanceValues;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocationFilterSliderModel that = (LocationFilterSliderModel) o;

        // The two callbacks are left out, so a model rebuilt with fresh lambdas but the same data
        // still compares equal.
        return ObjectUtils.eq(available, that.available)
                && ObjectUtils.eq(active, that.active)
                && ObjectUtils.eq(enabled, that.enabled)
                && ObjectUtils.eq(defaultMinimum, that.defaultMinimum)
                && ObjectUtils.eq(defaultMaximum, that.defaultMaximum)
                && ObjectUtils.eq(currentMinimum, that.currentMinimum)
                && ObjectUtils.eq(currentMaximum, that.currentMaximum)
                && ObjectUtils.eq(distanceValues, that.distanceValues);
    }

    public Integer getDefaultMaximum() {
        return defaultMaximum;
    }

    public Integer getDefaultMinimum() {
        return defaultMinimum;
    }

    @Override
    public int hashCode() {
        // Combines the same eight fields that equals compares, so equal models produce equal
        // hashes.
        int result = HashUtils.hashCode(available);
        result = HashUtils.updateHash(result, active);
        result = HashUtils.updateHash(result, enabled);
        result = HashUtils.updateHash(result, defaultMinimum);
        result = HashUtils.updateHash(result, defaultMaximum);
        result = HashUtils.updateHash(result, currentMinimum);
        result = HashUtils.updateHash(result, currentMaximum);
        result = HashUtils.updateHash(result, distanceValues);
        return result;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * @return true if this slider can be used.
     */
    public boolean isAvailable() {
        return available;
    }

    public Boolean isEnabled() {
        return enabled;
    }

}
