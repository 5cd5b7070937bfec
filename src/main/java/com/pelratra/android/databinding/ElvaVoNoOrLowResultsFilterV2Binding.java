/*
 * Binds one filter tag, a root row with a text and a drop icon, to a BlockTextModel. Each pass
 * copies the model's text onto the text view and its click listener onto the whole row. Setting
 * the model raises a dirty bit and asks for a rebind. A null model clears the text and removes the
 * click action.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.list.common.BlockTextModel;

/**
 * Binds one filter tag of the no-or-low-results block: the filter's text; a click on the tag drops
 * the filter.
 */
public class ElvaVoNoOrLowResultsFilterV2Binding extends NoOrLowResultsFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The drop icon is found by its view id at index 2 rather than by a binding tag, which is
        // why the constructor clears only the root's and the text's tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dropFilterButton, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvaVoNoOrLowResultsFilterV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root at 0, the text at 1 and the drop icon at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ElvaVoNoOrLowResultsFilterV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialTextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.blockText.setTag(null);
        setRootTag(root);
        // Replaces the all-set starting flags with 0x2, which the 0x3 test in executeBindings
        // accepts, so the first pass binds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((BlockTextModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable BlockTextModel model) {
        // Written before the bit is raised, so the next pass reads this model.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setModel or invalidateAll bring new values
        // in.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under one lock means a bit raised mid-pass survives for the next
            // pass.
            mDirtyFlags = 0;
        }
        BlockTextModel model = mModel;
        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text and the
        // row's listener are rebound.
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        if (modelChanged) {
            CharSequence modelBlockText = null;
            View.OnClickListener modelOnClickListener = null;
            if (model != null) {
                modelBlockText = model.getBlockText();
                // A null listener from the model clears any click action left from an earlier
                // model.
                modelOnClickListener = model.getOnClickListener();
            }
            TextViewBindingAdapter.setText(this.blockText, modelBlockText);
            // The whole tag drops the filter.
            this.mboundView0.setOnClickListener(modelOnClickListener);
        }
    }
}
