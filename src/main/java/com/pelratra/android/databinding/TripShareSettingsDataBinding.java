/*
 * Declares typed references to the access-settings bottom sheet's views and a slot for the shared
 * view model, and leaves the binding logic to a concrete subclass. The public final fields are
 * assigned once in the protected constructor, so a subclass must supply every view in parameter
 * order. setSharedViewModel is abstract, and getSharedViewModel only reads the field. inflate goes
 * through DataBindingUtil, which builds whatever binding class the library has registered for the
 * layout.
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
 * The views and variables of the trip_share_bottomsheet_change_access layout.
 * TripShareSettingsBinding binds them.
 */
public abstract class TripShareSettingsDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView autoShareButton;

  @NonNull
  public final android.widget.TextView autoShareDescription;

  @NonNull
  public final androidx.constraintlayout.widget.Group autoShareGroup;

  @NonNull
  public final android.widget.TextView autoShareLabel;

  @NonNull
  public final android.widget.FrameLayout bottomSheetContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomSheetContent;

  @NonNull
  public final android.widget.ImageButton closeButton;

  @NonNull
  public final android.widget.TextView dialogTitle;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.RadioGroup tripShareAccessGroup;

  @NonNull
  public final android.widget.TextView tripShareAccessLabel;

  @NonNull
  public final android.widget.RadioButton tripShareAccessLimited;

  @NonNull
  public final android.widget.RadioButton tripShareAccessPublic;

  @Bindable
  protected com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 mSharedViewModel;

  protected TripShareSettingsDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView autoShareButton, android.widget.TextView autoShareDescription, androidx.constraintlayout.widget.Group autoShareGroup, android.widget.TextView autoShareLabel, android.widget.FrameLayout bottomSheetContainer, androidx.constraintlayout.widget.ConstraintLayout bottomSheetContent, android.widget.ImageButton closeButton, android.widget.TextView dialogTitle, android.widget.ProgressBar progressBar, android.widget.RadioGroup tripShareAccessGroup, android.widget.TextView tripShareAccessLabel, android.widget.RadioButton tripShareAccessLimited, android.widget.RadioButton tripShareAccessPublic) {
    // _localFieldCount tells the base class how many observable values the subclass tracks; this
    // abstract class passes it through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoShareButton = autoShareButton;
    this.autoShareDescription = autoShareDescription;
    this.autoShareGroup = autoShareGroup;
    this.autoShareLabel = autoShareLabel;
    this.bottomSheetContainer = bottomSheetContainer;
    this.bottomSheetContent = bottomSheetContent;
    this.closeButton = closeButton;
    this.dialogTitle = dialogTitle;
    this.progressBar = progressBar;
    this.tripShareAccessGroup = tripShareAccessGroup;
    this.tripShareAccessLabel = tripShareAccessLabel;
    this.tripShareAccessLimited = tripShareAccessLimited;
    this.tripShareAccessPublic = tripShareAccessPublic;
  }

  /**
   * Abstract here, so storing the value, marking it dirty and scheduling a rebind are all left to
   * the subclass.
   */
  public abstract void setSharedViewModel(@Nullable com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 SharedViewModel);

  @Nullable
  public com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 getSharedViewModel() {
    // Stays null until something assigns mSharedViewModel; reading it never triggers a binding.
    return mSharedViewModel;
  }

  @NonNull
  public static TripShareSettingsDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The binding type is inferred from this method's return type. If the library maps the layout
    // to a class that is not a TripShareSettingsDataBinding, the implicit cast throws
    // ClassCastException. With attachToRoot false, root only supplies layout parameters and the
    // view is not added to it.
    return DataBindingUtil.inflate(inflater, R.layout.trip_share_bottomsheet_change_access, root, attachToRoot);
  }
}
