/*
 * Abstract base for the search modal bottom sheet binding: it holds the seven view references and
 * the current SearchModalViewModel, and leaves setViewModel to a concrete subclass. Static inflate
 * and bind overloads without a component delegate to the component-taking ones using
 * DataBindingUtil's default component. Those in turn resolve the bottom sheet layout through the
 * ViewDataBinding base.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;

import searchmodal.SearchModalViewModel;

public abstract class SearchModalBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView done;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * Stays null until a subclass's setViewModel stores a value; getViewModel just returns it.
   */
  protected SearchModalViewModel mViewModel;

  protected SearchModalBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body, TextView category, TextView close, TextView done, ImageView icon,
      RecyclerView list, TextView title) {
    // _localFieldCount tells the base how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.category = category;
    this.close = close;
    this.done = done;
    this.icon = icon;
    this.list = list;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable SearchModalViewModel viewModel);

  @Nullable
  public SearchModalViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchModalBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the bottom sheet layout and casts the binding created for it to this base type;
    // component may be null.
    return (SearchModalBottomSheetBinding)inflateInternal(inflater, R.layout.search_modal_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SearchModalBottomSheetBinding)inflateInternal(inflater, R.layout.search_modal_bottom_sheet, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SearchModalBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the bottom sheet layout id and casts the result to
    // this base type.
    return (SearchModalBottomSheetBinding)bind(component, view, R.layout.search_modal_bottom_sheet);
  }
}
