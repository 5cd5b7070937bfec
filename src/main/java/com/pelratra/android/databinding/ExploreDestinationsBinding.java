/*
 * Binds a single RecyclerView to a DestinationsViewModel by handing the list the adapter that the
 * view model supplies. The view model object itself is registered as an observable in slot 0. A
 * change notification from it with field id 0 therefore sets the same dirty bit as replacing it.
 * executeBindings then fetches the adapter again and passes it, or null when no view model is set,
 * to RecyclerViewBindings.setRecyclerViewAdapter.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExploreDestinationsBinding extends BaseExploreDestinationsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    public ExploreDestinationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one binding slot: bindings[0] is the RecyclerView, which the base class stores
        // as rvExploreDestinations.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ExploreDestinationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.rvExploreDestinations.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 means the view model was set or reported a change, and 0x2 means full
                // invalidation. The 0x3 mask in executeBindings tests both.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((com.pelratra.android.explore.viewmodels.DestinationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.viewmodels.DestinationsViewModel ViewModel) {
        // Slot 0 now observes the new view model and no longer the old one; a null argument leaves
        // nothing observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.explore.viewmodels.DestinationsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.explore.viewmodels.DestinationsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only notifications with field id 0 mark the binding dirty, so the adapter is re-read
            // only after such a notification, a new view model or an invalidation.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.explore.viewmodels.DestinationsViewModel viewModel = mViewModel;
        com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter viewModelAdapter = null;

        // The adapter getter is called on every pass where 0x1 or 0x2 is set. With a null view
        // model, the RecyclerView receives a null adapter.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                        viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.setRecyclerViewAdapter(this.rvExploreDestinations, viewModelAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
