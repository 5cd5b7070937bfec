/*
 * Fills the text container layout from a TextContainerViewModel with the same dirty-bit scheme as
 * the section list binding. setViewModel ORs in 0x1, invalidateAll assigns 0x2, and
 * executeBindings takes and clears the bits under the lock before reading the model. It reads four
 * values: isImportantMessage, which sets alertMiddle's visibility, the title and its visibility
 * for header, and the message text. There are no click listeners, so bit 0x2 has no effect beyond
 * the shared view updates.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.TextContainerViewModel;

public class UnitTextContainerBindingImpl extends UnitTextContainerBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // cardView is the one view listed by id, so mapBindings places it in slot 4 through
    // R.id.cardView.
    sViewsWithIds.put(R.id.cardView, 4);
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces that value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public UnitTextContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: indexes 0 to 3 hold the tagged views, and index 4 holds cardView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private UnitTextContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        );
    // cardView, found by id, is the only view whose tag is left unchanged.
    this.alertMiddle.setTag(null);
    this.dynamicUnit.setTag(null);
    this.header.setTag(null);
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
    TextContainerViewModel viewModel = mViewModel;
    boolean viewModelIsImportantMessage = false;
    boolean viewModelTitleVisible = false;
    java.lang.CharSequence viewModelMessage = null;
    java.lang.String viewModelTitle = null;

    // Either bit makes all four values be read again.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves the defaults: false for alertMiddle and header visibility, and null
        // text for header and message.
        if (viewModel != null) {
          // read viewModel.isImportantMessage
          viewModelIsImportantMessage = viewModel.isImportantMessage();
          // read viewModel.titleVisible
          viewModelTitleVisible = viewModel.getTitleVisible();
          // read viewModel.message
          viewModelMessage = viewModel.getMessage();
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // alertMiddle only has its visibility bound; its text is whatever the layout gives it.
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.alertMiddle, viewModelIsImportantMessage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, viewModelTitle);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.header, viewModelTitleVisible);
      // The message text is set, but its visibility is never changed here.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelMessage);
    }
  }
}
