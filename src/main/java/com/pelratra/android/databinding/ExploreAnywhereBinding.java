/*
 * Binds the explore list screen to an ExploreListViewModel, which supplies only the adapter for
 * the results RecyclerView. setViewModel and model notifications set bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings consumes those flags by fetching the adapter and installing it
 * through RecyclerViewBindings. The toggle container, icon and text are mapped by view id and
 * handed to the base class, but nothing is bound to them here.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter;
import com.pelratra.android.explore.viewmodels.ExploreListViewModel;

public class ExploreAnywhereBinding extends ExploreListViewFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ExploreAnywhereBinding(final DataBindingComponent bindingComponent, final View root) {
        // Five slots: 0 the root ConstraintLayout, 1 the RecyclerView, and 2 to 4 the toggle
        // container, icon and text matched through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExploreAnywhereBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 1, (LinearLayout) array[2], (RecyclerView) array[1], (ImageView) array[3], (MaterialTextView) array[4]);
        this.mboundView0 = (ConstraintLayout) array[0];
        this.mboundView0.setTag(null);
        // Only the root and the RecyclerView are reset here; the three toggle views are matched by
        // id in the static block.
        this.rvExploreAnywhereList.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only a notification with field id 0 from the registered view model sets bit 0x1; other ids
     * return false and cause no rebind.
     */
    private boolean onChangeViewModel(final ExploreListViewModel exploreListViewModel, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0;
        DefaultMutableAnyAdapter adapter;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ExploreListViewModel mViewModel = this.mViewModel;
        // A null model still passes through when bits are set: after setViewModel(null) the
        // RecyclerView receives a null adapter.
        if ((mDirtyFlags & 0x3L) != 0x0L && mViewModel != null) {
            adapter = mViewModel.getAdapter();
        }
        else {
            adapter = null;
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            RecyclerViewBindings.setRecyclerViewAdapter(this.rvExploreAnywhereList, adapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which the 0x3 mask in executeBindings still
            // picks up.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeViewModel((ExploreListViewModel) o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (56 == n) {
            this.setViewModel((ExploreListViewModel) o);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(final ExploreListViewModel mViewModel) {
        // Registering in slot 0 before storing the model moves change notifications to the new
        // model, which onFieldChange routes to onChangeViewModel.
        this.updateRegistration(0, mViewModel);
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(AppResources.ViewIds.pageToggleButton, 2);
        ExploreAnywhereBinding.sViewsWithIds.put(AppResources.ViewIds.toggleIcon, 3);
        ExploreAnywhereBinding.sViewsWithIds.put(AppResources.ViewIds.toggleText, 4);
    }
}
