/*
 * Binds the no-or-low-results block, a root column with two texts, a list of filter items and a
 * clear-all button, to a NoOrLowResultsModel. Setting the model raises a dirty bit and asks for a
 * rebind. executeBindings then copies both texts, the list's decorations and items, and the
 * button's listener and visibility from the model in one pass. A null model empties the texts and
 * the list, removes the listener and hides the button. The list's layout manager comes from the
 * first non-null model and is kept from then on.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.BR;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.elvavo.results.list.common.NoOrLowResultsModel;

/**
 * Binds the no-or-low-results block of a result list: the explanation, one tag per filter that can
 * be dropped, and the clear-all button where the model offers it.
 */
public class ElvaVoNoOrLowResultsAreaV2Binding extends StaysItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvaVoNoOrLowResultsAreaV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: the root at index 0, the two texts at 1 and 2, the list at 3 and
        // the button at 4. The private constructor passes them to the superclass in that class's
        // parameter order, not index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ElvaVoNoOrLowResultsAreaV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.explanationTitle.setTag(null);
        this.explanationSubtitle.setTag(null);
        this.filterItems.setTag(null);
        this.clearAllButton.setTag(null);
        setRootTag(root);
        // Replaces the all-set starting flags with 0x2, so the first pass binds every view.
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
            setModel((NoOrLowResultsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable NoOrLowResultsModel model) {
        // Set before the dirty bit, so a pass that sees the bit finds this model.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields of the model are observed, so a change inside the same model only shows after
        // setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The locked read-and-clear keeps a bit raised during this pass for the next one.
            mDirtyFlags = 0;
        }
        NoOrLowResultsModel model = mModel;
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        if (modelChanged) {
            CharSequence modelExplanationTitleText = null;
            CharSequence modelExplanationSubtitleText = null;
            java.util.List<? extends com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> modelItems = null;
            java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> modelDecorations = null;
            View.OnClickListener modelOnClearAllButtonClick = null;
            // GONE is the default, so with no model the button is hidden rather than left in its
            // last state.
            int modelClearAllButtonVisibility = View.GONE;
            if (model != null) {
                modelExplanationTitleText = model.getExplanationTitleText();
                modelExplanationSubtitleText = model.getExplanationSubtitleText();
                modelItems = model.getItems();
                modelDecorations = model.getRecyclerViewItemDecorations();
                modelOnClearAllButtonClick = model.getOnClearAllButtonClick();
                modelClearAllButtonVisibility = model.getClearAllButtonVisibility();
                // Only a list with no layout manager receives one, so the first non-null model's
                // manager stays and later models' managers are never applied. The root view's
                // context is passed for the model to build it.
                if (this.filterItems.getLayoutManager() == null) {
                    this.filterItems.setLayoutManager(model.getRecyclerViewLayoutManager(getRoot().getContext()));
                }
            }
            TextViewBindingAdapter.setText(this.explanationTitle, modelExplanationTitleText);
            TextViewBindingAdapter.setText(this.explanationSubtitle, modelExplanationSubtitleText);
            // Decorations and items go through two different bindings helpers. Decorations are
            // applied before the items in every pass, and a null model gives both of them null.
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.filterItems, modelDecorations);
            // The three trailing arguments are always null here.
            RecyclerViewBindings.bindAdapterItems(this.filterItems, modelItems, null, null, null);
            // The listener and the visibility are set together, so a null model both removes the
            // click action and hides the button.
            this.clearAllButton.setOnClickListener(modelOnClearAllButtonClick);
            this.clearAllButton.setVisibility(modelClearAllButtonVisibility);
        }
    }
}
