package com.pelratra.android.common.savetotrips.databinding;

import android.view.View;

import com.pelratra.android.common.savetotrips.BindingVariables;

/**
 * Binds a SaveToTripsModel's alert text into the MaterialTextView of the k4b drawer cart alert
 * layout. The layout's views are collected into a six-slot array, and four ImageViews plus the
 * text view are passed to the base class. The constructor then marks all bindings dirty. setModel
 * and invalidateAll set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * copies and zeroes those bits, then writes the alert text whenever either bit was set. Only the
 * text view takes model data; the image views are only handed to the base class.
 */
public class DrawerCartAlertK4bBinding extends DrawerCartAlertK4bBindingBase  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 2 to 5 hold alertTop, alertBottom, alertMiddle and alert_icon. Slot 0 is the root and
   * slot 1 is alertText, which is why mapBindings is asked for 6 entries.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.pelratra.android.common.savetotrips.ResourceIds.Id.alertTop, 2);
    sViewsWithIds.put(com.pelratra.android.common.savetotrips.ResourceIds.Id.alertBottom, 3);
    sViewsWithIds.put(com.pelratra.android.common.savetotrips.ResourceIds.Id.alertMiddle, 4);
    sViewsWithIds.put(com.pelratra.android.common.savetotrips.ResourceIds.Id.alert_icon, 5);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public DrawerCartAlertK4bBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DrawerCartAlertK4bBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the order 3, 5, 4, 1, 2, which must match the parameter order of
    // DrawerCartAlertK4bBindingBase's constructor. Reordering the sViewsWithIds entries without
    // changing these indices would hand the wrong ImageView to each parameter.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.alertText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 stands for "rebind everything" and bit 0 for a model change; both fall inside the
      // 0x3 mask tested in executeBindings.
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
    // Only the model id is accepted; a value of another type would fail the cast in setModel with
    // ClassCastException.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags under the lock means a setModel arriving during binding sets
      // a fresh bit, so hasPendingBindings reports it afterwards.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence modelAlert = null;
    com.pelratra.android.trips.savetotrips.SaveToTripsModel model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null model, modelAlert stays null and the text view is cleared instead of keeping
        // the old alert.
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
