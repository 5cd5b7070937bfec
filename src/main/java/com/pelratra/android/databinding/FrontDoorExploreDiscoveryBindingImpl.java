/*
 * Connects the explore carousel layout to a FrontDoorExploreViewModel. Two LiveData values are
 * observed: the adapter items fill the RecyclerView, and the visible flag drives the root layout's
 * visibility. setViewModel and onFieldChange set bits in mDirtyFlags and schedule a rebind.
 * executeBindings re-registers both LiveData and writes the list and the visibility on each pass.
 * Decorations and the scroll listener are applied only when the view model itself changes or on a
 * full rebind.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.pelratra.android.BR;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.frontdoor.explore.FrontDoorExploreViewModel;
import java.util.List;

/**
 * Binds the explore carousel of the front door: the destination cards, spaced and tracked as they
 * scroll; hidden while there are none.
 */
public class FrontDoorExploreDiscoveryBindingImpl extends FrontDoorExploreDiscoveryBinding {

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
    @NonNull
    private final RecyclerView exploreItems;
    /**
     * Dirty bits: adapterItems 0x1L, visible 0x2L, viewModel 0x4L, full rebind 0x8L. Every bit
     * starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FrontDoorExploreDiscoveryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: the root layout at index 0 and the RecyclerView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FrontDoorExploreDiscoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData, the local ids 0 and 1 handled in onFieldChange.
        super(bindingComponent, root, 2);
        this.exploreItems = (RecyclerView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.exploreItems.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full rebind bit 0x8L, which is enough to reapply decorations and the
            // scroll listener on the next pass.
            mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((FrontDoorExploreViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FrontDoorExploreViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // LiveData listeners report fieldId 0; other ids return false and request no rebind.
            case 0:
                // adapterItems changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // visible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FrontDoorExploreViewModel viewModel = mViewModel;
        // 0xcL combines the view model bit 0x4L and the full rebind bit 0x8L; a change in items or
        // visibility alone leaves this false.
        boolean viewModelChanged = (dirtyFlags & 0xcL) != 0;
        LiveData<List<AdapterItem>> adapterItemsData = null;
        List<AdapterItem> adapterItems = null;
        LiveData<Boolean> visibleData = null;
        Boolean visible = null;

        if (viewModel != null) {
            adapterItemsData = viewModel.getAdapterItems();
        }
        // Moves the observer for local id 0 to the view model's current items, or drops it when
        // there is no view model; id 1 follows below.
        updateLiveDataRegistration(0, adapterItemsData);
        if (adapterItemsData != null) {
            adapterItems = adapterItemsData.getValue();
        }
        if (viewModel != null) {
            visibleData = viewModel.isVisible();
        }
        updateLiveDataRegistration(1, visibleData);
        if (visibleData != null) {
            visible = visibleData.getValue();
        }

        // Visibility goes to the root layout, which holds the RecyclerView. visible is null
        // without a view model or before its LiveData has a value.
        ViewVisibilityUtils.setViewVisible(this.mboundView0, visible);
        RecyclerViewBindings.bindAdapterItems(this.exploreItems, adapterItems, null, null, null);
        // Applied only on a view model change or a full rebind, and only with a non-null view
        // model, so clearing the view model leaves the last decorations and listener on the
        // RecyclerView. Two classes named RecyclerViewBindings are in use, hence the full name
        // here.
        if (viewModelChanged && viewModel != null) {
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.exploreItems, viewModel.decorations());
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setOnScrollListener(this.exploreItems, viewModel.getScrollListener());
        }
    }
}
