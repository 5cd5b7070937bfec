/*
 * Holds the five views of the text container layout (alertMiddle, cardView, dynamicUnit, header
 * and message) and the current TextContainerViewModel. It offers factories that inflate
 * R.layout.unit_text_container or wrap a view that already holds it. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() into the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The model is stored by the subclass's
 * setViewModel and read back by getViewModel.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.TextContainerViewModel;

public abstract class UnitTextContainerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView alertMiddle;

  /**
   * Found through R.id.cardView rather than by tag, and no model value is ever bound to it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout dynamicUnit;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final MaterialTextView message;

  /**
   * Null until setViewModel is first called.
   */
  @Bindable
  protected TextContainerViewModel mViewModel;

  /**
   * Stores the views passed by UnitTextContainerBindingImpl; _localFieldCount goes to
   * ViewDataBinding, and the subclass passes 0.
   */
  protected UnitTextContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView alertMiddle, CardView cardView, ConstraintLayout dynamicUnit,
      MaterialTextView header, MaterialTextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertMiddle = alertMiddle;
    this.cardView = cardView;
    this.dynamicUnit = dynamicUnit;
    this.header = header;
    this.message = message;
  }

  /**
   * UnitTextContainerBindingImpl stores the model, sets bit 0x1 and requests a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable TextContainerViewModel viewModel);

  @Nullable
  public TextContainerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UnitTextContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitTextContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitTextContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root view is returned detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.unit_text_container, null, false, component);
  }

  @NonNull
  @Deprecated
  public static UnitTextContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UnitTextContainerBinding>inflateInternal(inflater, R.layout.unit_text_container, root, attachToRoot, component);
  }

  public static UnitTextContainerBinding bind(@NonNull View view) {
    // For a view already inflated from unit_text_container.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitTextContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (UnitTextContainerBinding)bind(component, view, R.layout.unit_text_container);
  }
}
