/*
 * Binds a PackageOptionViewModel to a checkbox, a duration TextView and a spinner that are spread
 * across several root views. The view model is observed under local id 0, and onChangeViewModel
 * turns five property ids into separate bits of mDirtyFlags. executeBindings then reads and
 * applies only the getters whose bits are set. The checkbox gets one listener, created in the
 * constructor, which forwards checked changes to whichever view model is current when the change
 * happens.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import callbacks.IndexedCheckedChangeListener;

import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.spinner.SpinnerBindingAdapters;
import com.pelratra.android.dateselector.calendar.model.GermanRalviLorOptions;
import com.pelratra.android.dateselector.widgets.PackageOptionView;
import com.pelratra.android.dateselector.widgets.PackageOptionViewModel;

import java.util.List;

public class RalviLorSelectorBinding extends RalviLorSelectorBaseBinding implements IndexedCheckedChangeListener.CheckedChangeCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Built once with callback source id 1 and this binding as target, so checkbox toggles arrive
     * at _internalCallbackOnCheckedChanged.
     */
    private final CompoundButton.OnCheckedChangeListener mCheckedChangeCallback;

    /**
     * Bits: 1 view model replaced or field 0, 2 field 16, 4 field 10, 8 field 44, 16 field 24, 32
     * full invalidation. Starting at -1 sets all of them.
     */
    private long mDirtyFlags = -1;

    public RalviLorSelectorBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private RalviLorSelectorBinding(DataBindingComponent bindingComponent, View[] roots,
                                    Object[] bindings) {
        // The first root serves as the binding root, while setRootTag below tags every root.
        // Bindings 0 to 2 are the checkbox, the duration text and the spinner.
        super(bindingComponent, roots[0], 1, (AppCompatCheckBox) bindings[0],
                (TextView) bindings[1],
                (AppCompatSpinner) bindings[2]);
        this.checkbox.setTag(null);
        this.duration.setTag(null);
        this.itemsSpinner.setTag(null);
        setRootTag(roots);
        this.mCheckedChangeCallback = new IndexedCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelFlexChecked;
        boolean viewModelDateRangeVisibility;
        int viewModelSelectedItemPosition;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AdapterView.OnItemSelectedListener viewModelItemSelectedListener = null;
        PackageOptionViewModel viewModel = this.mViewModel;
        List<GermanRalviLorOptions> viewModelItems = null;
        // Each mask combines bit 32, bit 1 and at most one property bit: 33 listener (no property
        // bit), 35 checked, 37 visibility, 41 position, 49 items. Example: field 44 sets the flags
        // to 8, and only 8 & 41 is non-zero, so only the selected position is read and applied.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 33) != 0 && viewModel != null) {
                viewModelItemSelectedListener = viewModel.getItemSelectedListener();
            }
            // With no view model, visibility, position and checked fall back to false, 0 and
            // false. They are still applied if their bits are set.
            if ((dirtyFlags & 37) != 0 && viewModel != null) {
                viewModelDateRangeVisibility = viewModel.getDateRangeVisibility();
            } else {
                viewModelDateRangeVisibility = false;
            }
            if ((dirtyFlags & 41) != 0 && viewModel != null) {
                viewModelSelectedItemPosition = viewModel.getSelectedItemPosition();
            } else {
                viewModelSelectedItemPosition = 0;
            }
            if ((dirtyFlags & 35) != 0 && viewModel != null) {
                viewModelFlexChecked = viewModel.getFlexChecked();
            } else {
                viewModelFlexChecked = false;
            }
            if ((dirtyFlags & 49) != 0 && viewModel != null) {
                viewModelItems = viewModel.getItems();
            }
        } else {
            viewModelSelectedItemPosition = 0;
            viewModelFlexChecked = false;
            viewModelDateRangeVisibility = false;
        }
        // On the first pass the checked state is set before the next block attaches the listener.
        // Later updates that change the state go through that listener to onCheckedChanged.
        if ((dirtyFlags & 35) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkbox, viewModelFlexChecked);
        }
        if ((dirtyFlags & 32) != 0) {
            // Attached only on full invalidation. The listener stays valid across view model swaps
            // because it reads mViewModel at callback time.
            CompoundButtonBindingAdapter.setListeners(this.checkbox, this.mCheckedChangeCallback, null);
        }
        // One visibility flag drives both the duration text and the spinner.
        if ((dirtyFlags & 37) != 0) {
            ViewVisibilityUtils.setViewVisible(this.duration, viewModelDateRangeVisibility);
            ViewVisibilityUtils.setViewVisible(this.itemsSpinner, viewModelDateRangeVisibility);
        }
        if ((dirtyFlags & 41) != 0) {
            AdapterViewBindingAdapter.setSelectedItemPosition(this.itemsSpinner, viewModelSelectedItemPosition);
        }
        if ((dirtyFlags & 33) != 0) {
            SpinnerBindingAdapters.setOnItemSelectedListener(this.itemsSpinner, viewModelItemSelectedListener);
        }
        if ((dirtyFlags & 49) != 0) {
            PackageOptionView.setSpinnerFlexOptionItems(this.itemsSpinner, viewModelItems);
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
            // Overwrites pending bits with 32, which every mask contains.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the view model registered in setViewModel, the only registration this
        // binding makes.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((PackageOptionViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(PackageOptionViewModel viewModel, int fieldId) {
        // Field id 0 sets bit 1, which every mask includes, so it refreshes all values. Ids not
        // listed here return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized(this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized(this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 24) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(PackageOptionViewModel viewModel) {
        // Moves the property-change subscription to the new view model under local id 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (56 != variableId) {
            return false;
        }
        setViewModel((PackageOptionViewModel) variable);
        return true;
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // A toggle with no view model set is dropped. sourceId is ignored because this binding
        // creates only one callback.
        PackageOptionViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onCheckedChanged(callbackArg_1);
        }
    }
}
