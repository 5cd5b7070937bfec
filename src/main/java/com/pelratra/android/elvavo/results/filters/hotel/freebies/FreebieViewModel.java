/*
 * Holds the immutable display state of one freebie row: whether it is enabled, whether it is
 * selected, and its formatted price, together with the action to run when the row is toggled.
 * Equality and hashing cover only these three display values. Two instances built from the same
 * filter data therefore compare equal even though each carries a fresh click action.
 */
package com.pelratra.android.elvavo.results.filters.hotel.freebies;

import app.functions.VoidAction;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

public class FreebieViewModel {

    private final boolean enabled;
    private final boolean selected;
    private final String formattedPrice;

    private final VoidAction clickAction;

    public FreebieViewModel(boolean enabled, boolean selected, String formattedPrice, VoidAction clickAction) {
        this.enabled = enabled;
        this.selected = selected;
        this.formattedPrice = formattedPrice;
        this.clickAction = clickAction;
    }

    /**
     * Package-private placeholder for an empty state: disabled, unselected, no price and a null
     * click action.
     */
    FreebieViewModel() {
        this.enabled = false;
        this.selected = false;
        this.formattedPrice = null;
        this.clickAction = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FreebieViewModel that = (FreebieViewModel) o;
        return ObjectUtils.eq(enabled, that.enabled) &&
                ObjectUtils.eq(selected, that.selected) &&
                ObjectUtils.eq(formattedPrice, that.formattedPrice);
    }

    public VoidAction getClickAction() {
        return clickAction;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    /**
     * Combines the same three fields as equals, in the same order, so hashCode stays consistent
     * with it.
     */
    @Override
    public int hashCode() {
        int hash = HashUtils.hashCode(enabled);
        hash = HashUtils.updateHash(hash, selected);
        hash = HashUtils.updateHash(hash, formattedPrice);
        return hash;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }
}
