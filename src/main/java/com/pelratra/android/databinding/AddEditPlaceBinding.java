/*
 * Declares the typed binding for the add/edit place layout. It exposes the layout's fragment
 * container and toolbar root as final fields, and it holds the bindable AddEditPlaceViewModel,
 * whose setter a concrete subclass supplies. Callers get an instance through the static inflate or
 * bind factories, which all resolve to the add_edit_place_activity layout id and cast the result
 * back to this type.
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
import androidx.fragment.app.FragmentContainerView;

import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.profile.places.add.AddEditPlaceViewModel;

public abstract class AddEditPlaceBinding extends ViewDataBinding {

  /**
   * Both view references are set once in the constructor and never reassigned, so they stay tied
   * to the inflated layout for the binding's lifetime.
   */
  @NonNull
  public final FragmentContainerView addPlacesFragment;

  @NonNull
  public final R9ToolbarFrameLayout rootView;

  @Bindable
  protected AddEditPlaceViewModel mViewModel;

  protected AddEditPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView addPlacesFragment, R9ToolbarFrameLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPlacesFragment = addPlacesFragment;
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable AddEditPlaceViewModel viewModel);

  /**
   * Returns mViewModel as stored, which is null until the setter has stored a model.
   */
  @Nullable
  public AddEditPlaceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AddEditPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the inflated view is not added
    // to root, and root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddEditPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AddEditPlaceBinding)inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.add_edit_place_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AddEditPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddEditPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return (AddEditPlaceBinding)inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.add_edit_place_activity, null, false, component);
  }

  public static AddEditPlaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddEditPlaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from add_edit_place_activity.
    return (AddEditPlaceBinding)bind(component, view, com.pelratra.android.AppResources.LayoutIds.add_edit_place_activity);
  }
}
