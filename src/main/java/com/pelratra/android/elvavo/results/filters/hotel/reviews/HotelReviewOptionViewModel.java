/*
 * Holds the immutable state of one review-score option: title, enabled, selected, whether it is
 * first in its row, an index and a click action. The option layout reads it through the getters,
 * and equals and hashCode let callers compare models by value.
 */
package com.pelratra.android.elvavo.results.filters.hotel.reviews;

import app.functions.VoidAction;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

public class HotelReviewOptionViewModel {

    private final String title;
    private final boolean enabled;
    private final boolean selected;
    private final VoidAction clickAction;
    private final boolean firstItem;
    /**
     * Read only by equals and hashCode here; no getter exposes it.
     */
    private final int reviewIndex;

    public HotelReviewOptionViewModel(String title, boolean isEnabled, int reviewIndex, boolean isSelected, boolean isFirstItem, final VoidAction clickAction) {
        this.title = title;
        this.enabled = isEnabled;
        this.selected = isSelected;
        this.firstItem = isFirstItem;
        this.clickAction = clickAction;
        this.reviewIndex = reviewIndex;
    }

    /**
     * Package-private; the option layout reads it to decide whether the option gets a start
     * margin.
     */
    boolean isFirstItem() {
        return firstItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HotelReviewOptionViewModel that = (HotelReviewOptionViewModel) o;

        // Equality covers every field except clickAction, so two models that differ only in their
        // action compare equal. hashCode below mixes the same five fields in the same order to
        // stay consistent with it.
        return ObjectUtils.eq(title, that.title)
                && ObjectUtils.eq(enabled, that.enabled)
                && ObjectUtils.eq(selected, that.selected)
                && ObjectUtils.eq(firstItem, that.firstItem)
                && ObjectUtils.eq(reviewIndex, that.reviewIndex);

    }

    @Override
    public int hashCode() {
        int result = HashUtils.hashCode(title);
        result = HashUtils.updateHash(result, enabled);
        result = HashUtils.updateHash(result, selected);
        result = HashUtils.updateHash(result, firstItem);
        result = HashUtils.updateHash(result, reviewIndex);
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

}
