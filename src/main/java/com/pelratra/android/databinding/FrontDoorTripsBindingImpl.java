/*
 * Reads two LiveData values from the view model, the adapter items and a visibility flag, and
 * observes them through registration slots 0 and 1. A new value in either sets bit 0x1 or 0x2 and
 * triggers a rebind. Each pass re-reads both values and rewrites the root visibility and the list
 * items. Decorations, snap helper and scroll listener are set only when the view model is replaced
 * or a full rebind runs. The "show all" text gets its click listener on a full rebind, and each
 * click goes to the view model current at that moment.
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
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.frontdoor.trips.TripsFrontDoorViewModel;
import java.util.List;

/**
 * Binds the trips carousel of the front door: the upcoming trips, snapping card by card, and a
 * "show all" that opens the trips; hidden while there are none.
 */
public class FrontDoorTripsBindingImpl extends ViewDataBinding implements IndexedClickListener.ClickCallback {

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
    private final TextView mboundView1;
    @NonNull
    private final RecyclerView mboundView2;
    @Nullable
    private TripsFrontDoorViewModel mViewModel;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: adapterItems 0x1L, visible 0x2L, viewModel 0x4L, full rebind 0x8L. Every bit
     * starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FrontDoorTripsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of bound views: the root, the "show all" text and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FrontDoorTripsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved for the two LiveData registrations made in
        // executeBindings.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x8 is enough, because the full-rebind bit is inside mask 0xc and the
            // LiveData values are read on every pass anyway.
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
            setViewModel((TripsFrontDoorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TripsFrontDoorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-apply decorations, snap helper and scroll listener
            // from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public TripsFrontDoorViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings, and fieldId
        // 0 is BR._all, the whole-value change a LiveData reports. Returning true makes the base
        // class request a rebind; any other field id is ignored.
        switch (localFieldId) {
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
            // Taking and clearing the flags under the lock lets a LiveData change during the pass
            // queue another pass.
            mDirtyFlags = 0;
        }
        TripsFrontDoorViewModel viewModel = mViewModel;
        // Example: a change of visible alone gives flags 0x2, and 0x2 & 0xc is 0, so the
        // decoration block below is skipped.
        boolean viewModelChanged = (dirtyFlags & 0xcL) != 0;
        LiveData<List<AdapterItem>> adapterItemsData = null;
        List<AdapterItem> adapterItems = null;
        LiveData<Boolean> visibleData = null;
        Boolean visible = null;

        if (viewModel != null) {
            adapterItemsData = viewModel.getAdapterItems();
        }
        // Registering on each pass moves the observer onto the current LiveData; a null view model
        // passes null here, which drops the earlier observer in that slot.
        updateLiveDataRegistration(0, adapterItemsData);
        if (adapterItemsData != null) {
            adapterItems = adapterItemsData.getValue();
        }
        if (viewModel != null) {
            visibleData = viewModel.isVisible();
        }
        updateLiveDataRegistration(1, visibleData);
        if (visibleData != null) {
            // visible stays null while the LiveData holds no value yet, and that null is passed on
            // to setViewVisible as is.
            visible = visibleData.getValue();
        }

        // These two calls run on every pass, whichever bit is set, so a new item list or
        // visibility always reaches the views.
        ViewVisibilityUtils.setViewVisible(this.mboundView0, visible);
        RecyclerViewBindings.bindAdapterItems(this.mboundView2, adapterItems, null, null, null);
        // The viewModelChanged guard keeps these from being set again on each LiveData change;
        // with a null view model they are left as they were.
        if (viewModelChanged && viewModel != null) {
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.mboundView2, viewModel.decorations());
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewSnapHelper(this.mboundView2, viewModel.getListSnapHelper());
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setOnScrollListener(this.mboundView2, viewModel.getTripsListScrollListener());
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind; the same listener serves later view models because
            // it reads mViewModel at click time.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        TripsFrontDoorViewModel viewModel = mViewModel;
        // A click while no view model is set does nothing.
        if (viewModel != null) {
            viewModel.onShowAllClick();
        }
    }
}
