/*
 * Holds the immutable state of one star or category option: its title, whether it shows stars or
 * circles, whether it is enabled and selected, and the action run on click. HotelFiltersStarLayout
 * reads it through the getters.
 */
package com.pelratra.android.elvavo.results.filters.hotel.stars;

import app.functions.VoidAction;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

public class HotelStarOptionViewModel {

    /**
     * True selects the star drawables and the star tint in the layout; false selects the circle
     * drawables with no tint.
     */
    private final boolean stars;
    private final String title;
    private final boolean enabled;
    private final boolean selected;
    private final VoidAction clickAction;

    public HotelStarOptionViewModel(String title, boolean isStars, boolean isEnabled, boolean isSelected, final VoidAction clickAction) {
        this.title = title;
        this.stars = isStars;
        this.enabled = isEnabled;
        this.selected = isSelected;
        this.clickAction = clickAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HotelStarOptionViewModel that = (HotelStarOptionViewModel) o;

        // Equality and hashCode cover title, stars, enabled and selected but not clickAction, so
        // models that differ only in their action compare equal.
        return ObjectUtils.eq(title, that.title)
                && ObjectUtils.eq(stars, that.stars)
                && ObjectUtils.eq(enabled, that.enabled)
                && ObjectUtils.eq(selected, that.selected);
    }

    @Override
    public int hashCode() {
        int result = HashUtils.hashCode(title);
        result = HashUtils.updateHash(result, stars);
        result = HashUtils.updateHash(result, enabled);
        result = HashUtils.updateHash(result, selected);
        return result;
    }

    public VoidAction getClickAction() {
        return clickAction;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isStars() {
        return stars;
    }
}
