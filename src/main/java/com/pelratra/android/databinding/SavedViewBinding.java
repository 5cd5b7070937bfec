/*
 * Binds the saved-items layout to a SavedItemsFabViewModel and exposes a count TextView and an
 * icon ImageView. Every static inflate or bind entry point ends in ViewDataBinding with the same
 * layout id, using the default component or one that is passed in. A concrete subclass implements
 * setViewModel and is responsible for storing the model in mViewModel, which getViewModel returns.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.list.flight.SavedItemsFabViewModel;

public abstract class SavedViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView savedEventsCount;

  @NonNull
  public final ImageView savedEventsIcon;

  @Bindable
  protected SavedItemsFabViewModel mViewModel;

  /**
   * Only reachable from subclasses; both view references are kept as passed.
   */
  protected SavedViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView savedEventsCount, ImageView savedEventsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.savedEventsCount = savedEventsCount;
    this.savedEventsIcon = savedEventsIcon;
  }

  public abstract void setViewModel(@Nullable SavedItemsFabViewModel viewModel);

  @Nullable
  public SavedItemsFabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SavedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the overload that takes a component, supplying DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<SavedViewBinding>inflateInternal(inflater, R.layout.elvavo_results_phoenix_savedlayout_savedview, root, attachToRoot, component);
  }

  @NonNull
  public static SavedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates without a parent and unattached.
    return ViewDataBinding.<SavedViewBinding>inflateInternal(inflater, R.layout.elvavo_results_phoenix_savedlayout_savedview, null, false, component);
  }

  public static SavedViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavedViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view, looking it up by this layout's id, and casts the result to
    // this type.
    return (SavedViewBinding)bind(component, view, R.layout.elvavo_results_phoenix_savedlayout_savedview);
  }
}
