/*
 * Declares the abstract data-binding base for the stays results list item layout. It holds only a
 * StatusActionModel and has no view fields. The static inflate and bind overloads fill in the
 * default DataBindingComponent when none is given. All of them end in inflateInternal or bind with
 * R.layout.search_stays_results_listitem_stay_k4b. A concrete subclass supplies setModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StatusActionModel;

public abstract class StaysResultsListItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setModel and returned by getModel; null until a model is set.
   */
  protected StatusActionModel mModel;

  protected StaysResultsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count is passed through unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable StatusActionModel model);

  @Nullable
  public StatusActionModel getModel() {
    return mModel;
  }

  @NonNull
  public static StaysResultsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StaysResultsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StaysResultsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot are passed through unchanged. When attachToRoot is true, the
    // inflated item is added to root.
    return ViewDataBinding.<StaysResultsListItemBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_stay_k4b, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StaysResultsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StaysResultsListItemBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_stay_k4b, null, false, component);
  }

  public static StaysResultsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StaysResultsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast holds only when that view came from
    // search_stays_results_listitem_stay_k4b.
    return (StaysResultsListItemBinding)bind(component, view, R.layout.search_stays_results_listitem_stay_k4b);
  }
}
