/*
 * Binds an ExploreCountryDestinationsViewModel to one RecyclerView by passing the view model's
 * adapter to RecyclerViewBindings whenever the view model is set, replaced or reports a change.
 * Changes are recorded as bits in mDirtyFlags under the object's lock. executeBindings takes and
 * clears those bits before it applies the adapter, so several changes between passes lead to a
 * single adapter update.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter;
import com.pelratra.android.explore.viewmodels.ExploreCountryDestinationsViewModel;

public class ExploreCountryDestinationsBindingImpl extends ExploreCountryDestinationsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 marks a view model set or change and bit 2 marks a full invalidation. Starting at -1
     * sets every bit, so the first pass binds everything.
     */
    private long mDirtyFlags = -1;

    public ExploreCountryDestinationsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ExploreCountryDestinationsBindingImpl(DataBindingComponent bindingComponent, View root,
                                                  Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[0]);
        this.rvExploreCountryDestinations.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DefaultMutableAnyAdapter viewModelAdapter = null;
        ExploreCountryDestinationsViewModel viewModel = this.mViewModel;
        // Mask 3 covers both bits. Example: after invalidateAll the flags are 2, and 2 & 3 is
        // non-zero, so the adapter is read. With no view model it stays null, and a null adapter
        // is passed on.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            viewModelAdapter = viewModel.getAdapter();
        }
        if ((dirtyFlags & 3) != 0) {
            RecyclerViewBindings.setRecyclerViewAdapter(this.rvExploreCountryDestinations, viewModelAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which replaces any pending bits with the full-invalidation
            // bit; mask 3 still includes it, so nothing is skipped.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ExploreCountryDestinationsViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(ExploreCountryDestinationsViewModel viewModel, int fieldId) {
        // Only field id 0 marks the view model dirty. Any other id returns false, so that
        // notification schedules no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(ExploreCountryDestinationsViewModel viewModel) {
        // Subscribes to the view model under local field id 0, the only id that onFieldChange
        // forwards, in place of the previous view model's subscription.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        // Announces variable 56, the only id setVariable accepts, before the rebind is scheduled.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (56 != variableId) {
            return false;
        }
        setViewModel((ExploreCountryDestinationsViewModel) variable);
        return true;
    }
}
