/*
 * Concrete binding whose root view is itself a PackageOptionView, fed from a PackageCalendarOption
 * held as the selector view model. It tracks two observable slots: slot 0 is the
 * PackageCalendarOption and slot 1 is the PackageOptionViewModel that it exposes. A change at
 * either level marks mDirtyFlags and returns true, which leads to a rebind. executeBindings then
 * reads the nested view model, moves the slot 1 registration onto it and hands it to the
 * PackageOptionView.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PackageOptionBinding extends CalendarPackagesFlexOptionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // variables
    private long mDirtyFlags = -1L;

    public PackageOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view slot is mapped: the root, which is also the PackageOptionView passed to
        // the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }

    private PackageOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the observable field count, matching the two slots handled in onFieldChange.
        super(bindingComponent, root, 2, (com.pelratra.android.dateselector.widgets.PackageOptionView) bindings[0]
        );
        this.view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectorViewModel((com.pelratra.android.dateselector.calendar.PackageCalendarOption) object, fieldId);
            case 1:
                return onChangeSelectorViewModelPackageOptionViewViewModel((com.pelratra.android.dateselector.widgets.PackageOptionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectorViewModel(
            com.pelratra.android.dateselector.calendar.PackageCalendarOption SelectorViewModel,
            int fieldId) {
        switch (fieldId) {
            // 0: any property changed
            case 0: {
                synchronized (this) {
                    // Any property change on the selector view model counts the same as setting a
                    // new one.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // 35: packageOptionViewViewModel changed
            case 35: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSelectorViewModelPackageOptionViewViewModel(
            com.pelratra.android.dateselector.widgets.PackageOptionViewModel ViewViewModel,
            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Any change inside the nested view model marks the same 0x2 bit as replacing
                    // it.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSelectorViewModel(
            @Nullable com.pelratra.android.dateselector.calendar.PackageCalendarOption SelectorViewModel) {
        // Registers the new selector view model in slot 0 so that its changes reach
        // onChangeSelectorViewModel; null drops the previous registration.
        updateRegistration(0, SelectorViewModel);
        this.mSelectorViewModel = SelectorViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 45 is the selectorViewModel variable id, the same id that setVariable accepts.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.dateselector.widgets.PackageOptionViewModel selectorViewModelPackageOptionViewViewModel = null;
        com.pelratra.android.dateselector.calendar.PackageCalendarOption selectorViewModel = mSelectorViewModel;

        // Example: the nested view model fires a change, onFieldChange(1, obj, 0) sets 0x2, and
        // 0x2 & 0x7 is nonzero, so the nested object is read again and rebound.
        if ((dirtyFlags & 0x7L) != 0) {


            if (selectorViewModel != null) {
                // read selectorViewModel.packageOptionViewViewModel
                selectorViewModelPackageOptionViewViewModel = selectorViewModel.getPackageOptionViewViewModel();
            }
            // Registering again on each pass keeps slot 1 on the current nested object. With a
            // null selector view model it registers null, and the view receives a null view model.
            updateRegistration(1, selectorViewModelPackageOptionViewViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.view.setViewModel(selectorViewModelPackageOptionViewViewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            // Any id other than 45 leaves variableSet false.
            setSelectorViewModel((com.pelratra.android.dateselector.calendar.PackageCalendarOption) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
