/*
 * Binds one trip card to a FrontDoorTripItem. executeBindings reads the item's name, dates, image
 * URL, badge flag and warning values and pushes them into the card's views. A click handled in
 * _internalCallbackOnClick invokes the item's onItemClicked function when both the item and that
 * function are present. The item is not registered for change observation, so the card refreshes
 * only when setViewModel or invalidateAll sets a dirty bit. Bit 0x1 means a new item, and bit 0x2
 * a full rebind that also attaches the click listener to the card root.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class TripCardBinding extends FrontDoorTripsAdapterItemBinding implements IndexedClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the image view id to slot 6 of the seven-slot bindings array. That slot becomes the
    // CardView passed to the parent, while slots 0 to 5 hold the other bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.image, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView5;
  @Nullable
  private final android.view.View.OnClickListener mCallback158;
  /**
   * All bits are set at first, but invalidateAll in the constructor replaces them with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public TripCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private TripCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means nothing is observed, which is why onFieldChange below has no cases
    // and always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.businessBadge.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.tripName.setTag(null);
    this.tripWarnings.setTag(null);
    setRootTag(root);
    // listeners
    mCallback158 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets 0x2, which also matches the 0x3 masks, so a full rebind reapplies every view value
        // as well as the click listener.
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
    // Only variable id 56 is accepted. Other ids return false.
    if (56 == variableId) {
      setViewModel((com.pelratra.android.frontdoor.trips.FrontDoorTripItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.pelratra.android.frontdoor.trips.FrontDoorTripItem ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Example: setViewModel on a bound card leaves mDirtyFlags at 0x1. executeBindings then
      // refreshes all views (0x1 & 0x3 = 0x1) but skips the listener (0x1 & 0x2 = 0).
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // These defaults are what the views receive when viewModel is null: null texts, URL and
    // background, 0 for the image and color ids, and false for both visibility flags.
    java.lang.Integer viewModelWarningTextColorResId = null;
    java.lang.String viewModelTripName = null;
    int viewModelErrorImageRes = 0;
    boolean viewModelBusinessTripBadgeVisible = false;
    boolean viewModelTripWarningsVisible = false;
    int tripWarningsTextColorR8ApiTextColorTextLight = 0;
    java.lang.String viewModelTripWarning = null;
    com.pelratra.android.frontdoor.trips.FrontDoorTripItem viewModel = mViewModel;
    android.graphics.drawable.Drawable viewModelWaringBackgroundDrawableId = null;
    java.lang.String viewModelTripDates = null;
    java.lang.String viewModelTripImageUrl = null;

    // A new item or a full rebind triggers the reads. safeUnbox at the end of this block turns a
    // null warningTextColorResId into 0.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null item skips every read below and leaves the defaults in place.
        if (viewModel != null) {
          // read viewModel.tripWarningsVisible
          viewModelTripWarningsVisible = viewModel.getTripWarningsVisible();
        }
        if (viewModel != null) {
          // read viewModel.errorImageRes
          viewModelErrorImageRes = viewModel.getErrorImageRes();
        }
        if (viewModel != null) {
          // read viewModel.warningTextColorResId
          viewModelWarningTextColorResId = viewModel.getWarningTextColorResId();
          // read viewModel.businessTripBadgeVisible
          viewModelBusinessTripBadgeVisible = viewModel.getBusinessTripBadgeVisible();
          // read viewModel.tripName
          viewModelTripName = viewModel.getTripName();
          // read viewModel.tripImageUrl
          viewModelTripImageUrl = viewModel.getTripImageUrl();
          // read viewModel.tripWarning
          viewModelTripWarning = viewModel.getTripWarning();
          // read viewModel.waringBackgroundDrawableId
          viewModelWaringBackgroundDrawableId = viewModel.getWaringBackgroundDrawableId();
          // read viewModel.tripDates
          viewModelTripDates = viewModel.getTripDates();
        }


        // read ViewModel.warningTextColorResId
        tripWarningsTextColorR8ApiTextColorTextLight = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWarningTextColorResId);
    }
    if ((dirtyFlags & 0x2L) != 0) {

      // Attached only on a full rebind. Replacing the item alone keeps the listener that is
      // already set.
      this.mboundView0.setOnClickListener(mCallback158);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // With no item, both setViewVisible calls here receive false.
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.businessBadge, viewModelBusinessTripBadgeVisible);
      // The same errorImageRes is passed in two argument positions of setImageUrl, and the
      // remaining optional arguments are null.
      com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl(this.mboundView1, viewModelTripImageUrl, null, viewModelErrorImageRes, null, viewModelErrorImageRes, null, null, null, null, null);
      TextViewBindingAdapter.setText(this.mboundView5, viewModelTripDates);
      TextViewBindingAdapter.setText(this.tripName, viewModelTripName);
      // On tripWarnings, the background is set before the text, the text color and the visibility.
      // The color id is the unboxed warningTextColorResId.
      ViewBindingAdapter.setBackground(this.tripWarnings, viewModelWaringBackgroundDrawableId);
      TextViewBindingAdapter.setText(this.tripWarnings, viewModelTripWarning);
      com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.tripWarnings, tripWarningsTextColorR8ApiTextColorTextLight);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.tripWarnings, viewModelTripWarningsVisible);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    com.pelratra.android.frontdoor.trips.FrontDoorTripItem viewModel = mViewModel;



    // mViewModel is read once into a local, so the null check and the call below use the same
    // item.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnItemClicked = viewModel.getOnItemClicked();

      // The item's onItemClicked may be null, and then the click does nothing.
      if (viewModelOnItemClicked != null) {
        viewModelOnItemClicked.invoke();
      }
    }
  }
  /* flag mapping
    flag 0 (0x1L): viewModel
    flag 1 (0x2L): null
  flag mapping end*/
}
