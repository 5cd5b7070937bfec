/*
 * Carries the immutable state of the exposed review filter: whether it is shown, the option models
 * to draw, whether a review filter is active, and the action for the reset control. The layout
 * reads it, and value equality lets callers compare successive models.
 */
package com.pelratra.android.elvavo.results.filters.hotel.reviews;

import app.functions.VoidAction;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelReviewsExposedFilterViewModel {

    private final boolean visible;
    private final List<HotelReviewOptionViewModel> reviewOptionViewModels;
    private final boolean active;
    private final VoidAction resetAction;

    public HotelReviewsExposedFilterViewModel(boolean isVisible, List<HotelReviewOptionViewModel> reviewOptionViewModels, boolean isActive, VoidAction resetAction) {
        this.visible = isVisible;
        // The list is stored as given, without a copy, so later changes the caller makes to it
        // show up in this model.
        this.reviewOptionViewModels = reviewOptionViewModels;
        this.active = isActive;
        this.resetAction = resetAction;
    }

    /**
     * Default state used in place of a null model: hidden, no options, inactive and no reset
     * action. Since this state is not visible, the layout never wires the null reset action.
     */
    public HotelReviewsExposedFilterViewModel() {
        this.visible = false;
        this.reviewOptionViewModels = new ArrayList<>();
        this.active = false;
        this.resetAction = null;
    }

    List<HotelReviewOptionViewModel> getReviewOptionViewModels() {
        return reviewOptionViewModels;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HotelReviewsExposedFilterViewModel that = (HotelReviewsExposedFilterViewModel) o;

        // Equality ignores resetAction and compares the visible flag, the option list and the
        // active flag through ObjectUtils.eq. hashCode mixes the same three fields.
        return ObjectUtils.eq(visible, that.visible)
                && ObjectUtils.eq(reviewOptionViewModels, that.reviewOptionViewModels)
                && ObjectUtils.eq(active, that.active);
    }

    @Override
    public int hashCode() {
        int result = HashUtils.hashCode(visible);
        result = HashUtils.updateHash(result, reviewOptionViewModels);
        result = HashUtils.updateHash(result, active);
        return result;
    }

    public VoidAction getResetAction() {
        return resetAction;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }
}
