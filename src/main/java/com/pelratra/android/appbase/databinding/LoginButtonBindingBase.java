/*
 * Holds typed handles to a login button layout's container, label, icon and progress bar, and
 * declares setModel for the LoginButtonViewModel that the concrete subclass applies to them.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * LoginButtonBindingImpl binds them.
 */
public abstract class LoginButtonBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout cardContainer;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView loginType;

  @NonNull
  public final android.widget.ImageView loginTypeIcon;

  @NonNull
  public final android.widget.ProgressBar progress;

  /**
   * Bindable model field; this class offers no getter, so only subclasses and code in the same
   * package can read it.
   */
  @Bindable
  protected com.pelratra.android.appbase.ui.component.LoginButtonViewModel mModel;

  /**
   * The views arrive from the subclass, and _localFieldCount sizes the base class's table of
   * observed objects.
   */
  protected LoginButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout cardContainer, com.google.android.material.textview.MaterialTextView loginType, android.widget.ImageView loginTypeIcon, android.widget.ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.loginType = loginType;
    this.loginTypeIcon = loginTypeIcon;
    this.progress = progress;
  }

  public abstract void setModel(@Nullable com.pelratra.android.appbase.ui.component.LoginButtonViewModel Model);
}
