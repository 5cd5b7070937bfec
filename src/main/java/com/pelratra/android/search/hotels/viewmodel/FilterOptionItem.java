/*
 * Immutable row model for one filter option: enabled and selected flags, a label, a formatted
 * price, an id, and the action run when the row is chosen. Equality and hashing cover enabled,
 * selected, label and price only. Two rows that differ just in id or action therefore compare
 * equal.
 */
package com.pelratra.android.search.hotels.viewmodel;

import app.functions.VoidAction;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

public class FilterOptionItem {

    private final boolean enabled;
    private final boolean selected;
    private final String label;
    private final String price;
    private final String id;
    private final VoidAction selectAction;

    /**
     * Price may be null. BaseHotelOptionFilterViewModel passes null when the option has no price.
     */
    public FilterOptionItem(boolean enabled, boolean selected, String label, String price, String id, VoidAction selectAction) {
        this.enabled = enabled;
        this.selected = selected;
        this.label = label;
        this.price = price;
        this.id = id;
        this.selectAction = selectAction;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FilterOptionItem other = (FilterOptionItem) obj;
        // The boolean flags are boxed and compared through ObjectUtils.eq, in the same way as the
        // string fields.
        if (!ObjectUtils.eq(enabled, other.enabled)) {
            return false;
        }
        if (!ObjectUtils.eq(selected, other.selected)) {
            return false;
        }
        if (!ObjectUtils.eq(label, other.label)) {
            return false;
        }
        return ObjectUtils.eq(price, other.price);
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }

    public VoidAction getSelectAction() {
        return selectAction;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, in the same order.
        int result = HashUtils.hashCode(enabled);
        result = HashUtils.updateHash(result, selected);
        result = HashUtils.updateHash(result, label);
        result = HashUtils.updateHash(result, price);
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

}
