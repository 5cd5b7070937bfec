/*
 * Binds one AnnouncementItem to the announcement layout. The constructor maps the inflated views
 * into a six-slot array, hands four of them to the parent binding and keeps the root layout and
 * the image itself. Pending work lives in mDirtyFlags: 0x1 marks a view-model change and 0x2 a
 * full invalidation, and every writer sets bits under the object's lock before asking for a
 * rebind. executeBindings takes and clears those bits, reads each getter of the view model once,
 * and pushes button text, visibility, click listener, title, description and image onto the views.
 * With a null view model every value stays at its default: null listener, hidden button and
 * resource id 0.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.featureannouncement.AnnouncementItem;

public class AnnouncementItemBinding extends FrontDoorAnnouncementItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 5 is registered by id because that view has no binding expression of its own; the views
    // that do have expressions are the ones whose tags the constructor clears afterwards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.announcementImage, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final ImageView mboundView2;

  /**
   * Starting at -1, with every bit set, means the binding counts as pending until the
   * constructor's invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = -1;

  public AnnouncementItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array size, indices 0 to 5, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AnnouncementItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the number of observed local fields; slot 0 is the view model registered in
    // setViewModel. The card in slot 5 is handed over without a tag reset.
    super(bindingComponent, root, 1
        , (TextView) bindings[4]
        , (FitTextView) bindings[3]
        , (CardView) bindings[5]
        , (FitTextView) bindings[1]
        );
    this.announcementButton.setTag(null);
    this.announcementDescription.setTag(null);
    this.announcementTitle.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Forces a first executeBindings even if no view model is ever set, so the views start with
    // the default values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies inside the 0x3 mask tested in executeBindings, so a full invalidation
        // re-applies every property.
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
    // 56 is the variable id this layout accepts, the same id reported by notifyPropertyChanged
    // below; any other id returns false and nothing is stored.
    if (56 == variableId) {
      setViewModel((AnnouncementItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AnnouncementItem ViewModel) {
    // Moves observer slot 0 onto the new model, so its change notifications reach onFieldChange
    // with localFieldId 0.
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
        return onChangeViewModel((AnnouncementItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(AnnouncementItem ViewModel, int fieldId) {
    // Only fieldId 0, the whole-object notification, marks the binding dirty; any specific
    // property id returns false and schedules no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets a change that arrives during binding set fresh
      // bits and trigger another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener viewModelGetOnButtonClicked = null;
    com.pelratra.android.featureannouncement.AnnouncementItem viewModel = mViewModel;
    boolean viewModelGetOnButtonVisibility = false;
    int viewModelGetImage = 0;
    int viewModelGetButtonText = 0;
    int viewModelGetDescription = 0;
    int viewModelGetTitle = 0;

    // 0x3 is view-model change or invalidation. For example, after setViewModel the flags are 0x1,
    // and 0x1 & 0x3 = 1, so the getters are read.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
          viewModelGetOnButtonVisibility = viewModel.getOnButtonVisibility();
          viewModelGetOnButtonClicked = viewModel.getOnButtonClicked();
          viewModelGetTitle = viewModel.getTitle();
          viewModelGetDescription = viewModel.getDescription();
          viewModelGetButtonText = viewModel.getButtonText();
          viewModelGetImage = viewModel.getImage();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // All six properties are written together, so any dirty bit re-applies every one of them.
      this.announcementButton.setOnClickListener(viewModelGetOnButtonClicked);
      com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextResId(this.announcementButton, viewModelGetButtonText);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.announcementButton, viewModelGetOnButtonVisibility);
      com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextResId(this.announcementDescription, viewModelGetDescription);
      com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextResId(this.announcementTitle, viewModelGetTitle);
      com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setAndroidImageSource(this.mboundView2, viewModelGetImage);
    }
  }
}
