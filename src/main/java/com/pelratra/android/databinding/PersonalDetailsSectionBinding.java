/*
 * Declares the profile's personal details card and its four item rows as fields, for a concrete
 * subclass to fill in and bind against a ProfileViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the profile_personal_details_section layout.
 * ProfileSectionsBinding binds them.
 */
public abstract class PersonalDetailsSectionBinding extends ViewDataBinding {
  /**
   * All four rows have the ProfileItemBinding type, so each row is its own binding of the same
   * item layout, held here next to the card view.
   */
  @NonNull
  public final com.pelratra.android.appbase.databinding.ProfileItemBinding account;

  @NonNull
  public final com.pelratra.android.appbase.databinding.ProfileItemBinding paymentMethods;

  @NonNull
  public final androidx.cardview.widget.CardView personalDetailsSection;

  @NonNull
  public final com.pelratra.android.appbase.databinding.ProfileItemBinding preferences;

  @NonNull
  public final com.pelratra.android.appbase.databinding.ProfileItemBinding travelers;

  @Bindable
  protected com.pelratra.android.profile.ProfileViewModel mViewModel;

  /**
   * Views arrive already found and typed. The constructor stores them and passes the
   * observed-field count to ViewDataBinding.
   */
  protected PersonalDetailsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.appbase.databinding.ProfileItemBinding account, com.pelratra.android.appbase.databinding.ProfileItemBinding paymentMethods, androidx.cardview.widget.CardView personalDetailsSection, com.pelratra.android.appbase.databinding.ProfileItemBinding preferences, com.pelratra.android.appbase.databinding.ProfileItemBinding travelers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.paymentMethods = paymentMethods;
    this.personalDetailsSection = personalDetailsSection;
    this.preferences = preferences;
    this.travelers = travelers;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.profile.ProfileViewModel viewModel);
}
