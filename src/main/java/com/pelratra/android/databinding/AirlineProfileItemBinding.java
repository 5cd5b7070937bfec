/*
 * Binds one suggested-airline list row: the view model's airline logo and name go into the image
 * and text views, and a click anywhere on the row calls the view model's onItemClicked. Setting
 * the view model, or a change event from it, sets bit 1 of mDirtyFlags, and invalidateAll sets bit
 * 2. A later rebind pass runs executeBindings, which reads and clears the flags under the instance
 * lock and refreshes only the views those bits cover.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callbacks.IndexedClickListener;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.profile.airlines.SuggestedAirlineItem;

import com.pelratra.android.appbase.user.model.Airline;

public class AirlineProfileItemBinding extends ViewDataBindingBase implements IndexedClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps the divider and close button ids to slots 3 and 4 of the array that mapBindings fills,
   * which the private constructor casts to the divider View and the close ImageView.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.divider1, 3);
    sViewsWithIds.put(AppResources.ViewIds.closeButton, 4);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Single row click listener. The index 1 it is built with comes back as sourceId in
   * _internalCallbackOnClick, which ignores it because the row has only one click target.
   */
  private final View.OnClickListener mCallback258;

  /**
   * Bit value 1 marks the view model as changed, and bit value 2 marks a full rebind that also
   * attaches the click listener. The field starts at -1 so every bit is set until the
   * constructor's invalidateAll replaces it with 2.
   */
  private long mDirtyFlags = -1L;

  public AirlineProfileItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: root layout at 0, logo at 1, name at 2, divider at 3 and close button at 4,
    // matching the casts in the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AirlineProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[4]
        , (View) bindings[3]
        );
    this.airlineLogo.setTag(null);
    this.airlineName.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback258 = new IndexedClickListener(this, 1);
    // The first invalidateAll sets bit 2, so the first executeBindings fills logo and name (2 & 3
    // is non-zero) and also attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: bit 2 alone is enough, because executeBindings treats any bit of
      // 3 as a reason to refresh logo and name as well.
      mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, @Nullable Object object) {
    boolean variableSet = true;
    // 56 is the only variable id this binding accepts, and setViewModel passes the same id to
    // notifyPropertyChanged. Any other id is left untouched and reported with false.
    if (56 == variableId) {
      setViewModel((SuggestedAirlineItem) object);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SuggestedAirlineItem ViewModel) {
    // Registers the new view model for change events under local field id 0, the case that
    // onFieldChange routes to onChangeViewModel. Passing null drops the observation.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((SuggestedAirlineItem) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(SuggestedAirlineItem ViewModel, int fieldId) {
    // Only field id 0 marks the view model dirty. Returning true tells the base class to schedule
    // a rebind, while other field ids return false and change nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the flags in one locked step, so a change that arrives while views are
      // being updated sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelAirlineLogo = null;
    SuggestedAirlineItem viewModel = mViewModel;
    Airline viewModelAirline = null;
    String viewModelAirlineName = null;

    if ((dirtyFlags & 3L) != 0) {

        // Null-safe chain: with no view model or no airline, logo and name stay null, and null is
        // still passed to both setters below.
        if (viewModel != null) {
          // read viewModel.airline
          viewModelAirline = viewModel.getAirline();
        }

        if (viewModelAirline != null) {
          // read viewModel.airline.airlineLogo
          viewModelAirlineLogo = viewModelAirline.getAirlineLogo();
          // read viewModel.airline.airlineName
          viewModelAirlineName = viewModelAirline.getAirlineName();
        }
    }
    // batch finished
    if ((dirtyFlags & 3L) != 0) {

      ImageBindings.setImageFromUrl(this.airlineLogo, viewModelAirlineLogo);
      TextViewBindingAdapter.setText(this.airlineName, viewModelAirlineName);
    }
    if ((dirtyFlags & 2L) != 0) {

      // The listener does not depend on the view model, so it is attached only on a full
      // invalidation (bit 2), not on every view model change.
      this.mboundView0.setOnClickListener(mCallback258);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    SuggestedAirlineItem viewModel = mViewModel;

    // Works on the local copy of mViewModel, and a click with no view model set does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.onItemClicked();
    }
  }
}
