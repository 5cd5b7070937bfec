/*
 * Declares the views of the sign-in prompt and the ProfileViewModel it binds. The constructor
 * stores the four views, and setViewModel is left to the concrete binding, which stores the model
 * and schedules a rebind.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the profile_signin_section layout.
 * LoginPromptBinding binds them.
 */
public abstract class ProfileSignInSectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView loginSignUpIcon;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView membersDealsText;

  @NonNull
  public final android.widget.Button tvSignIn;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView tvWantToSaveMoreLabel;

  @Bindable
  protected com.pelratra.android.profile.ProfileViewModel mViewModel;

  /**
   * The views are stored once as given, and _localFieldCount sizes the table of fields the
   * concrete binding observes.
   */
  protected ProfileSignInSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView loginSignUpIcon, com.pelratra.android.core.uicomponents.FitTextView membersDealsText, android.widget.Button tvSignIn, com.pelratra.android.core.uicomponents.FitTextView tvWantToSaveMoreLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginSignUpIcon = loginSignUpIcon;
    this.membersDealsText = membersDealsText;
    this.tvSignIn = tvSignIn;
    this.tvWantToSaveMoreLabel = tvWantToSaveMoreLabel;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.profile.ProfileViewModel viewModel);
}
