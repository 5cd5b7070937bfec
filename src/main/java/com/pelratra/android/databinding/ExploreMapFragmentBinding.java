/*
 * Binding type for the explore map screen. It exposes the map fragment container, a coordinator
 * content area, a no-results message, a page toggle made of an icon and a text view, and two
 * included sub-bindings for the city details bottom sheet and the origin detail layout. Eleven
 * bindable view models are held in protected fields. Each has an abstract setter for a subclass to
 * implement and a getter that returns the stored value. Instances come from the static inflate and
 * bind factories, which all resolve to the explore_map_fragment layout and cast the result back to
 * this type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.explore.details.CityImageViewModel;
import com.pelratra.android.explore.details.ExploreCheapestDatesViewModel;
import com.pelratra.android.explore.details.ExploreCovidInfoViewModel;
import com.pelratra.android.explore.details.ExploreDetailsHotelsViewModel;
import com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel;
import com.pelratra.android.explore.details.ExploreDetailsScheduleViewModel;
import com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel;
import com.pelratra.android.explore.details.ExplorePriceGraphViewModel;
import com.pelratra.android.explore.details.UpcomingDeparturesViewModel;
import com.pelratra.android.explore.ExploreCardViewModel;
import com.pelratra.android.explore.viewmodels.ExploreMapViewModel;

public abstract class ExploreMapFragmentBinding extends ViewDataBinding {

  /**
   * This is an included layout's binding, not a view. Its own views and variables are reached
   * through it.
   */
  @NonNull
  public final ExploreMapBottomSheetBinding cityDetailsBottomSheet;

  @NonNull
  public final CoordinatorLayout generalContent;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final MaterialTextView noResultsMessage;

  /**
   * Also an included binding, so its views are reached through this field rather than directly
   * from this binding.
   */
  @NonNull
  public final ExploreOriginDetailLayoutBinding originDetailLayout;

  /**
   * The toggle container is exposed together with its toggleIcon and toggleText children, so each
   * part can be changed without searching the hierarchy.
   */
  @NonNull
  public final LinearLayout pageToggleButton;

  @NonNull
  public final ImageView toggleIcon;

  @NonNull
  public final MaterialTextView toggleText;

  /**
   * All eleven model fields start null. The getters below return them as stored, so callers must
   * handle null until the matching setter has run.
   */
  @Bindable
  protected ExploreCheapestDatesViewModel mCheapestDatesViewModel;

  @Bindable
  protected ExploreCovidInfoViewModel mCovidInfoViewModel;

  @Bindable
  protected ExploreDetailsHotelsViewModel mHotelsViewModel;

  @Bindable
  protected CityImageViewModel mPhotoGalleryViewModel;

  @Bindable
  protected ExploreDetailsPriceAlertViewModel mPriceAlertViewModel;

  @Bindable
  protected ExplorePriceGraphViewModel mPriceChangeViewModel;

  @Bindable
  protected ExploreDetailsScheduleViewModel mScheduleInfoViewModel;

  @Bindable
  protected ExploreCardViewModel mTopCardViewModel;

  @Bindable
  protected UpcomingDeparturesViewModel mUpcomingDeparturesViewModel;

  @Bindable
  protected ExploreMapViewModel mViewModel;

  @Bindable
  protected ExploreDetailsWeatherViewModel mWeatherViewModel;

  /**
   * Stores the eight view and sub-binding references once. They are final, so they keep pointing
   * at the views of the layout this binding was made from.
   */
  protected ExploreMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExploreMapBottomSheetBinding cityDetailsBottomSheet, CoordinatorLayout generalContent,
      FragmentContainerView map, MaterialTextView noResultsMessage,
      ExploreOriginDetailLayoutBinding originDetailLayout, LinearLayout pageToggleButton,
      ImageView toggleIcon, MaterialTextView toggleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityDetailsBottomSheet = cityDetailsBottomSheet;
    this.generalContent = generalContent;
    this.map = map;
    this.noResultsMessage = noResultsMessage;
    this.originDetailLayout = originDetailLayout;
    this.pageToggleButton = pageToggleButton;
    this.toggleIcon = toggleIcon;
    this.toggleText = toggleText;
  }

  /**
   * Every setter in this class is abstract, so the implementing subclass decides how the new model
   * is stored and when the views rebind.
   */
  public abstract void setCheapestDatesViewModel(@Nullable ExploreCheapestDatesViewModel cheapestDatesViewModel);

  @Nullable
  public ExploreCheapestDatesViewModel getCheapestDatesViewModel() {
    // Returns null until a model has been stored in mCheapestDatesViewModel.
    return mCheapestDatesViewModel;
  }

  public abstract void setCovidInfoViewModel(@Nullable ExploreCovidInfoViewModel covidInfoViewModel);

  @Nullable
  public ExploreCovidInfoViewModel getCovidInfoViewModel() {
    return mCovidInfoViewModel;
  }

  public abstract void setHotelsViewModel(@Nullable ExploreDetailsHotelsViewModel hotelsViewModel);

  @Nullable
  public ExploreDetailsHotelsViewModel getHotelsViewModel() {
    return mHotelsViewModel;
  }

  public abstract void setPhotoGalleryViewModel(
      @Nullable CityImageViewModel photoGalleryViewModel);

  @Nullable
  public CityImageViewModel getPhotoGalleryViewModel() {
    return mPhotoGalleryViewModel;
  }

  public abstract void setPriceAlertViewModel(
      @Nullable ExploreDetailsPriceAlertViewModel priceAlertViewModel);

  @Nullable
  public ExploreDetailsPriceAlertViewModel getPriceAlertViewModel() {
    return mPriceAlertViewModel;
  }

  public abstract void setPriceChangeViewModel(@Nullable ExplorePriceGraphViewModel priceChangeViewModel);

  @Nullable
  public ExplorePriceGraphViewModel getPriceChangeViewModel() {
    return mPriceChangeViewModel;
  }

  public abstract void setScheduleInfoViewModel(
      @Nullable ExploreDetailsScheduleViewModel scheduleInfoViewModel);

  @Nullable
  public ExploreDetailsScheduleViewModel getScheduleInfoViewModel() {
    return mScheduleInfoViewModel;
  }

  public abstract void setTopCardViewModel(@Nullable ExploreCardViewModel topCardViewModel);

  @Nullable
  public ExploreCardViewModel getTopCardViewModel() {
    return mTopCardViewModel;
  }

  public abstract void setUpcomingDeparturesViewModel(
      @Nullable UpcomingDeparturesViewModel upcomingDeparturesViewModel);

  @Nullable
  public UpcomingDeparturesViewModel getUpcomingDeparturesViewModel() {
    return mUpcomingDeparturesViewModel;
  }

  public abstract void setViewModel(@Nullable ExploreMapViewModel viewModel);

  @Nullable
  public ExploreMapViewModel getViewModel() {
    // Returns the screen-level ExploreMapViewModel held in mViewModel, which is separate from the
    // ten section-specific model fields.
    return mViewModel;
  }

  public abstract void setWeatherViewModel(
      @Nullable ExploreDetailsWeatherViewModel weatherViewModel);

  @Nullable
  public ExploreDetailsWeatherViewModel getWeatherViewModel() {
    return mWeatherViewModel;
  }

  @NonNull
  public static ExploreMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated hierarchy is added to root. Either way, the
    // binding for that hierarchy is returned.
    return (ExploreMapFragmentBinding)inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.explore_map_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ExploreMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form that uses the default component. The caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout parameters on the root element are not resolved against
    // any container.
    return (ExploreMapFragmentBinding)inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.explore_map_fragment, null, false, component);
  }

  public static ExploreMapFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from explore_map_fragment.
    return (ExploreMapFragmentBinding)bind(component, view, com.pelratra.android.AppResources.LayoutIds.explore_map_fragment);
  }
}
