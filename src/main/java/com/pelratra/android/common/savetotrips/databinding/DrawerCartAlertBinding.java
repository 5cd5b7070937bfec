/*
 * Binds a SaveToTripsModel's alert text into the TextView of the drawer cart alert layout. The
 * public constructor collects the layout's views into a three-slot array and passes the typed
 * views to the base class. It then marks everything dirty so the first pass sets the text.
 * setModel and invalidateAll record bits in mDirtyFlags and request a rebind; executeBindings
 * later reads and clears those bits under the same lock before touching the view.
 */
package com.pelratra.android.common.savetotrips.databinding;

import android.view.View;

import com.pelratra.android.common.savetotrips.BindingVariables;

public class DrawerCartAlertBinding extends DrawerCartAlertBindingBase  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the alert_icon view id to slot 2 of the bindings array. Slot 0 is the ConstraintLayout
   * root and slot 1 holds alertText, matching the casts in the private constructor.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.pelratra.android.common.savetotrips.ResourceIds.Id.alert_icon, 2);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public DrawerCartAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DrawerCartAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clearing the tags after mapping drops the layout tag strings from these views once they have
    // been matched.
    this.alertText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 1 (0x2) and clears bit 0. executeBindings masks with 0x3, so either bit alone
      // causes the text to be rewritten.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any variable id other than model returns false and leaves the binding unchanged.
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
    // The field is written outside the lock; only the dirty bit is set under it, then a rebind is
    // requested.
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.model);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence modelAlert = null;
    com.pelratra.android.trips.savetotrips.SaveToTripsModel model = mModel;

    // Right after construction the flags are 0x2 and mModel is null, so 0x2 & 0x3 is nonzero and
    // setText receives null. After setModel the flags include 0x1 and the model's getAlert() value
    // is shown.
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
