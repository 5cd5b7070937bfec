/*
 * Binds the date-selector calendar screen to a CalendarViewModel. It sets the view model's
 * done-click listener on the done text and passes the view model and its legend flag into two
 * included layouts. Pending work is a bit set in mDirtyFlags: setViewModel and onFieldChange set
 * bits under the object lock, and requestRebind schedules a pass. executeBindings then takes and
 * clears the bits and updates only the blocks they select. Each pass ends by running the included
 * bindings and, once inflated, the options stub's binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.common.calendar.legacy.ui.DragSelectRecyclerView;
import com.pelratra.android.dateselector.calendar.CalendarViewModel;

public class DateSelectorCalendarBinding extends FragmentCalendarBinding {

    /**
     * The two layouts are included inside the root view (slot 0) and fill binding slots 2 and 3;
     * the capacity 10 matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;

    /**
     * Views that only need to be looked up are mapped to slots 4 to 9 so mapBindings can hand them
     * to the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(
            0,
            new String[] {"layout_calendar_legacy_color_coded_legends", "layout_calendar_weekdays"},
            new int[] {2, 3},
            new int[] {
                com.pelratra.android.AppResources.LayoutIds.layout_calendar_legacy_color_coded_legends,
                com.pelratra.android.AppResources.LayoutIds.layout_calendar_weekdays}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.recyclerView, 4);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.shadow, 5);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.separator, 6);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.stubContainer, 7);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.optionsView, 8);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.composeViewTimeSelector, 9);
    }

    /**
     * Bits: 0x1 view model replaced or changed, 0x2 weekday include changed, 0x4 legend include
     * changed, 0x8 view-model field 31 changed, 0x10 full refresh; starting at -1 marks every bit
     * dirty.
     */
    private long mDirtyFlags = -1L;

    public DateSelectorCalendarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DateSelectorCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes here must agree with sIncludes and sViewsWithIds; 3 is the count of
        // observable local fields handled in onFieldChange.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[0], (ColorCodedLegendsBinding) bindings[2],
            (ComposeView) bindings[9], (TextView) bindings[1], new ViewStubProxy((ViewStub) bindings[8]), (DragSelectRecyclerView) bindings[4],
            (View) bindings[6], (View) bindings[5], (FrameLayout) bindings[7], (CalendarWeekdaysBinding) bindings[3]);
        this.calendarContainer.setTag(null);
        setContainedBinding(this.cccLegend);
        this.doneTextView.setTag(null);
        this.optionsView.setContainingBinding(this);
        setContainedBinding(this.weekDayLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since the full-refresh bit 0x10 is part of every mask
            // tested in executeBindings.
            mDirtyFlags = 16;
        }
        cccLegend.invalidateAll();
        weekDayLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first, then each include; pending work anywhere returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cccLegend.hasPendingBindings()) {
            return true;
        }
        if (weekDayLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 56 is accepted; any other id is ignored and reported by returning
        // false.
        if (56 == variableId) {
            setViewModel((CalendarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CalendarViewModel ViewModel) {
        // Observes the new view model as local field 0, so its notifications arrive through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.cccLegend.setLifecycleOwner(lifecycleOwner);
        this.weekDayLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CalendarViewModel) object, fieldId);
            case 1 :
                return onChangeWeekDayLayout((CalendarWeekdaysBinding) object, fieldId);
            case 2 :
                return onChangeCccLegend((ColorCodedLegendsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(CalendarViewModel ViewModel, int fieldId) {
        // A fieldId 0 notice sets the same bit as setViewModel. Field 31 sets only 0x8, which
        // reruns the done-listener blocks (mask 0x19) but not the include block (mask 0x11).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWeekDayLayout(CalendarWeekdaysBinding WeekDayLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCccLegend(ColorCodedLegendsBinding CccLegend, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalendarViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnDoneClickListener = null;
        boolean viewModelShowColorCodedLegend = false;
        // 0x19 covers replacement, field 31 and full refresh; with a null view model the listener
        // stays null, so doneTextView is left with no click listener.
        if ((dirtyFlags & 0x19L) != 0) {


            if (viewModel != null) { viewModelOnDoneClickListener = viewModel.getOnDoneClickListener();
            }
        }

        // 0x11: the includes get the view model (the legend its showColorCodedLegend) only when it
        // is replaced or on a full refresh.
        if ((dirtyFlags & 0x11L) != 0) {
            // With a null view model the legend gets false and the weekday include gets null; a
            // field-31 change alone gives 0x8 & 0x11 == 0 and skips this block.
            if (viewModel != null) {
                viewModelShowColorCodedLegend = viewModel.getShowColorCodedLegend();
            }
            cccLegend.setShowColorCodedLegend(viewModelShowColorCodedLegend);
            weekDayLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                    this.doneTextView.setOnClickListener(viewModelOnDoneClickListener);
        }
        executeBindingsOn(cccLegend);
        executeBindingsOn(weekDayLayout);
        // getBinding is null until the options stub has been inflated, so until then only the two
        // includes run.
        if (optionsView.getBinding() != null) {
            executeBindingsOn(optionsView.getBinding());
        }
    }

}
