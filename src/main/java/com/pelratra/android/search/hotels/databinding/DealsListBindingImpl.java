/*
 * Binds a FilterableDealsList to a CardView that holds one RecyclerView, feeding the model's
 * filtered items to the list adapter and its decorations to the RecyclerView. One LiveData slot
 * tracks filteredItems. setModel, that LiveData and invalidateAll each set a bit in mDirtyFlags
 * and request a rebind. executeBindings then takes the bits and redoes only the matching work.
 */
package com.pelratra.android.search.hotels.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.search.hotels.BR;

public class DealsListBindingImpl extends DealsListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // IDs for views that don't have tags explicitly set within this block
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both views carry binding tags, so no id map is needed: slot 0 is the card and slot 1 the
        // RecyclerView.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public DealsListBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DealsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Local field count 1 matches the single slot registered for filteredItems.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside both masks 0x7 and 0x6, so a full pass rebinds both the items and the
            // decorations.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.pelratra.android.search.hotels.model.deals.FilterableDealsList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.search.hotels.model.deals.FilterableDealsList Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x2 also hits both masks, so a new model re-reads its items and decorations and
            // moves the registration to its LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeModelFilteredItems((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeModelFilteredItems(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> ModelFilteredItems, int fieldId) {
        // A LiveData change arrives as BR._all and sets 0x1, which only mask 0x7 contains.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so updates that land mid-bind start a new
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.filteredItems.getValue()
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> modelFilteredItemsGetValue = null;
        // model.filteredItems
        androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> modelFilteredItems = null;
        // model.listDecorations
        java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> modelListDecorations = null;
        // model
        com.pelratra.android.search.hotels.model.deals.FilterableDealsList model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // Example: filteredItems emits a new list and dirtyFlags is 0x1; this block re-reads
            // getFilteredItems and its value, the 0x6 block is skipped, and only bindAdapterItems
            // runs, leaving the decorations as they were.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (model != null) {
                        // read model.filteredItems
                        modelFilteredItems = model.getFilteredItems();
                    }
                    // Called even with a null model, so the old model's LiveData stops being
                    // observed.
                    updateLiveDataRegistration(0, modelFilteredItems);


                if (modelFilteredItems != null) {
                    // read model.filteredItems.getValue()
                    modelFilteredItemsGetValue = modelFilteredItems.getValue();
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {

                // Decorations are read as a plain value and not observed, so a changed list from
                // the same model only shows after setModel or invalidateAll.
                if (model != null) {
                    // read model.listDecorations
                    modelListDecorations = model.getListDecorations();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // setRecyclerViewDecorations(mboundView1, modelListDecorations)
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.mboundView1, modelListDecorations);
        }
        // Passes null when the model, the LiveData or its value is null; the other three arguments
        // are always null.
        if ((dirtyFlags & 0x7L) != 0) {
            // bindAdapterItems(mboundView1, modelFilteredItemsGetValue, null, null, null)
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.mboundView1, modelFilteredItemsGetValue, null, null, null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.filteredItems
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    */
}
