/*
 * Turns one car search result into the body of a result card by handing the same model to two
 * included bindings, the top part and the bottom part. setModel stores the model, marks its bit
 * and schedules a rebind. executeBindings then copies the model into both children, but only when
 * the model bit or the full-rebind bit is set, and on every pass it lets each child run its own
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each pass on to both
 * children, so the card behaves as one unit.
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
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.BR;
import com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel;

/**
 * Binds the body of a car result card: the car and price part on top and the places part below,
 * both given the result.
 */
public class ElvavoCarsResultsListitemSearchresultContentBinding extends IxmeTraSearchResultContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 is the root LinearLayout, 1 is the top include and 2 is the
        // bottom include. This count must match the 3 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Included layouts inside the view at index 0.
        sIncludes.setIncludes(0, new String[] {"elvavo_cars_results_listitem_searchresult_top", "elvavo_cars_results_listitem_searchresult_bottom"},
            new int[] {1, 2},
            new int[] {LayoutIds.elvavo_cars_results_listitem_searchresult_top, LayoutIds.elvavo_cars_results_listitem_searchresult_bottom});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvavoCarsResultsListitemSearchresultContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ElvavoCarsResultsListitemSearchresultContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, because this binding watches no LiveData of its own
        // and only passes the model down. Slots 1 and 2 are cast to the binding types of the two
        // includes.
        super(bindingComponent, root, 0
            , (IxmeTraItemBinding) bindings[2]
            , (BaseCarListItemBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the includes as contained bindings ties them to this binding, so their
        // rebind requests go through this parent.
        setContainedBinding(this.top);
        setContainedBinding(this.bottom);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: a pending model bit is replaced by the full-rebind
            // bit 0x2, which the 0x3 mask in executeBindings still catches.
            mDirtyFlags = 0x2L;
        }
        top.invalidateAll();
        bottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked only after this binding's own bits are clear, and the first one
        // that returns true ends the check.
        if (top.hasPendingBindings()) {
            return true;
        }
        if (bottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((CarSearchResultModel) variable);
        }
        else {
            // Any other id returns false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable CarSearchResultModel model) {
        this.mModel = model;
        synchronized(this) {
            // The OR keeps a full-rebind bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner as this binding.
        top.setLifecycleOwner(lifecycleOwner);
        bottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setModel that arrives mid-pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarSearchResultModel model = mModel;
        // Example: after setModel the flags are 0x1, and after invalidateAll they are 0x2. Either
        // value ANDed with 0x3 is nonzero, so both children are given the model again.
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        if (modelChanged) {
            // The car and its price on top, the pickup and drop-off below.
            this.top.setModel(model);
            this.bottom.setModel(model);
        }
        // These calls run on every pass, even when modelChanged is false, so changes waiting
        // inside a child are applied within this parent's pass.
        executeBindingsOn(top);
        executeBindingsOn(bottom);
    }
}
