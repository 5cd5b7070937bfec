/*
 * Defines the typed binding for the saved-trips reminder bottom sheet. It exposes the sheet's six
 * views as final fields and holds a SavedTripsReminderViewModel that concrete subclasses set
 * through setViewModel. The static inflate and bind overloads all resolve to the
 * reminder_on_saved_results_bottom_sheet layout id, with the shorter forms supplying the default
 * binding component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.frontdoor.searchforms.SavedTripsReminderViewModel;

public abstract class ReminderBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView cancelButton;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final CardView graphic;

  @NonNull
  public final MaterialTextView signInButton;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  /**
   * Written by the subclass's setViewModel implementation and read back by getViewModel.
   */
  protected SavedTripsReminderViewModel mViewModel;

  /**
   * Stores each view passed in by the subclass. _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected ReminderBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView cancelButton, MaterialTextView description, CardView graphic,
      MaterialTextView signInButton, MaterialTextView subtitle, MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.description = description;
    this.graphic = graphic;
    this.signInButton = signInButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  public static ReminderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReminderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReminderBottomSheetBinding>inflateInternal(inflater, AppResources.LayoutIds.reminder_on_saved_results_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ReminderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReminderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view itself.
    return ViewDataBinding.<ReminderBottomSheetBinding>inflateInternal(inflater, AppResources.LayoutIds.reminder_on_saved_results_bottom_sheet, null, false, component);
  }

  public static ReminderBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReminderBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout id.
    return (ReminderBottomSheetBinding)bind(component, view, AppResources.LayoutIds.reminder_on_saved_results_bottom_sheet);
  }

  public abstract void setViewModel(@Nullable SavedTripsReminderViewModel viewModel);

  @Nullable
  public SavedTripsReminderViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }
}
