/*
 * Binds a card whose root holds two included layouts, a top part and a bottom part, with a divider
 * view between them. The card's one variable, the result model, is forwarded to both included
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are passed on to the parts, so
 * the card and its parts stay in step. Each pass first hands down the model if it changed, then
 * runs the parts' own passes.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.ixmetra.card.SymeTorResultModel;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.BR;
import com.pelratra.android.R;

/**
 * Binds a saved ground transfer card: its top and bottom parts, both given the result, with a
 * divider between.
 */
public class SavedElvavoSymeTorResultsListItemBinding extends SymeTorResultsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots in all; the two includes sit inside the root at index 0 and fill
        // slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Included layouts inside the view at index 0.
        sIncludes.setIncludes(0, new String[] {"saved_elvavo_ground_transfer_results_list_item_top", "saved_elvavo_ground_transfer_results_list_item_bottom"},
            new int[] {2, 3},
            new int[] {LayoutIds.saved_elvavo_ground_transfer_results_list_item_top, LayoutIds.saved_elvavo_ground_transfer_results_list_item_bottom});
        sViewsWithIds = new SparseIntArray();
        // The divider is found by its id and fills slot 1.
        sViewsWithIds.put(R.id.divider, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SavedElvavoSymeTorResultsListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: root 0, divider 1, top 2, bottom 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SavedElvavoSymeTorResultsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardBottomBinding) bindings[3]
            , (CardTopBinding) bindings[2]
            , (View) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the parts as contained bindings, so a rebind request from either part is
        // routed through this card's binding.
        setContainedBinding(this.cardTop);
        setContainedBinding(this.cardBottom);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the parts too means a full rebind of the card also fully rebinds the top
        // and the bottom.
        cardTop.invalidateAll();
        cardBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while either part still has work, even when its own flags are
        // clear.
        if (cardTop.hasPendingBindings()) {
            return true;
        }
        if (cardBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((SymeTorResultModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SymeTorResultModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The parts get the same lifecycle owner as the card, so they follow the card's lifecycle.
        cardTop.setLifecycleOwner(lifecycleOwner);
        cardBottom.setLifecycleOwner(lifecycleOwner);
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
        SymeTorResultModel model = mModel;
        // Example: setModel leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so both parts
        // receive the new model; a full rebind (0x2) passes it down as well.
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        if (modelChanged) {
            this.cardTop.setModel(model);
            this.cardBottom.setModel(model);
        }
        // Runs each part's pending pass right after the model hand-off, so the parts show the new
        // model in this same pass.
        executeBindingsOn(cardTop);
        executeBindingsOn(cardBottom);
    }
}
