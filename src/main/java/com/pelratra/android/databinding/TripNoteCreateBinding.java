/*
 * Declares the abstract data binding for the trip note creation screen. It holds final references
 * to the layout's thirteen views, among them the scroll view, text input, avatar, character
 * counter, links list and create button, plus a TripNoteCreateViewModel slot. A concrete subclass
 * passes the mapped views into the protected constructor and implements setViewModel. Callers get
 * instances through the static bind and inflate factories, which route to ViewDataBinding with
 * this layout's id and cast the result.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.image.ForegroundImageView;
import com.pelratra.android.trips.notes.viewmodels.TripNoteCreateViewModel;

public abstract class TripNoteCreateBinding extends ViewDataBinding {
  /**
   * Every view field is final and filled once by the constructor, so the references stay fixed for
   * the life of the binding. The view model is the only part that changes after construction.
   */
  @NonNull
  public final ConstraintLayout notesContainer;

  /**
   * Declared as plain View, so only View methods are available without a cast; the same holds for
   * tripNoteAddDivider.
   */
  @NonNull
  public final View tripNoteAddBottomSpace;

  @NonNull
  public final MaterialTextView tripNoteAddCharCounter;

  @NonNull
  public final View tripNoteAddDivider;

  @NonNull
  public final TextInputEditText tripNoteAddEditText;

  @NonNull
  public final RecyclerView tripNoteAddLinksContainer;

  @NonNull
  public final ForegroundImageView tripNoteAddPlace;

  @NonNull
  public final ImageView tripNoteAvatar;

  @NonNull
  public final MaterialTextView tripNoteAvatarInitial;

  @NonNull
  public final FrameLayout tripNoteAvatarWrapper;

  @NonNull
  public final MaterialTextView tripNoteCreateButton;

  @NonNull
  public final NestedScrollView tripNoteCreateScrollView;

  @NonNull
  public final MaterialTextView tripNoteUserName;

  /**
   * Set by the subclass's setViewModel. getViewModel returns it, or null before the first call.
   */
  protected TripNoteCreateViewModel mViewModel;

  protected TripNoteCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout notesContainer, View tripNoteAddBottomSpace,
      MaterialTextView tripNoteAddCharCounter, View tripNoteAddDivider,
      TextInputEditText tripNoteAddEditText, RecyclerView tripNoteAddLinksContainer,
      ForegroundImageView tripNoteAddPlace, ImageView tripNoteAvatar,
      MaterialTextView tripNoteAvatarInitial, FrameLayout tripNoteAvatarWrapper,
      MaterialTextView tripNoteCreateButton, NestedScrollView tripNoteCreateScrollView,
      MaterialTextView tripNoteUserName) {
    // The base constructor takes the binding component and root before the view fields are
    // assigned. _localFieldCount sizes the observable registrations the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.notesContainer = notesContainer;
    this.tripNoteAddBottomSpace = tripNoteAddBottomSpace;
    this.tripNoteAddCharCounter = tripNoteAddCharCounter;
    this.tripNoteAddDivider = tripNoteAddDivider;
    this.tripNoteAddEditText = tripNoteAddEditText;
    this.tripNoteAddLinksContainer = tripNoteAddLinksContainer;
    this.tripNoteAddPlace = tripNoteAddPlace;
    this.tripNoteAvatar = tripNoteAvatar;
    this.tripNoteAvatarInitial = tripNoteAvatarInitial;
    this.tripNoteAvatarWrapper = tripNoteAvatarWrapper;
    this.tripNoteCreateButton = tripNoteCreateButton;
    this.tripNoteCreateScrollView = tripNoteCreateScrollView;
    this.tripNoteUserName = tripNoteUserName;
  }

  /**
   * Binds an already inflated view of this layout using DataBindingUtil's default component.
   */
  public static TripNoteCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TripNoteCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripNoteCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this screen's layout id so the generic factory produces the matching binding, which
    // the cast then narrows to this type.
    return (TripNoteCreateBinding)bind(component, view, AppResources.LayoutIds.trip_details_create_note_activity);
  }

  @Deprecated
  public static TripNoteCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TripNoteCreateBinding)inflateInternal(inflater, AppResources.LayoutIds.trip_details_create_note_activity, root, attachToRoot, component);
  }

  /**
   * Uses the default component and, through the two-argument overload, inflates with no parent and
   * no attachment.
   */
  public static TripNoteCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripNoteCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TripNoteCreateBinding)inflateInternal(inflater, AppResources.LayoutIds.trip_details_create_note_activity, null, false, component);
  }

  /**
   * Implemented by the concrete subclass. getViewModel reads back mViewModel.
   */
  public abstract void setViewModel(@Nullable TripNoteCreateViewModel viewModel);

  @Nullable
  public TripNoteCreateViewModel getViewModel() {
    return mViewModel;
  }
}
