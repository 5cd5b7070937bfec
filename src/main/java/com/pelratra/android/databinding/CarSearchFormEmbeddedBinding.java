/*
 * Holds typed references to the views of the car_search_form_fragment_embedded layout and a slot
 * for a CarSearchFormViewModel. The static bind and inflate methods are the entry points. The
 * short forms pass DataBindingUtil's default component to the longer forms. Those hand this
 * layout's id to ViewDataBinding's bind or inflateInternal and cast the result to this type. A
 * concrete subclass for the layout fills the view fields through the protected constructor and
 * implements setViewModel, and getViewModel only reads the field that subclass writes.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel;

/**
 * Abstract, so instances come from bind or inflate, which return the layout's concrete subclass
 * typed as this class.
 */
public abstract class CarSearchFormEmbeddedBinding extends ViewDataBinding {
  /**
   * Each view field below is final and assigned once in the constructor, so it refers to the same
   * view for the binding's whole life.
   */
  @NonNull
  public final SwitchCompat businessTripSwitch;

  @NonNull
  public final MaterialTextView carTypeOptions;

  @NonNull
  public final ConstraintLayout carsFormRootLayout;

  @NonNull
  public final ImageView dash;

  @NonNull
  public final ConstraintLayout dates;

  @NonNull
  public final MaterialCardView datesContainer;

  @NonNull
  public final MaterialTextView driverAge;

  @NonNull
  public final MaterialTextView dropoff;

  @NonNull
  public final MaterialTextView dropoffDate;

  @NonNull
  public final FlexboxLayout dropoffDateLayout;

  @NonNull
  public final LinearLayout dropoffLayout;

  @NonNull
  public final MaterialTextView dropoffSecondary;

  @NonNull
  public final MaterialTextView dropoffTime;

  @NonNull
  public final MaterialCardView formContainer;

  @NonNull
  public final MaterialTextView location;

  @NonNull
  public final MaterialTextView locationSecondary;

  @NonNull
  public final HorizontalScrollView optionsScroll;

  @NonNull
  public final MaterialTextView pickupDate;

  @NonNull
  public final FlexboxLayout pickupDateLayout;

  @NonNull
  public final LinearLayout pickupLayout;

  @NonNull
  public final MaterialTextView pickupTime;

  @NonNull
  public final MaterialTextView searchFormError;

  @NonNull
  public final MaterialTextView startSearch;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final View transitionTarget;

  /**
   * Stays null until the subclass stores a model here, and getViewModel reports it as is.
   */
  protected CarSearchFormViewModel mViewModel;

  /**
   * Views are matched by position, not by type, and twelve parameters share the MaterialTextView
   * type, so swapping two of them in a call would compile but wire the wrong view to the field.
   */
  protected CarSearchFormEmbeddedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat businessTripSwitch, MaterialTextView carTypeOptions,
      ConstraintLayout carsFormRootLayout, ImageView dash, ConstraintLayout dates,
      MaterialCardView datesContainer, MaterialTextView driverAge, MaterialTextView dropoff,
      MaterialTextView dropoffDate, FlexboxLayout dropoffDateLayout, LinearLayout dropoffLayout,
      MaterialTextView dropoffSecondary, MaterialTextView dropoffTime,
      MaterialCardView formContainer, MaterialTextView location, MaterialTextView locationSecondary,
      HorizontalScrollView optionsScroll, MaterialTextView pickupDate,
      FlexboxLayout pickupDateLayout, LinearLayout pickupLayout, MaterialTextView pickupTime,
      MaterialTextView searchFormError, MaterialTextView startSearch, TabLayout tabs,
      View transitionTarget) {
    // _localFieldCount tells the base class how many observable slots this binding may register
    // for change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.businessTripSwitch = businessTripSwitch;
    this.carTypeOptions = carTypeOptions;
    this.carsFormRootLayout = carsFormRootLayout;
    this.dash = dash;
    this.dates = dates;
    this.datesContainer = datesContainer;
    this.driverAge = driverAge;
    this.dropoff = dropoff;
    this.dropoffDate = dropoffDate;
    this.dropoffDateLayout = dropoffDateLayout;
    this.dropoffLayout = dropoffLayout;
    this.dropoffSecondary = dropoffSecondary;
    this.dropoffTime = dropoffTime;
    this.formContainer = formContainer;
    this.location = location;
    this.locationSecondary = locationSecondary;
    this.optionsScroll = optionsScroll;
    this.pickupDate = pickupDate;
    this.pickupDateLayout = pickupDateLayout;
    this.pickupLayout = pickupLayout;
    this.pickupTime = pickupTime;
    this.searchFormError = searchFormError;
    this.startSearch = startSearch;
    this.tabs = tabs;
    this.transitionTarget = transitionTarget;
  }

  /**
   * Wraps a view that is already inflated; the view is expected to be the root of this layout.
   */
  @NonNull
  public static CarSearchFormEmbeddedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds a new hierarchy. When attachToRoot is true the views are added to root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static CarSearchFormEmbeddedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the explicit component and this layout's id to ViewDataBinding.bind, and the cast
   * relies on that id producing this binding class.
   */
  @Deprecated
  @NonNull
  public static CarSearchFormEmbeddedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CarSearchFormEmbeddedBinding)bind(component, view, AppResources.LayoutIds.car_search_form_fragment_embedded);
  }

  /**
   * Same path as bind, but it inflates the layout first through inflateInternal with the caller's
   * parent and attach choice.
   */
  @Deprecated
  @NonNull
  public static CarSearchFormEmbeddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CarSearchFormEmbeddedBinding)inflateInternal(inflater, AppResources.LayoutIds.car_search_form_fragment_embedded, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and the caller must add it to a
   * hierarchy.
   */
  @NonNull
  public static CarSearchFormEmbeddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarSearchFormEmbeddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CarSearchFormEmbeddedBinding)inflateInternal(inflater, AppResources.LayoutIds.car_search_form_fragment_embedded, null, false, component);
  }

  /**
   * Abstract here; the concrete binding class decides how a new model, or null, reaches the views.
   */
  public abstract void setViewModel(@Nullable CarSearchFormViewModel viewModel);

  @Nullable
  public CarSearchFormViewModel getViewModel() {
    return mViewModel;
  }
}
