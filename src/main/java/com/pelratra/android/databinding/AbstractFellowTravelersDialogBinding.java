/*
 * Holds the views of the fellow-travelers bottom sheet and its one bindable variable, the shared
 * trip-share view model; a subclass implements setSharedViewModel and the binding itself. The
 * constructor only stores the view references it is given, and the static inflate builds the
 * layout through DataBindingUtil, which returns the concrete binding for that layout.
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
 * The views and variables of the trip_share_bottomsheet_fellow_travelers layout.
 * FellowTravelersDialogBinding binds them.
 */
public abstract class AbstractFellowTravelersDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton backButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomSheetContent;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView cancelButton;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView dialogTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView fellowTravelersList;

  /**
   * The owner row is an included layout held as its own binding, so its views are reached through
   * that binding's fields rather than directly.
   */
  @NonNull
  public final com.pelratra.android.databinding.TripShareFellowTravelerItemBinding ownerListItem;

  /**
   * Backing field read by getSharedViewModel; nothing in this class writes it, so it stays null
   * until a subclass assigns it.
   */
  @Bindable
  protected com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 mSharedViewModel;

  /**
   * The views are passed in alphabetical order of their field names, not layout order;
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields this binding can
   * track.
   */
  protected AbstractFellowTravelersDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton backButton, androidx.constraintlayout.widget.ConstraintLayout bottomSheetContent, com.google.android.material.textview.MaterialTextView cancelButton, com.google.android.material.textview.MaterialTextView dialogTitle, androidx.recyclerview.widget.RecyclerView fellowTravelersList, com.pelratra.android.databinding.TripShareFellowTravelerItemBinding ownerListItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bottomSheetContent = bottomSheetContent;
    this.cancelButton = cancelButton;
    this.dialogTitle = dialogTitle;
    this.fellowTravelersList = fellowTravelersList;
    this.ownerListItem = ownerListItem;
  }

  public abstract void setSharedViewModel(@Nullable com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 sharedViewModel);

  @Nullable
  public com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 getSharedViewModel() {
    return mSharedViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false the caller adds the
   * root view itself.
   */
  @NonNull
  public static AbstractFellowTravelersDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.trip_share_bottomsheet_fellow_travelers, root, attachToRoot);
  }
}
