/*
 * Sets the width of the seven weekday labels in a calendar header row to the view model's item
 * size. setViewModel observes the view model under slot 0 and raises flag 0x1. onChangeViewModel
 * raises 0x1 when the whole object signals a change and 0x2 for property id 23, and invalidateAll
 * sets 0x4. executeBindings takes and clears these flags under the lock; if any of the three is
 * set, it reads getItemSize() and passes it to ViewVisibilityUtils.setLayoutWidth for every label.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;

public class LayoutCalendarWeekdaysBindingImpl extends CalendarWeekdaysBinding {

    /**
     * Both stay null because the layout has no included layouts and no views found only by id, so
     * mapBindings collects just the tagged views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public LayoutCalendarWeekdaysBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the root LinearLayout, and indices 1 to 7 are the weekday
        // labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutCalendarWeekdaysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.weekDaysLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes the widths even before a
        // view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x4 alone, which is still inside
                // the 0x7 mask, so the next pass redoes all widths.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 is handled here; any other id returns false so the caller knows this
        // layout has no such variable.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.dateselector.calendar.CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelratra.android.dateselector.calendar.CalendarViewModel ViewModel) {
        // Moves the observation in slot 0 to the new view model, or drops it for null, so the view
        // model's later change notifications reach onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.dateselector.calendar.CalendarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.dateselector.calendar.CalendarViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole view model signalled a change; id 23 raises 0x2, the bit the
        // flag table maps to itemSize.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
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
        // Copies and clears the flags in one locked step, so a change that arrives while widths
        // are being set raises fresh flags and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.dateselector.calendar.CalendarViewModel viewModel = mViewModel;
        // Stays 0 when the view model is null, so clearing the view model passes width 0 to every
        // label.
        int viewModelItemSize = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemSize
                    viewModelItemSize = viewModel.getItemSize();
                }
        }
        // 0x7 covers the view model, its item size and the full invalidate, so any of them
        // rewrites all seven widths; for example, after setViewModel the flags are 0x1, and 0x1 &
        // 0x7 = 0x1.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewVisibilityUtils.setLayoutWidth(this.mboundView1, viewModelItemSize);
            ViewVisibilityUtils.setLayoutWidth(this.mboundView2, viewModelItemSize);
            ViewVisibilityUtils.setLayoutWidth(this.mboundView3, viewModelItemSize);
            ViewVisibilityUtils.setLayoutWidth(this.mboundView4, viewModelItemSize);
            ViewVisibilityUtils.setLayoutWidth(this.mboundView5, viewModelItemSize);
            ViewVisibilityUtils.setLayoutWidth(this.mboundView6, viewModelItemSize);
            ViewVisibilityUtils.setLayoutWidth(this.mboundView7, viewModelItemSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.itemSize
        flag 2 (0x4L): null
    flag mapping end*/
}
