/*
 * Shows or hides a single TextView from a LiveData<Boolean> that the SavedTextBadgeProvider
 * exposes. The constructor passes 1 to the base class, which gives one observed slot, slot 0. Each
 * pass of executeBindings points that slot at the provider's LiveData. When that LiveData changes,
 * onFieldChange marks bit 0x1 and a rebind follows. mViewModel is held by SavedTextBadgeBinding
 * and is set through setViewModel.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.elvavo.results.list.common.SavedTextBadgeProvider;

/**
 * Binds the "saved" label of a result card: given a result that tells, shown while the result is
 * saved; without one the including card shows or hides it.
 */
public class ElvaVoSavedBadgeTextBinding extends SavedTextBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final TextView mboundView0;
    /**
     * Dirty bits: savedTextBadgeVisible 0x1L, viewModel 0x2L, full rebind 0x4L. Every bit starts
     * set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvaVoSavedBadgeTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot: the root TextView, which is the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ElvaVoSavedBadgeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
            setViewModel((SavedTextBadgeProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SavedTextBadgeProvider viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot. Only fieldId 0 marks the bit; any other id returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0:
                // savedTextBadgeVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are cleared but never tested, so every pass re-reads the LiveData and
        // registers slot 0 again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SavedTextBadgeProvider viewModel = mViewModel;
        LiveData<Boolean> savedTextBadgeVisibleData = null;
        Boolean savedTextBadgeVisible = null;

        if (viewModel != null) {
            savedTextBadgeVisibleData = viewModel.getSavedTextBadgeVisible();
        }
        // Registering null when there is no provider, or no LiveData, drops any earlier
        // observation, so a previous provider's LiveData no longer triggers rebinds.
        updateLiveDataRegistration(0, savedTextBadgeVisibleData);
        if (savedTextBadgeVisibleData != null) {
            savedTextBadgeVisible = savedTextBadgeVisibleData.getValue();
        }

        // Without a view model the including card shows or hides the badge itself.
        if (viewModel != null) {
            // savedTextBadgeVisible is null when the LiveData holds no value yet, and it is passed
            // on unchanged.
            ViewVisibilityUtils.setViewVisible(this.mboundView0, savedTextBadgeVisible);
        }
    }
}
