/*
 * Declares the twelve views of the provider redirect overlay and the ProviderRedirectViewModel
 * they show. The constructor stores each view once, with no logic of its own. The concrete binding
 * implements setViewModel, storing the model in mViewModel and scheduling its own rebind.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the provider_redirect_overlay layout.
 * ProviderRedirectBinding binds them.
 */
public abstract class ProviderRedirectBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView arrowRight;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView brandName;

  @NonNull
  public final android.widget.Button closeButton;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView providerName;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView providerRedirectDescription;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout providerRedirectDetails;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView providerRedirectDisclaimer;

  @NonNull
  public final android.widget.ImageView providerRedirectImage;

  @NonNull
  public final android.widget.ProgressBar providerRedirectProgressBar;

  /**
   * The two progress dot fields are plain View objects, so nothing beyond View methods can be
   * called on them through this class.
   */
  @NonNull
  public final android.view.View providerRedirectProgressDotEnd;

  @NonNull
  public final android.view.View providerRedirectProgressDotStart;

  @NonNull
  public final android.widget.TextView providerRedirectTitle;

  @Bindable
  protected providerredirect.ProviderRedirectViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding to size the table of observed fields. Every
   * other argument is a view stored as given.
   */
  protected ProviderRedirectBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView arrowRight, com.pelratra.android.core.uicomponents.FitTextView brandName, android.widget.Button closeButton, com.pelratra.android.core.uicomponents.FitTextView providerName, com.pelratra.android.core.uicomponents.FitTextView providerRedirectDescription, androidx.constraintlayout.widget.ConstraintLayout providerRedirectDetails, com.pelratra.android.core.uicomponents.FitTextView providerRedirectDisclaimer, android.widget.ImageView providerRedirectImage, android.widget.ProgressBar providerRedirectProgressBar, android.view.View providerRedirectProgressDotEnd, android.view.View providerRedirectProgressDotStart, android.widget.TextView providerRedirectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.brandName = brandName;
    this.closeButton = closeButton;
    this.providerName = providerName;
    this.providerRedirectDescription = providerRedirectDescription;
    this.providerRedirectDetails = providerRedirectDetails;
    this.providerRedirectDisclaimer = providerRedirectDisclaimer;
    this.providerRedirectImage = providerRedirectImage;
    this.providerRedirectProgressBar = providerRedirectProgressBar;
    this.providerRedirectProgressDotEnd = providerRedirectProgressDotEnd;
    this.providerRedirectProgressDotStart = providerRedirectProgressDotStart;
    this.providerRedirectTitle = providerRedirectTitle;
  }

  /**
   * Implemented by the concrete binding, which decides how a new model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable providerredirect.ProviderRedirectViewModel ViewModel);
}
