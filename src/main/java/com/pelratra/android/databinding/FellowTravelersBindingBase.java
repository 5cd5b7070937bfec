/*
 * Holds the views of a trip share bottom sheet and its TripShareViewModel2 for a concrete binding
 * to fill in. Three of the twenty fields are bindings of an included avatar placeholder layout
 * rather than views. inflate goes through DataBindingUtil, which returns the binding class
 * registered for the layout, typed as this base. The subclass supplies every field through the
 * protected constructor and implements setViewModel.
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
 * The views and variables of the trip_share_bottomsheet layout.
 * TripShareFellowTravelersBinding binds them.
 */
public abstract class FellowTravelersBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout bottomSheetContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomSheetContent;

  @NonNull
  public final android.widget.TextView cancelButton;

  @NonNull
  public final android.widget.TextView copyLinkButton;

  @NonNull
  public final android.widget.TextView dialogTitle;

  /**
   * This is a nested binding of an included layout rather than a view; its getRoot() returns the
   * included root view.
   */
  @NonNull
  public final com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding fellowTravelersAvatar1;

  @NonNull
  public final com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding fellowTravelersAvatar2;

  @NonNull
  public final android.view.View fellowTravelersClickDelegate;

  @NonNull
  public final android.widget.Space fellowTravelersCountSpace;

  /**
   * This is also an avatar placeholder binding, not a TextView, so text is reached through that
   * binding.
   */
  @NonNull
  public final com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding fellowTravelersCountText;

  @NonNull
  public final android.widget.TextView fellowTravelersText;

  @NonNull
  public final android.widget.TextView inviteByEmailButton;

  @NonNull
  public final android.widget.TextView linkVisibilityChangeButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linkVisibilityGroup;

  @NonNull
  public final android.widget.ImageView linkVisibilityLimitedIcon;

  @NonNull
  public final android.widget.TextView linkVisibilitySummary;

  @NonNull
  public final android.view.View menuDivider;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView shareTripButton;

  @NonNull
  public final android.widget.ImageView showFellowTravelersIcon;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch.
   * Each argument is stored in the field of the same name, in the order the subclass passes them.
   */
  protected FellowTravelersBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.coordinatorlayout.widget.CoordinatorLayout bottomSheetContainer, androidx.constraintlayout.widget.ConstraintLayout bottomSheetContent, android.widget.TextView cancelButton, android.widget.TextView copyLinkButton, android.widget.TextView dialogTitle, com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding fellowTravelersAvatar1, com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding fellowTravelersAvatar2, android.view.View fellowTravelersClickDelegate, android.widget.Space fellowTravelersCountSpace, com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding fellowTravelersCountText, android.widget.TextView fellowTravelersText, android.widget.TextView inviteByEmailButton, android.widget.TextView linkVisibilityChangeButton, androidx.constraintlayout.widget.ConstraintLayout linkVisibilityGroup, android.widget.ImageView linkVisibilityLimitedIcon, android.widget.TextView linkVisibilitySummary, android.view.View menuDivider, android.widget.ProgressBar progressBar, android.widget.TextView shareTripButton, android.widget.ImageView showFellowTravelersIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContainer = bottomSheetContainer;
    this.bottomSheetContent = bottomSheetContent;
    this.cancelButton = cancelButton;
    this.copyLinkButton = copyLinkButton;
    this.dialogTitle = dialogTitle;
    this.fellowTravelersAvatar1 = fellowTravelersAvatar1;
    this.fellowTravelersAvatar2 = fellowTravelersAvatar2;
    this.fellowTravelersClickDelegate = fellowTravelersClickDelegate;
    this.fellowTravelersCountSpace = fellowTravelersCountSpace;
    this.fellowTravelersCountText = fellowTravelersCountText;
    this.fellowTravelersText = fellowTravelersText;
    this.inviteByEmailButton = inviteByEmailButton;
    this.linkVisibilityChangeButton = linkVisibilityChangeButton;
    this.linkVisibilityGroup = linkVisibilityGroup;
    this.linkVisibilityLimitedIcon = linkVisibilityLimitedIcon;
    this.linkVisibilitySummary = linkVisibilitySummary;
    this.menuDivider = menuDivider;
    this.progressBar = progressBar;
    this.shareTripButton = shareTripButton;
    this.showFellowTravelersIcon = showFellowTravelersIcon;
  }

  @Bindable
  protected com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 mViewModel;

  public abstract void setViewModel(@Nullable com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 viewModel);

  /**
   * Returns the last value stored in mViewModel, or null before any is set.
   */
  @Nullable
  public com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FellowTravelersBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the inflated sheet gets layout params from root
    // but is not added to it; true adds it at once.
    return DataBindingUtil.inflate(inflater, R.layout.trip_share_bottomsheet, root, attachToRoot);
  }
}
