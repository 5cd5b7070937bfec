/*
 * Abstract data binding base for one top amenity carousel item that exposes its card and two text
 * views and holds the view model a concrete subclass binds to them.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the elvavo_hotels_details_top_features_carousel_item layout.
 * TopAmenityItemBinding binds them.
 */
public abstract class TopAmenityBindingBase extends ViewDataBinding {
  /**
   * A CardView despite the name, passed in by the subclass like the two text views below.
   */
  @NonNull
  public final androidx.cardview.widget.CardView image;

  @NonNull
  public final android.widget.TextView topAmenityDescription;

  @NonNull
  public final android.widget.TextView topAmenityTitle;

  /**
   * Set only through the subclass's setViewModel and may be null.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.details.hotel.preferred.TopAmenityListItemViewModel mViewModel;

  /**
   * The three views come from the subclass's lookup and are stored as given.
   */
  protected TopAmenityBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView image, android.widget.TextView topAmenityDescription, android.widget.TextView topAmenityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.topAmenityDescription = topAmenityDescription;
    this.topAmenityTitle = topAmenityTitle;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.preferred.TopAmenityListItemViewModel ViewModel);
}
