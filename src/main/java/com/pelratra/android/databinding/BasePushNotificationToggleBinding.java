/*
 * Exposes a toggle row's title, description and SwitchCompat plus a bindable toggle view model;
 * the constructor keeps the three found views and a subclass implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * PushNotificationToggleBinding binds them.
 */
public abstract class BasePushNotificationToggleBinding extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView description;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView title;

  /**
   * A SwitchCompat, so setChecked with a new state fires any attached OnCheckedChangeListener;
   * code that sets state from the model must allow for that callback.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat toggle;

  /**
   * Null until a model is stored.
   */
  @Bindable
  protected com.pelratra.android.notifications.push.viewmodels.PushNotificationToggleViewModel mViewModel;

  protected BasePushNotificationToggleBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.core.uicomponents.FitTextView description, com.pelratra.android.core.uicomponents.FitTextView title, androidx.appcompat.widget.SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.title = title;
    this.toggle = toggle;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.notifications.push.viewmodels.PushNotificationToggleViewModel viewModel);
}
