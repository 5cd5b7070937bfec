/*
 * Binds a TimeSelectorViewModel to the date-hour selector layout by passing the model's start
 * DateHourViewModel into firstDateTimeView. Setters and the observer registered in
 * setSelectorViewModel record changes as bits in mDirtyFlags, always under synchronized(this).
 * requestRebind schedules executeBindings, which takes and clears the flags and reapplies the
 * start model if any of the three low bits is set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dateselector.calendar.TimeSelectorViewModel;
import com.pelratra.android.dateselector.widgets.DateHourView;
import com.pelratra.android.dateselector.widgets.DateHourViewModel;

public class DateHourSelectorBinding extends DateHourSelectorBindingBase {

    /**
     * Both tables are null because the layout has no included layouts and no extra id-mapped
     * views, so mapBindings fills the slots from tagged views alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 means the selector model was replaced or reported a whole-object change. Bit 0x2
     * means it reported property 49. Bit 0x4 is set by invalidateAll.
     */
    private long mDirtyFlags;

    public DateHourSelectorBinding(final DataBindingComponent bindingComponent, final View root) {
        // The bindings array has 2 slots: slot 0 is the root ConstraintLayout and slot 1 is the
        // DateHourView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DateHourSelectorBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A localFieldCount of 1 gives one observable slot, slot 0, which setSelectorViewModel
        // uses for the selector model.
        super(bindingComponent, root, 1
            , (DateHourView) bindings[1]
            , (ConstraintLayout) bindings[0]
        );
        // Starting from -1 sets every bit; invalidateAll then overwrites the field with 0x4, so
        // the first executeBindings always runs.
        this.mDirtyFlags = -1L;
        // Tags used during view mapping are cleared so they do not stay on the views.
        this.firstDateTimeView.setTag(null);
        this.timeSelectionLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 45 is the binding-variable id for the selector model; any other id returns false so the
        // caller knows the variable was not accepted.
        if (45 == variableId) {
            setSelectorViewModel((TimeSelectorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectorViewModel(final TimeSelectorViewModel selectorViewModel) {
        // Registering on slot 0 starts listening to the new model and drops the old registration,
        // so later property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, selectorViewModel);
        this.mSelectorViewModel = selectorViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectorViewModel((TimeSelectorViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectorViewModel(final TimeSelectorViewModel object, final int fieldId) {
        // Returning true tells the base class to request a rebind; any fieldId other than 0 or 49
        // is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        DateHourViewModel startDateTimeViewModel = null;

        final TimeSelectorViewModel selectorViewModel = mSelectorViewModel;
        // The mask 0x7 covers all three dirty bits. For example, dirtyFlags 0x2 passes the check
        // and reloads the start model. A null selector model passes null to firstDateTimeView.
        if ((dirtyFlags & 0x7L) != 0) {

            if (selectorViewModel != null) {
                startDateTimeViewModel = selectorViewModel.getStartDateTimeViewModel();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.firstDateTimeView.setViewModel(startDateTimeViewModel);
        }
    }
}
