/*
 * Binds a DateTimeRangeSelectorViewModel to a layout with two DateHourView children, passing the
 * model's start sub-model to the first and its end sub-model to the second. Changes are tracked as
 * bits in mDirtyFlags: 0x1 for the whole model, 0x2 and 0x4 for the properties with ids 49 and 14,
 * and 0x8 for a full invalidation. executeBindings consumes the bits and refreshes only the view
 * whose mask matched, so a change to one property leaves the other view alone.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.dateselector.calendar.DateTimeRangeSelectorViewModel;
import com.pelratra.android.dateselector.widgets.DateHourView;

public class DateSelectorBinding extends DateSelectorBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The separator has no binding expression, so it is placed in slot 3 by id.
    sViewsWithIds.put(AppResources.ViewIds.separatorView, 3);
  }

  private long mDirtyFlags = -1;

  public DateSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: 0 is the root ConstraintLayout, 1 and 2 are the date views, 3 is the separator.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DateSelectorBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (DateHourView) bindings[1]
        , (DateHourView) bindings[2]
        , (View) bindings[3]
        , (ConstraintLayout) bindings[0]
        );
    this.firstDateTimeView.setTag(null);
    this.secondDateTimeView.setTag(null);
    this.timeSelectionLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is part of both the 0xb and 0xd masks, so invalidation refreshes both date views.
        mDirtyFlags = 0x8L;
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
    // 45 is the selectorViewModel variable id, the same id reported by notifyPropertyChanged;
    // other ids return false.
    if (45 == variableId) {
      setSelectorViewModel((DateTimeRangeSelectorViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelectorViewModel(@Nullable DateTimeRangeSelectorViewModel SelectorViewModel) {
    // Observer slot 0 follows the new model, so its property notifications arrive in onFieldChange
    // with localFieldId 0.
    updateRegistration(0, SelectorViewModel);
    this.mSelectorViewModel = SelectorViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSelectorViewModel((DateTimeRangeSelectorViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelectorViewModel(DateTimeRangeSelectorViewModel SelectorViewModel, int fieldId) {
    // fieldId 0 is a whole-object change (0x1). Ids 49 and 14 map to 0x2 and 0x4, so one property
    // change dirties only the view that depends on it. Unknown ids return false and schedule
    // nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 49) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 14) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared atomically, so notifications that arrive while binding start
    // a new pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.pelratra.android.dateselector.widgets.DateHourViewModel selectorViewModelEndDateTimeViewModel = null;
    com.pelratra.android.dateselector.widgets.DateHourViewModel selectorViewModelStartDateTimeViewModel = null;
    com.pelratra.android.dateselector.calendar.DateTimeRangeSelectorViewModel selectorViewModel = mSelectorViewModel;

    // 0xf is the union of all four bits; nothing is read if none are set.
    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd = 0x1 | 0x4 | 0x8. For example, a field-14 notification sets 0x4, and 0x4 & 0xd = 4
        // while 0x4 & 0xb = 0, so only the end sub-model is fetched and only the second view
        // updates.
        if (((dirtyFlags & 0xdL) != 0)) {
                if (selectorViewModel != null) {
                    selectorViewModelEndDateTimeViewModel = selectorViewModel.getEndDateTimeViewModel();
                }
        }
        // 0xb = 0x1 | 0x2 | 0x8, so property 49, a new model or an invalidation refresh the start
        // view.
        if (((dirtyFlags & 0xbL) != 0)) {
                if (selectorViewModel != null) {
                    selectorViewModelStartDateTimeViewModel = selectorViewModel.getStartDateTimeViewModel();
                }
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {
        // With a null model the view receives null, because the local variable keeps its initial
        // value.
        this.firstDateTimeView.setViewModel(selectorViewModelStartDateTimeViewModel);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        this.secondDateTimeView.setViewModel(selectorViewModelEndDateTimeViewModel);
    }
  }
}
