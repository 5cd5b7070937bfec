/*
 * Immutable row item for the hotel names list, pairing a label with the action that removes that
 * name from the filter. Equality and hash use only the label. Two items with the same label are
 * therefore equal even when their remove actions differ.
 */
package com.pelratra.android.elvavo.results.filters.hotel.names;

import app.functions.VoidAction;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

public class NameFilterItem {

    private final String label;
    private final VoidAction removeAction;

    public NameFilterItem(String label, VoidAction removeAction) {
        this.label = label;
        this.removeAction = removeAction;
    }

    public String getLabel() {
        return label;
    }

    public VoidAction getRemoveAction() {
        return removeAction;
    }

    @Override
    public int hashCode() {
        return HashUtils.hashCode(label);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NameFilterItem that = (NameFilterItem) o;

        return ObjectUtils.eq(label, that.label);
    }
}
