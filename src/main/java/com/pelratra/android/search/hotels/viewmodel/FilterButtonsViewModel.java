/*
 * Holds the labels and click actions for a filter section's "all" and "none" buttons, and the none
 * label and action may be null. Equality and hashing use only the two labels, so two instances
 * with the same text are equal even when their actions differ.
 */
package com.pelratra.android.search.hotels.viewmodel;

import androidx.annotation.Nullable;

import app.functions.VoidAction;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

public class FilterButtonsViewModel {

    private final String allLabel;
    private final String noneLabel;
    private final VoidAction selectAllAction;

    @Nullable
    private final VoidAction selectNoneAction;

    public FilterButtonsViewModel(String allLabel,
                                  @Nullable String noneLabel,
                                  final VoidAction selectAllAction,
                                  @Nullable final VoidAction selectNoneAction) {
        this.allLabel = allLabel;
        this.noneLabel = noneLabel;
        this.selectAllAction = selectAllAction;
        this.selectNoneAction = selectNoneAction;
    }

    /**
     * The actions are left out, and the labels are compared with ObjectUtils.eq, which also covers
     * a null none label.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FilterButtonsViewModel other = (FilterButtonsViewModel) obj;
        if (!ObjectUtils.eq(allLabel, other.allLabel)) {
            return false;
        }

        return ObjectUtils.eq(noneLabel, other.noneLabel);
    }

    public String getAllLabel() {
        return allLabel;
    }

    public String getNoneLabel() {
        return noneLabel;
    }

    public VoidAction getSelectAllAction() {
        return selectAllAction;
    }

    @Nullable
    public VoidAction getSelectNoneAction() {
        return selectNoneAction;
    }

    @Override
    public int hashCode() {
        // Hashes the same two labels that equals compares, keeping equal instances' hashes equal.
        int result = HashUtils.hashCode(allLabel);
        result = HashUtils.updateHash(result, noneLabel);
        return result;
    }
}
