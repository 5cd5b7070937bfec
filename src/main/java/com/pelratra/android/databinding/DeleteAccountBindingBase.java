/*
 * Holds the views of an account deletion confirmation screen and the DeleteAccountViewModel bound
 * to them, and inflates that layout through DataBindingUtil. A subclass implements setViewModel,
 * and getViewModel returns the stored model, which is null until one is set. The fields are final
 * and set once in the constructor, so the view references never change for the life of the
 * binding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the delete_account_confirmation_fragment layout.
 * DeleteAccountBindingImpl binds them.
 */
public abstract class DeleteAccountBindingBase extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton continueButton;

  @NonNull
  public final android.widget.ImageView errorIcon;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView errorMessage;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView explanation;

  @NonNull
  public final android.widget.ProgressBar loading;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView resendMessage;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView title;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9Toolbar toolbar;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView verificationCodeTitle;

  /**
   * Unlike the other fields, this one is typed VerificationCodesBinding, not a view class.
   */
  @NonNull
  public final com.pelratra.android.appbase.databinding.VerificationCodesBinding verificationCodes;

  /**
   * Null until a model is set; getViewModel reads it back.
   */
  @Bindable
  protected com.pelratra.android.profile.account.deleteaccount.DeleteAccountViewModel mViewModel;

  /**
   * Five of the parameters are MaterialTextViews, so the compiler cannot catch two of them passed
   * in swapped order; a subclass must follow this exact parameter order.
   */
  protected DeleteAccountBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton continueButton, android.widget.ImageView errorIcon, com.google.android.material.textview.MaterialTextView errorMessage, com.google.android.material.textview.MaterialTextView explanation, android.widget.ProgressBar loading, com.google.android.material.textview.MaterialTextView resendMessage, android.widget.ScrollView scrollView, com.google.android.material.textview.MaterialTextView title, com.pelratra.android.appbase.ui.component.R9Toolbar toolbar, com.google.android.material.textview.MaterialTextView verificationCodeTitle, com.pelratra.android.appbase.databinding.VerificationCodesBinding verificationCodes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.explanation = explanation;
    this.loading = loading;
    this.resendMessage = resendMessage;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbar = toolbar;
    this.verificationCodeTitle = verificationCodeTitle;
    this.verificationCodes = verificationCodes;
  }

  @Nullable
  public com.pelratra.android.profile.account.deleteaccount.DeleteAccountViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.profile.account.deleteaccount.DeleteAccountViewModel ViewModel);

  @NonNull
  public static DeleteAccountBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.delete_account_confirmation_fragment, root, attachToRoot);
  }
}
