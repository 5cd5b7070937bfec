/*
 * Declares the base binding for the screen message variant of the text container. It exposes only
 * the header and message text views and holds the same TextContainerViewModel type as
 * UnitTextContainerBinding. Its factories inflate R.layout.unit_text_container_screen_message or
 * wrap a view that already holds it. Those without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.TextContainerViewModel;

public abstract class UnitTextContainerScreenMessageBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final MaterialTextView message;

  /**
   * Null until setViewModel is first called; getViewModel returns it as stored.
   */
  @Bindable
  protected TextContainerViewModel mViewModel;

  /**
   * Receives only header and message; the root layout stays private in the subclass.
   */
  protected UnitTextContainerScreenMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView header, MaterialTextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.message = message;
  }

  /**
   * UnitTextContainerScreenMessageBindingImpl stores the model, sets bit 0x1 and requests a
   * rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable TextContainerViewModel viewModel);

  @Nullable
  public TextContainerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UnitTextContainerScreenMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only uses it as the
    // layout parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitTextContainerScreenMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitTextContainerScreenMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root view is returned detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.unit_text_container_screen_message, null, false, component);
  }

  @NonNull
  @Deprecated
  public static UnitTextContainerScreenMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UnitTextContainerScreenMessageBinding>inflateInternal(inflater, R.layout.unit_text_container_screen_message, root, attachToRoot, component);
  }

  public static UnitTextContainerScreenMessageBinding bind(@NonNull View view) {
    // For a view already inflated from unit_text_container_screen_message.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitTextContainerScreenMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (UnitTextContainerScreenMessageBinding)bind(component, view, R.layout.unit_text_container_screen_message);
  }
}
