/*
 * Binds a block to an UpcomingDeparturesViewModel. The root's visibility follows the visible
 * LiveData, the RecyclerView shows listItems, decorations come from the view model, and find-more
 * clicks go to onFindMoreClick. Each executeBindings pass re-registers both LiveData as local
 * fields 0 and 1, so a new value reaches onFieldChange, sets a dirty bit and triggers another
 * pass. Decorations are reapplied only when the view model or a full rebind is pending, and the
 * click listener is attached only on a full rebind.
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
import callbacks.IndexedClickListener;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.BR;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.explore.details.UpcomingDepartureItem;
import com.pelratra.android.explore.details.UpcomingDeparturesViewModel;
import java.util.List;

/**
 * Binds the upcoming departures of a destination's sheet: one row per departure date, and a button
 * that finds more flights; hidden while there are none.
 */
public class ExploreUpcomingDeparturesLayoutBindingImpl extends UpcomingDeparturesBinding implements IndexedClickListener.ClickCallback {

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
     * Its callback, _internalCallbackOnClick, reads mViewModel only when a click arrives, so
     * setting a new view model needs no new listener.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: visible 0x1L, listItems 0x2L, viewModel 0x4L, full rebind 0x8L. Every bit starts
     * set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ExploreUpcomingDeparturesLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three tagged views: the root at index 0, the RecyclerView at 1 and the button
        // at 2, and the private constructor casts them in this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExploreUpcomingDeparturesLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field slots for the visible and listItems LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.upcomingDeparturesList.setTag(null);
        this.findMoreButton.setTag(null);
        setRootTag(root);
        // Passes this binding as the ClickCallback with source id 1. _internalCallbackOnClick
        // ignores the id because this class has one callback.
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((UpcomingDeparturesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UpcomingDeparturesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and a LiveData change
        // arrives with fieldId 0. Returning true makes ViewDataBinding request a rebind; any other
        // field id returns false and triggers none.
        switch (localFieldId) {
            case 0:
                // visible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // listItems changed.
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
        UpcomingDeparturesViewModel viewModel = mViewModel;
        // 0xc is the viewModel bit 0x4 plus the full-rebind bit 0x8. A LiveData change alone sets
        // 0x1 or 0x2, which gives 0 here, so decorations are left as they are.
        boolean viewModelChanged = (dirtyFlags & 0xcL) != 0;
        LiveData<Boolean> visibleData = null;
        Boolean visible = null;
        LiveData<List<UpcomingDepartureItem>> listItemsData = null;
        List<UpcomingDepartureItem> listItems = null;

        if (viewModel != null) {
            visibleData = viewModel.getVisible();
        }
        // This is called on every pass, even with a null LiveData, so an observer left on a
        // previous view model's LiveData is dropped. Observing needs a lifecycle owner set on this
        // binding.
        updateLiveDataRegistration(0, visibleData);
        if (visibleData != null) {
            visible = visibleData.getValue();
        }
        if (viewModel != null) {
            listItemsData = viewModel.getListItems();
        }
        updateLiveDataRegistration(1, listItemsData);
        if (listItemsData != null) {
            listItems = listItemsData.getValue();
        }

        ViewVisibilityUtils.setViewVisible(this.mboundView0, visible);
        // Visibility and items are rebound on every pass whatever bits are set. Null is passed on
        // when there is no view model or no value yet.
        RecyclerViewBindings.bindAdapterItems(this.upcomingDeparturesList, listItems, null, null, null);
        if (viewModelChanged) {
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.upcomingDeparturesList, viewModel != null ? viewModel.getDecorations() : null);
        }
        // Only the full-rebind bit attaches the listener, as on the first pass after
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.findMoreButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        UpcomingDeparturesViewModel viewModel = mViewModel;
        // With no view model set, a click does nothing.
        if (viewModel != null) {
            viewModel.onFindMoreClick(callbackArg_0);
        }
    }
}
