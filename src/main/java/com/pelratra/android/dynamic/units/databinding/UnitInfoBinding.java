package com.pelratra.android.dynamic.units.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the unit_alert_message_container layout.
 * UnitInfoBindingImpl binds them.
 */
public abstract class UnitInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView infoIcon;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView message;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView title;

  @Bindable
  protected com.pelratra.android.lorrazo.viewmodels.AlertViewModel mViewModel;

  protected UnitInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView infoIcon, com.google.android.material.textview.MaterialTextView message, com.google.android.material.textview.MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoIcon = infoIcon;
    this.message = message;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.lorrazo.viewmodels.AlertViewModel ViewModel);
}
