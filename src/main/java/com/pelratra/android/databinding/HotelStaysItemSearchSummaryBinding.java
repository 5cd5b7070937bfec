/*
 * Shows a SearchSummaryItem's styled summary text in a single MaterialTextView that the base class
 * exposes as searchSummaryText. setModel records the model and marks bit 0x1, and invalidateAll
 * marks bit 0x2. Both request a rebind. executeBindings takes and clears the bits under the lock,
 * reads the SpannableString from the model, and sets it on the view.
 */
package com.pelratra.android.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelratra.android.elvavo.results.list.hotel.stays.item.SearchSummaryItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HotelStaysItemSearchSummaryBinding extends HotelStaysItemSearchSummaryBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set until the constructor's invalidateAll resets the flags to 2.
     */
    private long mDirtyFlags = -1L;

    public HotelStaysItemSearchSummaryBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HotelStaysItemSearchSummaryBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The single mapped view is the root MaterialTextView. It is handed to the base
        // constructor, which exposes it as searchSummaryText, so no separate view field is kept
        // here.
        super(bindingComponent, root, 0, (com.google.android.material.textview.MaterialTextView) bindings[0]);

        this.searchSummaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation replaces whatever bits were pending.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variableValue) {
        boolean variableSet = true;
        // Accepts only variable id 27 and routes it to setModel; other ids return false. A value
        // of the wrong type fails at the cast.
        if (27 == variableId) {

            setModel((com.pelratra.android.elvavo.results.list.hotel.stays.item.SearchSummaryItem) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable final SearchSummaryItem Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 27 is announced before the rebind request, so observers learn of the new model
        // before the view updates.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock keeps a concurrent setModel from being
        // dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.elvavo.results.list.hotel.stays.item.SearchSummaryItem Model = mModel;
        SpannableString SearchSummaryItemGetSearchSummaryText = null;

        long dirtyFlagsMask = 0x3L;
        if ((dirtyFlags & dirtyFlagsMask) != 0) {

            // A null model leaves the text null, and that null is still applied below, so the view
            // ends up empty.
            if (Model != null) {
                // read SearchSummaryItem.searchSummaryText
                SearchSummaryItemGetSearchSummaryText = Model.getSearchSummaryText();
            }
        }
        if ((dirtyFlags & dirtyFlagsMask) != 0) {

            // The adapter passes the SpannableString through as a CharSequence, so its spans
            // survive, and it skips the call when the text is unchanged.
            TextViewBindingAdapter.setText(this.searchSummaryText, SearchSummaryItemGetSearchSummaryText);
        }
    }

}
