/*
 * Abstract base binding for the explore list layout. It exposes four views as final fields and
 * holds an ExploreListViewModel in mViewModel, which subclasses fill through setViewModel and
 * getViewModel reads back. The static inflate and bind overloads resolve the layout id through
 * AppResources and route through ViewDataBinding, which returns the concrete binding for that
 * layout. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.explore.viewmodels.ExploreListViewModel;

public abstract class ExploreListViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout pageToggleButton;

  @NonNull
  public final RecyclerView rvExploreAnywhereList;

  @NonNull
  public final ImageView toggleIcon;

  @NonNull
  public final MaterialTextView toggleText;

  /**
   * Written only by a subclass's setViewModel; null until then, so getViewModel can return null.
   */
  protected ExploreListViewModel mViewModel;

  protected ExploreListViewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout pageToggleButton, RecyclerView rvExploreAnywhereList,
      ImageView toggleIcon, MaterialTextView toggleText) {
    // _localFieldCount is the number of observable slots the concrete subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.pageToggleButton = pageToggleButton;
    this.rvExploreAnywhereList = rvExploreAnywhereList;
    this.toggleIcon = toggleIcon;
    this.toggleText = toggleText;
  }

  public abstract void setViewModel(@Nullable ExploreListViewModel viewModel);

  @Nullable
  public ExploreListViewModel getViewModel() {
    return mViewModel;
  }

  public static ExploreListViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in for an explicit one; otherwise this behaves like the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreListViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it; with attachToRoot true the new views are
    // added to root.
    return (ExploreListViewFragmentBinding)ViewDataBinding.<ExploreListViewFragmentBinding>inflateInternal(inflater, AppResources.LayoutIds.explore_list_view_fragment, root, attachToRoot, component);
  }

  public static ExploreListViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreListViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached, so the caller must add the root view to a
    // hierarchy itself.
    return (ExploreListViewFragmentBinding)ViewDataBinding.<ExploreListViewFragmentBinding>inflateInternal(inflater, AppResources.LayoutIds.explore_list_view_fragment, null, false, component);
  }

  public static ExploreListViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreListViewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a hierarchy that has already been inflated from the explore list layout id instead of
    // inflating a new one.
    return (ExploreListViewFragmentBinding)bind(component, view, AppResources.LayoutIds.explore_list_view_fragment);
  }
}
