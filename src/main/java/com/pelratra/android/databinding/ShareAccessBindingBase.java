/*
 * Declares the abstract binding for the email sharing bottom sheet. It holds final references to
 * its seventeen views and two bindable view models. The constructor receives each view already
 * resolved and stores it once, so the references stay fixed for the life of the binding. The view
 * model setters are abstract, and each must store its value in the protected field that the
 * matching getter reads. The static inflate goes through DataBindingUtil, which builds the binding
 * for this layout and returns it as this type.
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
 * The views and variables of the trip_share_bottomsheet_via_email layout.
 * TripShareBottomSheetBinding binds them.
 */
public abstract class ShareAccessBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addTravellerLabel;

  @NonNull
  public final android.widget.ImageButton backButton;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout bottomSheetContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomSheetContent;

  @NonNull
  public final android.widget.ScrollView bottomSheetScrollContainer;

  @NonNull
  public final android.widget.TextView cancelButton;

  @NonNull
  public final android.widget.TextView clearTravelersSuggestionsButton;

  @NonNull
  public final android.widget.TextView dialogTitle;

  @NonNull
  public final android.widget.Button inviteButton;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * A ConstraintLayout Group sets its visibility on every view it references, so those views are
   * shown or hidden together.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group travelersSuggestionGroup;

  @NonNull
  public final android.view.View travelersSuggestionHeaderDivider;

  @NonNull
  public final android.widget.TextView travelersSuggestionLabel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView travelersSuggestionList;

  @NonNull
  public final android.widget.EditText travellerEmailEditText;

  /**
   * A ConstraintLayout Flow helper positions the views it references by its own flow settings
   * rather than by constraints on each view.
   */
  @NonNull
  public final androidx.constraintlayout.helper.widget.Flow travellersEmailAddressesFlow;

  @NonNull
  public final android.widget.Spinner tripAccessControlDropdown;

  /**
   * Both view model fields start null, and the getters below return whatever the subclass setters
   * last stored.
   */
  @Bindable
  protected com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 mSharedViewModel;

  @Bindable
  protected com.pelratra.android.trips.share.viewmodels.TripShareViewModel mViewModel;

  /**
   * The views arrive in the same order as the fields. _localFieldCount tells the base class how
   * many observable fields the subclass tracks, and _bindingComponent is passed through unchanged.
   */
  protected ShareAccessBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView addTravellerLabel, android.widget.ImageButton backButton, androidx.coordinatorlayout.widget.CoordinatorLayout bottomSheetContainer, androidx.constraintlayout.widget.ConstraintLayout bottomSheetContent, android.widget.ScrollView bottomSheetScrollContainer, android.widget.TextView cancelButton, android.widget.TextView clearTravelersSuggestionsButton, android.widget.TextView dialogTitle, android.widget.Button inviteButton, android.widget.ProgressBar progressBar, androidx.constraintlayout.widget.Group travelersSuggestionGroup, android.view.View travelersSuggestionHeaderDivider, android.widget.TextView travelersSuggestionLabel, androidx.recyclerview.widget.RecyclerView travelersSuggestionList, android.widget.EditText travellerEmailEditText, androidx.constraintlayout.helper.widget.Flow travellersEmailAddressesFlow, android.widget.Spinner tripAccessControlDropdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTravellerLabel = addTravellerLabel;
    this.backButton = backButton;
    this.bottomSheetContainer = bottomSheetContainer;
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetScrollContainer = bottomSheetScrollContainer;
    this.cancelButton = cancelButton;
    this.clearTravelersSuggestionsButton = clearTravelersSuggestionsButton;
    this.dialogTitle = dialogTitle;
    this.inviteButton = inviteButton;
    this.progressBar = progressBar;
    this.travelersSuggestionGroup = travelersSuggestionGroup;
    this.travelersSuggestionHeaderDivider = travelersSuggestionHeaderDivider;
    this.travelersSuggestionLabel = travelersSuggestionLabel;
    this.travelersSuggestionList = travelersSuggestionList;
    this.travellerEmailEditText = travellerEmailEditText;
    this.travellersEmailAddressesFlow = travellersEmailAddressesFlow;
    this.tripAccessControlDropdown = tripAccessControlDropdown;
  }

  public abstract void setSharedViewModel(@Nullable com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 SharedViewModel);

  @Nullable
  public com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 getSharedViewModel() {
    return mSharedViewModel;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.trips.share.viewmodels.TripShareViewModel ViewModel);

  @Nullable
  public com.pelratra.android.trips.share.viewmodels.TripShareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters. A null root means nothing is attached and no parent parameters apply.
   */
  @NonNull
  public static ShareAccessBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.trip_share_bottomsheet_via_email, root, attachToRoot);
  }
}
