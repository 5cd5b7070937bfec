/*
 * Data-binding base for the do_not_sell_my_information_fragment layout: it holds five non-null
 * views and a bindable CcpaSettingsViewModel, and offers static factories that either inflate the
 * layout or bind a view that already exists. The short factories fill in DataBindingUtil's default
 * component and hand off to the deprecated overloads, which pass the layout id to
 * ViewDataBinding's inflateInternal or bind. A concrete subclass must supply setViewModel, while
 * getViewModel just returns the stored field.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.profile.ccpa.CcpaSettingsViewModel;

public abstract class DoNotSellMyInformationBinding extends ViewDataBinding {

  @NonNull
  public final MaterialTextView deleteMyInformationButton;

  @NonNull
  public final SwitchCompat doNotShareMyPersonalInfoSwitch;

  @NonNull
  public final MaterialTextView explanationViewOne;

  @NonNull
  public final MaterialTextView explanationViewTwo;

  @NonNull
  public final LoadingLayout loading;

  /**
   * Null until a subclass's setViewModel stores a model here, and getViewModel returns whatever
   * was last stored.
   */
  @Bindable
  protected CcpaSettingsViewModel mViewModel;

  protected DoNotSellMyInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          MaterialTextView deleteMyInformationButton, SwitchCompat doNotShareMyPersonalInfoSwitch,
                                          MaterialTextView explanationViewOne, MaterialTextView explanationViewTwo, LoadingLayout loading) {
    // The view arguments must arrive in this exact order, because each one is kept in the public
    // final field of the same position and callers reach the views only through those fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteMyInformationButton = deleteMyInformationButton;
    this.doNotShareMyPersonalInfoSwitch = doNotShareMyPersonalInfoSwitch;
    this.explanationViewOne = explanationViewOne;
    this.explanationViewTwo = explanationViewTwo;
    this.loading = loading;
  }

  @Deprecated
  @NonNull
  public static DoNotSellMyInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot pair act as they do for LayoutInflater, so with a non-null root
    // and true the new view is added to root.
    return ViewDataBinding.<DoNotSellMyInformationBinding>inflateInternal(inflater, R.layout.do_not_sell_my_information_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DoNotSellMyInformationBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
    // With a null root and false, the view is inflated on its own and is not attached to any
    // parent.
    return ViewDataBinding.<DoNotSellMyInformationBinding>inflateInternal(inflater, R.layout.do_not_sell_my_information_fragment, null, false, component);
  }

  public static DoNotSellMyInformationBinding bind(@NonNull final View rootView) {
    return DoNotSellMyInformationBinding.bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoNotSellMyInformationBinding bind(@NonNull final View rootView,
                                                   @Nullable final Object component) {
    // bind finds the binding registered for this layout id and returns it as a ViewDataBinding, so
    // the cast narrows it to this type.
    return (DoNotSellMyInformationBinding)bind(component, rootView, R.layout.do_not_sell_my_information_fragment);
  }

  @NonNull
  public static DoNotSellMyInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DoNotSellMyInformationBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Left abstract so the concrete binding can store the model, mark it dirty and schedule a
   * rebind.
   */
  public abstract void setViewModel(@Nullable CcpaSettingsViewModel viewModel);

  @Nullable
  public CcpaSettingsViewModel getViewModel() {
    return mViewModel;
  }
}
