/*
 * Carries the immutable state of the exposed star or category filter. It holds whether the filter
 * is shown, the option models, whether a filter is active, whether the options are stars or
 * categories, and the reset action. HotelStarsExposedFilterLayout reads it to build the row, title
 * and description, and value equality lets callers compare successive models.
 */
package com.pelratra.android.elvavo.results.filters.hotel.stars;

import app.functions.VoidAction;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelStarsExposedFilterViewModel {

    private final boolean visible;
    private final List<HotelStarOptionViewModel> starViewModels;
    private final boolean active;
    /**
     * Chooses between the star and category title and description strings in the layout; it is
     * separate from each option's own stars flag.
     */
    private final boolean stars;
    private final VoidAction resetAction;

    public HotelStarsExposedFilterViewModel(boolean isVisible, List<HotelStarOptionViewModel> starViewModels, boolean isActive, boolean stars, final VoidAction resetAction) {
        this.visible = isVisible;
        // The list is stored as given, without a copy.
        this.starViewModels = starViewModels;
        this.active = isActive;
        this.stars = stars;
        this.resetAction = resetAction;
    }

    /**
     * Default state for a null model: hidden, no options, inactive, not stars and no reset action.
     * The layout wires the reset action only while visible, so this null is never called.
     */
    public HotelStarsExposedFilterViewModel() {
        this.visible = false;
        this.starViewModels = new ArrayList<>();
        this.active = false;
        this.stars = false;
        this.resetAction = null;
    }

    List<HotelStarOptionViewModel> getStarViewModels() {
        return starViewModels;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HotelStarsExposedFilterViewModel that = (HotelStarsExposedFilterViewModel) o;

        // Equality and hashCode cover visible, the option list, active and stars, but not
        // resetAction.
        return ObjectUtils.eq(visible, that.visible)
                && ObjectUtils.eq(starViewModels, that.starViewModels)
                && ObjectUtils.eq(active, that.active)
                && ObjectUtils.eq(stars, that.stars);
    }

    @Override
    public int hashCode() {
        int result = HashUtils.hashCode(visible);
        result = HashUtils.updateHash(result, starViewModels);
        result = HashUtils.updateHash(result, active);
        result = HashUtils.updateHash(result, stars);
        return result;
    }

    public VoidAction getResetAction() {
        return resetAction;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isStars() {
        return stars;
    }

    public boolean isVisible() {
        return visible;
    }
}
