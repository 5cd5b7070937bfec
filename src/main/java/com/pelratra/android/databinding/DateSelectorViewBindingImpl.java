/*
 * Binds a FlexCalendarOption to a date selector layout that holds two DateOptionView widgets and a
 * separator view between them. The view model comes in through setSelectorViewModel or
 * setVariable. That setter stores it, registers it for change notifications in observable slot 0
 * and marks a dirty bit, while property changes the model reports arrive through onFieldChange and
 * mark narrower bits. executeBindings then copies and clears the dirty mask under the lock and
 * pushes only the affected values: the start options model to the first view, the end options
 * model to the second view, and one visibility flag to the second view and the separator.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DateSelectorViewBindingImpl extends DateSelectorViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public DateSelectorViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 4 slots, so bindings[0] to bindings[3] hold the root
        // ConstraintLayout and the three views that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DateSelectorViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0, holding the selector view model,
        // is the only one used.
        super(bindingComponent, root, 1
            , (com.pelratra.android.dateselector.widgets.DateOptionView) bindings[1]
            , (com.pelratra.android.dateselector.widgets.DateOptionView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Tags are cleared once the views have been mapped; setRootTag then ties this binding to
        // root.
        this.firstDateOptionView.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.secondDateOptionView.setTag(null);
        this.separatorView.setTag(null);
        setRootTag(root);
        // Called last so that every view field is assigned before the first full rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in every mask executeBindings tests (0x13, 0x15, 0x19), so a full
                // invalidation refreshes all three view groups; it also replaces the field's
                // all-ones start value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, until executeBindings has consumed the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and returns false.
        if (45 == variableId) {
            setSelectorViewModel((com.pelratra.android.dateselector.calendar.FlexCalendarOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectorViewModel(@Nullable com.pelratra.android.dateselector.calendar.FlexCalendarOption SelectorViewModel) {
        // Moves change observation in slot 0 to this model before it is stored, so later property
        // changes reach onFieldChange.
        updateRegistration(0, SelectorViewModel);
        this.mSelectorViewModel = SelectorViewModel;
        synchronized(this) {
            // Bit 0x1 is in all three masks, so a new model rereads and rebinds every value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot reports no change and leaves the dirty mask
        // untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectorViewModel((com.pelratra.android.dateselector.calendar.FlexCalendarOption) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectorViewModel(com.pelratra.android.dateselector.calendar.FlexCalendarOption SelectorViewModel, int fieldId) {
        // Each recognised id sets one bit, and returning true requests a rebind. Id 0 marks the
        // whole model dirty, and by the flag mapping 50, 40 and 15 mark the start options, the
        // visibility flag and the end options; unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask under the lock means a change that arrives during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.dateselector.calendar.FlexCalendarOption selectorViewModel = mSelectorViewModel;
        boolean returnFlexOptionsVisibilityViewVisibleSecondDateOptionView = false;
        com.pelratra.android.dateselector.widgets.FlexOptionsViewModel endFlexOptionsViewModel = null;
        com.pelratra.android.dateselector.widgets.FlexOptionsViewModel startFlexOptionsViewModel = null;

        // Example: a change with fieldId 40 sets only 0x4. Then 0x4 & 0x15 is nonzero while 0x4 &
        // 0x13 and 0x4 & 0x19 are zero, so only the visibility flag is reread and applied.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // With a null model the locals keep their defaults, so both option views
                    // receive null and the visibility flag passed on is false.
                    if (selectorViewModel != null) {
                        // read selectorViewModel.endFlexOptionsViewModel
                        endFlexOptionsViewModel = selectorViewModel.getEndFlexOptionsViewModel();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (selectorViewModel != null) {
                        // read selectorViewModel.returnFlexOptionsVisibility
                        returnFlexOptionsVisibilityViewVisibleSecondDateOptionView = selectorViewModel.getReturnFlexOptionsVisibility();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                    if (selectorViewModel != null) {
                        // read selectorViewModel.startFlexOptionsViewModel
                        startFlexOptionsViewModel = selectorViewModel.getStartFlexOptionsViewModel();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.firstDateOptionView.setViewModel(startFlexOptionsViewModel);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // One flag drives both the second option view and the separator, so the two are always
            // shown or hidden together.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.secondDateOptionView, returnFlexOptionsVisibilityViewVisibleSecondDateOptionView);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.separatorView, returnFlexOptionsVisibilityViewVisibleSecondDateOptionView);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.secondDateOptionView.setViewModel(endFlexOptionsViewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectorViewModel
        flag 1 (0x2L): selectorViewModel.startFlexOptionsViewModel
        flag 2 (0x4L): selectorViewModel.returnFlexOptionsVisibility
        flag 3 (0x8L): selectorViewModel.endFlexOptionsViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
