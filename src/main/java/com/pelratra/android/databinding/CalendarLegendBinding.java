/*
 * Binds a calendar view model to a legend made of a LinearLayout container and three
 * MaterialTextView entries. The public constructor collects the inflated views into an array, and
 * the private constructor passes them to the base class and marks everything dirty. A new model,
 * or a change reported by the registered model, sets a bit in mDirtyFlags. executeBindings then
 * clears those bits under the object lock and pushes the model's showColorCodedLegend value to the
 * container through CalendarFragment.showColorCodedLegend.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.dateselector.calendar.CalendarFragment;

@SuppressWarnings("unchecked")
public class CalendarLegendBinding extends CalendarLegendBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The green, yellow and red entries go into slots 1, 2 and 3. The private constructor
        // reads those same slots, so changing a number here means changing the matching cast too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.greenLegend, 1);
        sViewsWithIds.put(R.id.redLegend, 3);
        sViewsWithIds.put(R.id.yellowLegend, 2);
    }

    public CalendarLegendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are requested, one more than the highest index used (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CalendarLegendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, registered as field 0
        // in setViewModel. The slots are passed as 1, 3, 2 to follow the superclass parameter
        // order, not numeric order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.cccLegend.setTag(null);
        setRootTag(root);
        // Setting the catch-all bit makes the first executeBindings apply the legend even if no
        // view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2 in the mapping below and lies inside the 0x7 mask tested by
                // executeBindings. Plain assignment rather than OR is enough, because this one bit
                // already triggers the whole pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 is accepted; any other id returns false, so the caller can tell this
        // binding ignored it.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.dateselector.calendar.CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.dateselector.calendar.CalendarViewModel ViewModel) {
        // Registers the model as local field 0 so that its change reports come back through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that variable 56 changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count of 1 given to the superclass; any other id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.dateselector.calendar.CalendarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.dateselector.calendar.CalendarViewModel ViewModel, int fieldId) {
        // fieldId 0 sets flag 0 (whole model) and fieldId 47 sets flag 1; true tells the caller a
        // rebind is needed. Both bits fall inside the 0x7 mask, so either leads to the same work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowColorCodedLegend = false;
        com.pelratra.android.dateselector.calendar.CalendarViewModel viewModel = mViewModel;

        // 0x7 covers all three flags. For example, a change that sets only 0x2 gives 0x2 & 0x7 =
        // 0x2, so the value is reread; with a null model it stays false.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showColorCodedLegend
                    viewModelShowColorCodedLegend = viewModel.getShowColorCodedLegend();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same mask guards the write, so the container is updated exactly when the value
            // was reread, including with false when there is no model.
            CalendarFragment.showColorCodedLegend(this.cccLegend, viewModelShowColorCodedLegend);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showColorCodedLegend
        flag 2 (0x4L): null
    flag mapping end*/
}
