/*
 * Abstract holder for the price alerts strong opt-in dialog and the StrongOptinViewModel passed to
 * setViewModel. Its views are a loading ProgressBar, an error EmptyExplanationLayout, content and
 * success ConstraintLayouts, title and message texts for each, and close and resend text views.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the price_alerts_strong_optin_dialog layout.
 * StrongOptinBinding binds them.
 */
public abstract class StrongOptinBindingBase extends ViewDataBinding {
  /**
   * Close and resend are plain TextViews; this class attaches no click handling to either.
   */
  @NonNull
  public final android.widget.TextView close;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout content;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.EmptyExplanationLayout error;

  @NonNull
  public final android.widget.ProgressBar loading;

  @NonNull
  public final android.widget.TextView message;

  @NonNull
  public final android.widget.TextView resend;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout success;

  /**
   * successTitle and successMessage are separate views from title and message, so texts meant for
   * the success block must go to these two.
   */
  @NonNull
  public final android.widget.TextView successMessage;

  @NonNull
  public final android.widget.TextView successTitle;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.pelratra.android.pricealerts.strongoptin.StrongOptinViewModel mViewModel;

  /**
   * The ten views are stored one to one. Six of them are TextViews, so the argument order must
   * match the parameter list exactly; a swap still compiles.
   */
  protected StrongOptinBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView close, androidx.constraintlayout.widget.ConstraintLayout content, com.pelratra.android.appbase.ui.component.EmptyExplanationLayout error, android.widget.ProgressBar loading, android.widget.TextView message, android.widget.TextView resend, androidx.constraintlayout.widget.ConstraintLayout success, android.widget.TextView successMessage, android.widget.TextView successTitle, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.content = content;
    this.error = error;
    this.loading = loading;
    this.message = message;
    this.resend = resend;
    this.success = success;
    this.successMessage = successMessage;
    this.successTitle = successTitle;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.pricealerts.strongoptin.StrongOptinViewModel ViewModel);
}
