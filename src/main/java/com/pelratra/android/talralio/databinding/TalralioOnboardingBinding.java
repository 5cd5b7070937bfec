/*
 * Groups onboarding text into three sets (One, Two, Three), each made of a plain, a Title and a
 * Task text view, alongside an image, a scroll view, a start button, a close image and two
 * constraint layouts. Static factories inflate or bind talralio_onboarding and return the
 * generated subclass.
 */
package com.pelratra.android.talralio.databinding;

import app.talralio.ui.TalraLioViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.talralio.R;

/**
 * Base type that holds the 15 views of talralio_onboarding as fields. The view model and its
 * binding logic come from a subclass.
 */
public abstract class TalralioOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout arOnboarding;

  @NonNull
  public final ImageView arOnboardingImage;

  @NonNull
  public final MaterialTextView arOnboardingOne;

  @NonNull
  public final MaterialTextView arOnboardingOneTask;

  @NonNull
  public final MaterialTextView arOnboardingOneTitle;

  @NonNull
  public final ScrollView arOnboardingScrollview;

  @NonNull
  public final Button arOnboardingStartButton;

  @NonNull
  public final MaterialTextView arOnboardingThree;

  @NonNull
  public final MaterialTextView arOnboardingThreeTask;

  @NonNull
  public final MaterialTextView arOnboardingThreeTitle;

  @NonNull
  public final MaterialTextView arOnboardingTwo;

  @NonNull
  public final MaterialTextView arOnboardingTwoTask;

  @NonNull
  public final MaterialTextView arOnboardingTwoTitle;

  @NonNull
  public final ConstraintLayout arUi;

  @NonNull
  public final ImageView close;

  @Bindable
  protected TalraLioViewModel mViewModel;

  protected TalralioOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout arOnboarding, ImageView arOnboardingImage, MaterialTextView arOnboardingOne,
      MaterialTextView arOnboardingOneTask, MaterialTextView arOnboardingOneTitle,
      ScrollView arOnboardingScrollview, Button arOnboardingStartButton,
      MaterialTextView arOnboardingThree, MaterialTextView arOnboardingThreeTask,
      MaterialTextView arOnboardingThreeTitle, MaterialTextView arOnboardingTwo,
      MaterialTextView arOnboardingTwoTask, MaterialTextView arOnboardingTwoTitle,
      ConstraintLayout arUi, ImageView close) {
    // The views are assigned once here and stay fixed for the life of the binding;
    // _localFieldCount is the number of LiveData slots the subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.arOnboarding = arOnboarding;
    this.arOnboardingImage = arOnboardingImage;
    this.arOnboardingOne = arOnboardingOne;
    this.arOnboardingOneTask = arOnboardingOneTask;
    this.arOnboardingOneTitle = arOnboardingOneTitle;
    this.arOnboardingScrollview = arOnboardingScrollview;
    this.arOnboardingStartButton = arOnboardingStartButton;
    this.arOnboardingThree = arOnboardingThree;
    this.arOnboardingThreeTask = arOnboardingThreeTask;
    this.arOnboardingThreeTitle = arOnboardingThreeTitle;
    this.arOnboardingTwo = arOnboardingTwo;
    this.arOnboardingTwoTask = arOnboardingTwoTask;
    this.arOnboardingTwoTitle = arOnboardingTwoTitle;
    this.arUi = arUi;
    this.close = close;
  }

  public abstract void setViewModel(@Nullable TalraLioViewModel viewModel);

  /**
   * Returns whatever the last setViewModel stored, or null before the first call.
   */
  @Nullable
  public TalraLioViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TalralioOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which stays null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TalralioOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalralioOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the layout talralio_onboarding. component may be
    // null.
    return ViewDataBinding.<TalralioOnboardingBinding>inflateInternal(inflater, R.layout.talralio_onboarding, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TalralioOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, no parent's layout params are applied to the
    // root, and the caller adds the root itself.
    return ViewDataBinding.<TalralioOnboardingBinding>inflateInternal(inflater, R.layout.talralio_onboarding, null, false, component);
  }

  public static TalralioOnboardingBinding bind(@NonNull View view) {
    // Wraps an existing talralio_onboarding root using the default component; the views are looked
    // up from that root rather than inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalralioOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of talralio_onboarding for this cast to hold.
    return (TalralioOnboardingBinding)bind(component, view, R.layout.talralio_onboarding);
  }
}
