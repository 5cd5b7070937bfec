/*
 * Binds the change-name layout to a RealNameViewModel. The model is forwarded to the included
 * names binding, and a click routed through mCallback23 calls the model's
 * onUpdateNamesButtonClicked. Pending work is kept as bits in mDirtyFlags under the object lock.
 * setViewModel, invalidateAll and the field-change callbacks set these bits, and executeBindings
 * clears them in one step before applying only the branches whose bits were set. The included
 * binding is invalidated, given the same lifecycle owner and executed along with this one, so both
 * layouts stay in step.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import callbacks.IndexedClickListener;

public class ChangeNameBinding extends ChangeNameFragmentBinding implements IndexedClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1 of the four binding slots, the inner LinearLayout, hosts the include, and its binding
    // is placed in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
            new String[] {"change_name_activity_names"},
            new int[] {3},
            new int[] {com.pelratra.android.AppResources.LayoutIds.change_name_activity_names});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @Nullable
  private final android.view.View.OnClickListener mCallback23;
  /**
   * Starts with every bit set, but the constructor's invalidateAll at once narrows it to 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ChangeNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ChangeNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2: id 0 is the included names binding and id 1 is the view model
    // registered in setViewModel.
    super(bindingComponent, root, 2
        , (com.pelratra.android.databinding.ChangeNameActivityBinding) bindings[3]
        , (android.widget.Button) bindings[2]
        );
    setContainedBinding(this.changeNameNames);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.save.setTag(null);
    setRootTag(root);
    // listeners
    mCallback23 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops other pending bits. 0x4 alone still makes
        // executeBindings run both of its branches, because it matches both mask 0x6 and mask 0x4.
        mDirtyFlags = 0x4L;
    }
    changeNameNames.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding also counts, because executeBindings flushes that
    // binding too.
    if (changeNameNames.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 56 is accepted. Any other id returns false and leaves the binding
    // unchanged.
    if (56 == variableId) {
      setViewModel((com.pelratra.android.profile.account.realname.RealNameViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.pelratra.android.profile.account.realname.RealNameViewModel ViewModel) {
    // Registers the model under local id 1, so its change events reach onChangeViewModel through
    // onFieldChange.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Example: after only this call, mDirtyFlags is 0x2. executeBindings then passes the model
      // to changeNameNames (0x2 & 0x6 = 0x2) but does not touch the click listener (0x2 & 0x4 =
      // 0).
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the included binding the same lifecycle owner as this one.
    changeNameNames.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeChangeNameNames((com.pelratra.android.databinding.ChangeNameActivityBinding) object, fieldId);
      case 1 :
        return onChangeViewModel((com.pelratra.android.profile.account.realname.RealNameViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeChangeNameNames(com.pelratra.android.databinding.ChangeNameActivityBinding ChangeNameNames, int fieldId) {
    // Only fieldId 0 sets flag 0x1 and returns true. Other field ids are reported as not handled.
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModel(com.pelratra.android.profile.account.realname.RealNameViewModel ViewModel, int fieldId) {
    // Only fieldId 0 sets flag 0x2, the same bit a new model sets, so the names binding receives
    // the model again on the next pass.
    switch (fieldId) {
      case 0 :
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
    synchronized(this) {
        // Takes a snapshot and clears it under the lock, so changes that arrive during binding set
        // fresh bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.pelratra.android.profile.account.realname.RealNameViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x6L) != 0) {

      this.changeNameNames.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.save.setOnClickListener(mCallback23);
    }
    // Runs on every pass, whatever the flags, so the included binding applies its own pending
    // changes, including those that set flag 0x1.
    executeBindingsOn(changeNameNames);
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    com.pelratra.android.profile.account.realname.RealNameViewModel viewModel = mViewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // Clicks do nothing while no view model is set.
    if (viewModelJavaLangObjectNull) {




      viewModel.onUpdateNamesButtonClicked();
    }
  }
  /* flag mapping
    flag 0 (0x1L): changeNameNames
    flag 1 (0x2L): viewModel
    flag 2 (0x4L): null
  flag mapping end*/
}
