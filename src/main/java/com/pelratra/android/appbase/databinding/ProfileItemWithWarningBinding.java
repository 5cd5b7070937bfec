package com.pelratra.android.appbase.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the profile_item_with_warning layout: a profile row whose title can
 * carry a warning below it. ProfileItemWithWarningBindingImpl binds them.
 */
public abstract class ProfileItemWithWarningBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView warning;

  @Bindable
  protected com.pelratra.android.profile.ProfileMenuItem2 mModel;

  protected ProfileItemWithWarningBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title, android.widget.TextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.warning = warning;
  }

  public abstract void setModel(@Nullable com.pelratra.android.profile.ProfileMenuItem2 Model);
}
