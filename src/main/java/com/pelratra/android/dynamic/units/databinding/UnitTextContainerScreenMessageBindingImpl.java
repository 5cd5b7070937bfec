/*
 * Fills the screen message layout from a TextContainerViewModel, binding only the title, its
 * visibility and the message text. Changes are recorded in mDirtyFlags (0x1 after setViewModel,
 * 0x2 after invalidateAll) and applied by executeBindings. That method clears the bits under the
 * lock and falls back to null texts and a false title flag when no model is set. Unlike
 * UnitTextContainerBindingImpl, it does not read isImportantMessage.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.lorrazo.viewmodels.TextContainerViewModel;

public class UnitTextContainerScreenMessageBindingImpl extends UnitTextContainerScreenMessageBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Both null, so all three views are found by tag, with no id table.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces that value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public UnitTextContainerScreenMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 for the root layout, 1 for header and 2 for message.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private UnitTextContainerScreenMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
    this.header.setTag(null);
    // The root is read from the same array after super returns, because the base constructor does
    // not take it.
    this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.constraintLayout.setTag(null);
    this.message.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 drops a pending 0x1, which is harmless because both bits lead to the same
        // updates.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than BR.viewModel returns false; a value of another type fails at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((TextContainerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TextContainerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // ORed in, so a pending full refresh survives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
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
      // Copied and cleared under the lock, so changes made during the update schedule another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence viewModelMessage = null;
    TextContainerViewModel viewModel = mViewModel;
    boolean viewModelTitleVisible = false;
    java.lang.String viewModelTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model, header gets null text and a false visibility flag, and message gets
        // null text.
        if (viewModel != null) {
          // read viewModel.message
          viewModelMessage = viewModel.getMessage();
          // read viewModel.titleVisible
          viewModelTitleVisible = viewModel.getTitleVisible();
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, viewModelTitle);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.header, viewModelTitleVisible);
      // The message text is set, but its visibility is never changed here.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelMessage);
    }
  }
}
