/*
 * Copies a title string and a visibility constant from a SimilarResults model onto one TextView.
 * setModel stores the model in the base class field mModel and sets bit 0x1, and invalidateAll
 * sets 0x2. executeBindings applies both values whenever either bit was pending. The model is not
 * observed, so later changes inside it appear only after another setModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.elvavo.results.list.common.SimilarResults;

/**
 * Binds the title over the similar results that follow a list with few or no results: its text,
 * shown as the model says.
 */
public class ElvaVoSimilarResultsTitleV2Binding extends SimilarResultsTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final TextView mboundView0;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvaVoSimilarResultsTitleV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ElvaVoSimilarResultsTitleV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed fields, so onFieldChange never asks for a rebind.
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Any other variable id returns false, which tells the caller the variable does not
            // belong to this layout.
            setModel((SimilarResults) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SimilarResults model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimilarResults model = mModel;
        // Either bit triggers a rebind: invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, which is not
        // 0.
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        if (modelChanged) {
            String modelSimilarResultsTitle = null;
            // The default is GONE, so a null model hides the title instead of showing an empty
            // line.
            int modelSimilarResultsVisibility = View.GONE;
            if (model != null) {
                modelSimilarResultsTitle = model.getSimilarResultsTitle();
                modelSimilarResultsVisibility = model.getSimilarResultsVisibility();
            }
            TextViewBindingAdapter.setText(this.mboundView0, modelSimilarResultsTitle);
            // The model's value goes straight to setVisibility, so it must be one of VISIBLE,
            // INVISIBLE or GONE.
            this.mboundView0.setVisibility(modelSimilarResultsVisibility);
        }
    }
}
