/*
 * Declares typed references to the traveler-access bottom sheet's views and two bindable slots,
 * for a concrete subclass to bind: a shared TripShareViewModel2 and a per-traveler
 * TripShareAccessViewModel. The protected constructor assigns the sixteen public final fields
 * once, in the order its parameters list them, so the subclass must pass the views in exactly that
 * order. Both setters are abstract, and the getters only read back the protected fields. inflate
 * builds the layout through DataBindingUtil, which returns the binding class the library
 * registered for it.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the trip_share_bottomsheet_traveler_access layout.
 * TripShareDialogBinding binds them.
 */
public abstract class TripShareTravelerAccessBottomSheetBinding extends ViewDataBinding {
  /**
   * Typed as plain View, as are the other click delegate and both dividers, so code using them
   * gets only View methods without a cast.
   */
  @NonNull
  public final android.view.View accessCanEditClickDelegate;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView accessCanEditDescription;

  @NonNull
  public final android.view.View accessCanEditDivider;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView accessCanEditLabel;

  @NonNull
  public final android.widget.ImageView accessCanEditSelectionImage;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView accessRemoveLabel;

  @NonNull
  public final android.view.View accessViewOnlyClickDelegate;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView accessViewOnlyDescription;

  @NonNull
  public final android.view.View accessViewOnlyDivider;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView accessViewOnlyLabel;

  @NonNull
  public final android.widget.ImageView accessViewOnlySelectionImage;

  /**
   * Here the container is a CoordinatorLayout, while the settings sheet's field of the same name
   * is a FrameLayout, so code shared by the two sheets cannot assume one type.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout bottomSheetContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomSheetContent;

  @NonNull
  public final android.widget.ImageButton closeButton;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView dialogTitle;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @Bindable
  protected com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 mSharedViewModel;

  @Bindable
  protected com.pelratra.android.trips.share.viewmodels.TripShareAccessViewModel mViewModel;

  protected TripShareTravelerAccessBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View accessCanEditClickDelegate, com.google.android.material.textview.MaterialTextView accessCanEditDescription, android.view.View accessCanEditDivider, com.google.android.material.textview.MaterialTextView accessCanEditLabel, android.widget.ImageView accessCanEditSelectionImage, com.google.android.material.textview.MaterialTextView accessRemoveLabel, android.view.View accessViewOnlyClickDelegate, com.google.android.material.textview.MaterialTextView accessViewOnlyDescription, android.view.View accessViewOnlyDivider, com.google.android.material.textview.MaterialTextView accessViewOnlyLabel, android.widget.ImageView accessViewOnlySelectionImage, androidx.coordinatorlayout.widget.CoordinatorLayout bottomSheetContainer, androidx.constraintlayout.widget.ConstraintLayout bottomSheetContent, android.widget.ImageButton closeButton, com.google.android.material.textview.MaterialTextView dialogTitle, android.widget.ProgressBar progressBar) {
    // Passes the subclass's count of observed values straight to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.accessCanEditClickDelegate = accessCanEditClickDelegate;
    this.accessCanEditDescription = accessCanEditDescription;
    this.accessCanEditDivider = accessCanEditDivider;
    this.accessCanEditLabel = accessCanEditLabel;
    this.accessCanEditSelectionImage = accessCanEditSelectionImage;
    this.accessRemoveLabel = accessRemoveLabel;
    this.accessViewOnlyClickDelegate = accessViewOnlyClickDelegate;
    this.accessViewOnlyDescription = accessViewOnlyDescription;
    this.accessViewOnlyDivider = accessViewOnlyDivider;
    this.accessViewOnlyLabel = accessViewOnlyLabel;
    this.accessViewOnlySelectionImage = accessViewOnlySelectionImage;
    this.bottomSheetContainer = bottomSheetContainer;
    this.bottomSheetContent = bottomSheetContent;
    this.closeButton = closeButton;
    this.dialogTitle = dialogTitle;
    this.progressBar = progressBar;
  }

  /**
   * Abstract, so the subclass decides how storing each view model marks it dirty and schedules a
   * rebind.
   */
  public abstract void setSharedViewModel(@Nullable com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 sharedViewModel);

  public abstract void setViewModel(@Nullable com.pelratra.android.trips.share.viewmodels.TripShareAccessViewModel ViewModel);

  @Nullable
  public com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 getSharedViewModel() {
    return mSharedViewModel;
  }

  @Nullable
  public com.pelratra.android.trips.share.viewmodels.TripShareAccessViewModel getViewModel() {
    // Stays null until a subclass stores a value; this read never triggers a rebind.
    return mViewModel;
  }

  @NonNull
  public static TripShareTravelerAccessBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The binding type is inferred from the return type, so a layout mapped to an unrelated
    // binding class fails here with ClassCastException. With attachToRoot false, root is used only
    // for layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.trip_share_bottomsheet_traveler_access, root, attachToRoot);
  }
}
