/*
 * Binds the saved-items button, a root row with an icon and a count label, to a
 * SavedItemsFabViewModel whose four visibility and label values are LiveData. Each pass registers
 * the current LiveData objects in slots 0 to 3, reads their values and applies them to the views.
 * When a registered LiveData changes, onFieldChange raises that slot's dirty bit and the binding
 * rebinds. The click listener is reapplied only when the view model itself changes or a full
 * rebind is pending. As with LiveData in data binding generally, updates only arrive once a
 * lifecycle owner is set on the binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.elvavo.results.list.flight.SavedItemsFabViewModel;

/**
 * Binds the saved-items button of the results: an icon while nothing is saved, the count once
 * something is; a click opens the saved items.
 */
public class ElvaVoPhoenixSavedViewBinding extends SavedViewBinding {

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
     * Dirty bits: savedItemsVisible 0x1L, savedIconVisible 0x2L, savedLabelVisible 0x4L,
     * savedItemsCountLabel 0x8L, viewModel 0x10L, full rebind 0x20L. Every bit starts set, so the
     * first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvaVoPhoenixSavedViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root at 0, the icon at 1 and the count label at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ElvaVoPhoenixSavedViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local fields this binding observes, one per LiveData slot.
        super(bindingComponent, root, 4
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.savedEventsIcon.setTag(null);
        this.savedEventsCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full rebind bit; the 0x30 test in executeBindings treats it like a new
            // view model.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the six bits, LiveData, view model or full rebind, is still set.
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
            setViewModel((SavedItemsFabViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SavedItemsFabViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Only the view model bit is raised here; the four LiveData slots are re-registered
            // against the new view model in the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and fieldId 0 is
        // the whole-value change a LiveData reports. Returning true tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                // savedItemsVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // savedIconVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // savedLabelVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                // savedItemsCountLabel changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        // A slot other than 0 to 3 causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The locked read-and-clear means a LiveData change raised during this pass gets its
            // own later pass.
            mDirtyFlags = 0;
        }
        SavedItemsFabViewModel viewModel = mViewModel;
        // Example: a new count label alone arrives as slot 3, so dirtyFlags is 0x8 and 0x8 & 0x30
        // is 0. Every view value below is refreshed, but the click listener is left as it is.
        boolean viewModelChanged = (dirtyFlags & 0x30L) != 0;
        LiveData<Boolean> savedItemsVisibleData = null;
        Boolean savedItemsVisible = null;
        LiveData<Boolean> savedIconVisibleData = null;
        Boolean savedIconVisible = null;
        LiveData<Boolean> savedLabelVisibleData = null;
        Boolean savedLabelVisible = null;
        LiveData<String> savedItemsCountLabelData = null;
        String savedItemsCountLabel = null;

        // The LiveData values are read on every pass, whichever bit was set, and all four views
        // are set from them.
        if (viewModel != null) {
            savedItemsVisibleData = viewModel.getSavedItemsVisible();
        }
        // Called even with null: registering null drops the observer of the previous view model's
        // LiveData, so its later changes no longer rebind this binding.
        updateLiveDataRegistration(0, savedItemsVisibleData);
        if (savedItemsVisibleData != null) {
            // getValue is null until the LiveData holds a value, and the view then receives null.
            savedItemsVisible = savedItemsVisibleData.getValue();
        }
        if (viewModel != null) {
            savedIconVisibleData = viewModel.isSavedIconVisible();
        }
        updateLiveDataRegistration(1, savedIconVisibleData);
        if (savedIconVisibleData != null) {
            savedIconVisible = savedIconVisibleData.getValue();
        }
        if (viewModel != null) {
            savedLabelVisibleData = viewModel.isSavedLabelVisible();
        }
        updateLiveDataRegistration(2, savedLabelVisibleData);
        if (savedLabelVisibleData != null) {
            savedLabelVisible = savedLabelVisibleData.getValue();
        }
        if (viewModel != null) {
            savedItemsCountLabelData = viewModel.getSavedItemsCountLabel();
        }
        updateLiveDataRegistration(3, savedItemsCountLabelData);
        if (savedItemsCountLabelData != null) {
            savedItemsCountLabel = savedItemsCountLabelData.getValue();
        }

        // The whole row's visibility comes from savedItemsVisible, apart from the icon and label
        // visibility set below.
        ViewVisibilityUtils.setViewVisible(this.mboundView0, savedItemsVisible);
        // With nothing saved the icon shows; once there are saved items their count shows.
        ViewVisibilityUtils.setViewVisible(this.savedEventsIcon, savedIconVisible);
        ViewVisibilityUtils.setViewVisible(this.savedEventsCount, savedLabelVisible);
        // The label text is set whether or not the label is shown.
        TextViewBindingAdapter.setText(this.savedEventsCount, savedItemsCountLabel);
        if (viewModelChanged) {
            // A null view model removes the click action.
            this.mboundView0.setOnClickListener(viewModel != null ? viewModel.getSavedItemsClickListener() : null);
        }
    }
}
