/*
 * Declares the views and nested section bindings of profile_fragment along with the
 * ProfileViewModel variable. The constructor stores each one once, setViewModel is left for the
 * concrete binding to implement, getViewModel reads the stored model back, and inflate builds the
 * binding from the layout through DataBindingUtil.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the profile_fragment layout.
 * ProfileBinding binds them.
 */
public abstract class ProfileBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnProfilePhotoEdit;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier headerViewBarrier;

  @NonNull
  public final android.widget.ImageView ivProfilePhoto;

  @NonNull
  public final android.widget.ProgressBar loadingSign;

  /**
   * A nested binding object with its own views and variables, not a plain view.
   */
  @NonNull
  public final com.pelratra.android.databinding.ProfileLogoutSectionBinding logoutSection;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout profilePhotoLayout;

  /**
   * Another nested binding object, for the sign-in section.
   */
  @NonNull
  public final com.pelratra.android.databinding.ProfileSignInSectionBinding profileSignInSection;

  @NonNull
  public final androidx.core.widget.NestedScrollView scroll;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9Toolbar toolbar;

  @NonNull
  public final android.widget.LinearLayout toolbarFrameLayout;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvEmailHeader;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvHomeAirport;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvPersonalDetailsSectionTitle;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvSetHomeAirport;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvSettingsSectionTitle;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvToolsSectionTitle;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvUserInitial;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvUserName;

  @Bindable
  protected com.pelratra.android.profile.ProfileViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes the table of observed fields that the
   * concrete binding registers. Every view is stored exactly as given, and the final fields are
   * assigned only here.
   */
  protected ProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnProfilePhotoEdit, androidx.constraintlayout.widget.Barrier headerViewBarrier, android.widget.ImageView ivProfilePhoto, android.widget.ProgressBar loadingSign, com.pelratra.android.databinding.ProfileLogoutSectionBinding logoutSection, androidx.constraintlayout.widget.ConstraintLayout profilePhotoLayout, com.pelratra.android.databinding.ProfileSignInSectionBinding profileSignInSection, androidx.core.widget.NestedScrollView scroll, com.pelratra.android.appbase.ui.component.R9Toolbar toolbar, android.widget.LinearLayout toolbarFrameLayout, com.google.android.material.textview.MaterialTextView tvEmailHeader, com.google.android.material.textview.MaterialTextView tvHomeAirport, com.google.android.material.textview.MaterialTextView tvPersonalDetailsSectionTitle, com.google.android.material.textview.MaterialTextView tvSetHomeAirport, com.google.android.material.textview.MaterialTextView tvSettingsSectionTitle, com.google.android.material.textview.MaterialTextView tvToolsSectionTitle, com.google.android.material.textview.MaterialTextView tvUserInitial, com.google.android.material.textview.MaterialTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProfilePhotoEdit = btnProfilePhotoEdit;
    this.headerViewBarrier = headerViewBarrier;
    this.ivProfilePhoto = ivProfilePhoto;
    this.loadingSign = loadingSign;
    this.logoutSection = logoutSection;
    this.profilePhotoLayout = profilePhotoLayout;
    this.profileSignInSection = profileSignInSection;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.toolbarFrameLayout = toolbarFrameLayout;
    this.tvEmailHeader = tvEmailHeader;
    this.tvHomeAirport = tvHomeAirport;
    this.tvPersonalDetailsSectionTitle = tvPersonalDetailsSectionTitle;
    this.tvSetHomeAirport = tvSetHomeAirport;
    this.tvSettingsSectionTitle = tvSettingsSectionTitle;
    this.tvToolsSectionTitle = tvToolsSectionTitle;
    this.tvUserInitial = tvUserInitial;
    this.tvUserName = tvUserName;
  }

  /**
   * Left abstract so the concrete binding decides how a new model is stored and how it schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable com.pelratra.android.profile.ProfileViewModel ViewModel);

  @Nullable
  public com.pelratra.android.profile.ProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileBindingBase inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.pelratra.android.R.layout.profile_fragment, null, false);
  }
}
