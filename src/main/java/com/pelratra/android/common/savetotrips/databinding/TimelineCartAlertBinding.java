/*
 * Binds a SaveToTripsModel's alert text into the TextView of the timeline cart alert layout, using
 * the same three-slot view layout as the drawer variant. Construction maps the views, clears their
 * tags and marks everything dirty. setModel records a change bit and requests a rebind.
 * executeBindings reads and clears those bits under the lock and then writes getAlert() into
 * alertText.
 */
package com.pelratra.android.common.savetotrips.databinding;

import android.view.View;

import com.pelratra.android.common.savetotrips.BindingVariables;

public class TimelineCartAlertBinding extends TimelineCartAlertBindingBase  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // alert_icon takes slot 2, leaving slot 1 for alertText and slot 0 for the root, as the casts
    // below expect.
    sViewsWithIds.put(com.pelratra.android.common.savetotrips.ResourceIds.Id.alert_icon, 2);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public TimelineCartAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three is the slot count: root, alertText and alert_icon.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TimelineCartAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.alertText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Calling invalidateAll here replaces the initial -1 flags with 0x2, so the first
    // executeBindings always sets the text, even to null when no model is set.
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
      // Any set bit, whether from invalidateAll (0x2) or setModel (0x1), counts as pending until
      // executeBindings zeroes the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.model == variableId) {
      setModel((com.pelratra.android.trips.savetotrips.SaveToTripsModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(com.pelratra.android.trips.savetotrips.SaveToTripsModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the model is not observed field by field. A change inside an existing
    // model is only shown after setModel or invalidateAll is called again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence modelAlert = null;
    com.pelratra.android.trips.savetotrips.SaveToTripsModel model = mModel;

    // The same 0x3 mask guards both the read and the write, so getAlert() is called only when a
    // rebind will use its value.
    if ((dirtyFlags & 0x3L) != 0) {

        if (model != null) {
          // read model.alert
          modelAlert = model.getAlert();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertText, modelAlert);
    }
  }
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
