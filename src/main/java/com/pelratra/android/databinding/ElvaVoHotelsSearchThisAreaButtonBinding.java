/*
 * Binds the search-this-area block, a root frame holding one button, to a MapPinButtonState. Each
 * pass that sees a new state or a full rebind sets the button's visibility from the state. A full
 * rebind also attaches the single click listener built in the constructor. The binding implements
 * that listener's ClickCallback, and _internalCallbackOnClick forwards each click to whichever
 * state is held at that moment. Swapping the state therefore redirects clicks without reattaching
 * the listener.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import callbacks.IndexedClickListener;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.elvavo.results.list.hotel.map.MapPinButtonState;

/**
 * Binds the "search this area" button over the hotel map: shown while the model says so; a click
 * is published through the model.
 */
public class ElvaVoHotelsSearchThisAreaButtonBinding extends SearchThisAreaBlock implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: searchThisAreaModel 0x1L, full rebind 0x2L. Every bit starts set, so the first
     * pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvaVoHotelsSearchThisAreaButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root frame at index 0 and the button at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ElvaVoHotelsSearchThisAreaButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchThisAreaButton.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener already exists when the first full rebind
        // attaches it.
        mCallback1 = new IndexedClickListener(this, 1);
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
        if (BR.searchThisAreaModel == variableId) {
            setSearchThisAreaModel((MapPinButtonState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchThisAreaModel(@Nullable MapPinButtonState searchThisAreaModel) {
        // Written before the dirty bit, so the pass that sees 0x1 reads this state.
        this.mSearchThisAreaModel = searchThisAreaModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchThisAreaModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the state is observed; visibility only changes after
        // setSearchThisAreaModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together under the lock keeps a concurrent setter's bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        MapPinButtonState searchThisAreaModel = mSearchThisAreaModel;
        boolean searchThisAreaModelChanged = (dirtyFlags & 0x3L) != 0;

        if (searchThisAreaModelChanged) {
            // The button is visible only when a state is set and reports it visible; a null state
            // hides it.
            ViewVisibilityUtils.setViewVisible(this.searchThisAreaButton, searchThisAreaModel != null && searchThisAreaModel.isButtonVisible());
        }
        // Only the full rebind bit attaches the listener. After a state change alone, dirtyFlags
        // is 0x1 and 0x1 & 0x2 is 0, so the listener already in place stays.
        if ((dirtyFlags & 0x2L) != 0) {
            this.searchThisAreaButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the state at click time; a click while no state is set does nothing.
        MapPinButtonState searchThisAreaModel = mSearchThisAreaModel;
        if (searchThisAreaModel != null) {
            searchThisAreaModel.onClick(callbackArg_0);
        }
    }
}
