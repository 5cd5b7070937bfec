/*
 * Binds one Boolean, showColorCodedLegend, to a legend row of three text cells. The setter or
 * invalidateAll marks a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock and, if either is set, hands the root view and the current
 * value to CalendarFragment.showColorCodedLegend. No observable field is tracked, so a new value
 * arrives only through the setter.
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
import com.pelratra.android.BR;
import com.pelratra.android.R;

/**
 * Binds the price colour legend over the calendar: shown, with the prices in the selected
 * currency, only while the colour calendar is on and the legend is asked for.
 */
public class LayoutCalendarColorCodedLegendsBindingImpl extends ColorCodedLegendsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each legend cell's id to its slot in the bindings array; slot 0 is the root, which
        // is why mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.greenLegend, 1);
        sViewsWithIds.put(R.id.yellowLegend, 2);
        sViewsWithIds.put(R.id.redLegend, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: showColorCodedLegend 0x1L, full rebind 0x2L. Every bit starts set, so the first
     * pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutCalendarColorCodedLegendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutCalendarColorCodedLegendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The cells go in slot order 1, 3, 2 (green, red, yellow by the id
        // map), and that order must match the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag drops the binding marker from the root LinearLayout; setRootTag then
        // ties this binding to the root view so it can be found from it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        if (BR.showColorCodedLegend == variableId) {
            // The cast throws ClassCastException if a non-Boolean is set under this id; any other
            // id returns false so the caller knows it was not handled.
            setShowColorCodedLegend((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowColorCodedLegend(@Nullable Boolean showColorCodedLegend) {
        this.mShowColorCodedLegend = showColorCodedLegend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showColorCodedLegend);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter that runs during the pass sets a fresh
            // bit and schedules another bind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean showColorCodedLegend = mShowColorCodedLegend;
        // 0x3 covers both bits, so a full invalidate alone reruns the legend update with whatever
        // value is held, null included.
        boolean showColorCodedLegendChanged = (dirtyFlags & 0x3L) != 0;

        if (showColorCodedLegendChanged) {
            // Fills the three cells and shows or hides the legend.
            com.pelratra.android.dateselector.calendar.CalendarFragment.showColorCodedLegend(getRoot(), showColorCodedLegend);
        }
    }
}
