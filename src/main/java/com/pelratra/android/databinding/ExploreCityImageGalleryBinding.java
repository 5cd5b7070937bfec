/*
 * Holds typed references to a ViewPager and an ImageGalleryBubblesView from the
 * explore_map_bottom_sheet_city_image_gallery layout, plus a CityImageViewModel slot. bind wraps
 * an existing root view and inflate builds a new one. The overloads without a component fill in
 * DataBindingUtil's default and forward to the deprecated overloads, which pass the layout id to
 * the base class and cast the result. A concrete subclass supplies the two views and implements
 * setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView;
import com.pelratra.android.explore.details.CityImageViewModel;

public abstract class ExploreCityImageGalleryBinding extends ViewDataBinding {
  @NonNull
  public final ImageGalleryBubblesView bubbles;

  @NonNull
  public final ViewPager galleryViewPager;

  /**
   * Null until the subclass stores a model; getViewModel returns it unchanged.
   */
  protected CityImageViewModel mViewModel;

  /**
   * Both view references are fixed here and never reassigned, so callers can keep them for the
   * binding's lifetime.
   */
  protected ExploreCityImageGalleryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageGalleryBubblesView bubbles, ViewPager galleryViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbles = bubbles;
    this.galleryViewPager = galleryViewPager;
  }

  @NonNull
  public static ExploreCityImageGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreCityImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreCityImageGalleryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ExploreCityImageGalleryBinding)bind(component, view, AppResources.LayoutIds.explore_map_bottom_sheet_city_image_gallery);
  }

  @Deprecated
  @NonNull
  public static ExploreCityImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the layout id resolves to this binding's concrete class.
    return (ExploreCityImageGalleryBinding)inflateInternal(inflater, AppResources.LayoutIds.explore_map_bottom_sheet_city_image_gallery, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static ExploreCityImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreCityImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ExploreCityImageGalleryBinding)inflateInternal(inflater, AppResources.LayoutIds.explore_map_bottom_sheet_city_image_gallery, null, false, component);
  }

  /**
   * Abstract; the concrete class decides how the model, or null, reaches the views.
   */
  public abstract void setViewModel(@Nullable CityImageViewModel viewModel);

  @Nullable
  public CityImageViewModel getViewModel() {
    return mViewModel;
  }
}
