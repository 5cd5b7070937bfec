/*
 * Declares the views of a saved train result list item (business badge, legs container, saved
 * badge, operator, price and provider texts) and the SavedTrainResultUiModel they show, leaving
 * setViewModel to a subclass. The static inflate and bind helpers all resolve to the same
 * train-content layout. When no component is passed, they use the default DataBindingComponent
 * from DataBindingUtil.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.businesstrip.BusinessTripBadge;

import saved.trains.ui.SavedTrainResultUiModel;

public abstract class SavedTrainResultBinding extends ViewDataBinding {
  @NonNull
  public final BusinessTripBadge businessBadge;

  @NonNull
  public final LinearLayout legsContainer;

  @NonNull
  public final ImageView savedBadge;

  @NonNull
  public final TextView textOperator;

  @NonNull
  public final FitTextView textPrice;

  @NonNull
  public final FitTextView textProvider;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until then.
   */
  protected SavedTrainResultUiModel mViewModel;

  protected SavedTrainResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BusinessTripBadge businessBadge, LinearLayout legsContainer, ImageView savedBadge,
      TextView textOperator, FitTextView textPrice, FitTextView textProvider) {
    // _localFieldCount is the number of observer slots the subclass uses for its observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.businessBadge = businessBadge;
    this.legsContainer = legsContainer;
    this.savedBadge = savedBadge;
    this.textOperator = textOperator;
    this.textPrice = textPrice;
    this.textProvider = textProvider;
  }

  public abstract void setViewModel(@Nullable SavedTrainResultUiModel viewModel);

  @Nullable
  public SavedTrainResultUiModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SavedTrainResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SavedTrainResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedTrainResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the new view comes back detached and the
    // caller adds it to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.saved_elvavo_flights_results_listitem_train_content, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SavedTrainResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.saved_elvavo_flights_results_listitem_train_content, root, attachToRoot, component);
  }

  public static SavedTrainResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavedTrainResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is created for view, and the result is cast to this
    // type, so view must come from the train-content layout.
    return (SavedTrainResultBinding)bind(component, view, AppResources.LayoutIds.saved_elvavo_flights_results_listitem_train_content);
  }
}
